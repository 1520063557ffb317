package cn.privenex.sdk.parttimejob;

import android.content.Context;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 兼职页的事件上报: 类型part_time_job, op1为事件名, 带广告位id和所展示兼职的序号
 */
public class PartTimeJobReportHelper {

    private static final String TYPE = "part_time_job";

    public static void reportEvent(Context context, AdsObject adsObject, String op1, String jobIndex) {
        // A new map is built per call, so reports never share or carry over keys.
        Map<String, String> map = new HashMap<>();
        map.put("op1", op1);
        // A null jobIndex is sent as an empty string, so the key is always present.
        map.put("opt_job_index", jobIndex == null ? "" : jobIndex);
        // Without an AdsObject the adslot id key is left out entirely.
        if (adsObject != null) {
            map.put("opt_adslot_id", adsObject.getAdslotId());
        }
        NetUtils.AsyncRcvReport(context, adsObject, TYPE, map);
    }
}
