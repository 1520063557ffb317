/*
 * Base class for test hooks: subclasses must implement test, and the resume and pause hooks do
 * nothing unless overridden.
 */
package com.quaveza.gcenter.base.skin;

import android.app.Activity;

import java.util.HashMap;

/**
 * 测试工具接口
 */
public abstract class ITester {

    public void onResume(Activity activity) {
    }

    public abstract void test(Activity activity, HashMap<String, String> params);

    public void onPause(Activity activity) {
    }
}
