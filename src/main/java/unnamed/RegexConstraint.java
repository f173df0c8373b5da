/*
 * A meta-annotation: kept at run time so code can read value() by reflection, and allowed only on
 * annotation type declarations.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an annotation type whose annotated values must match the regular expression value().
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface RegexConstraint {
    String value();
}
