package cn.privenex.sdk.utils;

import java.net.URLEncoder;

/**
 * 在地址后追加查询参数, 值经UTF-8编码
 */
public class UrlStringBuilder {

    private final StringBuilder builder;

    private boolean hasQuery;

    public UrlStringBuilder(String header) {
        builder = new StringBuilder(header == null ? "" : header);
        // A header that already holds '?' gets '&' before its first appended pair instead of a
        // second '?'.
        hasQuery = builder.indexOf("?") >= 0;
    }

    public UrlStringBuilder append(String key, Object value) {
        char last = builder.length() == 0 ? 0 : builder.charAt(builder.length() - 1);
        if (!hasQuery) {
            builder.append('?');
            hasQuery = true;
        } else if (last != '?' && last != '&') {
            builder.append('&');
        }
        // A null value is written as an empty value, giving "k=".
        builder.append(encode(key)).append('=').append(encode(value == null ? "" : String.valueOf(value)));
        return this;
    }

    private static String encode(String s) {
        try {
            // If encoding throws, the raw string is appended unencoded.
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
