package cn.privenex.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.privenex.sdk.receivers.BroadcastHelper;

/**
 * 杂项工具
 */
public class Utils {

    /**
     * 发出应用内退出广播, 由BroadcastHelper注册的接收器处理
     */
    public static void sendExitBroadCast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BroadcastHelper.ACTION_EXIT));
    }
}
