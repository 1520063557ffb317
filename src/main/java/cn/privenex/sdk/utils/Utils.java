package cn.privenex.sdk.utils;

import android.content.Context;
import android.content.Intent;

import cn.privenex.sdk.receivers.BroadcastHelper;

/**
 * 杂项工具
 */
public class Utils {

    /**
     * 发出应用内退出广播, 由BroadcastHelper注册的接收器处理
     */
    public static void sendExitBroadCast(Context context) {
        Intent intent = new Intent(BroadcastHelper.ACTION_EXIT);
        // Limiting the broadcast to this package means only receivers in this app get it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
