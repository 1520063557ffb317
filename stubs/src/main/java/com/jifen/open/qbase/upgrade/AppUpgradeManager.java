// Stand-in for the maker's quick-start base (com.jifen.open.qbase): the platform's upgrade check. Its
// upgrade server is not rebuilt, so a check finds no new version and finishes at once.
package com.jifen.open.qbase.upgrade;

import android.app.Activity;

public class AppUpgradeManager {

    public static AppUpgradeManager obtain(Activity activity) {
        return new AppUpgradeManager();
    }

    public void checkUpgrade(Activity activity, boolean manual, boolean silent, IUpgradeDialogListener listener) {
        if (listener != null) {
            listener.onFinished();
        }
    }
}
