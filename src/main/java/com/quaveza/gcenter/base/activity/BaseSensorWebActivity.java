package com.quaveza.gcenter.base.activity;

import android.content.pm.ActivityInfo;

/**
 * 随重力旋转的网页界面
 */
public class BaseSensorWebActivity extends BasePortWebActivity {
    /**
     * Follows the device's rotation; everything else is inherited from BasePortWebActivity.
     */
    @Override
    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }
}
