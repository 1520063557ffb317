// Stand-in for the maker's base library (com.jifen.framework.core): the name/value pair a request's
// parameters are listed in.
package com.jifen.framework.core.utils;

public class NameValueUtils {

    public static class NameValuePair {
        private final String name;
        private final String value;

        public NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
