/*
 * Queries MediaStore for image file paths, lists the file names with checkboxes and, on confirm,
 * returns the checked entries as file URIs. Two parallel lists keep each name at the same index as
 * its URI.
 */
package com.huawei.netopen.homenetwork.setting;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jordan.umniah.uconnect.R;

/**
 * The album picker of the feedback screen: the phone's pictures (MediaStore images, newest first) by
 * name; confirm returns the ones checked as file URIs in PICTURES.
 */
public class PicListActivity extends UIActivity {
    /**
     * The extra key that FeedbackActivity reads the picked URIs from.
     */
    public static final String PICTURES = "pictures";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.select_from_photo);
        List<String> pictures = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Only the DATA path column is fetched, newest first. Try-with-resources closes the cursor
        // even if reading fails.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            new String[] {MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves both lists empty, so the screen shows no pictures.
            while (cursor != null && cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                // pictures and names grow together, so list position i names the same file in
                // both.
                pictures.add(Uri.fromFile(file).toString());
                names.add(file.getName());
            }
        }
        ListView listView = findViewById(R.id.lv_pictures);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        findViewById(R.id.btn_pic_confirm).setOnClickListener(v -> {
            ArrayList<String> picked = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < pictures.size(); i++) {
                // A position never touched reads false.
                if (checked.get(i)) {
                    picked.add(pictures.get(i));
                }
            }
            // Confirming with nothing checked still returns RESULT_OK with an empty list.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PICTURES, picked));
            finish();
        });
    }
}
