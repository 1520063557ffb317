package com.quaveza.gcenter.loginsupport;

import com.jifen.open.biz.login.LoginKit;

/**
 * 登录支持模块：登录流程开始前(GCLoginManager.init)准备好登录SDK，只执行一次
 */
public class LoginSupport {

    private static LoginKit loginKit;

    public static synchronized void init() {
        // This method is synchronized, so LoginKit.get() is assigned once even when called from
        // several threads.
        if (loginKit == null) {
            loginKit = LoginKit.get();
        }
    }
}
