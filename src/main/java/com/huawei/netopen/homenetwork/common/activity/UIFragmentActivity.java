/*
 * Gives FragmentActivity-based screens the same slide transitions as UIActivity, without its
 * layout, loading or debounce handling. Each of the six start overrides calls the superclass first
 * and then sets the enter slide, and finish sets the mirrored exit slide; the transition call has
 * to follow the start or finish call for the system to apply it.
 */
package com.huawei.netopen.homenetwork.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import jordan.umniah.uconnect.R;

@SuppressLint("Registered")
public class UIFragmentActivity extends FragmentActivity {
    /**
     * Enter: new screen from the right, current one out to the left; exit reverses both
     * directions.
     */
    private void playEnterAnimation() {
        super.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void playExitAnimation() {
        super.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void finish() {
        super.finish();
        playExitAnimation();
    }

    @Override
    public void startActivities(Intent[] intents) {
        super.startActivities(intents);
        playEnterAnimation();
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        super.startActivities(intents, options);
        playEnterAnimation();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        playEnterAnimation();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        playEnterAnimation();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        playEnterAnimation();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        playEnterAnimation();
    }
}
