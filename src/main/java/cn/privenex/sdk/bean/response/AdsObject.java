package cn.privenex.sdk.bean.response;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.api.ILotAdObjectProxy;
import cn.privenex.bridge.listener.BannerStateListener;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.browser.ADBrowserHelper;
import cn.privenex.sdk.click.ClickBehaviorConfig;
import cn.privenex.sdk.click.ClickEventHelper;
import cn.privenex.sdk.download.InstallMan;
import cn.privenex.sdk.exception.NoSuchMaterialException;
import cn.privenex.sdk.report.BasicLinkReport;
import cn.privenex.sdk.ui.download.DownloadBar;
import cn.privenex.sdk.utils.JSONBeanFrm.JBeanAttr;
import cn.privenex.sdk.utils.ResponseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告引擎返回的一条广告(由JSON解析而来), 以及它在展示、点击、下载过程中的运行状态
 * <p>
 * JSON字段: search_id, material_type(1原生素材), style_id, native_material, exp_feature(逗号分隔的实验特征),
 * media_appsid, adslot_type, sdk_price_info{dsp_cpm}, ext(服务端扩展字段), __stash(SDK本地附加的字段,
 * 如searchid、adslotid、timeout)
 */
public class AdsObject extends TraceRcvBean {

    /**
     * This is the material_type value for native material, and it is the value given to ads built
     * from bottoming data.
     */
    private static final int MATERIAL_NATIVE = 1;

    public String search_id = "";

    public int material_type = 0;

    public int style_id = 0;

    public NativeMaterial native_material;

    @JBeanAttr(fieldname = "exp_feature")
    public String expFeature = "";

    @JBeanAttr(fieldname = "media_appsid")
    public String mediaAppsid;

    @JBeanAttr(fieldname = "adslot_type")
    public int adslotType = 0;

    @JBeanAttr(fieldname = "sdk_price_info")
    public SdkPriceInfo sdkPriceInfo;

    /**
     * Server extension fields are the fallback for getStash when a key is missing from stash.
     */
    public Map<String, Object> ext = Collections.emptyMap();

    @JBeanAttr(fieldname = "__stash")
    public Map<String, Object> stash = new HashMap<>();

    /**
     * 组合广告中的各条广告
     */
    public List<AdsObject> ads;

    /**
     * 点击(或表单预加载)的时间
     */
    public transient long mClickTime = 0;

    /**
     * Transient fields are null, 0 or false after deserialization, and every getter below treats
     * them that way.
     */
    private transient Map<String, Integer> touchMap;
    private transient Map<String, String> reportedStep;
    private transient long time;
    private transient long callStartTime;
    private transient long initViewTime;
    private transient long initPlayerTime;
    private transient long playTime;
    private transient boolean inLandPage;
    private transient String playType;
    private transient int isJson2view;
    private transient InstallMan installMan;
    private transient Set<BannerStateListener> stateListenerSet;
    private transient ILotAdObjectProxy.ADStateListener adStateListener;

    public static class SdkPriceInfo implements Serializable {
        @JBeanAttr(fieldname = "dsp_cpm")
        public int dspCpm = 0;
    }

    /**
     * 取出ICliBundle携带的广告; 没有时由兜底数据(bottoming_data)构建一条只展示不响应点击的广告
     */
    public static AdsObject fromICliBundle(ICliBundle bundle) {
        // A bundle built by toICliBundle carries the ad under "datamodel"; bottoming material is
        // tried only when that entry is missing.
        Serializable model = bundle.tbundle.getSerializable("datamodel");
        if (model instanceof AdsObject) {
            return (AdsObject) model;
        }
        NativeMaterial material = NativeMaterial.fromBottomingUnion(bundle);
        // Null when there is neither a stored ad nor bottoming material, so callers must handle
        // null.
        if (material == null) {
            return null;
        }
        AdsObject ads = new AdsObject();
        ads.material_type = MATERIAL_NATIVE;
        ads.native_material = material;
        // This is the only stash entry set. Search id and ad slot stay empty, and there is no
        // price info.
        ads.putStash("draw_command", "BOTTOMING_DRAW");
        return ads;
    }

    public ICliBundle toICliBundle() {
        // Without native material the bundle holds only the fields set below, and lastError then
        // reports no usable material.
        ICliBundle bundle = native_material != null ? material().toICliBundle() : new ICliBundle();
        bundle.lastError = getLastError();
        bundle.tbundle.putSerializable("datamodel", this);
        bundle.tbundle.putString("search_id", getSearchID());
        // When no price info came with the ad, "dspCpm" is left out of the bundle instead of being
        // set to 0.
        if (sdkPriceInfo != null) {
            bundle.tbundle.putInt("dspCpm", sdkPriceInfo.dspCpm);
        }
        return bundle;
    }

    /**
     * 素材绑定本广告的追踪标识和实验特征后返回
     */
    private NativeMaterial material() {
        // Binding happens again on every access, so the material reached through any path carries
        // this ad's ids and experiment feature.
        native_material.setGlobalRcvHeader(this);
        native_material.setFeatureId(expFeature);
        native_material.setStyleId(style_id);
        return native_material;
    }

