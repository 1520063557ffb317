// Stand-in for the maker's base library (com.jifen.framework.core): told by NetStatusChangeReceiver
// when the connection comes or goes.
package com.jifen.framework.core.network;

public interface NetStatusChangeObserver {
    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
