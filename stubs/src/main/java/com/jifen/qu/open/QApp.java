// Stand-in for the maker's web runtime (com.jifen.qu.open): keeps the runtime's setup (context,
// bridge, native id, privacy consent, the anti-fraud client id and key) for QRuntime and QuickSDK.
package com.jifen.qu.open;

import android.content.Context;

public class QApp {
    private static Context context;
    private static IH5LocaleBridge bridge;
    private static String nativeId;
    private static boolean privacyAllowed;
    private static String cidForInno = "";
    private static String b64KeyForInno = "";

    public static void init(Context base, IH5LocaleBridge localeBridge, String id) {
        context = base.getApplicationContext() == null ? base : base.getApplicationContext();
        bridge = localeBridge;
        nativeId = id;
    }

    /** Records that the user allowed the privacy policy. */
    public static void bakePriv(Context base) {
        privacyAllowed = true;
    }

    public static void setCidForInno(String cid) {
        cidForInno = cid;
    }

    public static String getCidForInno() {
        return cidForInno;
    }

    /** The key is kept as given. */
    public static void setB64KeyForInno(String key) {
        b64KeyForInno = key;
    }

    public static Context getContext() {
        return context;
    }
}
