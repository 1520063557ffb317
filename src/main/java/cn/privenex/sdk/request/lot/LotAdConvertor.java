/*
 * Turns a fetched ad result into client bundles, a banner container, a splash view and full-screen
 * reward or part-time-job screens, all tagged with the source name "LOT". The result is either one
 * AdsObject or a list whose first element is an AdsObject. The constructor caches the first ad in
 * adsObject, and every report and report builder reads that cached ad. So a list contributes only
 * its head to tracking, while convertAd2ICliBundleList converts every element. Host callbacks go
 * to listeners on adRequestParam or observerEntity, the ones on adRequestParam reached by method
 * name through Reflect, and tracking goes out through NetUtils.AsyncBidsdkRcvReport and
 * DspReporter. The banner listener and the reward-video callbacks share showReported and
 * clickReported, so those paths send dspShow and dspClick only once unless the public setters
 * reset them.
 */
package cn.privenex.sdk.request.lot;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.api.ILotAdObjectProxy;
import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.bridge.listener.BannerStateListener;
import cn.privenex.bridge.listener.InciteVideoListener;
import cn.privenex.bridge.listener.PartTimeJobListener;
import cn.privenex.bridge.view.ILotAdBannerProxy;
import cn.privenex.bridge.view.LotAdBannerProxyImpl;
import cn.privenex.sdk.bean.TraceRcvBean;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.delegate.InciteADActivityDelegate;
import cn.privenex.sdk.delegate.PartTimeJobADActivityDelegate;
import cn.privenex.sdk.player.IPlayer;
import cn.privenex.sdk.report.DspReporter;
import cn.privenex.sdk.request.common.ADMonitorView;
import cn.privenex.sdk.request.common.AbsAdConvertor;
import cn.privenex.sdk.request.network.AdInfoEntity;
import cn.privenex.sdk.request.network.BiddingConfig;
import cn.privenex.sdk.ui.json2view.view.utils.AdsObjectHelper;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.StringUtils;
import cn.privenex.sdk.utils.reflect.Reflect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotAdConvertor extends AbsAdConvertor {
    private static final String TAG = "CpcAdConvertor";
    /**
     * Head of adModel, taken once in the constructor. It is null when adModel is neither an
     * AdsObject nor a non-empty list; then report and reportBiddingResult send nothing, and
     * builders carry a null ADX search id and an idea id of 0.
     */
    private AdsObject adsObject;
    /**
     * Set by whichever of onVideoComplete or onReward runs first, so the host's onReward is
     * reached at most once per instance.
     */
    private boolean isReward;
    /**
     * Guard for the dspShow report, read and set by the reward-video callbacks directly and by
     * MBannerStateListener through the accessors.
     */
    private boolean showReported;
    /**
     * Guard for the dspClick report, shared the same way as showReported.
     */
    private boolean clickReported;

    /**
     * firstAdsObject runs after the super call, so it reads adModel as the superclass constructor
     * left it.
     */
    public LotAdConvertor(AdInfoEntity observerEntity, LotAdRequestParam adRequestParam) {
        super(observerEntity, adRequestParam);
        adsObject = firstAdsObject();
    }

    /**
     * True for a single AdsObject or for a non-empty list headed by one; it guards the banner and
     * splash builders and backs canHandleAdModel.
     */
    public static boolean canHandleAd(Object adModel) {
        return adModel instanceof AdsObject || canHandleAggregateAd(adModel);
    }

    public static boolean canHandleAggregateAd(Object adModel) {
        // Only the first element is inspected; an empty list is rejected before get runs, and a
        // null list is rejected by the instanceof check.
        return adModel instanceof List && !((List) adModel).isEmpty() && ((List) adModel).get(0) instanceof AdsObject;
    }

    /**
     * For a list only element 0 is cast and kept; an empty list or any other model type leaves the
     * result null. Example: a list of three ads yields the first, and the other two are reached
     * only through convertAd2ICliBundleList.
     */
    private AdsObject firstAdsObject() {
        AdsObject adsObject = null;

        if (this.adModel instanceof AdsObject) {
            adsObject = (AdsObject) adModel;
        }

        if (this.adModel instanceof List && !((List) adModel).isEmpty()) {
            adsObject = (AdsObject) ((List) adModel).get(0);
        }
        return adsObject;
    }

    /**
     * Builds one bundle per ad in list order by calling toICliBundle on each element cast to
     * AdsObject; any other model type gives an empty list rather than null.
     */
    @Override
    public List<ICliBundle> convertAd2ICliBundleList() {
        List<ICliBundle> iCliBundleList = new ArrayList<ICliBundle>();
        if (this.adModel instanceof List) {
            for (Object adsObject : (List) this.adModel) {
                iCliBundleList.add(((AdsObject) adsObject).toICliBundle());
            }
        } else if (this.adModel instanceof AdsObject) {
            iCliBundleList.add(((AdsObject) adModel).toICliBundle());
        }
        return iCliBundleList;
    }

    @Override
    public boolean canHandleAdModel(Object adModel) {
        return canHandleAd(adModel);
    }

    /**
     * Wraps a banner proxy in an ADMonitorView that reports exposure and drawing. Returns null
     * when the model cannot be handled, and an empty container when rootView is not an
     * ILotAdBannerProxy, because all wiring and the addView call sit inside that branch.
     */
    @Override
    public ViewGroup convertAdEventView(Activity activity, final ViewGroup rootView) {
        ADMonitorView viewContainer = null;
        if (canHandleAd(adModel)) {
            viewContainer = new ADMonitorView(rootView.getContext(), "LOT");
            if (rootView instanceof ILotAdBannerProxy) {
                // Read once here and captured by the adapter below, so a banner listener set on
                // observerEntity afterwards is not seen by this banner.
                final AdInfoEntity.BannerADEventListener bannerADEventListener = observerEntity.getBannerADEventListener();
                final ILotAdBannerProxy adBanner = (ILotAdBannerProxy) rootView;
                // MBannerStateListener holds this convertor only weakly and passes show and click
                // to this adapter, which relays them to the host banner listener only when one was
                // set.
                BannerStateListener bannerStateListener = new MBannerStateListener(this, new ILotAdObjectProxy.ADEventListener() {
                    @Override
                    public void onAdClick() {
                        if (bannerADEventListener != null) {
                            bannerADEventListener.onAdClick();
                        }
                    }

                    @Override
                    public void onADExposed() {
                        if (bannerADEventListener != null) {
                            bannerADEventListener.onADExposed();
                        }
                    }

                    public void onAdFailed(String s) {
                        if (bannerADEventListener != null) {
                            bannerADEventListener.onAdFailed(s);
                        }
                    }
                });
                adBanner.setStateListener(bannerStateListener);
                // Any Throwable from setADStateListener is swallowed so the banner setup still
                // finishes and the container is returned.
                try {
                    adBanner.setADStateListener(adStateListener);
                } catch (Throwable throwable) {
                }
                // One-pixel exposure sends dsp_show1 each time it fires, independent of the
                // showReported flag.
                viewContainer.setOnExposedListener(new ADMonitorView.OnDspExposedListener.OnExposedEmptyListener() {
                    @Override
                    public void onOnePixlExposed() {
                        report("dsp_show1");
                    }
                });
                viewContainer.setOnDspDrawListener(new ADMonitorView.OnDspDrawListener() {
                    @Override
                    public void onDraw() {
                        //不是视频
                        if (adsObject != null) {
                            // Render is reported on draw only for ads with no material or with a
                            // material type other than 4; for type 4 it is reported from
                            // convertVideoView when playback state 0 arrives.
                            if (adsObject.native_material == null || adsObject.native_material.type != 4) {
                                DspReporter.reportRenderEvent(createVideoBuilder());
                            }
                        }
                    }
                });
                // The cast requires the banner proxy to also be a View.
                viewContainer.addView((View) adBanner);
            }
        }
        return viewContainer;
    }

    /**
     * Creates a fresh builder on each call from slot ids, ad id, income source and the inherited
     * searchId; callers then attach their own extra map per event. The ADX search id and idea id
     * come from the cached ad, or stay null and 0 without one.
     */
    private DspReporter.ReportBuilder createVideoBuilder() {
        String adxSearchid = null;
        int ideaid = 0;
        if (adsObject != null) {
            adxSearchid = adsObject.getSearchID();
            ideaid = adsObject.getIdeaId();
        }
        return DspReporter.build().setSlotid(adRequestParam.getAdslotID())
                .setAdID(observerEntity.getAdID())
                .setDspSlotid(observerEntity.getItemConfigEntity().getSlotid())
                .setSearchid(searchId)
                .setIdeaID(ideaid)
                .setIncomeSrc(observerEntity.getIncomeSrc())
                .setAdxSearchid(adxSearchid).setAdsrc("LOT");
    }

    /**
     * Sends one sdk_bidding_result report for the cached ad with this source named as winner;
     * nothing is sent when no ad was cached.
     */
    @Override
    public void reportBiddingResult() {
        if (adsObject != null) {
            Map<String, String> map = getReportBaseData(adsObject);
            map.put("opt_winner", "LOT");
            map.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());
            map.put("opt_rank_adnum", String.valueOf(observerEntity.getRankAdCount()));
            if (adsObject.native_material != null) {
                // Only type 4 material adds a video URL, while title, description and type are
                // added for any material present.
                if (adsObject.native_material.type == 4) {
                    map.put("opt_material_url_video", adsObject.native_material.url);
                }
                map.put("opt_Title", adsObject.native_material.title);
                map.put("opt_Description", adsObject.native_material.desc);
                map.put("opt_material_type", String.valueOf(adsObject.native_material.type));
            }
            // The image URL list is flattened into a single string value by StringUtils.splitList.
            map.put("opt_imageList", StringUtils.splitList(adsObject.getBmpUrlList()));
            NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(adsObject.getSearchID(), adsObject.getIdeaId()), "sdk_bidding_result", map);
        }
    }

    /**
     * Prepares the extras bundle, wraps the host's reward listener in an InciteVideoListener that
     * adds tracking and reward deduplication, and hands both with the client bundle to
     * InciteADActivityDelegate.
     */
    @Override
    public void showRewardVideo(Activity activity) {
        LogMan.wqculog("激励视频--cpc--准备展示--栏位id:" + adRequestParam.getAdslotID());
        // A new Bundle is used when the request carries none.
        Bundle rewardBundle = adRequestParam.getExtraBundle();
        if (rewardBundle == null) {
            rewardBundle = new Bundle();
        }
        // award_type is dropped before the extras are passed on.
        if (rewardBundle.containsKey("award_type")) {
            rewardBundle.remove("award_type");
        }
        rewardBundle.putString("adslotid", adRequestParam.getAdslotID());
        // Keeps an existing jump_server value and defaults it to true when absent.
        rewardBundle.putBoolean("jump_server", rewardBundle.getBoolean("jump_server", true));
        final ICliBundle iCliBundle = getICliBundle();
        InciteVideoListener inciteVideoListener = new InciteVideoListener() {
            // All work here, the reward included, happens only when the host registered a reward
            // listener; without one isReward stays false.
            public void onVideoComplete(Bundle bundle) {
                if (adRequestParam.getAdRewardVideoListener() != null) {
                    // If onReward has not already fired, completion counts as the reward, so the
                    // host sees onReward before onVideoComplete.
                    if (!isReward) {
                        isReward = true;
                        Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onReward", bundle);
                        DspReporter.reportInciteVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<>().append("opt_incite_video_callback_reward", 1).getMap()));
                        LogMan.wqculog("激励视频--cpc--触发奖励");
                    }
                    // onVideoComplete and its report go out on every completion, unlike the
                    // reward.
                    Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onVideoComplete", bundle);
                    DspReporter.reportInciteVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<>().append("opt_incite_video_callback_complete", 1).getMap()));
                }
            }

            // The host's onVideoError is called first, then an error report that carries the
            // material type, or -1 when no material is cached.
            public void onVideoFail(Bundle bundle) {
                if (adRequestParam.getAdRewardVideoListener() != null) {
                    Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onVideoError", bundle);
                    int materialType = -1;
                    if (adsObject != null && adsObject.native_material != null) {
                        materialType = adsObject.native_material.type;
                    }
                    DspReporter.reportInciteVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<>()
                            .append("opt_incite_video_callback_error", 1)
                            .append("opt_material_type", materialType).getMap()));
                    // Only the two error codes below are logged; any other value, or a null
                    // bundle, logs nothing.
                    String error_msg = "";
                    if (null != bundle) {
                        error_msg = bundle.getString("error_msg");
                    }
                    if (TextUtils.equals("video_play_fail", error_msg)) {
                        LogMan.wqculog("激励视频--cpc--播放失败");
                    } else if (TextUtils.equals("video_give_up", error_msg)) {
                        LogMan.wqculog("激励视频--cpc--用户中途退出");
                    }
                }
            }

            public void onADShow(Bundle bundle) {
                LogMan.wqculog("激励视频--cpc--展示成功");
                // dspShow is sent once even if the show callback repeats, but the host's onAdShow
                // is called every time.
                if (!showReported) {
                    showReported = true;
                    report("dspShow");
                }
                if (adRequestParam.getAdRewardVideoListener() != null) {
                    Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onAdShow", bundle);
                }
            }

            public void onADClick(Bundle bundle) {
                LogMan.wqculog("激励视频--cpc--点击广告");
                // Same pattern as show: dspClick once, the host's onAdClick on every click.
                if (!clickReported) {
                    clickReported = true;
                    report("dspClick");
                }
                if (adRequestParam.getAdRewardVideoListener() != null) {
                    Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onAdClick", bundle);
                }
            }

            // Close is forwarded and reported on each call with no flag guarding it.
            public void onADClose(Bundle bundle) {
                LogMan.wqculog("激励视频--cpc--页面关闭");
                if (adRequestParam.getAdRewardVideoListener() != null) {
                    Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onAdClose", bundle);
                    DspReporter.reportInciteVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<>().append("opt_incite_video_callback_close", 1).getMap()));
                }
            }

            public void onReward(Bundle bundle) {
                LogMan.wqculog("激励视频--cpc--奖励发放成功");
                if (!isReward) {
                    isReward = true;
                    // As in the other callbacks, the host is called only when a reward listener
                    // is set.
                    if (adRequestParam.getAdRewardVideoListener() != null) {
                        Reflect.on(adRequestParam.getAdRewardVideoListener()).call("onReward", bundle);
                    }
                }
            }
        };

        // InciteADActivityDelegate drives the display and invokes all the callbacks above.
        InciteADActivityDelegate.showInciteVideo(activity, iCliBundle, rewardBundle, inciteVideoListener);
    }

    /**
     * Interstitial display does nothing for this source.
     */
    @Override
    public void showInterActionAd(Activity activity, ViewGroup adBannerView) {

    }

    /**
     * Prepares the extras like showRewardVideo but leaves jump_server untouched. Its listener only
     * forwards the four events to the host's part-time-job listener and sends no tracking.
     */
    @Override
    public void showPartTimeJob(Activity activity) {
        LogMan.wqculog("激励视频--cpc--准备展示--栏位id:" + adRequestParam.getAdslotID());
        Bundle rewardBundle = adRequestParam.getExtraBundle();
        if (rewardBundle == null) {
            rewardBundle = new Bundle();
        }
        if (rewardBundle.containsKey("award_type")) {
            rewardBundle.remove("award_type");
        }
        rewardBundle.putString("adslotid", adRequestParam.getAdslotID());
        ICliBundle iCliBundle = getICliBundle();
        PartTimeJobListener partTimeJobListener = new PartTimeJobListener() {
            @Override
            public void onAdShow(Bundle bundle) {
                if (adRequestParam.getPartTimeJobListener() != null) {
                    Reflect.on(adRequestParam.getPartTimeJobListener()).call("onAdShow", bundle);
                }
            }

            @Override
            public void onAdClick(Bundle bundle) {
                if (adRequestParam.getPartTimeJobListener() != null) {
                    Reflect.on(adRequestParam.getPartTimeJobListener()).call("onAdClick", bundle);
                }
            }

            @Override
            public void onAdClose(Bundle bundle) {
                if (adRequestParam.getPartTimeJobListener() != null) {
                    Reflect.on(adRequestParam.getPartTimeJobListener()).call("onAdClose", bundle);
                }
            }

            @Override
            public void onAdFail(Bundle bundle) {
                if (adRequestParam.getPartTimeJobListener() != null) {
                    Reflect.on(adRequestParam.getPartTimeJobListener()).call("onAdFail", bundle);
                }
            }
        };
        PartTimeJobADActivityDelegate.showPartTimeJob(activity, iCliBundle, rewardBundle, partTimeJobListener);
    }

    /**
     * Same source tag that the reports and views in this class use.
     */
    @Override
    public String getConvertorName() {
        return "LOT";
    }


    /**
     * Attaches a playback listener to the player found inside the banner; when no IPlayer is found
     * there, no video events are reported.
     */
    @Override
    public void convertVideoView(LotAdBannerProxyImpl adBannerView, ViewGroup containerView) {
        View playerDeck = AdsObjectHelper.getPlayerDeck(adBannerView);
        if (playerDeck instanceof IPlayer) {
            ((IPlayer) playerDeck).addOnPlayingStateChangeListener(new IPlayer.OnPlayingStateChangeListener() {
                @Override
                public void onPlayintStateChanged(int state, long playerpostion) {

                    // Each handled state sends one report: 5 as play complete, 4 as stop and 2 as
                    // pause, each with the position passed in as opt_video_play_time. States not
                    // listed send nothing.
                    if (state == 5) {
                        DspReporter.reportVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<>()
                                .append("opt_is_play_complete", 1)
                                .append("opt_video_play_time", playerpostion).getMap()));
                    } else if (state == 4) {
                        DspReporter.reportVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<>()
                                .append("opt_video_play_stop", 1)
                                .append("opt_video_play_time", playerpostion).getMap()));
                    } else if (state == 2) {
                        DspReporter.reportVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<>()
                                .append("opt_video_play_pause", 1)
                                .append("opt_video_play_time", playerpostion).getMap()));
                    } else if (state == 0) {
                        // State 0 sends two reports, a render event and a play-start event, each
                        // from its own fresh builder.
                        DspReporter.reportRenderEvent(createVideoBuilder());
                        DspReporter.reportVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<>().append("opt_video_play_start", 1).getMap()));
                    } else if (state == -200) {
                        DspReporter.reportVideoEvent(createVideoBuilder().setExtraMap(new FactoryUtils.MapFactory<>().append("opt_video_play_error", 1).getMap()));
                    }
                }
            });
        }

    }

    /**
     * Replaces the contents of viewGroup with a full-size banner bound to getICliBundle. Show and
     * click here call report directly, so they skip the showReported and clickReported
     * deduplication.
     */
    @Override
    public void showSplashView(final Activity activity, final ViewGroup viewGroup) {
        if (canHandleAd(adModel)) {
            final AdInfoEntity.SplashEventListener splashEventListener = observerEntity.getSplashEventListener();
            LotAdBannerProxyImpl adBanner = new LotAdBannerProxyImpl(viewGroup.getContext(), null);
            // -1 for both dimensions is MATCH_PARENT, so the banner fills the splash container.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
            adBanner.setLayoutParams(layoutParams);
            adBanner.setStateListener(new BannerStateListener() {
                @Override
                public void onADShown() {
                    report("dspShow");
                    if (splashEventListener != null) {
                        splashEventListener.onObShow();
                    }
                }

                @Override
                public void onADDeliveredResult(boolean b, String s) {

                }

                @Override
                public void onADEventTriggered(int i, Bundle bundle) {
                    // Only event type 0 counts as a click, the same value MBannerStateListener
                    // checks.
                    if (i == 0) {
                        report("dspClick");
                        if (splashEventListener != null) {
                            splashEventListener.onObClicked();
                        }
                    }
                }
            });
            // Existing children are cleared first so the splash container holds only this ad.
            viewGroup.removeAllViews();
            // The banner is bound to its data before it is attached.
            adBanner.UpdateView(getICliBundle());
            viewGroup.addView(adBanner);
        }
    }

    /**
     * Returns the adslot_style stash value of the first ad in a list model. A single-ad model, a
     * null adRequestParam or an ext map that is the shared empty map gives an empty string.
     */
    @Override
    public String getAggregateAdslotStyle() {
        if (canHandleAggregateAd(adModel) && adRequestParam != null) {
            AdsObject adsObject = ((ArrayList<AdsObject>) adModel).get(0);
            // The comparison is by reference, so only the Collections.EMPTY_MAP instance itself
            // skips the lookup; any other empty map still reaches getStash with its "" default.
            if (adsObject.getExt() != Collections.EMPTY_MAP) {
                return adsObject.getStash("adslot_style", "");
            }
        }
        return "";
    }

    /**
     * Sends one dspReport with the base fields plus the event name, or nothing when no ad was
     * cached; callers here pass dspShow, dspClick or dsp_show1.
     */
    public void report(String type) {
        if (adsObject != null) {
            Map<String, String> map = getReportBaseData(adsObject);
            map.put("opt_event", type);
            map.put("opt_exp_id", BiddingConfig.getInstance().getExpIds());

            NetUtils.AsyncBidsdkRcvReport(null, new TraceRcvBean(adsObject.getSearchID(), adsObject.getIdeaId()), "dspReport", map);
        }
    }

    /**
     * Builds a mutable map of the fields shared by every report, which callers extend before
     * sending. It is a raw HashMap, so callers can assign it to Map<String, String>.
     */
    private Map getReportBaseData(AdsObject adsObject) {
        Map adxData = new HashMap<String, String>();
        adxData.put("opt_src", "LOT");
        adxData.put("opt_searchid", searchId);
        adxData.put("opt_adx_sid", adsObject.getSearchID());
        adxData.put("opt_slotid", adRequestParam.getAdslotID());
        adxData.put("opt_dsp_slotid", observerEntity.getItemConfigEntity().getSlotid());
        // Price and eCPM are turned into strings by concatenation with an empty string.
        adxData.put("opt_price", observerEntity.getCpm() + "");
        adxData.put("opt_dsp_ecpm", "" + observerEntity.getEcpm());
        // true is written as "1" and false as "0".
        adxData.put("opt_isFilterSDK", observerEntity.isFilterSDK() == true ? "1" : "0");//0或1
        adxData.put("opt_report_type", "0");
        adxData.put("opt_unique_slotid", "");
        adxData.put("opt_sdk_adtype", adRequestParam.getAdType());
        adxData.put("opt_adid", observerEntity.getAdID());
        adxData.put("opt_mediaid", BiddingConfig.getInstance().getMediaID());
        adxData.put("opt_media_appsid", adsObject.mediaAppsid);
        adxData.put("opt_adx_sid", adsObject.getSearchID());
        adxData.put("opt_adslot_type", adsObject.adslotType);
        // Material-derived ids are added only when material exists; otherwise those keys are
        // absent from the report.
        if (adsObject.native_material != null) {
            adxData.put("opt_unitid", adsObject.native_material.groupId);
            adxData.put("opt_planid", adsObject.native_material.planId);
            adxData.put("opt_userid", adsObject.native_material.user_id);
            adxData.put("opt_dsp_media_id", adsObject.native_material.dspMediaId);
            adxData.put("opt_income_src", adsObject.native_material.ad_src);
        }
        // Page fields are added last by the inherited appendCurPageInfo.
        appendCurPageInfo(adxData);
        return adxData;
    }

    /**
     * The accessors let the static MBannerStateListener read and set the shared show and click
     * flags.
     */
    public boolean isShowReported() {
        return showReported;
    }

    public void setShowReported(boolean showReported) {
        this.showReported = showReported;
    }

    public boolean isClickReported() {
        return clickReported;
    }

    public void setClickReported(boolean clickReported) {
        this.clickReported = clickReported;
    }


    /**
     * Static, so it holds no implicit reference to the convertor. Through the weak reference the
     * convertor can be collected while a banner still holds this listener; after that the reports
     * are skipped but the adapter callbacks still run.
     */
    static class MBannerStateListener implements BannerStateListener {

        WeakReference<LotAdConvertor> weakReference;
        ILotAdObjectProxy.ADEventListener adEventListener;

        public MBannerStateListener(LotAdConvertor cpcAdConvertor, ILotAdObjectProxy.ADEventListener adEventListener) {
            weakReference = new WeakReference<>(cpcAdConvertor);
            this.adEventListener = adEventListener;
        }

        @Override
        public void onADShown() {
            LogMan.e(TAG, "onADShown");
            // The show report goes out once per convertor, then onADExposed is relayed on every
            // show.
            if (weakReference != null && weakReference.get() != null && !weakReference.get().isShowReported()) {
                weakReference.get().setShowReported(true);
                weakReference.get().report("dspShow");
            }
            if (this.adEventListener != null) {
                this.adEventListener.onADExposed();
            }
        }

        @Override
        public void onADDeliveredResult(boolean b, String s) {
            LogMan.e(TAG, "onADDeliveredResult result:" + b + " errdesc:" + s);
        }

        @Override
        public void onADEventTriggered(int i, Bundle bundle) {
            LogMan.e(TAG, "onADEventTriggered event_type:" + i);
            // Only event type 0 is acted on; other types are only logged.
            if (i == 0) {
                if (weakReference != null && weakReference.get() != null && !weakReference.get().isClickReported()) {
                    weakReference.get().setClickReported(true);
                    weakReference.get().report("dspClick");
                }
                if (this.adEventListener != null) {
                    this.adEventListener.onAdClick();
                }
            }

        }
    }
}
