package cn.privenex.sdk.delegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.privenex.bridge.activity.InciteADActivity;
import cn.privenex.bridge.api.ICliBundle;
import cn.privenex.bridge.listener.InciteVideoListener;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.eventbus.EventBus;
import cn.privenex.sdk.common.eventbus.EventMsg;
import cn.privenex.sdk.incite.video.InciteVideoRequest;
import cn.privenex.sdk.incite.video.InciteVideoViewImpl;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * InciteADActivity的激励视频页: 展示调用方已加载的广告(没有时按广告位重新请求), 把页面事件交给发起时登记的监听;
 * 每次发起有一个request_id, 页面在EventBus上的事件按它对应到监听
 */
public class InciteADActivityDelegate implements Observer {

    public static final String EXTRA_DELEGATE = "ad_activity_delegate";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_ADS_OBJECT = "ads_object";
    /**
     * 激励视频未填充
     */
    public static final int EVENT_INCITE_NOT_FILL = 34;

    private static final AtomicInteger REQUEST_ID = new AtomicInteger(1);
    protected static final Map<Integer, Object> LISTENERS = new ConcurrentHashMap<>();

    protected final Activity activity;
    protected int requestId;
    protected AdsObject adsObject;
    private InciteVideoViewImpl videoView;

    protected InciteADActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    /**
     * 按启动页面的intent选出该页面的delegate
     */
    public static InciteADActivityDelegate create(Activity activity) {
        if (PartTimeJobADActivityDelegate.TYPE.equals(activity.getIntent().getStringExtra(EXTRA_DELEGATE))) {
            return new PartTimeJobADActivityDelegate(activity);
        }
        return new InciteADActivityDelegate(activity);
    }

    /**
     * 打开激励视频页: extras为调用方的参数(含adslotid), 广告随intent带过去
     */
    public static void showInciteVideo(Activity activity, ICliBundle iCliBundle, Bundle extras, InciteVideoListener listener) {
        startAdActivity(activity, null, iCliBundle, extras, listener);
    }

    protected static void startAdActivity(Activity activity, String type, ICliBundle iCliBundle, Bundle extras, Object listener) {
        int requestId = REQUEST_ID.getAndIncrement();
        LISTENERS.put(requestId, listener);
        Intent intent = new Intent(activity, InciteADActivity.class);
        intent.putExtras(extras);
        intent.putExtra(EXTRA_DELEGATE, type);
        intent.putExtra(EXTRA_REQUEST_ID, requestId);
        AdsObject ad = iCliBundle == null ? null : AdsObject.fromICliBundle(iCliBundle);
        if (ad != null) {
            intent.putExtra(EXTRA_ADS_OBJECT, ad);
        }
        activity.startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        Intent intent = activity.getIntent();
        requestId = intent.getIntExtra(EXTRA_REQUEST_ID, 0);
        adsObject = (AdsObject) intent.getSerializableExtra(EXTRA_ADS_OBJECT);
        EventBus.get().register(this);
        createView(intent);
    }

    protected void createView(Intent intent) {
        videoView = new InciteVideoViewImpl(activity);
        activity.setContentView(videoView);
        if (adsObject != null) {
            videoView.showAD(adsObject);
            InciteVideoListener listener = getListener();
            if (listener != null) {
                listener.onADShow(new Bundle());
            }
        } else {
            videoView.loadData(intent.getStringExtra("adslotid"), intent, null);
        }
    }

    /**
     * 返回键先交给视频页(如弹出关闭提示), 它不处理时关闭页面; 其它按键不处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (videoView == null || !videoView.getBackListener().onBackPressed()) {
            activity.finish();
        }
        return true;
    }

    public void onDestroy() {
        EventBus.get().unRegister(this);
        Object listener = LISTENERS.remove(requestId);
        onClosed(listener);
    }

    protected void onClosed(Object listener) {
        if (listener instanceof InciteVideoListener) {
            ((InciteVideoListener) listener).onADClose(new Bundle());
        }
    }

    private InciteVideoListener getListener() {
        Object listener = LISTENERS.get(requestId);
        return listener instanceof InciteVideoListener ? (InciteVideoListener) listener : null;
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (arg instanceof EventMsg && ((EventMsg) arg).requestId == requestId && requestId != 0) {
            onEvent((EventMsg) arg, LISTENERS.get(requestId));
        }
    }

    protected void onEvent(EventMsg msg, Object listener) {
        if (!(listener instanceof InciteVideoListener)) {
            return;
        }
        InciteVideoListener videoListener = (InciteVideoListener) listener;
        Bundle bundle = new Bundle();
        if (msg.what == EVENT_INCITE_NOT_FILL || msg.what == InciteVideoRequest.EVENT_VIDEO_FAIL) {
            bundle.putString("error_msg", msg.what == EVENT_INCITE_NOT_FILL ? "not_fill" : msg.data);
            videoListener.onVideoFail(bundle);
        } else if (msg.what == InciteVideoRequest.EVENT_AD_CLICK) {
            videoListener.onADClick(bundle);
        } else if (msg.what == InciteVideoRequest.EVENT_VIDEO_COMPLETE) {
            videoListener.onVideoComplete(bundle);
        } else if (msg.what == InciteVideoRequest.EVENT_REWARD) {
            videoListener.onReward(bundle);
        }
    }
}
