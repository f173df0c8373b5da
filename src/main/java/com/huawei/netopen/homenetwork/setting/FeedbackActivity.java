/*
 * Fills BaseFeedbackActivity's input fields from this layout and routes six views' taps to the
 * base class's dialogs and submit. It adds pictures returned from the album or camera to the
 * FeedbackFileHelper list. Every path ends by refreshing the picture count shown. The log choice
 * is read only when submit is tapped.
 */
package com.huawei.netopen.homenetwork.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.netopen.common.util.BaseSharedPreferences;

import unnamed.FeedbackFileHelper;

import jordan.umniah.uconnect.R;

/**
 * The feedback screen: problem type, device, phone, pictures, description and whether to send the
 * app's logs; submit sends them through BaseFeedbackActivity.
 */
public class FeedbackActivity extends BaseFeedbackActivity {
    private TextView picturesView;

    private CheckBox includeLogBox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.feedback);
        // These fields belong to BaseFeedbackActivity; init fills them from this layout before any
        // tap can occur.
        phoneView = findViewById(R.id.tv_feedback_phone);
        problemTypeView = findViewById(R.id.tv_feedback_problem_type);
        locateView = findViewById(R.id.tv_feedback_locate);
        descriptionView = findViewById(R.id.et_feedback_description);
        picturesView = findViewById(R.id.tv_feedback_pictures);
        includeLogBox = findViewById(R.id.cb_feedback_log);
        // the number given with this account's last feedback
        phoneView.setText(BaseSharedPreferences.getHashMapData("feedback_user_phone")
            .get(BaseSharedPreferences.getString("userAccount")));
        // One listener, this activity, serves all six views, and onClick tells them apart by id.
        for (int id : new int[] {R.id.iv_top_left, R.id.tv_feedback_phone, R.id.tv_feedback_problem_type,
            R.id.tv_feedback_locate, R.id.iv_feedback_add_pic, R.id.btn_feedback_submit}) {
            findViewById(id).setOnClickListener(this);
        }
        // The helper's list is shared, so pictures picked before this screen opened are counted
        // too.
        showPictureCount();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_top_left) {
            finish();
        } else if (id == R.id.tv_feedback_phone) {
            showPhoneInputDialog();
        } else if (id == R.id.tv_feedback_problem_type) {
            showProblemTypeDialog();
        } else if (id == R.id.tv_feedback_locate) {
            showLocateDialog();
        } else if (id == R.id.iv_feedback_add_pic) {
            showPicSourceDialog();
        } else if (id == R.id.btn_feedback_submit) {
            // Read at submit time so the checkbox's last state counts.
            includeLog = includeLogBox.isChecked();
            onSubmit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The call to super comes first so the base class also sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        // the album returns the pictures picked; the camera wrote into picFile
        if (requestCode == REQUEST_PIC_LIST && resultCode == RESULT_OK && data != null) {
            // The picked URIs are appended without removing duplicates, so picking a picture twice
            // lists it twice.
            FeedbackFileHelper.getInstance().getFiles().addAll(data.getStringArrayListExtra(PicListActivity.PICTURES));
        }
        // A picture counts only if the file exists, so a camera that returned OK without writing
        // picFile adds nothing.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && picFile != null && picFile.exists()) {
            FeedbackFileHelper.getInstance().getFiles().add(Uri.fromFile(picFile).toString());
        }
        // Runs after every result, including a cancelled one, so the count always matches the
        // list.
        showPictureCount();
    }

    private void showPictureCount() {
        picturesView.setText(getString(R.string.feedback_picture_count,
            FeedbackFileHelper.getInstance().getFiles().size()));
    }
}
