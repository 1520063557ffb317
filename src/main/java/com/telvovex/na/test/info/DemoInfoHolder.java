/*
 * Collects app, ticket and login details for a test screen and turns them into a multi-line text
 * summary. Every setter stores its value and then calls the Callback passed to the constructor
 * with a fresh summary from getShowMsg, so the screen redraws after each change. The constructor
 * also registers a listener with the UserInfoManager singleton, so a change to the shared role
 * data rebuilds the same summary. Role data is read from that singleton each time the summary is
 * built and is never copied into this holder.
 */
package com.telvovex.na.test.info;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

public class DemoInfoHolder {
    /**
     * Starts empty rather than null, so the channel row prints blank before setChannel runs;
     * fields left null below print as the text null through StringBuilder.append.
     */
    private String channel = "";

    /**
     * These three are public, so other code can write them directly, but only their setters push a
     * new summary; a direct write shows up on the next setter call or notifyDataChange.
     */
    public String tk;
    public String dtu;
    public String tUid;
    private String appName;
    private String appId = "";
    private String appVersion;
    private String appVersionN;

    private boolean initState;

    private boolean loginState;
    private String ticket = "";
    private String ticketHost;
    private String platform = "";

    private String sdkType = "";
    private String uid = "";
    /**
     * Text shown in the OpenId row until setOpenId replaces it.
     */
    private String openId = "未获取到";

    private boolean isGuest;
    private HashMap<String, String> extra;

    private String verifyState;

    /**
     * Receives every rebuilt summary; it must be non-null, because callbackStateChange calls it
     * without a check.
     */
    private Callback callback;

    private Callback userInfoCallback;

    public DemoInfoHolder(Callback callback) {
        this.callback = callback;

        // Any UserInfoManager.update pushes the summary again. The manager keeps this listener
        // only weakly, so this holder keeps it in a field for as long as the holder lives.
        userInfoCallback = new Callback() {
            @Override
            public void onStateChange(String msg) {
                callbackStateChange();
            }
        };
        UserInfoManager.get().addCallback(userInfoCallback);
    }

    /**
     * Builds the whole summary and hands it to callback on the caller's thread, so each setter
     * call costs one full rebuild.
     */
    private void callbackStateChange() {
        callback.onStateChange(getShowMsg());
    }

    public String getShowMsg(){
        StringBuilder builder = new StringBuilder();
        builder.append("[市场渠道] ：").append(channel).append("\n");
        builder.append("[TicketHost] ：").append(ticketHost).append("\n");
        builder.append("[AppId] ：").append(appId).append("\n");
        builder.append("[Name] ：").append(appName).append("\n");

        builder.append("[TUid] ：").append(tUid).append("\n");
        builder.append("[Tk] ：").append(tk).append("\n");
        builder.append("[Dtu] ：").append(dtu).append("\n");

        builder.append("[V] ：").append(appVersion).append("\n");
        builder.append("[VN] ：").append(appVersionN).append("\n");

        builder.append("[初始化状态] ：").append(initState ? "初始化完成" : "未初始化").append("\n");
        builder.append("[登录状态] ：").append(loginState ? "已登录" : "未登录").append("\n");
        // The ticket, account, extra and role rows appear only while loginState is true; logging
        // out hides them but keeps the stored values.
        if (loginState) {
            builder.append("\t[Ticket] ：").append(ticket).append("\n");
            builder.append("\t[Platform] ：").append(platform).append("\n");
            builder.append("\t[SdkType] ：").append(sdkType).append("\n");
            builder.append("\t[Uid] ：").append(uid).append("\n");
            builder.append("\t[OpenId] ：").append(openId).append("\n");
            builder.append("\t[是否游客] ：").append(isGuest).append("\n");
            builder.append("\t[人脸识别状态] ：").append(verifyState).append("\n");
            // Each entry becomes a newline, a carriage return and a tab, then key=value, in
            // HashMap iteration order, which is not fixed; for example extra {"a":"1"} adds the
            // label followed by newline, \r\t and a=1.
            if(extra != null) {
                StringBuilder extraStr = new StringBuilder();
                HashMap<String, String> map = extra;
                Set<String> keys = map.keySet();
                for (String item : keys) {
                    extraStr.append("\n").append("\r\t").append(item).append("=").append(map.get(item));
                }
                builder.append("[拓展信息] ：").append(extraStr.toString()).append("\n");
            }

            StringBuilder roleStr = new StringBuilder();
            // Reads the singleton's live map on every build, so values changed through
            // UserInfoManager.update appear here without any copy.
            HashMap<String, String> roleInfo = UserInfoManager.get().getUserInfo();
            Set<String> keys = roleInfo.keySet();
            for (String item : keys) {
                roleStr.append("\n").append("\r\t").append(item).append("=").append(roleInfo.get(item));
            }
            builder.append("[角色信息] ：").append(roleStr.toString()).append("\n");
        }
        return builder.toString();
    }

    public String getTicketHost() {
        return ticketHost;
    }

    /**
     * Rebuilds the summary without changing a field, for direct writes to the public fields or
     * changes made elsewhere.
     */
    public void notifyDataChange() {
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

    public void setDtu(String dtu) {
        this.dtu = dtu;
        callbackStateChange();
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
        callbackStateChange();
    }

    public void setGuest(boolean guest) {
        isGuest = guest;
        callbackStateChange();
    }

    public void setInitState(boolean initState) {
        this.initState = initState;
        callbackStateChange();
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
        callbackStateChange();
    }

    public void setOpenId(String openId) {
        this.openId = openId;
        callbackStateChange();
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        callbackStateChange();
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
        callbackStateChange();
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
        callbackStateChange();
    }

    public void setTicketHost(String ticketHost) {
        // Null or empty falls back to a fixed default host; otherwise only one trailing slash is
        // cut, so a host ending in /api/ is stored ending in /api, while one ending in // keeps
        // one slash.
        if(TextUtils.isEmpty(ticketHost)){
            ticketHost = "https://api.sample-host.example";
        }else if(ticketHost.endsWith("/")){
            ticketHost = ticketHost.substring(0, ticketHost.length()-1);
        }
        this.ticketHost = ticketHost;
        callbackStateChange();
    }

    public void setTk(String tk) {
        this.tk = tk;
        callbackStateChange();
    }

    public void setUid(String uid) {
        this.uid = uid;
        callbackStateChange();
    }

    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
        callbackStateChange();
    }

    public void settUid(String tUid) {
        this.tUid = tUid;
        callbackStateChange();
    }

    /**
     * Receives the rebuilt summary text; UserInfoManager also calls it, with an empty message that
     * the holder's own listener ignores.
     */
    public interface Callback {
        void onStateChange(String msg);
    }
}
