// Stand-in for the maker's base library (com.jifen.framework.core): the kinds of connection
// NetworkUtil reports.
package com.jifen.framework.core.network;

public enum NetworkType {
    NETWORK_NO("none"),
    NETWORK_WIFI("wifi"),
    NETWORK_2G("2g"),
    NETWORK_3G("3g"),
    NETWORK_4G("4g"),
    NETWORK_5G("5g"),
    NETWORK_UNKNOWN("unknown");

    public final String name;

    NetworkType(String name) {
        this.name = name;
    }
}
