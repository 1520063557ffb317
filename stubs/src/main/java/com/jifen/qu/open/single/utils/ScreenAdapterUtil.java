// Stand-in for the maker's web runtime (com.jifen.qu.open): whether the screen has a notch (display
// cutout), from the window's insets.
package com.jifen.qu.open.single.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class ScreenAdapterUtil {

    public static boolean hasNotchScreen(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
