/*
 * Holds the fixed list of five problem types and maps between positions and shown names. Names are
 * resolved from string resources with the given context, so getSelectedIndex matches text in that
 * context's language.
 */
package unnamed;

import android.content.Context;

import com.huawei.netopen.mobile.sdk.service.user.pojo.UserFeedbackCategory;

import jordan.umniah.uconnect.R;

/**
 * The problem types of the feedback screen, in the order they are offered.
 */
public final class ProblemTypeProvider {
    private static final ProblemType[] TYPES = {
        new ProblemType(R.string.feedback_type_network, UserFeedbackCategory.NETWORK),
        new ProblemType(R.string.feedback_type_wifi, UserFeedbackCategory.WIFI),
        new ProblemType(R.string.feedback_type_device, UserFeedbackCategory.DEVICE),
        new ProblemType(R.string.feedback_type_app, UserFeedbackCategory.APP),
        new ProblemType(R.string.feedback_type_other, UserFeedbackCategory.OTHER)
    };

    private ProblemTypeProvider() {
    }

    public static ProblemType[] getAll() {
        // A clone, so callers cannot reorder or replace entries of the shared array; the
        // ProblemType objects themselves are shared.
        return TYPES.clone();
    }

    /**
     * @return the names of getAll(), in the same order
     */
    public static String[] getNames(Context context) {
        String[] names = new String[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            names[i] = context.getString(TYPES[i].getNameResId());
        }
        return names;
    }

    /**
     * @return the index of the type named name, or -1
     */
    public static int getSelectedIndex(Context context, String name) {
        String[] names = getNames(context);
        for (int i = 0; i < names.length; i++) {
            // Exact, case-sensitive match; for example the name of the WIFI type gives 1, and a
            // null or unknown name gives -1.
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
