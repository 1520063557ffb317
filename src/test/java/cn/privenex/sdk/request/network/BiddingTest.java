package cn.privenex.sdk.request.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.request.adcache.AdCacheManager;
import cn.privenex.sdk.request.common.DspAdModelAdapter;
import cn.privenex.sdk.request.lot.LotHttpCallbackListener;
import cn.privenex.sdk.utils.JSONPaser;

import com.telvovex.na.test.DemoApp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules an ad request rests on: how the bids of the sources are ranked, when the bidding stops waiting,
 * what the cache keeps, and what the engine's answer turns into. A plain Application: the SDK's start is not
 * needed here, and one cut short would leave its config load pending for later tests in the JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiddingTest {

    /**
     * One-element arrays so the listener lambda in observer() can write them. JUnit makes a new
     * instance for each test, so they start empty.
     */
    private final AdInfoEntity[] won = new AdInfoEntity[1];
    private final boolean[] done = new boolean[1];

    @Test
    public void weightedPriceWinsAndTheLoserIsCached() {
        // Two sources: the bidding waits for both answers or the timeout.
        ObserverMan man = observer("7000012", 2);
        man.alterResult(Collections.singletonList(bid("engine", 100, 1f)), "7000012");
        // After one answer of two, nothing has been decided.
        assertFalse(done[0]);
        // Ranked by price × weighting: 100 × 1 = 100 beats 120 × 0.5 = 60, so the engine wins
        // though the exchange bid more.
        man.alterResult(Collections.singletonList(bid("exchange", 120, 0.5f)), "7000012");
        assertEquals("engine", won[0].getAdModel());
        // Polled under a new search id, and the cached loser comes back carrying it.
        List<AdInfoEntity> cached = AdCacheManager.getInstance().poll(param("7000012"), "next");
        assertEquals("exchange", cached.get(0).getAdModel());
        assertEquals("next", cached.get(0).getSearchid());
    }

    @Test
    public void timeoutEndsTheBiddingAndALateBidIsCached() throws Exception {
        ObserverMan man = observer("7000022", 2);
        // A 1 s timeout. One source answering null does not end the bidding, the timer does.
        man.post(1000);
        man.alterResult(null, "7000022");
        assertTrue(DemoApp.waitFor(() -> done[0], 20000));
        // No source bid, so the listener is called with null.
        assertNull(won[0]);
        // A bid after the end reaches the cache, not the listener.
        man.alterResult(Collections.singletonList(bid("late", 100, 1f)), "7000022");
        assertEquals("late", AdCacheManager.getInstance().poll(param("7000022"), "s").get(0).getAdModel());
    }

    @Test
    public void cachedAdsExpireAfterHalfAnHour() {
        AdInfoEntity stale = bid("stale", 100, 1f);
        // 31 minutes old, one past the half hour.
        stale.setCreateTime(SystemClock.elapsedRealtime() - 31 * 60 * 1000L);
        AdCacheManager.getInstance().offer("7000032", Arrays.asList(stale, bid("fresh", 100, 1f)));
        List<AdInfoEntity> polled = AdCacheManager.getInstance().poll(param("7000032"), "s");
        // The stale ad is dropped. The second poll finds nothing, so a poll removes what it hands
        // out.
        assertEquals(1, polled.size());
        assertEquals("fresh", polled.get(0).getAdModel());
        assertTrue(AdCacheManager.getInstance().poll(param("7000032"), "s").isEmpty());
    }

    @Test
    public void bidsWithoutPriceUseTheConfiguredOneAndBidsBelowTheFloorRankZero() {
        SlotIDItemConfigEntity item = JSONPaser.parseObject("{\"dsp_name\":\"adx\",\"cpm\":80,\"limit_price\":100}",
                SlotIDItemConfigEntity.class);
        // No price from the source (null) falls back to the configured cpm of 80.
        int cpm = DspAdModelAdapter.getRealPrice(null, item.configCpm);
        assertEquals(80, cpm);
        // 80 is below limit_price 100, so it ranks 0. 120 ranks at its own price.
        assertEquals(0, DspAdModelAdapter.getSortPrice(cpm, item));
        assertEquals(120, DspAdModelAdapter.getSortPrice(120, item));
    }

    @Test
    public void engineAnswerWithoutAdsIsNoFillUnlessCachedAdsStandIn() {
        final Object[] out = new Object[1];
        LotHttpCallbackListener.onResponseCallback callback = new LotHttpCallbackListener.onResponseCallback() {
            public void onResponse(Object adsObjectList) {
                out[0] = adsObjectList;
            }

            public void onError(String errorMsg) {
                out[0] = errorMsg;
            }
        };
        // Code 1 with an empty ads list means no fill, reported as NO_MORE_ADS_FROM_POOL.
        new LotHttpCallbackListener("7000042", null, callback).onResult(null, 1, "{\"ads\":[]}");
        assertEquals(CoreConstant.NO_MORE_ADS_FROM_POOL, out[0]);
        List<AdInfoEntity> cache = Collections.singletonList(bid("cached", 50, 1f));
        // Same message, but with cached ads given, the cache is handed back as the response.
        new LotHttpCallbackListener("7000042", cache, callback).onResult(null, 0, CoreConstant.NO_MORE_ADS_FROM_POOL);
        assertEquals(cache, out[0]);
    }

    private ObserverMan observer(String slot, int sources) {
        ObserverMan man = new ObserverMan(param(slot), "search", 1, true);
        // post() needs a handler to schedule its timeout on.
        man.setHandler(MultiNetUtils.getHandler());
        man.setMaxReuqestCount(sources);
        man.addCallbackListener(result -> {
            won[0] = result;
            done[0] = true;
        });
        return man;
    }

    private static LotAdRequestParam param(String slot) {
        return new LotAdRequestParam.Builder().adslotID(slot).adType(3).build();
    }

    private static AdInfoEntity bid(String ad, int ecpm, float weighting) {
        AdInfoEntity item = new AdInfoEntity();
        item.setAdModel(ad);
        item.setEcpm(ecpm);
        item.setWeightingValue(weighting);
        // Created now, so the cache's half-hour expiry keeps it.
        item.setCreateTime(SystemClock.elapsedRealtime());
        return item;
    }
}
