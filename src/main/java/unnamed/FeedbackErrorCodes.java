/*
 * A read-only list of two codes from AppConstants for callers to test with contains; add or remove
 * on it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Error codes of a feedback upload that mean the session is no longer valid.
 */
public final class FeedbackErrorCodes {
    public static final Collection<String> INVALID_CODES =
        Collections.unmodifiableList(Arrays.asList(AppConstants.CODE_NEG_6, AppConstants.CODE_NEG_97));

    private FeedbackErrorCodes() {
    }
}
