/*
 * Marks values whose text must form a legal Java identifier, enforced through the regex
 * constraint.
 */
package unnamed;

@RegexConstraint("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface ValidIdentifier {
}
