// Stand-in for the maker's base library (com.jifen.framework.core): whether an Activity can still
// show UI.
package com.jifen.framework.core.utils;

import android.app.Activity;
import android.content.Context;

public class ActivityUtil {

    /**
     * True only for an Activity that is neither finishing nor destroyed.
     */
    public static boolean checkActivityExist(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
