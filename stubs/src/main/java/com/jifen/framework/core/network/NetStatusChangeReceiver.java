// Stand-in for the maker's base library (com.jifen.framework.core): a connectivity receiver that
// registers itself with App.get() while observers are listening and tells each of them the new state.
package com.jifen.framework.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class NetStatusChangeReceiver extends BroadcastReceiver {
    private static final List<NetStatusChangeObserver> observers = new ArrayList<>();
    private static NetStatusChangeReceiver registered;

    public static synchronized void registerObserver(NetStatusChangeObserver observer) {
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (registered == null && App.get() != null) {
            registered = new NetStatusChangeReceiver();
            App.get().registerReceiver(registered, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void unregisterObserver(NetStatusChangeObserver observer) {
        observers.remove(observer);
        if (observers.isEmpty() && registered != null && App.get() != null) {
            App.get().unregisterReceiver(registered);
            registered = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkType type = NetworkUtil.getNetworkTypes(context);
        List<NetStatusChangeObserver> copy;
        synchronized (NetStatusChangeReceiver.class) {
            copy = new ArrayList<>(observers);
        }
        for (NetStatusChangeObserver observer : copy) {
            if (type == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }
}
