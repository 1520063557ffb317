// Stand-in for the maker's quick-start base (com.jifen.open.qbase): keeps the signed-in account in the
// app's preferences; the sign-in client stand-in saves it on login and clears it on logout.
package com.jifen.open.qbase.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.JSONUtils;

public class UserInfoManager {
    private static final String FILE = "qbase_account";
    private static final String KEY = "user_info";

    private static SharedPreferences sp() {
        return App.get() == null ? null : App.get().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(UserInfoModel model) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putString(KEY, JSONUtils.toJSON(model)).apply();
        }
    }

    public static void clearUserInfo() {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().remove(KEY).apply();
        }
    }

    /**
     * The stored account; an empty one (no member id, no token) when nobody is signed in.
     */
    public static UserInfoModel getUserInfo() {
        SharedPreferences sp = sp();
        UserInfoModel model = sp == null ? null : JSONUtils.toObj(sp.getString(KEY, ""), UserInfoModel.class);
        return model == null ? new UserInfoModel() : model;
    }

    public static boolean hasLogin() {
        return !TextUtils.isEmpty(getUserInfo().getToken());
    }

    public static String getMemberId() {
        return getUserInfo().getMemberId();
    }

    public static String getToken() {
        return getUserInfo().getToken();
    }
}
