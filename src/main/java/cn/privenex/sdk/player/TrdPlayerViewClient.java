/*
 * Connects a third-party player proxy view to the SDK. The client registers itself as that view's
 * event listener, reports playback errors as "lpload" trace events, and stops playback once the
 * reported position reaches a cap set through setUserDuration. The search id and optional ad
 * object captured at construction feed each error report, and destory drops the references so
 * later callbacks do nothing. The nested adapter reaches a player object held by the proxy view
 * through reflection and forwards named commands to it, returning null whenever that object or
 * method cannot be reached.
 */
package cn.privenex.sdk.player;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import cn.privenex.bridge.view.AbsTrdPlayerProxyView;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.exception.ThirdPartyNotSupportedException;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.reflect.FieldHelper;
import cn.privenex.sdk.utils.reflect.Reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方播放器客户端，包括但不仅限于错误回调、统计回调、事件回调等
 */
public abstract class TrdPlayerViewClient implements AbsTrdPlayerProxyView.TrdPlayerViewEventListener {
    //第三方播放器
    private AbsTrdPlayerProxyView mPlayerViewInstance;
    //观看时长
    private int mDuration = -1;

    /**
     * Trace search id; null when the plain constructor is used or when the ad object passed in is
     * null.
     */
    private String mSearchId = null;
    /**
     * Only the AdsObject constructor sets this; when it is null, error reports carry idea id 0.
     */
    private AdsObject mAdsObject;

    public TrdPlayerViewClient(@NonNull AbsTrdPlayerProxyView trdPlayerView) {
        init(trdPlayerView, null);
    }

    public TrdPlayerViewClient(@NonNull AbsTrdPlayerProxyView trdPlayerView, AdsObject adsObject) {
        this.mAdsObject = adsObject;
        // The search id is read from the same ad object, so the two fields describe the same ad.
        init(trdPlayerView, adsObject != null ? adsObject.getSearchID() : null);
    }

    public TrdPlayerViewClient(@NonNull AbsTrdPlayerProxyView trdPlayerView, String searchId) {
        init(trdPlayerView, searchId);
    }

    private void init(@NonNull AbsTrdPlayerProxyView trdPlayerView, String searchId) {
        mPlayerViewInstance = trdPlayerView;
        // The listener is set here and never cleared; destory only nulls the fields, so the null
        // checks in the callbacks are what silence a destroyed client.
        mPlayerViewInstance.setTrdPlayerViewEventListener(this);
        this.mSearchId = searchId;
    }

    @Override
    public void onErrorPlayback(AbsTrdPlayerProxyView _this, String threePlayer, Bundle extras) {
        // Skipped after destory. op2 goes through String.valueOf, so a null player name is sent as
        // the text "null".
        if (this.mPlayerViewInstance != null) {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("op1", "TRD_PLAYBACK_ERROR");
            params.put("op2", String.valueOf(threePlayer));
            params.put("t", "lpload");
            NetUtils.AsyncRcvReport(
                    mPlayerViewInstance.getContext(),
                    new TraceRcvBean(this.mSearchId, mAdsObject == null ? 0 : mAdsObject.getIdeaId()),
                    "lpload",
                    params
            );
        }
    }

    /**
     * Sets the cap that onPlaybackStepping compares against curPosition, in whatever unit the
     * proxy view reports positions; -1, the default, disables it.
     */
    public void setUserDuration(int duration) {
        mDuration = duration;
    }

    @CallSuper
    @Override
    public void onCompletePlayback(AbsTrdPlayerProxyView _this, Bundle extras) {
    }

    /**
     * Subclasses must call super, or the duration cap stops taking effect.
     */
    @CallSuper
    @Override
    public void onPlaybackStepping(AbsTrdPlayerProxyView _this, long curPosition, long totalSize, Bundle extras) {
        if (mPlayerViewInstance != null) {
            // Example: after setUserDuration(30), a step with curPosition 30 or more calls
            // stopPlayback, and every later step at or past 30 calls it again; with -1 nothing is
            // stopped.
            if (mDuration != -1 && curPosition >= mDuration) {
                mPlayerViewInstance.stopPlayback();
            }
        }
    }

    @Override
    public void onPausePlayback(AbsTrdPlayerProxyView _this, Bundle extras) {
    }

    /**
     * After this call, error reports and the duration cap are both skipped because
     * mPlayerViewInstance is null.
     */
    public void destory() {
        mPlayerViewInstance = null;
        mAdsObject = null;
    }

    /**
     * 代理内部方法调用，保证接口多变的情况下、方法兼容性
     */
    public static class TrdPlayerViewApiAdapter {
        /**
         * Stays null if the lookup yields null; every command is then a no-op that returns null.
         */
        private Object mQkmPlayerViewRef = null;

        public TrdPlayerViewApiAdapter(AbsTrdPlayerProxyView _this) throws ThirdPartyNotSupportedException {
            try {
                // Any Throwable from the lookup becomes ThirdPartyNotSupportedException, so
                // callers must handle failure at construction time.
                Object playerViewRef = FieldHelper.on(_this, "com.qukan.media.player.QkmPlayerView").getFieldValue();
                if (playerViewRef != null) {
                    mQkmPlayerViewRef = playerViewRef;
                }
            } catch (Throwable e) {
                throw new ThirdPartyNotSupportedException(TrdPlayerViewApiAdapter.class, "QkmPlayerView class not found from class context", e);
            }
        }

        /**
         * Returns null when the reference is missing, when Reflect returns null, or when the call
         * throws; the cast to T is unchecked, so a wrong type fails at the caller's assignment.
         */
        public <T> T evaluateCommand(String method, Object... args) {
            try {
                if (mQkmPlayerViewRef != null) {
                    Reflect reflect = Reflect.on(mQkmPlayerViewRef).call(method, args);
                    if (reflect != null) {
                        return reflect.get();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        public void qkmPreload(String preloadPath, long cacheTime) {
            evaluateCommand("QkmPreload", preloadPath, cacheTime);
        }

        private void qkmSetExtraInfo(String ext_info) {
            // The "cpc_" prefix is added here, so callers pass the bare value.
            evaluateCommand("QkmSetExtraInfo", "cpc_" + ext_info);
        }

        public void qkmSetExtraInfoSearchId(String param, String searchId) {
            try {
                Map<String, String> map = new HashMap<>();
                map.put("content_id", searchId);
                map.put("cpc_sdk_version", "3.110-main");
                // The two-argument form sends the prefixed value plus a map holding the search id
                // and SDK version; a null result of any cause, including a failed reflective call,
                // falls back to the one-argument form.
                Object callRef = evaluateCommand("QkmSetExtraInfo", "cpc_" + param, map);
                if (callRef == null) {
                    // 新接口不可用时退回旧接口
                    qkmSetExtraInfo(param);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // Any exception while building or sending the map also falls back to the
                // one-argument form.
                qkmSetExtraInfo(param);
            }
        }

        public void qkmEnableCache(boolean enable) {
            evaluateCommand("QkmEnableCache", enable);
        }
    }

}
