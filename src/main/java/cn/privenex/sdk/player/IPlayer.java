package cn.privenex.sdk.player;

import android.view.MotionEvent;
import android.view.View;

import cn.privenex.bridge.listener.MediaStateChangeListener;
import cn.privenex.sdk.bean.response.AdsObject;

/**
 * 视频播放器。播放状态: 0开始, 1播放进度(每秒), 2暂停, 3恢复, 4停止, 5播放完成, 6首帧渲染, 7准备完成, -200出错;
 * 状态变化同时交给OnPlayingStateChangeListener和MediaStateChangeListener, 位置单位为毫秒
 */
public interface IPlayer {

    int STATE_START = 0;
    /**
     * Unlike the other states, this one repeats once per second during playback and carries the
     * current position.
     */
    int STATE_PLAYING = 1;
    int STATE_PAUSE = 2;
    int STATE_RESUME = 3;
    int STATE_STOP = 4;
    int STATE_COMPLETE = 5;
    int STATE_RENDERING_START = 6;
    int STATE_PREPARED = 7;
    /**
     * -200 lies well outside 0 to 7 and the -1 that getCurrentStatus uses before any state, so an
     * error never reads as a normal or empty state.
     */
    int STATE_ERROR = -200;

    interface OnPlayingStateChangeListener {
        void onPlayintStateChanged(int playState, long currentPosition);
    }

    void addOnPlayingStateChangeListener(OnPlayingStateChangeListener listener);

    /**
     * 显示视频的view
     */
    View getView();

    boolean onInterceptTouchEvent(MotionEvent ev);

    /**
     * @param trdPlayerType 触发方式: 0自动, 1调用play, 2点击播放按钮
     */
    void startPlayback(int trdPlayerType);

    void stopPlayback();

    void pausePlayback();

    void resumePlayback();

    void play();

    void stop();

    void pause();

    void reset();

    void resume();

    /**
     * 从头重播
     */
    void replay();

    /**
     * Position is in milliseconds, like the positions passed to the listeners.
     */
    void seekTo(int position);

    /**
     * 释放播放器, 之后不再使用
     */
    void recycle();

    void addMediaStateChangeListener(MediaStateChangeListener listener);

    void removeMediaStateChangeListener(MediaStateChangeListener listener);

    AdsObject getAdsObject();

    /**
     * 最近一次的播放状态, 还没有时为-1
     */
    int getCurrentStatus();

    void abandonAudioFocus();

    void requestAudioFocus();

    long getCurrentPosition();

    boolean isPaused();

    /**
     * 三方播放器的事件客户端, 不是三方播放器时为null
     */
    NewTrdPlayerViewClient getNewTrdPlayerViewClient();

    /**
     * @param volume 音量百分比 0-100, 0为静音
     */
    void setVolume(int volume);

    void setMute(boolean mute);
}
