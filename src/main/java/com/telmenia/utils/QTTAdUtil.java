/*
 * Shows GCenterSDK splash and reward-video ads and reports video progress to the game as JSON
 * events. init stores the activity and frame layout that later requests depend on, so it has to
 * run first. loadAndShowVideo records position, task and sdk ids in static fields, then builds and
 * shows the video on the UI thread. Each SDK callback becomes a SendMsg call with an event key and
 * code, and SendMsg stamps the latest recorded ids into the JSON before handing it to JavaToGame,
 * so overlapping requests all report the most recent ids.
 */
package com.telmenia.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telmenia.bridge.JavaToGame;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.sdk.ads.options.RewardVideoOption;
import com.quaveza.gcenter.sdk.impl.AdRewardVideoCallBackAdapter;
import com.quaveza.gcenter.sdk.interfaces.IGCViewStateListener;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class QTTAdUtil {
    /**
     * Set by init; splash and video requests use it as the SDK context and for runOnUiThread, so
     * init must run first.
     */
    private static Activity context = null;
    private static FrameLayout mainView = null;
    private static RelativeLayout splashLayout = null;

    private static String sdkParams = "";
    /**
     * Ids of the latest video request, zero until the first one; SendMsg copies them into every
     * event.
     */
    private static int curTaskId = 0;
    private static int curSdkId = 0;
    private static int curPositionId = 0;

    public static String TAG = "QTTAdUtil";

    /**
     * Only logs the id; no SDK setup happens here.
     */
    public static void initSDk(Application application, int initSdkId) {
        Log.i(TAG, "initSDk" + initSdkId);
    }

    public static void init(Activity act, FrameLayout mainLayout) {
        String pname = act.getPackageName();

        Log.i(TAG, "init pname = " + pname);

        context = act;
        mainView = mainLayout;

        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
    }


    public static void clearAll() {
    }

    public static void loadAndShowSplash(int sdkId, final String adId) {
        Log.d(TAG, "loadAndShowSplash " + adId);
        // The listener callbacks do nothing, and sdkId is not used.
        GCenterSDK.getInstance().showSplashAd(context, new IGCViewStateListener() {

            @Override
            public void show(View view, String mark) {
            }

            @Override
            public void hide(View view, String mark) {
            }
        });
    }

    public static void loadAndShowVideo(int positionId, int taskId, int sdkId, String adId, String taskName, String fenqun) {
        // For positionId 3, taskId 7 and sdkId 8 this stores "3##7##8"; the ids are also kept
        // separately for SendMsg.
        sdkParams = positionId + "##" + taskId + "##" + sdkId;
        QTTAdUtil.curPositionId = positionId;
        QTTAdUtil.curSdkId = sdkId;
        QTTAdUtil.curTaskId = taskId;

        loadVideoWith(adId, true, taskName, fenqun);
    }

    public static void loadVideoWith(String adId, boolean showNow, final String taskName, final String fenqun) {

        // Builds and shows the ad on the activity's UI thread, so this may be called from other
        // threads.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardVideoOption option = new RewardVideoOption();

                // Appending "" turns a null taskName into the text null, so tempStr is never null
                // and the equals checks in the callbacks cannot throw.
                option.index =  taskName+"";
                final String tempStr = option.index;
                Log.d(TAG, "option.index => " + option.index);
                Log.d(TAG, "option.fenqun => " + fenqun);

                Bundle extras = new Bundle();
                // fenqun must not be null; "b" selects countdown_style 2, and any other value
                // selects 0.
                if(fenqun.equals("b")) {
                    extras.putInt("countdown_style", 2);
                } else {
                    extras.putInt("countdown_style", 0);
                }

                option.bundle = extras;


                
                GCenterSDK.getInstance().showRewardVideoAd(context, option, new AdRewardVideoCallBackAdapter() {
                    
                    @Override
                    public void onAdError(String error) {
                        super.onAdError(error);
                        Log.d(TAG, "onAdError => " + error);
                        // A message containing "video_give_up" anywhere, including at position 0,
                        // reports 599, all others 500.
                        SendMsg("ad_error" , 1, ((error.indexOf("video_give_up") >= 0)?599:500), error);
                    }

                    @Override
                    public void onAdLoadFailure(String message) {
                        super.onAdLoadFailure(message);
                        // Load failures report 501, or 502 when the task name is watch_finish; the
                        // message is wrapped in parentheses, so timeout is sent as (timeout).
                        int errorCode = 501;
                        Log.d(TAG, "onAdLoadFailure 1 => " + message + ";" + tempStr);
                        if(tempStr.equals("watch_finish")) {
                            errorCode = 502;
                            Log.d(TAG, "onAdLoadFailure 2 => " + message);
                        }
                        SendMsg("ad_error", 1, errorCode, "("+message+")");
                    }

                    @Override
                    public void onAdLoadStart() {
                        if(tempStr.equals("watch_finish")) {
                            Log.d(TAG, "onAdLoadStart => 5s");
                        }

                        super.onAdLoadStart();
                        Log.d(TAG, "onAdLoadStart => ");
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        super.onAdLoadSuccess();
                        Log.d(TAG, "onAdLoadSuccess => ");
                    }

                    // Show, close and complete each send code 200 with adType 1, under the keys
                    // ad_showed, ad_closed and ad_award.
                    @Override
                    public void onAdShow() {
                        super.onAdShow();
                        SendMsg("ad_showed", 1, 200, "");
                    }

                    @Override
                    public void onAdClose() {
                        super.onAdClose();
                        SendMsg("ad_closed", 1, 200, "");
                    }

                    @Override
                    public void onAdComplete() {
                        super.onAdComplete();
                        SendMsg("ad_award", 1, 200, "");
                    }
                });
            }
        });
    }

    /**
     * Returns true without contacting the SDK.
     */
    public static boolean clearVideo(String adId, int sdkId) {
        return true;
    }

    /**
     * Removes splashLayout from mainView only when it is set, then nulls it so a second call does
     * nothing.
     */
    private static void removeSplashView() {
        if (splashLayout != null) {
            mainView.removeView(splashLayout);
            splashLayout = null;
        }
    }

    /**
     * Builds an object with module "ad", sdkName "QttAd", eventKey, code and a data object holding
     * positionId, sdkId, taskId and adType, and repeats those four plus errorMsg at the top level;
     * putOpt skips a null msg, leaving errorMsg out.
     */
    public static void SendMsg(String event, int adType, int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.putOpt("positionId", curPositionId);
            jsonData.putOpt("sdkId", curSdkId);
            jsonData.putOpt("taskId", curTaskId);
            jsonData.putOpt("adType", adType);
            
            json.putOpt("module", "ad");
            json.putOpt("sdkName", "QttAd");
            json.putOpt("eventKey", event);
            json.putOpt("code", code);
            json.putOpt("data", jsonData);

            json.putOpt("positionId", curPositionId);
            json.putOpt("sdkId", curSdkId);
            json.putOpt("taskId", curTaskId);
            json.putOpt("adType", adType);
            json.putOpt("errorMsg", msg);

        } catch (JSONException e) {
            // A JSONException is only printed; the event is still sent with whatever fields were
            // added before it.
            e.printStackTrace();
        }

        JavaToGame.sendToGame(json);
    }

    private static void showToast(String text) {
    }

    public static void showVideo(int sdkId, int positionId, int taskId, String adId) {
    }
}
