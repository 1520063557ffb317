package cn.privenex.sdk.request.network;

import android.os.Handler;

import cn.privenex.bridge.api.LotAdRequestParam;
import cn.privenex.sdk.request.adcache.AdCacheManager;
import cn.privenex.sdk.utils.LogMan;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次竞价请求的观察者: 收集各广告源的结果, 全部返回或超时后选出出价最高(ecpm乘以加权)的广告交给回调,
 * 没有广告时回调null; 开启缓存时其余广告放入缓存, 超时后才到的广告也放入缓存
 */
public class ObserverMan {
    private static final String TAG = "ObserverMan";

    private final LotAdRequestParam requestParam;
    private final String searchid;
    private final int retryNumber;
    private final boolean isCacheEnable;
    private final List<MultiNetUtils.CallbackListener> callbackListeners = new ArrayList<>();
    private final List<AdInfoEntity> results = new ArrayList<>();
    /**
     * Without a handler no timeout is scheduled, so finish runs only after every expected result
     * arrives.
     */
    private Handler handler;
    /**
     * While 0, the first result, even a failure, finishes the bidding.
     */
    private int maxRequestCount;
    private int resultCount;
    private boolean finished;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogMan.d(TAG, "bidding timeout searchid:%s", searchid);
            finish();
        }
    };

    public ObserverMan(LotAdRequestParam requestParam, String searchid, int retryNumber, boolean isCacheEnable) {
        this.requestParam = requestParam;
        this.searchid = searchid;
        this.retryNumber = retryNumber;
        this.isCacheEnable = isCacheEnable;
    }

    public LotAdRequestParam getRequestParam() {
        return requestParam;
    }

    public String getSearchid() {
        return searchid;
    }

    public int getRetryNumber() {
        return retryNumber;
    }

    public boolean isCacheEnable() {
        return isCacheEnable;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 本次竞价会返回结果的请求数, 收齐后不再等超时
     */
    public void setMaxReuqestCount(int maxRequestCount) {
        this.maxRequestCount = maxRequestCount;
    }

    public synchronized void addCallbackListener(MultiNetUtils.CallbackListener listener) {
        callbackListeners.add(listener);
    }

    /**
     * 开始等待, timeOut毫秒后按已收到的结果选出广告
     */
    public void post(long timeOut) {
        if (handler != null) {
            handler.postDelayed(timeoutRunnable, timeOut);
        }
    }

    /**
     * 一个广告源的结果, 失败时beanList为null
     */
    public void alterResult(List<AdInfoEntity> beanList, String slotid) {
        boolean done;
        synchronized (this) {
            if (finished) {
                LogMan.d(TAG, "late result slotid:%s", slotid);
                if (isCacheEnable && beanList != null) {
                    // Results after selection never reach the callbacks; with cache on they go to
                    // this ad slot's cache.
                    AdCacheManager.getInstance().offer(requestParam.getAdslotID(), beanList);
                }
                return;
            }
            if (beanList != null) {
                results.addAll(beanList);
            }
            // Failures count too, so failed sources alone can end the wait.
            resultCount++;
            done = resultCount >= maxRequestCount;
        }
        if (done) {
            finish();
        }
    }

    private void finish() {
        AdInfoEntity winner = null;
        List<MultiNetUtils.CallbackListener> listeners;
        List<AdInfoEntity> others = new ArrayList<>();
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            for (AdInfoEntity item : results) {
                // Entries without an ad model are neither chosen nor cached, but still count in
                // rankAdCount.
                if (item.getAdModel() == null) {
                    continue;
                }
                // On equal scores the earlier entry keeps the win; a replaced leader moves into
                // others.
                if (winner == null || sortValue(item) > sortValue(winner)) {
                    if (winner != null) {
                        others.add(winner);
                    }
                    winner = item;
                } else {
                    others.add(item);
                }
            }
            if (winner != null) {
                winner.setRankAdCount(results.size());
            }
            // Listeners are copied under the lock and called outside it, so callbacks never run
            // while this lock is held.
            listeners = new ArrayList<>(callbackListeners);
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        if (isCacheEnable && !others.isEmpty()) {
            AdCacheManager.getInstance().offer(requestParam.getAdslotID(), others);
        }
        for (MultiNetUtils.CallbackListener listener : listeners) {
            listener.callback(winner);
        }
    }

    private static float sortValue(AdInfoEntity item) {
        // Only the order counts: ecpm 500 at weight 1200 scores 600000 and beats ecpm 550 at 1000
        // with 550000.
        return item.getEcpm() * item.getWeightingValue();
    }
}
