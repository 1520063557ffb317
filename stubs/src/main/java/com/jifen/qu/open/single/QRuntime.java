// Stand-in for the maker's web runtime (com.jifen.qu.open): opens a scanned page in the device's
// browser; its mini-game container is a host program that is not rebuilt, so openGame only logs.
package com.jifen.qu.open.single;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.jifen.qu.open.QApp;

public class QRuntime {
    private static final String TAG = "QRuntime";
    private static final QRuntime instance = new QRuntime();

    public static QRuntime getInstance() {
        return instance;
    }

    public void openGame(String appId, String source, Bundle bundle) {
        Log.i(TAG, "openGame app_id=" + appId + " source=" + source + ": no game container in this build");
    }

    public void openUrl(String url, Bundle bundle) {
        Context context = QApp.getContext();
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
