package cn.privenex.sdk.player;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import cn.privenex.bridge.listener.MediaStateChangeListener;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.request.network.MarketConfigEntity;
import cn.privenex.sdk.utils.LogMan;

/**
 * 三方播放器的IPlayer包装。三方播放器由接入SDK的宿主提供, 本程序的宿主不带三方播放器, 所以initView()返回false,
 * Player随即改用cpc兜底播放器MVideoPlayerView; 初始化失败的本对象不再被调用, 各方法不做事
 */
public class MTrdPlayerView implements IPlayer {

    private final AdsObject mAdsObject;

    /**
     * Context and replaceUrl are not used. Only the ads object is kept, so getAdsObject still
     * answers after a failed init.
     */
    public MTrdPlayerView(Context context, AdsObject adsObject, MarketConfigEntity.MaterialBean replaceUrl) {
        mAdsObject = adsObject;
    }

    /**
     * @return 三方播放器是否可用
     */
    public boolean initView() {
        // Always false here. getView likewise returns null, so nothing from this object can be
        // shown.
        LogMan.i("MTrdPlayerView", "no third-party player in this host");
        return false;
    }

    @Override
    public void addOnPlayingStateChangeListener(OnPlayingStateChangeListener listener) {
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void startPlayback(int trdPlayerType) {
    }

    @Override
    public void stopPlayback() {
    }

    @Override
    public void pausePlayback() {
    }

    @Override
    public void resumePlayback() {
    }

    @Override
    public void play() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void replay() {
    }

    @Override
    public void seekTo(int position) {
    }

    @Override
    public void recycle() {
    }

    @Override
    public void addMediaStateChangeListener(MediaStateChangeListener listener) {
    }

    @Override
    public void removeMediaStateChangeListener(MediaStateChangeListener listener) {
    }

    @Override
    public AdsObject getAdsObject() {
        return mAdsObject;
    }

    @Override
    public int getCurrentStatus() {
        // -1 matches the IPlayer value for no status yet, since nothing ever plays.
        return -1;
    }

    @Override
    public void abandonAudioFocus() {
    }

    @Override
    public void requestAudioFocus() {
    }

    @Override
    public long getCurrentPosition() {
        // Always 0 because no media is ever opened.
        return 0;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public NewTrdPlayerViewClient getNewTrdPlayerViewClient() {
        return null;
    }

    @Override
    public void setVolume(int volume) {
    }

    @Override
    public void setMute(boolean mute) {
    }
}
