// Stand-in for lottie's internal logger (com.airbnb.lottie.c): d() writes a debug line.
package com.airbnb.lottie;

import android.util.Log;

public class c {
    private static final String TAG = "LOTTIE";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
