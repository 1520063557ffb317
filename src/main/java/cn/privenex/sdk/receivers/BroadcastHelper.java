package cn.privenex.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.LogMan;

/**
 * 注册 SDK 的应用内广播接收器(LocalBroadcastManager, 其它应用发不进来)。ACTION_EXIT（截屏且配置 enable_exit 开启时由 Utils.sendExitBroadCast 发出）
 * 到达时结束当前进程。
 */
public class BroadcastHelper {
    public static final String ACTION_EXIT = "cn.privenex.sdk.action.EXIT";

    private static volatile boolean sRegistered;

    /**
     * Registers once per process on the application context; later calls do nothing.
     */
    public static synchronized void register() {
        if (sRegistered) {
            return;
        }
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION_EXIT);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && ACTION_EXIT.equals(intent.getAction())) {
                    LogMan.i("BroadcastHelper", "exit broadcast received, killing process");
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        };
        try {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
            sRegistered = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
