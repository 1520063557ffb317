// Stand-in for the maker's identifier library (com.jifen.open.manager): asks the device-id SDK
// (JLibrary, MdidSdkHelper) for the OAID and keeps the answer in the app's preferences.
package com.jifen.open.manager;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.PreferenceUtil;

public class JFIdentifierManager {
    private static final String KEY_OAID = "key_jf_oaid";
    private static final JFIdentifierManager instance = new JFIdentifierManager();

    public static JFIdentifierManager getInstance() {
        return instance;
    }

    public void initIdentifier(final Context context) {
        JLibrary.InitEntry(context);
        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                if (isSupport && supplier != null && supplier.getOAID() != null) {
                    PreferenceUtil.putString(context, KEY_OAID, supplier.getOAID());
                }
            }
        });
    }

    /**
     * The OAID last reported by the device-id SDK; "" before it has reported.
     */
    public String getOaid() {
        return PreferenceUtil.getString(App.get(), KEY_OAID, "");
    }
}
