/*
 * Lazily created singleton holding a map of sample role fields that the summary screen prints and
 * that update can change. The nested holder class creates the instance on the first call to get.
 * Each update writes the map and then notifies one weakly held listener, if it is still reachable.
 */
package com.telvovex.na.test.info;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class UserInfoManager {

    public static UserInfoManager get() {
        return Inner.instance;
    }

    private static class Inner {
        private static UserInfoManager instance = new UserInfoManager();
    }

    /**
     * Only one listener is kept: each addCallback replaces the previous one, and the referent can
     * be collected once its owner drops it.
     */
    WeakReference<DemoInfoHolder.Callback> callbackWeakReference;
    public void addCallback(DemoInfoHolder.Callback callback) {
        this.callbackWeakReference = new WeakReference<>(callback);
    }

    private final HashMap<String, String> userInfo = new HashMap<>();
    private final ArrayList<String> keys;

    private UserInfoManager() {
        userInfo.put("openId", "");
        userInfo.put("roleID", "11");
        userInfo.put("roleName", "轻舞飞扬");
        userInfo.put("roleLevel", "31");
        userInfo.put("vipLevel", "2");
        userInfo.put("serverID", "10001");
        userInfo.put("serverName", "异世界大门");
        userInfo.put("sectID", "c10001");
        userInfo.put("sectName", "世界树");
        userInfo.put("roleCreateTime", "1520777467000");
        userInfo.put("roleLevelUpTime", "1520259067000");
        // Snapshot of the initial keys; a key first added later through update does not appear in
        // this list.
        keys = new ArrayList<>(userInfo.keySet());
    }

    public HashMap<String, String> getUserInfo() {
        return userInfo;
    }

    public String getValue(String key) {
        return userInfo.get(key);
    }

    public ArrayList<String> keyList() {
        return keys;
    }

    public void update(String key, String value) {
        userInfo.put(key, value);
        if (callbackWeakReference != null && callbackWeakReference.get() != null) {
            callbackWeakReference.get().onStateChange("");
        }
    }
}
