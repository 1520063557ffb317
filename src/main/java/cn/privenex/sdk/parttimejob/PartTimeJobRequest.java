package cn.privenex.sdk.parttimejob;

import cn.privenex.sdk.incite.video.InciteVideoRequest;

/**
 * 兼职页的事件(130曝光, 129申请): 页面在EventBus上发出EventMsg(what, request_id), 同时以应用内广播ACTION发出,
 * 广播带EXTRA_WHAT和EXTRA_REQUEST_ID
 */
public class PartTimeJobRequest extends InciteVideoRequest {

    public static final String ACTION = "cn.privenex.sdk.action.PART_TIME_JOB";

    public static void sendBroadcast(int what, int requestId) {
        // Uses the inherited three-argument sendBroadcast with this class's ACTION.
        sendBroadcast(ACTION, what, requestId);
    }
}
