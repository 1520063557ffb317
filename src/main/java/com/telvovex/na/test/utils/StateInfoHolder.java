/*
 * Collects app, session and login details in one mutable holder and renders them as multi-line
 * status text. Each setter stores its value and then pushes freshly built text to the Callback
 * given to the constructor. The constructor also subscribes to UserInfoManager, so a role-info
 * change triggers the same push. tUid, tk and dtu are public, so writing them directly sends
 * nothing until notifyDataChange is called. Login-only fields appear in the text only while
 * loginState is true.
 */
package com.telvovex.na.test.utils;

import com.telvovex.na.test.info.UserInfoManager;

import java.util.HashMap;

public class StateInfoHolder {

    /**
     * Receives every rendered text. callbackStateChange calls it without a check, so a null
     * callback makes every setter and every UserInfoManager change throw NullPointerException.
     */
    private Callback callback;
    public String tUid;
    public String tk;
    public String dtu;
    private String appId = "";
    private String appName;
    private String appVersion;
    private String appVersionN;
    private String channel = "";
    private boolean initState;
    private boolean loginState;
    private String ticket = "";
    private String platform = "";
    private String sdkType = "";
    private String uid = "";
    /**
     * Starts as placeholder text, which the login block shows until setOpenId replaces it.
     */
    private String openId = "未获取到";
    private boolean isGuest;
    private String verifyState;
    private HashMap<String, String> extra;


    public StateInfoHolder(Callback callback) {
        this.callback = callback;
        // The listener ignores the data it is sent and rebuilds the whole text, so the role info
        // read from getUserInfo is current at each push.
        UserInfoManager.get().addCallback(new Callback() {
            @Override
            public void onStateChange(String data) {
                callbackStateChange();
            }
        });
    }

    private void callbackStateChange() {
        callback.onStateChange(getShowMsg());
    }

    /**
     * Fields without a default, such as appName, render as "null" until they are set. With
     * loginState false the text stops after ten lines, ending at the login-state line. With it
     * true, a tab-indented login block plus the extra and role sections follow.
     */
    public String getShowMsg() {
        StringBuilder builder = new StringBuilder();
        builder.append("[市场渠道] ：").append(channel).append("\n");
        builder.append("[AppId] ：").append(appId).append("\n");
        builder.append("[Name] ：").append(appName).append("\n");
        builder.append("[TUid] ：").append(tUid).append("\n");
        builder.append("[Tk] ：").append(tk).append("\n");
        builder.append("[Dtu] ：").append(dtu).append("\n");
        builder.append("[V] ：").append(appVersion).append("\n");
        builder.append("[VN] ：").append(appVersionN).append("\n");
        builder.append("[初始化状态] ：").append(initState ? "初始化完成" : "未初始化").append("\n");
        builder.append("[登录状态] ：").append(loginState ? "已登录" : "未登录").append("\n");
        if (loginState) {
            builder.append("\t[Ticket] ：").append(ticket).append("\n");
            builder.append("\t[Platform] ：").append(platform).append("\n");
            builder.append("\t[SdkType] ：").append(sdkType).append("\n");
            builder.append("\t[Uid] ：").append(uid).append("\n");
            builder.append("\t[OpenId] ：").append(openId).append("\n");
            builder.append("\t[是否游客] ：").append(isGuest).append("\n");
            builder.append("\t[人脸识别状态] ：").append(verifyState).append("\n");

            // Extra info is optional and skipped when null. Each entry goes on its own line as
            // key=value, in HashMap iteration order, which is unspecified.
            if (extra != null) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String key : extra.keySet()) {
                    stringBuilder.append("\n").append("\r\t").append(key).append("=").append(extra.get(key));
                }
                builder.append("[拓展信息] ：").append(stringBuilder.toString()).append("\n");
            }

            StringBuilder stringBuilder = new StringBuilder();
            // Role info is fetched from UserInfoManager on every render, not cached in this
            // holder.
            HashMap<String, String> map = UserInfoManager.get().getUserInfo();
            for (String key : map.keySet()) {
                stringBuilder.append("\n").append("\r\t").append(key).append("=").append(map.get(key));
            }
            builder.append("[角色信息] ：").append(stringBuilder.toString()).append("\n");
        }
        return builder.toString();
    }

    /**
     * Use this after writing the public fields tUid, tk or dtu directly, since those writes send
     * nothing.
     */
    public void notifyDataChange() {
        callbackStateChange();
    }

    /**
     * Also the listener type registered with UserInfoManager, which is how role-info changes reach
     * this holder.
     */
    public interface Callback {
        void onStateChange(String data);
    }

    /**
     * Every setter rebuilds and sends the full text, so setting login state and then uid produces
     * two pushes, the first with the old uid.
     */
    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
        callbackStateChange();
    }

    public void setDtu(String dtu) {
        this.dtu = dtu;
        callbackStateChange();
    }

    public void setAppId(String appId) {
        this.appId = appId;
        callbackStateChange();
    }

    public void setAppName(String appName) {
        this.appName = appName;
        callbackStateChange();
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        callbackStateChange();
    }

    public void setAppVersionN(String appVersionN) {
        this.appVersionN = appVersionN;
        callbackStateChange();
    }

    public void setChannel(String channel) {
        this.channel = channel;
        callbackStateChange();
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
        callbackStateChange();
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        callbackStateChange();
    }

    public void setUid(String uid) {
        this.uid = uid;
        callbackStateChange();
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        callbackStateChange();
    }

    public void setTk(String tk) {
        this.tk = tk;
        callbackStateChange();
    }

    public void settUid(String tUid) {
        this.tUid = tUid;
        callbackStateChange();
    }

    public void setInitState(boolean initState) {
        this.initState = initState;
        callbackStateChange();
    }

    /**
     * Toggles whether the login block and the extra and role sections are rendered at all.
     */
    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
        callbackStateChange();
    }

    public void setGuest(boolean guest) {
        isGuest = guest;
        callbackStateChange();
    }

    /**
     * Stores the caller's map reference, so later changes to that map show up in the next render
     * without triggering a push themselves.
     */
    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
        callbackStateChange();
    }

    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
        callbackStateChange();
    }
}