    public List<AdsObject> getAds() {
        return ads;
    }

    public NativeMaterial getNativeMaterial() throws NoSuchMaterialException {
        if (native_material == null) {
            throw new NoSuchMaterialException("no native material, searchid=" + getSearchID());
        }
        return material();
    }

    /**
     * 素材缺失或为空时给出错误, 否则为null
     */
    public String getLastError() {
        if (native_material == null || native_material.isEmpty()) {
            return "no usable material";
        }
        return null;
    }

    @Override
    public String getSearchID() {
        // A non-empty String "searchid" in stash or ext wins. The parsed search_id is used only
        // when that is missing, empty or not a String.
        String searchId = getStash("searchid", "");
        return TextUtils.isEmpty(searchId) ? search_id : searchId;
    }

    @Override
    public int getIdeaId() {
        return native_material == null ? 0 : native_material.idea_id;
    }

    public String getAdslotId() {
        return getStash("adslotid", "");
    }

    /**
     * 素材类型(3三图, 4视频...)
     */
    public int getAdType() {
        return native_material == null ? 0 : native_material.type;
    }

    public int getInteractionType() {
        return native_material == null ? 0 : native_material.getInteractionType();
    }

    public String getTitle() {
        return native_material == null ? "" : native_material.getTitle();
    }

    public String getLogoUrl() {
        return native_material == null ? "" : native_material.getLogoUrl();
    }

    public List<String> getBmpUrlList() {
        return native_material == null ? Collections.<String>emptyList() : native_material.getBmpUrlList();
    }

    public String getAppName() {
        return native_material == null ? "" : native_material.app_name;
    }

    public String getPackageName() {
        return native_material == null ? "" : native_material.app_package;
    }

    public String getSourceMark() {
        return native_material == null ? "" : native_material.source_mark;
    }

    public ChituFormExp getChituFormExp() {
        return native_material == null ? null : native_material.form_video_exp;
    }

    public OnlineConsultExp getOnlineConsultExp() {
        return native_material == null ? null : native_material.online_consulting_video_exp;
    }

    /**
     * 下载记录的key: 包名, 没有包名时为下载地址
     */
    public String getDownloadKey() {
        String pkg = getPackageName();
        // The package name is the key when present, otherwise c_url. Two ads for one app share a
        // download record only when both carry the package.
        return TextUtils.isEmpty(pkg) ? (native_material == null ? "" : native_material.c_url) : pkg;
    }

    public String getExpFeature() {
        return expFeature;
    }

    public boolean hasExpFeature(String featureId) {
        return ResponseUtils.hasExpFeature(expFeature, featureId);
    }

    /**
     * 外部DSP经广告引擎下发的广告(带dsp_media_id)
     */
    public boolean isDspAd() {
        return native_material != null && !TextUtils.isEmpty(native_material.dspMediaId);
    }

    /**
     * 经竞价SDK下发(请求层在stash中标记"isbidsdk")
     */
    public boolean isBid() {
        return getStash("isbidsdk", false);
    }

