// Stand-in for the maker's quick-start base (com.jifen.open.qbase): sets up the base libraries for the
// app and starts the anti-fraud SDK, whose open id releases InnoMainHelper's waiting callers.
package com.jifen.open.qbase;

import android.app.Application;
import android.content.Context;

import com.inno.innosdk.pb.InnoMain;
import com.inno.innosdk.pb.Option;
import com.jifen.framework.core.common.App;
import com.jifen.open.qbase.inno.InnoMainHelper;
import com.jifen.qu.open.QApp;

public class QuickSDK {
    public static void setDebug(boolean debug) {
        App.debug(debug);
    }

    /**
     * appProvider is the app's own provider object; no call of this stand-in asks it for anything.
     */
    public static void init(Application application, Object appProvider) {
        App.setApplicationContext(application);
    }

    public static void initInnoSdk(Context context) {
        InnoMain.startInno(context, QApp.getCidForInno(), new Option(), new InnoMain.CallBack() {
            @Override
            public void getOpenid(String openId, int isNew, String remark) {
                InnoMainHelper.onInitComplete(openId, isNew, remark);
            }
        });
    }
}
