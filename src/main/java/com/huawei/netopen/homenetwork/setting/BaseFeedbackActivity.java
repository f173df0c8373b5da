/*
 * Base screen for sending user feedback: it drives the dialogs that fill in problem type, phone,
 * location and screenshots, and it performs the upload, while the view fields it reads are never
 * assigned here. onSubmit checks the description and the chosen category, and submitWithPhone
 * checks the phone and stores it per account. A ThreadUtils worker then zips the selected pictures
 * and, when includeLog is set, the log folders into the temp dir. The feedback goes through the
 * system service, whose callback reports the outcome, deletes the zips and quits the worker's
 * Looper. onDestroy clears the temp dir and releases the picture list.
 */
package com.huawei.netopen.homenetwork.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.common.entity.FamilyBean;
import com.huawei.netopen.common.entity.LoginBean;
import com.huawei.netopen.common.entity.ONTBean;
import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.ui.dialog.AppCommonDialog;
import com.huawei.netopen.common.ui.dialog.DialogUtil;
import com.huawei.netopen.common.ui.view.EditTextWithScrollView;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.common.utils.AreaUtil;
import com.huawei.netopen.homenetwork.common.utils.ThreadUtils;
import com.huawei.netopen.homenetwork.common.utils.FileUtil;
import com.huawei.netopen.common.utils.FormatTimeUtil;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.homenetwork.common.utils.JsonUtils;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.common.utils.ZipUtil;
import com.huawei.netopen.homenetwork.main.InvalidDialogActivity;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.system.ISystemService;
import com.huawei.netopen.mobile.sdk.service.system.pojo.FeedbackInfo;
import com.huawei.netopen.mobile.sdk.service.system.pojo.FeedbackResult;
import com.huawei.netopen.mobile.sdk.service.user.pojo.GatewayInfo;
import com.huawei.netopen.mobile.sdk.service.user.pojo.UserFeedbackCategory;
import com.huawei.netopen.module.core.activity.SecureBaseActivity;
import com.huawei.netopen.homenetwork.common.utils.ErrorMessageUtils;
import com.huawei.netopen.module.core.utils.ModeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CameraHelper;
import unnamed.FeedbackErrorCodes;
import unnamed.FeedbackFileHelper;
import unnamed.PermissionHelper;
import unnamed.ProblemType;
import unnamed.ProblemTypeProvider;
import jordan.umniah.uconnect.R;

