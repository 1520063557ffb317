package cn.privenex.sdk.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import cn.privenex.bridge.listener.MediaStateChangeListener;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.LogMan;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * cpc兜底播放器: 用系统MediaPlayer播放广告素材的视频地址(native_material.url), 画面画在居中、保持比例的TextureView上。
 * 播放状态按IPlayer的约定通知, 播放中每秒通知一次进度; 离开窗口时释放播放器
 */
public class MVideoPlayerView extends FrameLayout implements IPlayer, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "MVideoPlayerView";
    private static final long PROGRESS_INTERVAL = 1000;

    private final AdsObject mAdsObject;
    /**
     * Copy-on-write lists let a listener add or remove listeners inside a callback from
     * notifyState without a ConcurrentModificationException. That loop sees the list as it was
     * when it began.
     */
    private final List<OnPlayingStateChangeListener> mStateListeners = new CopyOnWriteArrayList<>();
    private final List<MediaStateChangeListener> mMediaListeners = new CopyOnWriteArrayList<>();
    private TextureView mTextureView;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    /**
     * mPrepared is true only from onPrepared until releasePlayer. Position, seek and start calls
     * check it because MediaPlayer does not allow them before preparation.
     */
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private boolean mPaused;
    /**
     * Kept in the range 0 to 1 across player instances and reapplied at every start, since a new
     * MediaPlayer does not carry it over.
     */
    private float mVolume = 1f;
    private boolean mMute;
    private int mCurrentStatus = -1;
    private final AudioManager.OnAudioFocusChangeListener mFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // 焦点被别的应用长期拿走时暂停
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                pausePlayback();
            }
        }
    };

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // The tick stops rescheduling itself once the player is paused, released or not yet
            // prepared.
            if (mMediaPlayer != null && mPrepared && !mPaused) {
                notifyState(STATE_PLAYING, getCurrentPosition());
                HandlerUtil.getMainHandler().postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public MVideoPlayerView(Context context, AdsObject adsObject) {
        super(context);
        mAdsObject = adsObject;
    }

    public void initView() {
        setBackgroundColor(Color.BLACK);
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private String getVideoUrl() {
        return mAdsObject == null || mAdsObject.native_material == null ? null : mAdsObject.native_material.url;
    }

    /**
     * 新建播放器并异步准备; 地址不能播放时通知出错
     */
    private void openVideo() {
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The surface may not exist yet. onSurfaceTextureAvailable attaches it once the
            // TextureView is ready.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.setDataSource(getVideoUrl());
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogMan.w(TAG, "cannot open video " + getVideoUrl() + ": " + e);
            // Release comes first so listeners handling STATE_ERROR see no player and no pending
            // start.
            releasePlayer();
            notifyState(STATE_ERROR, 0);
        }
    }

    private void releasePlayer() {
        HandlerUtil.getMainHandler().removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaPlayer = null;
        }
        mPrepared = false;
        mStartWhenPrepared = false;
    }

    /**
     * Requires a prepared player, because mMediaPlayer is dereferenced without a check.
     */
    private void doStart() {
        applyVolume();
        mMediaPlayer.start();
        mPaused = false;
        notifyState(STATE_START, getCurrentPosition());
        // Removing first keeps a single tick chain when start runs repeatedly, instead of several
        // chains each reporting every second.
        HandlerUtil.getMainHandler().removeCallbacks(mProgressRunnable);
        HandlerUtil.getMainHandler().postDelayed(mProgressRunnable, PROGRESS_INTERVAL);
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            float volume = mMute ? 0f : mVolume;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    private void notifyState(int state, long position) {
        mCurrentStatus = state;
        for (OnPlayingStateChangeListener listener : mStateListeners) {
            listener.onPlayintStateChanged(state, position);
        }
        for (MediaStateChangeListener listener : mMediaListeners) {
            listener.onMediaStateChanged(state, position);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        notifyState(STATE_PREPARED, 0);
        if (mStartWhenPrepared) {
            mStartWhenPrepared = false;
            doStart();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        HandlerUtil.getMainHandler().removeCallbacks(mProgressRunnable);
        // The position reported for completion is the full duration.
        notifyState(STATE_COMPLETE, mp.getDuration());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogMan.w(TAG, "play error " + what + "/" + extra);
        releasePlayer();
        notifyState(STATE_ERROR, 0);
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            notifyState(STATE_RENDERING_START, getCurrentPosition());
        }
        return false;
    }

    /**
     * 按视频宽高比把画面缩放到能完整放进本view的最大尺寸
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Before layout the view size is 0 and nothing is resized. The size is not reapplied until
        // the next size-change callback.
        if (width <= 0 || height <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // For an 800 x 800 view and a 1600 x 900 video, scale is min(0.5, 0.89) = 0.5. That gives
        // an 800 x 450 texture, centred with black bands above and below.
        float scale = Math.min(1f * getWidth() / width, 1f * getHeight() / height);
        LayoutParams lp = new LayoutParams((int) (width * scale), (int) (height * scale), Gravity.CENTER);
        mTextureView.setLayoutParams(lp);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            // The player is detached before the surface is released, so it never draws into a
            // released surface.
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release its SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners survive detachment, unlike with recycle. A later startPlayback reopens the
        // video from the start.
        releasePlayer();
        abandonAudioFocus();
    }

    @Override
    public void addOnPlayingStateChangeListener(OnPlayingStateChangeListener listener) {
        if (listener != null) {
            mStateListeners.add(listener);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * 准备好时立即播放, 否则(需要时先打开视频)准备完成后播放; 暂停中则从暂停处继续
     */
    @Override
    public void startPlayback(int trdPlayerType) {
        if (mMediaPlayer == null) {
            mStartWhenPrepared = true;
            openVideo();
        } else if (mPrepared) {
            // If it is already playing, nothing is done, so STATE_START is not sent twice. A
            // paused player also goes through doStart and reports STATE_START, not STATE_RESUME.
            if (!mMediaPlayer.isPlaying()) {
                doStart();
            }
        } else {
            mStartWhenPrepared = true;
        }
    }

    /**
     * 停止并释放播放器, 再播放时重新打开视频
     */
    @Override
    public void stopPlayback() {
        if (mMediaPlayer == null) {
            return;
        }
        // Read before release, because getCurrentPosition returns 0 once the player is gone.
        long position = getCurrentPosition();
        releasePlayer();
        mPaused = false;
        notifyState(STATE_STOP, position);
    }

    @Override
    public void pausePlayback() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mPaused = true;
            HandlerUtil.getMainHandler().removeCallbacks(mProgressRunnable);
            notifyState(STATE_PAUSE, getCurrentPosition());
        } else {
            // Pausing before playback begins cancels a start queued for preparation.
            mStartWhenPrepared = false;
        }
    }

    @Override
    public void resumePlayback() {
        if (mMediaPlayer != null && mPrepared && mPaused) {
            applyVolume();
            mMediaPlayer.start();
            mPaused = false;
            notifyState(STATE_RESUME, getCurrentPosition());
            HandlerUtil.getMainHandler().removeCallbacks(mProgressRunnable);
            HandlerUtil.getMainHandler().postDelayed(mProgressRunnable, PROGRESS_INTERVAL);
        }
    }

    @Override
    public void play() {
        startPlayback(1);
    }

    @Override
    public void stop() {
        stopPlayback();
    }

    @Override
    public void pause() {
        pausePlayback();
    }

    /**
     * 回到未打开视频的状态, 不通知状态
     */
    @Override
    public void reset() {
        releasePlayer();
        mPaused = false;
    }

    @Override
    public void resume() {
        resumePlayback();
    }

    @Override
    public void replay() {
        if (mMediaPlayer != null && mPrepared) {
            // Seek then start, so a finished or playing video begins again from 0.
            mMediaPlayer.seekTo(0);
            doStart();
        } else {
            startPlayback(0);
        }
    }

    @Override
    public void seekTo(int position) {
        // Ignored before preparation, and the position is not remembered for later.
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo(position);
        }
    }

    @Override
    public void recycle() {
        releasePlayer();
        abandonAudioFocus();
        mStateListeners.clear();
        mMediaListeners.clear();
    }

    @Override
    public void addMediaStateChangeListener(MediaStateChangeListener listener) {
        if (listener != null) {
            mMediaListeners.add(listener);
        }
    }

    @Override
    public void removeMediaStateChangeListener(MediaStateChangeListener listener) {
        mMediaListeners.remove(listener);
    }

    @Override
    public AdsObject getAdsObject() {
        return mAdsObject;
    }

    @Override
    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(mFocusListener);
        }
    }

    @Override
    public void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Nothing in this class requests focus on its own, so callers must call this before
            // playing.
            audioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public NewTrdPlayerViewClient getNewTrdPlayerViewClient() {
        return null;
    }

    @Override
    public void setVolume(int volume) {
        // The value is clamped, then scaled: 40 gives 0.4, 150 gives 1.0 and -5 gives 0. Mute
        // overrides it without losing it.
        mVolume = Math.max(0, Math.min(volume, 100)) / 100f;
        applyVolume();
    }

    @Override
    public void setMute(boolean mute) {
        mMute = mute;
        applyVolume();
    }
}
