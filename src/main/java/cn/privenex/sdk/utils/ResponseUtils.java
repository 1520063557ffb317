package cn.privenex.sdk.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 广告响应数据处理
 */
public class ResponseUtils {

    /**
     * 替换地址中的点击宏: 触点表的每个键 key 对应宏 __KEY__ (大写), 如 up_x -> __UP_X__
     */
    public static String clickStringMacroReplaceSingle(Map<String, Integer> data, String url) {
        if (TextUtils.isEmpty(url) || data == null) {
            return url;
        }
        String res = url;
        for (Map.Entry<String, Integer> entry : data.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            // Keys are replaced one at a time; a null value inserts the text "null".
            res = res.replace("__" + entry.getKey().toUpperCase() + "__", String.valueOf(entry.getValue()));
        }
        return res;
    }

    public static Collection<String> clickStringMacroReplace(Map<String, Integer> data, List<String> urls) {
        // Always a new list; null urls gives an empty one.
        List<String> res = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                res.add(clickStringMacroReplaceSingle(data, url));
            }
        }
        return res;
    }

    /**
     * features为逗号分隔的实验特征ID列表
     */
    public static boolean hasExpFeature(String features, String featureId) {
        if (TextUtils.isEmpty(features) || TextUtils.isEmpty(featureId)) {
            return false;
        }
        // Items are trimmed, so "a, b" matches "b"; empty items never match because featureId is
        // non-empty.
        for (String item : features.split(",")) {
            if (featureId.equals(item.trim())) {
                return true;
            }
        }
        return false;
    }
}
