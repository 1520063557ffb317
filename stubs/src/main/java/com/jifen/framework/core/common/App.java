// Stand-in for the maker's base library (com.jifen.framework.core): holds the running Application
// and the library's debug switch.
package com.jifen.framework.core.common;

import android.app.Application;

public class App {
    private static Application application;
    private static boolean debug;

    public static void setApplicationContext(Application app) {
        application = app;
    }

    public static Application get() {
        return application;
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
