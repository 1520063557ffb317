// Stand-in for the maker's web runtime (com.jifen.qu.open): keeps the runtime's context and the
// anti-fraud client id for QRuntime and QuickSDK.
package com.jifen.qu.open;

import android.content.Context;

public class QApp {
    private static Context context;
    private static String cidForInno = "";

    /** The bridge and native id serve the maker's pages, which this stand-in does not run. */
    public static void init(Context base, IH5LocaleBridge localeBridge, String id) {
        context = base.getApplicationContext() == null ? base : base.getApplicationContext();
    }

    /** The user allowed the privacy policy; no part of this stand-in waits for that. */
    public static void bakePriv(Context base) {
    }

    public static void setCidForInno(String cid) {
        cidForInno = cid;
    }

    public static String getCidForInno() {
        return cidForInno;
    }

    /** The anti-fraud stand-in reports to no server, so it has nothing to encrypt with the key. */
    public static void setB64KeyForInno(String key) {
    }

    public static Context getContext() {
        return context;
    }
}
