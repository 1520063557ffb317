package com.quaveza.gcenter.common.platform;

import android.app.Activity;

import com.quaveza.gcenter.base.interfaces.IBase2CallBack;
import com.quaveza.gcenter.common.interfaces.PayCallBackWrap;
import com.quaveza.gcenter.sdk.entities.GCOrderInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 平台(渠道)插件：账号、悬浮窗、支付等由平台实现的功能。
 * 实现类随平台模块打包，由 PlatformFactory 按类名加载
 */
public interface IPlatform {

    /**
     * PlatformFactory creates implementations through a public no-arg constructor, so setup that
     * needs an Activity belongs here.
     */
    void init(Activity activity);

    void login();

    void testLogin();

    /**
     * 打开正式登录界面；登录结果经 GCPlatformCallBack 回调给 CP，callBack 不使用(调用方都传 null)
     */
    void officialLogin(Activity activity, String loginWay, IBase2CallBack<String> callBack);

    void logout();

    void openPersonalPage(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    /**
     * 平台申请的权限及其中必须授予的权限
     */
    ArrayList<String> getPermissionList();

    ArrayList<String> getNecessaryPermissionList();

    /**
     * 渠道下单时附加的平台参数
     */
    HashMap<String, String> getPayPlatExtra();

    void pay(Activity activity, GCOrderInfo orderInfo, PayCallBackWrap callBack);

    /**
     * @param type 小程序版本类型
     */
    void openWxMiniProgram(String originId, String path, int type, IBase2CallBack<String> callBack);
}
