package com.telvovex.open.game.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.quaveza.gcenter.login.helper.LoginHelper;

/**
 * 微信把授权答复送到应用包下的 wxapi.WXEntryActivity：交给 SDK 的微信登录后关闭
 */
public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginHelper.handleWxIntent(this, getIntent());
        finish();
    }
}
