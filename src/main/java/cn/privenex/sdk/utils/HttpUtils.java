package cn.privenex.sdk.utils;

/**
 * 请求地址规整
 */
public class HttpUtils {

    /**
     * 去掉首尾空白; "//host"补https, 无scheme补http; 去掉末尾多余的'?'与'&',
     * 以便调用方直接拼接查询串
     */
    public static String formatUri(String uri) {
        if (uri == null) {
            return "";
        }
        String res = uri.trim();
        if (res.startsWith("//")) {
            res = "https:" + res;
        } else if (!res.contains("://")) {
            res = "http://" + res;
        }
        // A loop, so "x?&&" is cut down to "x".
        while (res.endsWith("?") || res.endsWith("&")) {
            res = res.substring(0, res.length() - 1);
        }
        return res;
    }
}
