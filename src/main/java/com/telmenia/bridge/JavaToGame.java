package com.telmenia.bridge;

import android.util.Log;

import org.json.JSONObject;

/**
 * Java层向游戏层发送消息的转发工具：消息经 GameActivity 设置的 IJavaToGame 交给游戏脚本
 */
public class JavaToGame {
    private static final String TAG = "JavaToGame";

    /**
     * Null until the game Activity sets it. Setting null again makes later messages be dropped.
     */
    private static IJavaToGame sJavaToGame = null;

    public static void setJavaToGame(IJavaToGame javaToGame) {
        sJavaToGame = javaToGame;
    }

    /**
     * 游戏 Activity 设置通道之前的消息无人接收，只记日志
     */
    public static void sendToGame(JSONObject json) {
        String text = json.toString();
        Log.i(TAG, "sendToGame json = " + text);
        // Read once into a local so that the null check and the call use the same reference even
        // if setJavaToGame runs in between.
        IJavaToGame javaToGame = sJavaToGame;
        if (javaToGame == null) {
            Log.e(TAG, "no game to send to, dropped: " + text);
            return;
        }
        javaToGame.sendToGame(text);
    }
}
