package com.quaveza.gcenter.common.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaveza.gcenter.base.interfaces.IBase1CallBack;

/**
 * 启动页的平台扩展：平台可接管启动页界面，并在打开游戏前完成自己的初始化
 */
public interface ISplashActivityListener {

    /**
     * @return true 时平台自己设置启动页界面，不使用SDK默认界面
     */
    boolean tackOverSplashContentView();

    /**
     * Each hook receives the splash Activity, so implementations need not keep their own reference
     * to it.
     */
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * 打开游戏前的阻塞步骤，完成后回调 true 打开游戏，false 提示初始化失败
     */
    void initOnCreateBlockStart(Activity activity, Bundle savedInstanceState, IBase1CallBack<Boolean> callBack);
}
