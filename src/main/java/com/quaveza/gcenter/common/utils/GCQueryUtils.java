package com.quaveza.gcenter.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * url 参数拼装：拆出 url 已有的 query，再按 key 合并新参数，最后拼回完整 url
 */
public class GCQueryUtils {

    /**
     * Splits url into its address and query; a url without query keeps every part before the
     * fragment as the address.
     */
    public static Entity parse(String url) {
        // Each call returns a new Entity. A null or empty url gives an empty base and no
        // parameters.
        Entity entity = new Entity();
        entity.setUrl(url);
        return entity;
    }

    public static class Entity {
        private String baseUrl = "";
        private String fragment;
        private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

        /**
         * Takes the url's own query into the parameters, so a later put of the same key replaces
         * that value instead of appending it twice.
         */
        public void setUrl(String url) {
            params.clear();
            fragment = null;
            if (TextUtils.isEmpty(url)) {
                baseUrl = "";
                return;
            }
            String rest = url;
            int hash = rest.indexOf('#');
            if (hash >= 0) {
                fragment = rest.substring(hash + 1);
                rest = rest.substring(0, hash);
            }
            int question = rest.indexOf('?');
            if (question < 0) {
                baseUrl = rest;
                return;
            }
            baseUrl = rest.substring(0, question);
            // Keys and values are decoded. A pair without '=' such as "a" becomes a with an empty
            // value, and a repeated key keeps its last value in its first position.
            for (String pair : rest.substring(question + 1).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
                params.put(key, value);
            }
        }

        /**
         * A null value is sent as an empty parameter.
         */
        public void put(String key, Object value) {
            params.put(key, value == null ? "" : String.valueOf(value));
        }

        /**
         * null when the query has no such parameter.
         */
        public String getParam(String key) {
            return params.get(key);
        }

        /**
         * Every key and value is encoded again, so a value "b c" is written as b%20c. The fragment
         * is appended unchanged.
         */
        public String getFullUrl() {
            StringBuilder builder = new StringBuilder(baseUrl);
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(first ? '?' : '&');
                first = false;
                builder.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
            }
            if (fragment != null) {
                builder.append('#').append(fragment);
            }
            return builder.toString();
        }
    }
}