    /**
     * 来自预加载缓存(请求层在stash中标记"preload")
     */
    public boolean isPreloaded() {
        return getStash("preload", false);
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    /**
     * 先查本地stash, 再查服务端ext
     */
    public Object getStash(String key) {
        // Stash wins over ext for the same key, and a null stash value also falls through to ext.
        Object value = stash == null ? null : stash.get(key);
        if (value == null && ext != null) {
            value = ext.get(key);
        }
        return value;
    }

    /**
     * 值不存在或类型与默认值不同时返回默认值
     */
    @SuppressWarnings("unchecked")
    public <T> T getStash(String key, T defValue) {
        Object value = getStash(key);
        // Only an exact type match counts. For example, a stored Integer 1 read with default false
        // gives false. A null defValue throws NullPointerException.
        return defValue.getClass().isInstance(value) ? (T) value : defValue;
    }

    public void putStash(String key, Object value) {
        if (stash == null) {
            // Recreated on demand so putStash still works when stash is null.
            stash = new HashMap<>();
        }
        stash.put(key, value);
    }

    /**
     * 已上报过的漏斗步骤
     */
    public Map<String, String> getReportedStep() {
        // Created on first use because it is transient and is null after deserialization.
        if (reportedStep == null) {
            reportedStep = new HashMap<>();
        }
        return reportedStep;
    }

    public Map<String, Integer> getTouchMap() {
        return touchMap;
    }

    public void setTouchMap(Map<String, Integer> touchMap) {
        this.touchMap = touchMap;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public void setCallStartTime(long callStartTime) {
        this.callStartTime = callStartTime;
    }

    public long getInitViewTime() {
        return initViewTime;
    }

    public void setInitViewTime(long initViewTime) {
        this.initViewTime = initViewTime;
    }

    public long getInitPlayerTime() {
        return initPlayerTime;
    }

    public void setInitPlayerTime(long initPlayerTime) {
        this.initPlayerTime = initPlayerTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public boolean isInLandPage() {
        return inLandPage;
    }

    public void setInLandPage(boolean inLandPage) {
        this.inLandPage = inLandPage;
    }

    /**
     * 播放场景(列表/详情/预加载)
     */
    public void setPlayType(String playType) {
        this.playType = playType;
    }

    /**
     * 1由json2view模板渲染, 0默认样式
     */
    public void setIsJson2view(int isJson2view) {
        this.isJson2view = isJson2view;
    }

    public void setInstallMan(InstallMan installMan) {
        this.installMan = installMan;
    }

    public void setStateListenerSet(Set<BannerStateListener> stateListenerSet) {
        this.stateListenerSet = stateListenerSet;
    }

    public void setAdStateListener(ILotAdObjectProxy.ADStateListener adStateListener) {
        this.adStateListener = adStateListener;
    }

    /**
     * 广告状态事件(如下载状态)送给展示它的banner的监听和调用方的状态监听, bundle带progress
     */
    public void notifyStateEvent(int eventType, int progress) {
        Bundle bundle = new Bundle();
        // The same Bundle instance goes to every listener, so a change made by one listener is
        // seen by the later ones.
        bundle.putInt("progress", progress);
        bundle.putString("download_key", getDownloadKey());
        if (stateListenerSet != null) {
            // Iterating over a copy lets a listener add or remove listeners during the callback
            // without ConcurrentModificationException.
            for (BannerStateListener listener : new ArrayList<>(stateListenerSet)) {
                listener.onADEventTriggered(eventType, bundle);
            }
        }
        if (adStateListener != null) {
            adStateListener.onAdEvent(eventType, bundle);
        }
    }

    public void onShowedReport() {
        if (native_material != null) {
            material().onShowedReport();
        }
    }

    /**
     * 有触点时按触点替换点击宏
     */
    public void onClickedReport() {
        if (native_material == null) {
            return;
        }
        // An empty map, as ClickEventHelper gives before any touch, counts as no touch.
        if (touchMap != null && !touchMap.isEmpty()) {
            material().onClickedReportWithPosition(touchMap);
        } else {
            material().onClickedReport();
        }
    }

    public void onScaleShowedReportURL(int time) {
        if (native_material != null) {
            material().onScaleShowedReportURL(time);
        }
    }

    /**
     * banner点击: 记下触点, 上报点击, 再执行点击行为
     *
     * @param touchMap 触点, 为null时取ClickEventHelper最近记录的
     */
    public void doClick(Context context, View view, DownloadBar downloadBar, Map<String, Integer> touchMap) {
        // All reports are sent before performClick, so they go out even when the click ends in a
        // deeplink, an app launch or nothing at all.
        mClickTime = System.currentTimeMillis();
        // A null argument takes the latest touch recorded by the shared listener.
        Map<String, Integer> touch = touchMap != null ? touchMap : ClickEventHelper.getTouchMap();
        setTouchMap(touch);
        onClickedReport();
        BasicLinkReport.reportStep(context, this, BasicLinkReport.REPORT_CLICK, null);
        BasicLinkReport.reportPlaytimeAndClick(this);
        performClick(context, downloadBar, touch);
    }

    /**
     * 不上报, 直接执行点击行为
     */
    public void doNativeClick(Context context) {
        performClick(context, null, null);
    }

    /**
     * 唤起应用, 否则下载类广告开始下载, 其它打开落地页
     */
    private void performClick(Context context, DownloadBar downloadBar, Map<String, Integer> touch) {
        // Stops here when there is no material or an app was woken; handleDeepLink sends its own
        // deeplink reports.
        if (native_material == null || ClickBehaviorConfig.handleDeepLink(context, this)) {
            return;
        }
        // Interaction type 2 always takes the download path and never opens a landing page.
        if (getInteractionType() == 2) {
            doStartDownload(context, downloadBar);
            return;
        }
        String url = material().getClickUrl(touch);
        // An empty click URL opens nothing, and no landing-page report is sent.
        if (!TextUtils.isEmpty(url)) {
            new ADBrowserHelper.Builder().jumpSurfing(context, this, null, url).jump();
        }
    }

    /**
     * 开始/暂停/安装/打开, 同一下载key共用一个InstallMan, 进度显示在downloadBar上
     */
    public void doStartDownload(Context context, DownloadBar downloadBar) {
        if (native_material == null) {
            return;
        }
        // Called only for its binding of ids onto the material before the download starts.
        material();
        String key = getDownloadKey();
        // The InstallMan is cached on this ad and shared across ads with the same download key
        // through DownloadBar.installMans, so one key has one InstallMan.
        if (installMan == null) {
            installMan = DownloadBar.installMans.get(key);
            if (installMan == null) {
                installMan = new InstallMan(context, this);
                DownloadBar.installMans.put(key, installMan);
            }
        }
        // Pausing is allowed only when a bar and its trigger exist and the trigger permits it.
        boolean canPause = downloadBar != null && downloadBar.getDownloadTrigger() != null
                && downloadBar.getDownloadTrigger().canPause;
        installMan.start(this, downloadBar, canPause);
    }
}
