/*
 * Reports skin lifecycle results (init, unzip, download and resource-load failure) through
 * EventUtils.trackEvent on page "skin". It puts the skin or resource id, and any error text, into
 * the extension map.
 */
package com.quaveza.gcenter.base.utils;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 皮肤上报类
 */
public class GCSkinReporter {

    /**
     * 皮肤初始化完成
     * @param result 上报结果
     */
    public static void reportSkinInit(String result, String skinID) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Only the init report leaves out sk_id when the id is null or empty; the other reports
        // always put it, even when null.
        if (!TextUtils.isEmpty(skinID)) {
            hashMap.put("sk_id", skinID);
        }
        EventUtils.trackEvent("skin", "init", result, hashMap);
    }

    /**
     * 解压皮肤文件完成
     * @param result 上报结果
     */
    public static void reportSkinUnzip(String result, String skinID) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sk_id", skinID);
        EventUtils.trackEvent("skin", "unzip", result, hashMap);
    }

    /**
     * 皮肤下载完成
     * @param result 上报结果
     */
    public static void reportSkinDownload(String result, String skinID) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sk_id", skinID);
        EventUtils.trackEvent("skin", "download", result, hashMap);
    }

    /**
     * 皮肤图片加载失败
     * @param result 错误信息
     */
    public static void reportLoadResFailed(String result, String skinResId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sk_res_id", skinResId);
        hashMap.put("sk_err_msg", result);
        // The action is fixed to fail, and result travels as sk_err_msg instead of as the action.
        EventUtils.trackEvent("skin", "load_res", "fail", hashMap);
    }

}
