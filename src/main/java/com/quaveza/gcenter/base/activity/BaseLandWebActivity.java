package com.quaveza.gcenter.base.activity;

import android.content.pm.ActivityInfo;

/**
 * 横屏网页界面
 */
public class BaseLandWebActivity extends BasePortWebActivity {
    /**
     * Only the requested orientation changes; loading and back handling are inherited.
     */
    @Override
    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
