package cn.privenex.sdk.parttimejob;

import android.content.Context;
import android.content.Intent;

import cn.privenex.sdk.utils.ContextUtils;

/**
 * 兼职页的事件(130曝光, 129申请): 页面在EventBus上发出EventMsg(what, request_id), 同时以应用内广播ACTION发出,
 * 广播带EXTRA_WHAT和EXTRA_REQUEST_ID
 */
public class PartTimeJobRequest {

    public static final String ACTION = "cn.privenex.sdk.action.PART_TIME_JOB";
    public static final String EXTRA_WHAT = "what";
    public static final String EXTRA_REQUEST_ID = "request_id";

    public static void sendBroadcast(int what, int requestId) {
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_WHAT, what);
        intent.putExtra(EXTRA_REQUEST_ID, requestId);
        context.sendBroadcast(intent);
    }
}
