package cn.privenex.sdk.ageQuestion;

import android.content.Context;

import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.utils.NetUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 年龄问卷的展示和提交打点
 */
public class AgeQuestionReportHelper {

    private static final String TYPE = "ageQuestion";

    public static void show(Context context) {
        // An empty TraceRcvBean is sent, so this report carries search id "" and idea id 0.
        NetUtils.AsyncRcvReport(context, new TraceRcvBean(), TYPE, baseMap("AGE_QUESTION_SHOW"));
    }

    /**
     * @param answer 提交的答案, 如{"question_id":1,"answer":["18-24岁"]}
     */
    public static void click(Context context, JSONObject answer) {
        Map<String, String> map = baseMap("AGE_QUESTION_CLICK");
        // String.valueOf turns a null answer into the text "null", so the report is still sent.
        map.put("opt_answer", String.valueOf(answer));
        NetUtils.AsyncRcvReport(context, new TraceRcvBean(), TYPE, map);
    }

    private static Map<String, String> baseMap(String op1) {
        // A new map per call, so click can add opt_answer without touching the show report.
        Map<String, String> map = new HashMap<>();
        map.put("op1", op1);
        map.put("opt_package", CoreConstant.PKGID);
        return map;
    }
}
