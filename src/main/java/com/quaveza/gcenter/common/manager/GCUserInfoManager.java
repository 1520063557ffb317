/*
 * Holds the signed-in user's game-center session in one process-wide instance: tokens, account and
 * wallet fields, the chosen role and server, and the real-name certification and face-verification
 * data fetched from the backend. loadUserInfo calls GBaseApi and copies the returned model into
 * the fields. It then replaces the face-verify info, which pushes a fresh verify state to every
 * registered IVerifyStateListener, and finally calls every general watcher. The certification
 * checks read certInfo and may open dialogs through GCTeenagerManager; a preference timestamp
 * limits how often the skippable prompt appears. The last login type is cached in memory and
 * written through to preferences.
 */
package com.quaveza.gcenter.common.manager;

import android.app.Activity;
import android.os.SystemClock;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.jifen.open.qbase.account.UserInfoManager;
import com.quaveza.gcenter.base.api.base.BasicApiException;
import com.quaveza.gcenter.base.api.base.BasicResponse;
import com.quaveza.gcenter.base.api.base.IRequestCallback;
import com.quaveza.gcenter.base.interfaces.IBase1CallBack;
import com.quaveza.gcenter.base.interfaces.IBase2CallBack;
import com.quaveza.gcenter.common.api.GBaseApi;
import com.quaveza.gcenter.common.beans.GCUserModel;
import com.quaveza.gcenter.common.platform.PlatformUserInfo;
import com.quaveza.gcenter.sdk.interfaces.IVerifyStateListener;

import java.util.ArrayList;

/**
 * Description : 用户信息管理
 */
public class GCUserInfoManager {

    /**
     * Marker for "not yet read": getLastLoginType loads the stored value while the field holds -2,
     * and reset writes -2 back to preferences as well.
     */
    public static final int LOGIN_TYPE_UNDEFINED = -2;

    public static final int LOGIN_TYPE_MARKET = -3;

    /**
     * Callbacks run with (0, "") after each profile load that returns data; addWatcher keeps nulls
     * and duplicates out.
     */
    private final ArrayList<IBase1CallBack<String>> notifyWatchers = new ArrayList<>();

    private final ArrayList<IBase1CallBack<String>> onceNotifyWatchers = new ArrayList<>();

    /**
     * Listeners that receive getVerifyState() when they register and each time the face-verify
     * info is replaced.
     */
    private final ArrayList<IVerifyStateListener> verifyStateWatchers = new ArrayList<>();

    /**
     * Stops the no-argument loadUserInfo from starting a second request while one is pending; each
     * of its three callback paths clears it, and the callback overload neither reads nor sets it.
     */
    private boolean isLoading = false;

    /**
     * Holder idiom: the single instance is built when get() first touches Inner, and class
     * initialization runs only once.
     */
    private static class Inner {
        private static GCUserInfoManager i = new GCUserInfoManager();
    }

