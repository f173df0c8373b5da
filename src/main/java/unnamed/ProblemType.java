/*
 * Pairs a string resource for the shown name with a UserFeedbackCategory; the package-private
 * constructor leaves creation to this package, and getName resolves the name through the
 * application context on each call.
 */
package unnamed;

import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.mobile.sdk.service.user.pojo.UserFeedbackCategory;

/**
 * A problem type a feedback can report: its shown name and its category on the server.
 */
public final class ProblemType {
    private final int nameResId;

    private final UserFeedbackCategory id;

    ProblemType(int nameResId, UserFeedbackCategory id) {
        this.nameResId = nameResId;
        this.id = id;
    }

    public String getName() {
        return BaseApplication.getInstance().getString(nameResId);
    }

    int getNameResId() {
        return nameResId;
    }

    public UserFeedbackCategory getId() {
        return id;
    }
}
