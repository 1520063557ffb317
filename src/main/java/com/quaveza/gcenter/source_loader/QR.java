package com.quaveza.gcenter.source_loader;

import android.content.Context;
import android.util.Log;

/**
 * 运行时按名字查找宿主中的资源ID: the SDK's resources are merged into the app, so their ids
 * are only known in the app's package. The pkg argument names the library the R classes were
 * made for; ids are looked up in the app's package.
 */
public class QR {

    private static final String TAG = "QR";
    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context so the static field never holds an Activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * The id of a resource, or for type styleable the index of an attr in its styleable array
     * (name "Styleable_attr"); 0 when the app has none.
     */
    public static int getValue(String name, String type, String pkg) {
        // Before init, every lookup logs and yields 0, which callers must treat as missing.
        if (context == null) {
            Log.e(TAG, "not initialized, " + type + "/" + name + " is 0");
            return 0;
        }
        if ("styleable".equals(type)) {
            Object value = styleable(name);
            // A name whose field is an int[] is not an Integer, so it yields 0 here.
            return value instanceof Integer ? (Integer) value : 0;
        }
        // pkg is not used. getIdentifier returns 0 when the app has no such name.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The attr ids of a declare-styleable, as aapt put them in the app's R, so they match the
     * indexes getValue gives; an empty array when the app has none.
     */
    public static int[] getValues(String name, String type, String pkg) {
        // Unlike getValue, nothing is logged when init has not run.
        Object value = context == null ? null : styleable(name);
        return value instanceof int[] ? (int[]) value : new int[0];
    }

    /** Styleables are no resources: aapt writes them only as fields of the app's R.styleable. */
    private static Object styleable(String name) {
        try {
            // The R fields are static, hence get(null). Any reflection failure is logged and
            // returns null.
            return Class.forName(context.getPackageName() + ".R$styleable").getField(name).get(null);
        } catch (Exception e) {
            Log.e(TAG, "styleable " + name + " not found", e);
            return null;
        }
    }
}