public abstract class BaseFeedbackActivity extends SecureBaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult for the picture list and for the camera.
     */
    protected static final int REQUEST_PIC_LIST = 100;

    protected static final int REQUEST_TAKE_PHOTO = 3;

    /**
     * Indices of the two rows built in showPicSourceDialog; onPicSourceChosen switches on them, so
     * the row order must match.
     */
    private static final int CHOICE_TAKE_PICTURE = 0;

    private static final int CHOICE_SELECT_PHOTO = 1;

    /**
     * Divisor used only to log the screenshot zip size in KB.
     */
    private static final int KB_SIZE = 1024;

    private static final String TAG = BaseFeedbackActivity.class.getName();

    /**
     * When false, attachLogs adds nothing and no log zip is made.
     */
    protected boolean includeLog;

    protected TextView phoneView;

    protected TextView problemTypeView;

    /**
     * Gateway device id, or a raw MAC in family mode, picked in showLocateDialog; uploaded only
     * while locateView shows non-blank text.
     */
    protected String locateDeviceId;

    protected EditTextWithScrollView descriptionView;

    protected TextView locateView;

    protected File picFile;

    /**
     * Zip path of the current submission, set in attachLogs (picZipPath in sendFeedback) and read
     * by deleteTempFiles; null until first set.
     */
    private String logFilePath;

    /**
     * Null until a problem type is picked, and onSubmit refuses to submit while it is null.
     */
    private UserFeedbackCategory feedbackCategory;

    private String picZipPath;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Temp files are removed on exit even when no upload ran.
        FeedbackFileHelper.cleanTempDir();
        FeedbackFileHelper.getInstance().release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions,
        @NonNull final int[] grantResults) {
        // Only the request code and the permissions are forwarded; grantResults is not passed on.
        PermissionHelper.getInstance().handleResult(requestCode, permissions, this);
    }

    /**
     * Turns each entry held by FeedbackFileHelper into a path via toPath; an empty result means no
     * screenshot zip is built.
     */
    private static List<String> collectPicPaths() {
        // 已加载的图片
        List<String> picPaths = new ArrayList<>();
        List<String> picFiles = FeedbackFileHelper.getInstance().getFiles();
        for (String file : picFiles) {
            picPaths.add(FeedbackFileHelper.toPath(file));
        }
        return picPaths;
    }

    /**
     * Runs on a ThreadUtils worker, so zipping happens off the UI thread. The reply quits the
     * Looper; a pooled thread that ran an earlier submit keeps its Looper, so none is prepared then.
     */
    private void sendFeedback(String desc, String phone) {
        // 准备消息循环，确保线程没有退出，方便调用系统接口取消息
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        FeedbackInfo feedbackInfo = new FeedbackInfo();
        feedbackInfo.setDescription(desc);
        feedbackInfo.setPhone(phone);
        feedbackInfo.setFeedbackCategory(feedbackCategory);
        // One timestamp names both zips of this submission, feedbackpic_<time>.zip and
        // feedbacklog_<time>.zip.
        String fileTime = FormatTimeUtil.getFileTime();
        List<String> picPaths = collectPicPaths();
        if (!picPaths.isEmpty()) {
            picZipPath = FeedbackFileHelper.getTempDir() + "feedbackpic_" + fileTime + ".zip";
            ZipUtil.zipCompressPic(picPaths, picZipPath);
            File file = new File(picZipPath);
            // Logs whether the zip exists and its size; for example 51200 bytes logs 50.0 KB.
            Logger.info(TAG, "isExist:%s, size:%s KB", file.exists(), file.length() / (float) KB_SIZE);
            feedbackInfo.setScreenshotFileUrl(picZipPath);
        }
        attachLogs(feedbackInfo, fileTime);
        // The upload is asynchronous, and Looper.loop below keeps this thread alive until a
        // callback quits it.
        uploadFeedback(feedbackInfo);
        // 开启消息循环
        Looper.loop();

    }

    private void uploadFeedback(FeedbackInfo feedbackInfo) {
        String deviceId;
        // Captured on the worker so the callbacks can quit that thread's loop.
        final Looper looper = Looper.myLooper();
        // The location goes out only when its label is non-blank; otherwise deviceId is null.
        if (!StringUtils.isBlank(locateView.getText().toString().trim())) {
            deviceId = locateDeviceId;
        } else {
            deviceId = null;
        }
        HwNetopenMobileSDK.getService(ISystemService.class)
            .feedback(deviceId, feedbackInfo, new Callback<FeedbackResult>() {
                @Override
                public void handle(FeedbackResult obj) {
                    Logger.error(TAG, "feedbackResult.isLogSuccess:%b", obj.isLogSuccess());
                    Logger.error(TAG, "feedbackResult.isScreenshotSuccess:%b", obj.isScreenshotSuccess());
                    // 上传反馈信息，此时没有异常
                    if ((!obj.isLogSuccess() && obj.getLogFailedReason() != null) || (!obj.isScreenshotSuccess()
                        && obj.getScreenshotFailedReason() != null)) {
                        Logger.error(TAG,
                            "isLogSuccess:%b,-->LogFailedReason:%s;isScreenshotSuccess:%b,-->ScreenshotFailedReason:%s",
                            obj.isLogSuccess(), obj.getLogFailedReason(), obj.isScreenshotSuccess(),
                            obj.getScreenshotFailedReason());
                        // This one log failure reason gets its own message; any other failure
                        // shows the generic upload failure.
                        if ("144".equals(obj.getLogFailedReason())) {
                            ToastUtils.show(BaseFeedbackActivity.this, R.string.error_144);
                        } else {
                            ToastUtils.show(BaseFeedbackActivity.this, R.string.feedback_upload_fail);
                        }

                        dismissWaitingScreen();
                    } else {
                        ToastUtils.show(BaseFeedbackActivity.this, R.string.upload_successful);
                        dismissWaitingScreen();
                        finish();
                    }
                    // Runs after either branch, so the zips are removed whether or not the upload
                    // succeeded.
                    deleteTempFiles();
                    looper.quit();
                }

                @Override
                public void exception(ActionException exception) {
                    Logger.error(TAG, "feedbackResult exception ErrorCode = %s,  ErrorMessage:= %s",
                        exception.getErrorCode(), exception.getErrorMessage());
                    // Codes in FeedbackErrorCodes.INVALID_CODES open InvalidDialogActivity; only
                    // the other codes show a toast, dismiss the waiting screen and delete the
                    // zips.
                    if (FeedbackErrorCodes.INVALID_CODES.contains(exception.getErrorCode())) {
                        Intent intent = new Intent(BaseFeedbackActivity.this, InvalidDialogActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.show(BaseFeedbackActivity.this, ErrorMessageUtils.getErrorMessage(exception.getErrorCode()));
                        dismissWaitingScreen();
                        deleteTempFiles();
                    }
                    // Quitting on every outcome lets Looper.loop return, so sendFeedback finishes.
                    looper.quit();
                }
            });
    }

    // 电话号码不为空，进行提交操作
    private void submitWithPhone(final String desc, final String phone) {
        // A blank phone stops the submission with a toast before anything is stored.
        if (StringUtils.isBlank(phone)) {
            ToastUtils.show(this, getString(R.string.feedback_phone));
        } else {
            showWaitingScreen();
            // 用户输入的手机号信息存储到本地
            String userAccount = BaseSharedPreferences.getString("userAccount");
            // Map keyed by the stored userAccount; put replaces any earlier phone for the same
            // account.
            Map<String, String> map = BaseSharedPreferences.getHashMapData("feedback_user_phone");
            map.put(userAccount, phone);
            BaseSharedPreferences.putHashMapData("feedback_user_phone", map);
            // Hands the work to a ThreadUtils worker; the waiting screen shown above is dismissed
            // by the upload callback.
            ThreadUtils.execute(() -> sendFeedback(desc, phone));
        }
    }

    /**
     * which is the row index from showPicSourceDialog; any other value does nothing.
     */
    private void onPicSourceChosen(int which) {
        switch (which) {
            case CHOICE_TAKE_PICTURE:
                PermissionHelper.getInstance().request(this,
                    new int[] {1, 2},
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // picFile is null when external storage is not mounted, and it is
                            // passed to takePictureIntent either way.
                            picFile =
                                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                                    ? CameraHelper.createImageFile(BaseFeedbackActivity.this) : null;
                            // A missing camera activity is only logged, and no message reaches the
                            // user.
                            try {
                                startActivityForResult(CameraHelper.takePictureIntent(picFile, BaseFeedbackActivity.this),
                                    REQUEST_TAKE_PHOTO);
                            } catch (ActivityNotFoundException e) {
                                Logger.error(TAG, "ActivityNotFoundException ", e);
                            }
                        }
                    });
                break;
            case CHOICE_SELECT_PHOTO:
                PermissionHelper.getInstance().request(this,
                    new int[] {2},
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Picks go through PicListActivity, whose result comes back under
                            // REQUEST_PIC_LIST.
                            Intent intent = new Intent(BaseFeedbackActivity.this, PicListActivity.class);
                            startActivityForResult(intent, REQUEST_PIC_LIST);
                        }
                    });
                break;
        }
    }

    /**
     * The zip path is set before the existence check, so when neither the log nor the crash folder
     * exists, no zip is written, the log URL stays unset and deleteTempFiles later logs a failed
     * delete.
     */
    private void attachLogs(FeedbackInfo feedbackInfo, String fileTime) {
        if (includeLog) {
            logFilePath = FeedbackFileHelper.getTempDir() + "feedbacklog_" + fileTime + ".zip";
            List<String> logPaths = new ArrayList<>();
            logPaths.add(FeedbackFileHelper.getTempDir() + "log");
            logPaths.add(FeedbackFileHelper.getTempDir() + "crash");
            if (!FileUtil.anyFileExists(logPaths)) {
                return;
            }
            // The log URL is attached only when zipping reports success.
            if (ZipUtil.zipDirectories(logPaths, logFilePath)) {
                feedbackInfo.setLogFileUrl(logFilePath);
            }
        }
    }

    // 上传反馈后，删除图片文件和日志文件
    protected void deleteTempFiles() {
        // Each path is deleted separately; a failed delete is logged and does not stop the other
        // one.
        if (logFilePath != null) {
            boolean deleted = new File(logFilePath).delete();
            if (!deleted) {
                Logger.warn(TAG, "delete log file failed");
            }
        }
        if (picZipPath != null) {
            boolean deleted = new File(picZipPath).delete();
            if (!deleted) {
                Logger.warn(TAG, "delete pic file failed");
            }
        }
    }

    /**
     * The current label picks the preselected row, and confirm checks the index against types
     * before using it.
     */
    protected void showProblemTypeDialog() {
        ProblemType[] types = ProblemTypeProvider.getAll();
        String selectTitle = getString(R.string.feedback_selected_problem_type);
        int selectedIndex = ProblemTypeProvider.getSelectedIndex(this, problemTypeView.getText().toString());
        String[] items = ProblemTypeProvider.getNames(this);
        DialogUtil.showSingleChoiceDialog(this, selectTitle, selectedIndex, items,
            new AppCommonDialog.OnChoiceClickCallback() {
            @Override
            public void confirm(int which) {
                if (which >= 0 && types.length > which) {
                    problemTypeView.setText(types[which].getName());
                    // Setting the id here is what lets onSubmit pass its category check.
                    feedbackCategory = types[which].getId();
                }
            }
        });
    }

    protected void showLocateDialog() {
        // A null parse result is replaced by an empty list, so the dialog then opens with no rows.
        List<GatewayInfo> gatewayInfoList =
            JsonUtils.parseList(BaseSharedPreferences.getString("bindFamilyList"), GatewayInfo.class);

        // 绑定状态下，defaultSelectedIndex为列表的第一项
        int defaultSelectedIndex = 0;
        if (gatewayInfoList == null) {
            gatewayInfoList = new ArrayList<>(0);
        }
        Logger.info(TAG, "gatewayInfoList: %s", gatewayInfoList.size());
        List<String> list = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // Gateways that have no FamilyBean in the cached login data are skipped.
        for (GatewayInfo info : gatewayInfoList) {
            String deviceId = info.getDeviceId();
            LoginBean loginBean = MobileSDKInitalCache.getInstance().getLoginBean();
            FamilyBean familyBean = loginBean.getFamilyBean(deviceId);
            if (familyBean == null) {
                continue;
            }
            // In family mode the MACs of the gateways of the first family found are shown and the
            // loop stops. ids holds the device id of each item, so items and choices line up.
            if (ModeUtil.isFamilyMode()) {
                addMacsForFamily(list, ids, loginBean, familyBean);
                break;
            }
            // Outside family mode each gateway adds its nickname, and the row matching the current
            // locateDeviceId becomes the default. Example: for gateways A, B, C with B selected,
            // the list size is 2 right after B is added, so the default index is 1.
            list.add(info.getGatewayNickname());
            ids.add(deviceId);
            if (TextUtils.equals(deviceId, locateDeviceId) && !list.isEmpty()) {
                defaultSelectedIndex = list.size() - 1;
            }
        }
        String selectTitle = getString(R.string.feedback_selected_locate_type);
        final String[] items = list.toArray(new String[0]);
        final List<String> choices = ids;
        DialogUtil.showSingleChoiceDialog(this, selectTitle, defaultSelectedIndex, items,
            new AppCommonDialog.OnChoiceClickCallback() {
                @Override
                public void confirm(int which) {
                    // items and choices are checked separately, so an index past either one leaves
                    // that value unchanged.
                    if (which < 0) {
                        return;
                    }
                    if (which < items.length) {
                        locateView.setText(items[which]);
                    }
                    if (which < choices.size()) {
                        locateDeviceId = choices.get(which);
                    }
                }
            });
    }

    /**
     * Looks up the family's bound gateways by family id, and none found means nothing is added.
     * Gateways with an empty MAC are skipped; rows show the formatted MAC while ids keep the raw
     * MAC, which then becomes locateDeviceId.
     */
    private void addMacsForFamily(List<String> list, List<String> ids, LoginBean loginBean, FamilyBean familyBean) {
        List<ONTBean> ontBeans = loginBean.getBindONTMap().get(familyBean.getFamilyId());
        if (ontBeans == null) {
            return;
        }

        for (ONTBean bean : ontBeans) {
            if (TextUtils.isEmpty(bean.getMac())) {
                continue;
            }
            list.add(StringUtils.formatMac(bean.getMac()));
            ids.add(bean.getMac());
        }

    }

    /**
     * Row 0, take picture, is preselected.
     */
    protected void showPicSourceDialog() {
        String title = getString(R.string.select_pic);
        final String[] items = new String[] {getString(R.string.take_picture), getString(R.string.select_from_photo)};
        DialogUtil.showSingleChoiceDialog(this, title, 0, items, new AppCommonDialog.OnChoiceClickCallback() {
            @Override
            public void confirm(int which) {
                onPicSourceChosen(which);
            }
        });
    }

    /**
     * Blank input only shows a toast and leaves the label unchanged. Input with an area code must
     * pass AreaUtil.isValidPhoneNumber and is shown as the number AreaUtil.getNumber returns; any
     * other input is shown as typed.
     */
    protected void showPhoneInputDialog() {
        int titleId = R.string.phone_input_tip;
        DialogUtil.showInputNumberDialog(this, getString(titleId), null, getString(titleId),
            new AppCommonDialog.OnClickInputResultCallback() {
                @Override
                public void confirm(String value) {
                    if (StringUtils.isBlank(value)) {
                        ToastUtils.show(BaseFeedbackActivity.this, R.string.phone_input_tip);
                        return;
                    }

                    if (AreaUtil.hasAreaCode(value)) {
                        if (!AreaUtil.isValidPhoneNumber(value)) {
                            ToastUtils.show(BaseFeedbackActivity.this, R.string.logo_unknown_country_code);
                            return;
                        }
                        phoneView.setText(AreaUtil.getNumber(value));
                    } else {
                        phoneView.setText(value);
                    }
                }
            });
    }

    /**
     * Checks run in order: description, category, then phone in submitWithPhone. The first failure
     * shows a toast through the application context and stops.
     */
    protected void onSubmit() {
        String desc = descriptionView.getText().toString().trim();

        // 提交反馈
        if (StringUtils.isBlank(desc)) {
            ToastUtils.show(getApplicationContext(), R.string.feedback_problem_desc_empty);
            return;
        }
        if (feedbackCategory == null) {
            ToastUtils.show(getApplicationContext(), R.string.feedback_selected_problem_type_tips);
            return;
        }
        submitWithPhone(desc, phoneView.getText().toString().trim());
    }
}
