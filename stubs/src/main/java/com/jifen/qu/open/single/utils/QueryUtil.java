// Stand-in for the maker's web runtime (com.jifen.qu.open): splits a URL's query into its parameters.
package com.jifen.qu.open.single.utils;

import android.net.Uri;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryUtil {

    public static Entity parse(String url) {
        Entity entity = new Entity();
        if (url == null) {
            return entity;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return entity;
        }
        for (String name : uri.getQueryParameterNames()) {
            entity.params.put(name, uri.getQueryParameter(name));
        }
        return entity;
    }

    public static class Entity {
        private final Map<String, String> params = new LinkedHashMap<>();

        /** null when the query has no such parameter. */
        public String getParam(String name) {
            return params.get(name);
        }

        /** Every parameter as a string extra. */
        public Bundle getBundle() {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> e : params.entrySet()) {
                bundle.putString(e.getKey(), e.getValue());
            }
            return bundle;
        }
    }
}
