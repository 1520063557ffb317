package cn.privenex.sdk.incite.video;

import android.content.Context;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频页(及其弹窗)的事件上报: 类型incite_video, op1为事件名, 带广告位id; 附加字段中的"t"可改换类型
 */
public class InciteVideoReportHelper {

    private static final String TYPE = "incite_video";

    public static void reportEvent(Context context, AdsObject adsObject, String op1) {
        reportEvent(context, adsObject, op1, null);
    }

    public static void reportEvent(Context context, AdsObject adsObject, String op1, Map<String, String> extraMap) {
        Map<String, String> map = new HashMap<>();
        map.put("op1", op1);
        // A null ad is still reported; only the slot id is left out.
        if (adsObject != null) {
            map.put("opt_adslot_id", adsObject.getAdslotId());
        }
        if (extraMap != null) {
            // Extra entries are added last, so an extra with the key op1 or opt_adslot_id replaces
            // the value set above.
            map.putAll(extraMap);
        }
        NetUtils.AsyncRcvReport(context, adsObject, TYPE, map);
    }

    /**
     * @param playTime  已观看的秒数
     * @param totalTime 需要观看的总秒数
     * @param extra     附带的说明, 可为空
     */
    public static void reportEventWithTime(Context context, AdsObject adsObject, String op1, int playTime, int totalTime, String extra) {
        Map<String, String> map = new HashMap<>();
        map.put("opt_play_time", String.valueOf(playTime));
        map.put("opt_total_time", String.valueOf(totalTime));
        // A null extra is sent as an empty string, so the key is always present.
        map.put("opt_extra", extra == null ? "" : extra);
        reportEvent(context, adsObject, op1, map);
    }
}
