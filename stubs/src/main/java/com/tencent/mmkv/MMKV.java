// Stand-in for com.tencent.mmkv (its native library cannot load on a JVM): file-backed; initialize
// makes the store's folder under the app's files dir and returns it.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
