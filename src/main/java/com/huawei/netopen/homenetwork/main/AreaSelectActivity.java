/*
 * Shows a one-choice list of the entries of country_array and checks the entry matching the code
 * the caller passed in. A tap splits the tapped entry at its '+' into an AreaEntity and returns it
 * to the caller. The back arrow closes the screen without a result.
 */
package com.huawei.netopen.homenetwork.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.main.entity.AreaEntity;

import unnamed.AppConstants;

import jordan.umniah.uconnect.R;

/**
 * The area-code picker (AreaPickerHelper): the countries of country_array ("name+code"), the one
 * given as "selected_area_default" checked; a tap returns it as "selected_area_result".
 */
public class AreaSelectActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.select_area);
        // Each entry must contain a '+', because the tap handler splits the entry at that
        // character.
        String[] areas = getResources().getStringArray(R.array.country_array);
        ListView listView = findViewById(R.id.lv_area);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, areas));
        String current = getIntent().getStringExtra(AppConstants.SELECTED_AREA_DEFAULT_KEY);
        for (int i = 0; i < areas.length; i++) {
            // The match is a suffix test, so a passed-in "+962" checks "Jordan+962".
            if (areas[i].endsWith(String.valueOf(current))) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String area = areas[position];
            // Example: "Jordan+962" gives plus = 6, so the name is "Jordan" and the code is
            // "+962", keeping the '+'.
            int plus = area.indexOf('+');
            Intent data = new Intent().putExtra(AppConstants.SELECTED_AREA_RESULT_KEY,
                new AreaEntity(area.substring(0, plus), area.substring(plus)));
            // A result is set only here, so leaving through the back arrow gives the caller
            // RESULT_CANCELED.
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
