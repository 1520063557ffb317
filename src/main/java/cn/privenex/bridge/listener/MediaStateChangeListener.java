package cn.privenex.bridge.listener;

/**
 * 播放器的播放状态变化, state与IPlayer的播放状态一致, position为当前播放位置
 */
public interface MediaStateChangeListener {
    /**
     * Called on each state change with the position at that moment.
     */
    void onMediaStateChanged(int state, long position);
}
