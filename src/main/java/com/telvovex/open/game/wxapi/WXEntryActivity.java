package com.telvovex.open.game.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.quaveza.gcenter.base.proxy.GCFunShareProxy;
import com.quaveza.gcenter.login.helper.LoginHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信把答复送到应用包下的 wxapi.WXEntryActivity：分享的答复交给 SDK 的分享，授权答复交给微信登录，之后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendMessageToWX.Resp) {
            GCFunShareProxy.get().onWxResp(resp);
        } else {
            LoginHelper.onWxResp(this, resp);
        }
    }
}