    public boolean isLogin() {
        return isLogin;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * Clears the session state for a logout; fields it does not touch, such as gUid, nickName,
     * avatar, money, accountShow and the yyb values, keep their old values.
     */
    public void reset() {
        isLogin = false;
        userInfo = null;
        gTicket = "";
        gToken = "";
        account = "";
        coin = 0;
        phone = "";
        isSetPwd = false;
        certInfo = null;
        hasShowFaceVerifyAlter = false;
        currentVerifyState = -1;
        // Goes through the setter rather than assigning directly so that registered verify
        // listeners are told the state is now -1.
        setFaceVerifyInfo(null);
        roleId = "";
        roleName = "";
        serverId = "";
        // Writes -2 through to preferences, so later getLastLoginType calls return -2 rather than
        // the -1 default.
        setLastLoginType(LOGIN_TYPE_UNDEFINED);
    }

    private boolean isLogin = false;

    private int lastLoginType = LOGIN_TYPE_UNDEFINED;

    private PlatformUserInfo userInfo = null;

    private String gTicket = "";

    private String gToken = "";

    private String gUid = "";

    private String account = "";

    private String accountShow = "";

    private boolean certStatusShow = false;

    private int coin = 0;

    private String nickName = "";

    private String avatar = "";

    private double money = 0.0d;

    private String phone;

    private boolean isSetPwd;

    private String yybToken;

    private String yybLoginType;

    private String yybPf;

    private String yybPfkey;

    private String roleId = "";

    private String roleName = "";

    private String serverId = "";

    private String serverName = "";


    public String getGTicket() {
        return gTicket;
    }

    public String getGToken() {
        return gToken;
    }

    /**
     * Comes from the qbase account module and is separate from gToken, which only setGToken fills
     * here.
     */
    public String getToken() {
        return UserInfoManager.getToken();
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public PlatformUserInfo getPlatUserInfo() {
        return userInfo;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountShow() {
        return accountShow;
    }

    public boolean isCertStatusShow() {
        return certStatusShow;
    }

    public String getPhone() {
        return phone;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * Reads the guest flag from the qbase account module's user info, not from the platform info
     * held in userInfo.
     */
    public boolean isPlatGuest() {
        return UserInfoManager.getUserInfo().isGuestMode();
    }

    public boolean isTest() {
        return UserInfoManager.getUserInfo().isTest();
    }

    /**
     * 平台用户ID
     */
    public String getMemberId() {
        return UserInfoManager.getMemberId();
    }

    public boolean isSetPwd() {
        return isSetPwd;
    }

    /*未成年信息*/
    private GCUserModel.CertInfo certInfo;

    /** 人脸校验信息 */
    private GCUserModel.FaceVerifyInfo faceVerifyInfo;

    /** 用于记录当前用户是否已经在本次游戏中主动拉起过人脸验证弹窗 */
    private boolean hasShowFaceVerifyAlter = false;

    public void setHasShowFaceVerifyAlter(boolean value) {
        this.hasShowFaceVerifyAlter = value;
    }

    /**
     * True only when face-verify data exists, both need_face_check and question_switch are set,
     * and the prompt has not been shown this session; setHasShowFaceVerifyAlter(true) turns it off
     * until reset.
     */
    public boolean needAlterFaceVerify() {
        return faceVerifyInfo != null
                && faceVerifyInfo.need_face_check
                && faceVerifyInfo.question_switch && !hasShowFaceVerifyAlter;
    }

    public boolean isIdentify() {
        return certInfo != null && certInfo.is_cert;
    }

    /**
     * 认证状态，无认证信息时返回 0
     */
    public int getIdentifyStatus() {
        return certInfo == null ? 0 : certInfo.cert_status;
    }

    /**
     * 判断是否需要实名认证弹框拦截
     * <p>
     * 规则：
     * 1 未成年模式
     * 2 开启游客认证
     * 3 认证状态：未认证
     */
    public boolean isIdentifyAlterIntercept(Activity activity) {
        // The order of checks matters: with the switch off or no data there is no interception,
        // and each later branch assumes the earlier ones did not match.
        if (certInfo == null || !certInfo.cert_switch) {
            return false;
        } else if (certInfo.edition_cert_status == 3) {
            GCTeenagerManager.get().showReAlterCertGuideDialog(activity);
            return true;
        } else if (certInfo.is_cert) {//已经认证
            return false;
        } else if (certInfo.visitor_cert_mode == 1) {//游客认证模式
            //游客体验模式
            if (certInfo.visitor_cert_status == 1) {
                // Visitor status 1 opens the guest time-end guide and blocks.
                GCTeenagerManager.get().showGuestTimeEndAlterCertGuideDialog(activity);
                return true;
            } else {
                // Otherwise the guest playtime notice is shown and blocks only if
                // GCTeenagerManager reports it has not been shown; if it has, control falls
                // through to return false.
                boolean isAlterShow = GCTeenagerManager.get().hasGuestPlayTimeAlterShowed(activity);
                if (!isAlterShow) {
                    GCTeenagerManager.get().showGuestTimeAlter(activity);
                    return true;
                }
            }

        } else if (!certInfo.skip_switch) {//不能跳过模式
            GCTeenagerManager.get().showCertGuideDialog(activity);
            return true;
        } else {//可以跳过模式
            //超过提示间隔（分钟），才显示限制拦截弹框
            long tipIntervalTime = certInfo.cert_tip_interval * 60 * 1000L;
            // Only read here; markCertGuideTipShow writes it, so a caller that never marks the
            // show makes the dialog appear whenever the elapsed time passes the interval. The 0
            // default makes the first check compare the interval against the whole uptime.
            long lastShowTime = PreferenceUtil.getLong(App.get(), "key_cert_guide_show_time", 0L);
            long timeStep = SystemClock.elapsedRealtime() - lastShowTime;
            // Example: interval 1,800,000, last show 10,000,000, now 11,000,000 gives a step of
            // 1,000,000, so no dialog and the method returns false.
            if (timeStep >= tipIntervalTime) {
                GCTeenagerManager.get().showCertGuideDialog(activity);
                return true;
            }
        }
        return false;
    }

    public void markCertGuideTipShow() {
        // Stores the boot-relative clock, the same base the interval check subtracts from.
        PreferenceUtil.putLong(App.get(), "key_cert_guide_show_time", SystemClock.elapsedRealtime());
    }

    public boolean canSkipIdentify() {
        return certInfo != null && certInfo.skip_switch;
    }

    /**
     * 是否需要显示未成年防沉迷
     */
    public boolean needAlterTeenTip() {
        // Returns false on every call.
        return false;
    }

    /**
     * 是否是未成年模式
     */
    public boolean isTeen() {
        return certInfo != null && certInfo.is_teen;
    }

    /**
     * 标记当前已经展示过未成年的页面的提示
     */
    public void markTeenGuideTipShow() {
        // Stores the boot-relative time under its own key, apart from the certification guide
        // timestamp.
        PreferenceUtil.putLong(App.get(), "key_teen_protect_show_time", SystemClock.elapsedRealtime());
    }


    /**
     * 未成年模式是否开启
     */
    public boolean isTeenOpen() {
        return certInfo != null && certInfo.teen_mode == 1;
    }

    /**
     * 判断本包是否开启防沉迷控制
     *
     * @return true 进行防沉迷控制
     */
    public boolean isCertLogicWork() {
        return certInfo != null && certInfo.cert_switch;
    }

    public void setGToken(String mGToken) {
        this.gToken = mGToken;
    }

    public void setGUid(String gUid) {
        this.gUid = gUid;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setGTicket(String gTicket) {
        this.gTicket = gTicket;
    }

    public void setPlatUserInfo(PlatformUserInfo platUserInfo) {
        this.userInfo = platUserInfo;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSetPwd(boolean setPwd) {
        isSetPwd = setPwd;
    }

    public String getYybLoginType() {
        return yybLoginType;
    }


    public void setYybLoginType(String yybLoginType) {
        this.yybLoginType = yybLoginType;
    }


    public String getYybToken() {
        return yybToken;
    }


    public void setYybToken(String yybToken) {
        this.yybToken = yybToken;
    }


    public String getYybPf() {
        return yybPf;
    }

    public String getGUid() {
        return gUid;
    }


    public void setYybPf(String yybPf) {
        this.yybPf = yybPf;
    }


    public String getYybPfkey() {
        return yybPfkey;
    }


    public void setYybPfkey(String yybPfkey) {
        this.yybPfkey = yybPfkey;
    }

    /**
     * Reads preferences only while the cached value is the undefined marker; a type that was never
     * stored reads as -1.
     */
    public int getLastLoginType() {
        if (lastLoginType == LOGIN_TYPE_UNDEFINED) {
            lastLoginType = PreferenceUtil.getInt(App.get(), "key_login_last_login_type", -1);
        }
        return lastLoginType;
    }

    public void setLastLoginType(int lastLoginType) {
        this.lastLoginType = lastLoginType;
        // Every change is persisted at once, so the value survives a process restart.
        PreferenceUtil.setParam(App.get(), "key_login_last_login_type", this.lastLoginType);
    }

    public static GCUserInfoManager get() {
        return GCUserInfoManager.Inner.i;
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        // A second caller gets no callback here; it learns of the result only through registered
        // watchers.
        if (isLoading) {
            return;
        }
        isLoading = true;
        GBaseApi.loadUserInfo(App.get(), new IRequestCallback<BasicResponse<GCUserModel>>() {
            @Override
            public void onSuccess(BasicResponse<GCUserModel> bean) {
                isLoading = false;
                // Empty responses leave all fields unchanged and notify nobody.
                if (bean == null || bean.data == null) {
                    return;
                }
                GCUserModel info = bean.data;
                coin = info.coin;
                money = info.money;
                nickName = info.nickname;
                avatar = info.avatar;
                phone = info.telephone;
                account = info.account;
                accountShow = info.account_show;
                certStatusShow = info.cert_status_show;
                account = info.account;
                isSetPwd = info.is_pwd_set;
                certInfo = info.game_cert;
                // Runs before notifyWatcher, so verify listeners see the new state before the
                // general watchers are called.
                setFaceVerifyInfo(info.face_pre_check);//改变人脸校验，同时通知监听
                notifyWatcher();
            }

            @Override
            public void onFailed(BasicApiException throwable) {
                isLoading = false;
            }

            @Override
            public void onCancel() {
                isLoading = false;
            }
        });
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo(IBase2CallBack<String> mWatcher) {
        // Sends a request on every call, with no isLoading guard; mWatcher gets failure(0) on
        // empty data, failure or cancel, and success(0, "") only after the fields are updated and
        // both watcher groups have been notified.
        GBaseApi.loadUserInfo(App.get(), new IRequestCallback<BasicResponse<GCUserModel>>() {
            @Override
            public void onSuccess(BasicResponse<GCUserModel> bean) {
                if (bean == null || bean.data == null) {
                    if (mWatcher != null) {
                        mWatcher.failure(0);
                    }
                    return;
                }
                GCUserModel info = bean.data;
                coin = info.coin;
                money = info.money;
                nickName = info.nickname;
                avatar = info.avatar;
                phone = info.telephone;
                account = info.account;
                accountShow = info.account_show;
                certStatusShow = info.cert_status_show;
                isSetPwd = info.is_pwd_set;
                certInfo = info.game_cert;
                setFaceVerifyInfo(info.face_pre_check);
                notifyWatcher();
                if (mWatcher != null) {
                    mWatcher.success(0, "");
                }
            }

            @Override
            public void onFailed(BasicApiException throwable) {
                if (mWatcher != null) {
                    mWatcher.failure(0);
                }
            }

            @Override
            public void onCancel() {
                if (mWatcher != null) {
                    mWatcher.failure(0);
                }
            }
        });
    }

    /**
     * 通知等待者
     */
    private void notifyWatcher() {
        // Null entries are skipped; every callback receives the same fixed arguments (0, "").
        for (IBase1CallBack<String> mNotifyWatcher : notifyWatchers) {
            if (mNotifyWatcher != null) {
                mNotifyWatcher.onCallBack(0, "");
            }
        }
    }


    /**
     * 注册监听者
     */
    public void addWatcher(IBase1CallBack<String> watcher) {
        // contains uses equals, so the same callback object can only be registered once.
        if (watcher == null || notifyWatchers.contains(watcher)) {
            return;
        }
        notifyWatchers.add(watcher);
    }

    private int currentVerifyState = -1;

    public void registerVerifyStateListener(IVerifyStateListener listener) {
        if (listener == null) {
            return;
        }
        if (!verifyStateWatchers.contains(listener)) {
            verifyStateWatchers.add(listener);
        }
        // A listener gets the current state right away, even when it was already registered, and
        // the value is also cached in currentVerifyState.
        listener.onStateChange(currentVerifyState = getVerifyState());
    }

    private void setFaceVerifyInfo(GCUserModel.FaceVerifyInfo faceVerifyInfo) {
        this.faceVerifyInfo = faceVerifyInfo;
        notifyAllVerifyStateWatcher();
    }

    public void unregisterVerifyStateListener(IVerifyStateListener listener) {
        // Removing a listener that is not registered does nothing.
        verifyStateWatchers.remove(listener);
    }

    public void notifyAllVerifyStateWatcher() {
        for (IVerifyStateListener mNotifyWatcher : verifyStateWatchers) {
            // currentVerifyState is refreshed only when at least one listener exists.
            mNotifyWatcher.onStateChange(currentVerifyState = getVerifyState());
        }
    }

    /**
     * 返回该接口需要展示的状态
     * <p>
     * 无人脸校验信息时为 -1
     * 如果等于0则展示，并且阻断
     * 大于0则不展示
     */
    public int getVerifyState() {
        // No data gives -1; need_face_check and withdraw_switch both true gives 0; if either is
        // false the result is 1.
        return faceVerifyInfo == null ? -1 : (faceVerifyInfo.need_face_check && faceVerifyInfo.withdraw_switch) ? 0 : 1;
    }

    public boolean canSkipVerify() {
        // Missing face-verify data counts as skippable.
        return faceVerifyInfo == null || faceVerifyInfo.question_alter_skip;
    }

    /**
     * 移除监听者
     */
    public void removeWatcher(IBase1CallBack<String> watcher) {
        // Removing a callback that is not registered leaves the list unchanged.
        notifyWatchers.remove(watcher);
    }
}
