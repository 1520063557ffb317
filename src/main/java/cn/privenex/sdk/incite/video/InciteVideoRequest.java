package cn.privenex.sdk.incite.video;

import android.content.Context;
import android.content.Intent;

import cn.privenex.sdk.utils.ContextUtils;

/**
 * 激励视频页的事件: 页面在EventBus上发出EventMsg(what, request_id), 同时以应用内广播ACTION发出,
 * 广播带EXTRA_WHAT和EXTRA_REQUEST_ID; 34为没有广告填充(InciteVideoPresenterImpl发出)
 */
public class InciteVideoRequest {

    public static final String ACTION = "cn.privenex.sdk.action.INCITE_VIDEO";
    public static final String EXTRA_WHAT = "what";
    public static final String EXTRA_REQUEST_ID = "request_id";

    /**
     * 点击广告
     */
    public static final int EVENT_AD_CLICK = 30;
    /**
     * 视频播放完成
     */
    public static final int EVENT_VIDEO_COMPLETE = 31;
    /**
     * 看完视频, 发放奖励
     */
    public static final int EVENT_REWARD = 32;
    /**
     * 视频播放失败, EventMsg.data为"video_play_fail"
     */
    public static final int EVENT_VIDEO_FAIL = 33;

    public static void sendBroadcast(int what, int requestId) {
        sendBroadcast(ACTION, what, requestId);
    }

    /**
     * 以应用内广播action发出事件(兼职页同样用它)
     */
    protected static void sendBroadcast(String action, int what, int requestId) {
        Context context = ContextUtils.getAppContext();
        // Without an application context, the broadcast is dropped without notice. EventBus posts
        // made by the caller are not affected.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        // Limiting the broadcast to this app's package keeps it from reaching receivers in other
        // apps.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_WHAT, what);
        intent.putExtra(EXTRA_REQUEST_ID, requestId);
        context.sendBroadcast(intent);
    }
}
