/*
 * Loads one rewarded-video ad for a slot and hands the result to the view. getAD builds a request
 * delegate through the factory delegate, binds an AdListener that holds the view weakly, and
 * starts the request. When the ad arrives without error, the listener passes the parsed ad to
 * showAD. On failure the listener does one of three things: it reports not-fill through the event
 * bus and a broadcast, opens the slot's interaction link in the browser, or falls back to a random
 * ad from the local cache. Every path ends with the view either showing an ad or exiting.
 */
package cn.privenex.sdk.incite.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.listener.AdContentListener;
import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.browser.ADBrowserHelper;
import cn.privenex.sdk.common.SdkVersion;
import cn.privenex.sdk.common.UniBundle;
import cn.privenex.sdk.common.eventbus.EventBus;
import cn.privenex.sdk.common.eventbus.EventMsg;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.delegate.InciteADActivityDelegate;
import cn.privenex.sdk.delegate.LotAdFactoryDelegate;
import cn.privenex.sdk.delegate.LotAdRequestDelegate;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.JSONPaser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class InciteVideoPresenterImpl implements IIncitePresenter {

    private IInciteVideoView mView;

    public InciteVideoPresenterImpl(IInciteVideoView view) {
        mView = view;
    }

    @Override
    public void getAD(String adslotId, final Intent intent) {
        Context appContext = ContextUtils.getAppContext();
        LotAdFactoryDelegate adFactoryDelegate = LotAdFactoryDelegate.getFactoryDelegate(appContext, SdkVersion.shellVersion, ApiConstants.getInstance().getCountry());
        LotAdRequestDelegate adRequestDelegate = adFactoryDelegate.getADRequest();
        // A new listener is bound on each getAD call; it keeps the slot id and intent for its
        // fallback paths.
        adRequestDelegate.bindAdContentListener(new AdListener(mView, adRequestDelegate, adslotId, intent));

        // Launch extras, when present, are forwarded with the request; otherwise the overload that
        // takes only the slot id is used.
        if (intent.getExtras() != null) {
            adRequestDelegate.InvokeADV(adslotId, 1, 200, 115, intent.getExtras());
        } else {
            adRequestDelegate.InvokeADV(adslotId);
        }
    }

    /**
     * 读取缓存激励视频广告
     */
    private static void readInciteVideoCache(String mAdslotId, IInciteVideoView view) {
        // The cached value must be a JSON object with an "ads" array. An empty array makes
        // nextInt(0) throw, and malformed JSON throws too; both land in the catch, which reports
        // the error and exits with the timeout toast.
        try {
            String json = UniBundle.getString("sp_incite_video", "");
            if (!TextUtils.isEmpty(json)) {
                JSONObject cacheObj = new JSONObject(json);
                JSONArray array = cacheObj.getJSONArray("ads");
                int size = array.length();
                Random random = new Random();
                // Picks one cached ad uniformly; with three entries, index is 0, 1 or 2.
                int index = random.nextInt(size);
                JSONObject obj = array.getJSONObject(index);
                Map<String, String> stashMap = new HashMap<>();
                // The __stash entry gives the cached ad a fresh search id, the requested slot id
                // and a timeout before it is parsed into an AdsObject.
                String searchId = UUID.randomUUID().toString();
                stashMap.put("searchid", searchId);
                stashMap.put("adslotid", mAdslotId);
                stashMap.put("timeout", "5000");
                obj.put("__stash", stashMap);
                AdsObject ad = JSONPaser.parseObject(obj, AdsObject.class);
                if (view != null) {
                    view.showAD(ad);
                }
                return;
            }
            // No cached value at all: exit with the toast.
            if (view != null) {
                view.exit(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BugMan.asyncReportException(InciteVideoPresenterImpl.class, "exp_InciteVideoPresenterImpl_readInciteVideoCache", e.getMessage(), e);
            if (view != null) {
                view.exit(true);
            }
        }
    }

    /**
     * Holds the view through a WeakReference so a pending request does not keep it reachable; each
     * use checks get() for null first.
     */
    static class AdListener implements AdContentListener {

        private LotAdRequestDelegate mAdRequest;
        private WeakReference<IInciteVideoView> mView;
        private Intent mIntent;
        private String mAdslotId;

        public AdListener(IInciteVideoView view, LotAdRequestDelegate request, String adslotId, Intent intent) {
            this.mView = new WeakReference<IInciteVideoView>(view);
            this.mAdslotId = adslotId;
            this.mAdRequest = request;
            this.mIntent = intent;
        }

        @Override
        public void onContentDelivered(ICliBundle bundle) {
            try {
                if (mView == null) {
                    return;
                }
                // Success needs a bundle with no lastError. This path returns early, so
                // removeAdContentListener runs only on the not-fill and exception paths.
                if (bundle != null && bundle.lastError == null) {
                    AdsObject adsObject = AdsObject.fromICliBundle(bundle);
                    if (mView.get() != null) {
                        mView.get().showAD(adsObject);
                    }
                    return;
                }
                processNotFill();
            } catch (Exception e) {
                // 获取不到广告
                readInciteVideoCache(mAdslotId, mView.get());
                e.printStackTrace();
            }
            mAdRequest.removeAdContentListener();
        }

        /**
         * 未填充
         */
        private void processNotFill() {
            // If the launching intent's callback extra contains not_fill, no fallback is tried.
            // The event and the broadcast carry request_id (0 if absent), and the view exits
            // without a toast.
            if (mIntent != null) {
                String callback = mIntent.getStringExtra("callback");
                int taskId = mIntent.getIntExtra("request_id", 0);
                if (!TextUtils.isEmpty(callback) && callback.contains("not_fill")) {
                    EventBus.get().postEvent(new EventMsg(InciteADActivityDelegate.EVENT_INCITE_NOT_FILL, taskId));
                    InciteVideoRequest.sendBroadcast(InciteADActivityDelegate.EVENT_INCITE_NOT_FILL, taskId);
                    if (mView.get() != null) {
                        mView.get().exit(false);
                    }
                    return;
                }
            }
            // Otherwise the slot's configured interaction link decides: an empty link renders a
            // cached ad, and a non-empty link closes the view and opens the link with an empty
            // AdsObject.
            String site_url = GlobalConfig.getInstance().getInterationLink(mAdslotId);
            if (TextUtils.isEmpty(site_url)) {
                // 渲染本地广告
                readInciteVideoCache(mAdslotId, mView.get());
            } else {
                // 直接跳转
                if (mView.get() != null) {
                    mView.get().exit(false);
                }
                new ADBrowserHelper.Builder()
                        .jumpSurfing(ContextUtils.getAppContext(), new AdsObject(), null, site_url)
                        .jump();
            }
        }
    }
}
