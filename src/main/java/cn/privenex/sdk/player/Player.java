/*
 * Wraps a concrete video player in a FrameLayout and stacks overlay views on it: a first-frame
 * preview, an optional voice toggle with an animated prompt bubble, a play icon, an end view, an
 * optional progress bar and a time view. Playback and audio calls are forwarded to the iPlayer
 * delegate, which is an MTrdPlayerView or, if that fails to initialise, an MVideoPlayerView. One
 * play-state listener turns the delegate's numeric states into overlay visibility changes,
 * audio-focus requests and report calls. The voice on/off choice is kept in UniBundle and can be
 * reset daily, with a static flag shared by every instance. initView must run with a non-null
 * adsObject before playback or touch methods are used.
 */
package cn.privenex.sdk.player;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.privenex.bridge.listener.MediaStateChangeListener;
import cn.privenex.bridge.view.AbsTrdPlayerProxyView;
import cn.privenex.sdk.annotation.BeanField;
import cn.privenex.sdk.bean.config.GlobalConfig;
import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.UniBundle;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.ExImageView;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.exception.NoSuchMaterialException;
import cn.privenex.sdk.player.endview.VideoEndView;
import cn.privenex.sdk.report.BasicLinkReport;
import cn.privenex.sdk.report.VideoReportHelper;
import cn.privenex.sdk.report.bugman.BugMan;
import cn.privenex.sdk.request.network.MarketConfigEntity;
import cn.privenex.sdk.ui.json2view.view.utils.VideoTraceReportHelper;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.HandlerUtil;
import cn.privenex.sdk.utils.LogMan;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.PixelUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 视频播放器 view 基类：
 * <p>
 * 1）一个view，用来展现视频内容。
 * 2）遇到其他控制事件，提供回调
 */

public abstract class Player extends FrameLayout implements IPlayer {

    /**
     * Context given to the constructor; used for factory-created views and reports, while some
     * steps use getContext() instead.
     */
    public Context context;

    /**
     * Delegate chosen in initPlayerView; nearly every IPlayer method of this class forwards to it,
     * so it must be set before those methods are called.
     */
    protected IPlayer iPlayer;

    protected ExImageView previewImage = null;  //video第一帧的预览图

    /**
     * Play icon overlay; clicking it calls startPlayback(2). It is hidden on start and finish and
     * shown again on pause and stop.
     */
    protected View mPlayIconView = null;
    /**
     * Passed to VideoViewFactory both for the play icon and for drawing the voice icon states.
     */
    @BeanField(description = "设置使用哪一个playicon，详情参见 initPlayIcon()")
    protected int mPlayIconMode = 1;

    protected View mVideoTimeView = null;
    /**
     * Time-view mode handed to the factory, which may return null for a mode, in which case no
     * time view is added.
     */
    protected int mVideoTimeMode = -1;

    /**
     * Style key handed to VideoViewFactory.createEndView; read only while initView runs, so
     * changing it later does not rebuild the end view.
     */
    protected String endViewStyle = "";             //播尾页样式

    /**
     * End view overlay; set INVISIBLE when playback starts and shown through VideoEndView.show()
     * when playback finishes.
     */
    protected View mEndView;

    /**
     * Ad data this player reports against; initView and most state handlers dereference it without
     * a null check.
     */
    protected AdsObject adsObject;

    /**
     * When true at initView time, a VideoPlayProgress bar is added and updated on each playing
     * tick.
     */
    protected boolean showVideoProgressBar = false;

    protected VideoPlayProgress mVideoProgressBar;

    /**
     * Becomes true once playback finishes; from then on every touch-down on the player sends a
     * clkmagic receive report.
     */
    protected boolean mShouldReportClkMagic = false;

    /**
     * Current voice toggle state, loaded from the saved "sp_video_sound" value and flipped by the
     * voice icon. While true, setVolume no longer mutes and the prompt bubble is not animated.
     */
    protected boolean mIsOpenVoice = false;
    protected ImageView mVoiceIcon, mVoicePrompt;
    /**
     * Reused buffer for the voice icon's screen position, so each intercepted touch does not
     * allocate a new array.
     */
    private int[] mVoiceLocation = new int[2];
    /**
     * Replacement material; when non-null it is passed to MTrdPlayerView and the preview loads a
     * fixed cover image instead of the ad logo. It must be set before initView runs, so the
     * two-argument constructor always sees it as null.
     */
    private MarketConfigEntity.MaterialBean replaceUrl;

    /**
     * Values for gIsOpenVoiceLife: not yet decided, decided with feature 100067 present (sound
     * reset to on), or decided without it.
     */
    public final static int OPEN_VOICE_NOT_SET = -1;
    public final static int OPEN_VOICE_IN_APPLICATION_LIFE = 1;
    public final static int OPEN_VOICE_OUT_APPLICATION_LIFE = 2;
    /**
     * Static, so shared by every Player in the process: only the first addVoiceIcon call that
     * finds OPEN_VOICE_NOT_SET checks feature 100067, and later instances skip that check.
     */
    public static int gIsOpenVoiceLife = OPEN_VOICE_NOT_SET;

    /**
     * With the one-argument constructor this must be called before initView; changing it
     * afterwards does not rebuild the overlays or the delegate.
     */
    public void setAdsObject(AdsObject adsObject) {
        this.adsObject = adsObject;
    }

    public void setReplaceUrl(MarketConfigEntity.MaterialBean replaceUrl){
        this.replaceUrl = replaceUrl;
    }

    /**
     * Only touch-down events are inspected, and a report goes out only after playback has
     * finished; any error in reporting is caught and sent to BugMan so the event still reaches
     * FrameLayout's own handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                if (adsObject != null && mShouldReportClkMagic) {

                    Map<String, String> data = new TreeMap<>();

                    data.put("t", "clkmagic");
                    data.put("op1", "CLICK_ON_PLAYER_DECK");
                    NetUtils.AsyncRcvReport(getContext(), adsObject, data);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            BugMan.asyncReportException(this, "exp_Player_onTouchEvent", e);
        }
        return super.onTouchEvent(event);
    }

    /**
     * When the delegate's view is a third-party proxy view, every touch except one on the voice
     * icon is intercepted so this container receives it, while voice icon touches still reach its
     * click listener. For other delegates the decision is left to the delegate.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag;
        if (iPlayer.getView() instanceof AbsTrdPlayerProxyView) {
            boolean isInVoice = isInVoiceIcon(ev);
            flag = !isInVoice;
        } else {
            flag = iPlayer.onInterceptTouchEvent(ev);
        }
        return flag;
    }

    /**
     * Builds nothing; the caller must set adsObject (and optionally replaceUrl) and then call
     * initView, since iPlayer stays null until then.
     */
    public Player(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds the whole view tree at once. Java runs this before any subclass field initialisers or
     * constructor body, so initView sees this class's defaults for the mode, style and
     * progress-bar fields.
     */
    public Player(@NonNull Context context, AdsObject adsObject) {
        super(context);
        this.context = context;
        this.adsObject = adsObject;

        initView();
    }

    /**
     * Child order matters because FrameLayout draws later children on top: player view first, then
     * the preview covering it, voice icon, play icon, end view, progress bar and time view. The
     * state listener is attached last, after every overlay it toggles exists. Elapsed milliseconds
     * are stored on adsObject and later sent as opt_initViewTime.
     */
    public void initView(){

        long start = System.currentTimeMillis();
        VideoTraceReportHelper.reportInit(getContext(), adsObject, true);
        initReportHelper();
        initPlayerView();
        addPreview();		//	显示第一帧图片
        addVoiceIcon();

        addPlayIcon();

        addEndView();

        addVideoProgressBar();
        addVideoTimeView();
        addPlayingStateListener();

        adsObject.setInitViewTime(System.currentTimeMillis() - start);
    }

    /**
     * A null result from the factory means no time view is added, and the null checks in onStart
     * then skip it.
     */
    private void addVideoTimeView() {
        mVideoTimeView = VideoViewFactory.createViewTimeView(context, adsObject, mVideoTimeMode);
        if (mVideoTimeView != null) {
            addView(mVideoTimeView);
        }
    }

    private VideoReportHelper mVideoReporter;

    private void initReportHelper() {
        mVideoReporter = new VideoReportHelper(adsObject);
    }

    /**
     * 如果三方有视频就用三方
     */
    protected void initPlayerView() {
        // The third-party player is tried first and the fallback simply replaces iPlayer. The
        // measured time is what reportRenderFirstFrame sends as opt_initTime.
        long start = System.currentTimeMillis();
        iPlayer = new MTrdPlayerView(context, adsObject, replaceUrl);
        boolean initPlayerViewResult = ((MTrdPlayerView) iPlayer).initView();
        if (!initPlayerViewResult) {    //初始化三方播放器失败时，使用cpc兜底播放器
            iPlayer = new MVideoPlayerView(context, adsObject);
            ((MVideoPlayerView) iPlayer).initView();
            LogMan.wqculog("初始化cpc兜底播放器成功");
        }
        // Added as the first child so every overlay added afterwards is drawn above the video.
        addView(getView());

        adsObject.setInitPlayerTime(System.currentTimeMillis() - start);
    }

    private void addVideoProgressBar() {
        if (showVideoProgressBar) {
            // The factory result is cast to VideoPlayProgress so onPlaying can call setProgress on
            // it.
            mVideoProgressBar = (VideoPlayProgress) VideoViewFactory.createVideoProgressBar(context);
            addView(mVideoProgressBar);
        }
    }

    private void addEndView() {
        mEndView = VideoViewFactory.createEndView(context, this, endViewStyle);
        if (mEndView != null) {
            addView(mEndView);
        }
    }

    /**
     * Clicking the icon starts playback with player type 2, the same value mTrdPlayerType starts
     * with.
     */
    private void addPlayIcon() {
        mPlayIconView = VideoViewFactory.createPlayIconView(context, adsObject, mPlayIconMode, mVideoTimeMode);
        mPlayIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlayback(2);
            }
        });
        addView(mPlayIconView);
    }

    /**
     * The preview view is created only on the first call and reused afterwards, so a repeat call
     * only reloads the image. Both image requests carry the ad slot id for reporting.
     */
    protected void addPreview() {
        if (previewImage == null) {
            previewImage = new ExImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            previewImage.setLayoutParams(lp);
            addView(previewImage);
        }

        if(replaceUrl == null){
            ImageLoaderHelper.with()
                    .url(adsObject.getLogoUrl())
                    .reportData("opt_adslot_id", adsObject.getAdslotId())
                    .into(previewImage);
        }else{  //有替换素材时使用默认封面图
            ImageLoaderHelper.with()
                    .url("https://cdn.sdkvendor.example/imgstatic/lot_market_cover.png")
                    .reportData("opt_adslot_id", adsObject.getAdslotId())
                    .into(previewImage);
        }

    }

    /**
     * Maps the delegate's numeric states: 0 start, 1 playing tick with position in ms, 2 pause, 3
     * resume, 4 stop, 5 finish, 6 rendering start, 7 rendering prepared. Any other value only sets
     * isPlaying to false.
     */
    private void addPlayingStateListener() {
        addOnPlayingStateChangeListener(new IPlayer.OnPlayingStateChangeListener() {
            @Override
            public void onPlayintStateChanged(int playState, long currentPosition) {

                switch (playState) {

                    case 0:
                        onStart();
                        break;

                    case 1:
                        // Position arrives in milliseconds and is stored in whole seconds, e.g.
                        // 12345 ms becomes 12; that stored value is what reportPlayTime sends as
                        // opt_playTime.
                        adsObject.setPlayTime(currentPosition / 1000);
                        adsObject.onScaleShowedReportURL((int) (currentPosition / 1000));
                        onPlaying(currentPosition);
                        break;

                    case 2:
                        onPause();
                        break;

                    case 3:
                        onResume();
                        break;

                    case 4:
                        // Stop sends the play-time reports using the last seconds value stored by
                        // state 1, before onStop restores the preview.
                        VideoTraceReportHelper.reportPlayTime(getContext(), adsObject);
                        reportPlayTime();
                        if(adsObject != null) {
                            adsObject.onScaleShowedReportURL(99999);   //强制上报进度条
                        }
                        onStop();
                        break;

                    case 5:
                        // The complete report fires once per instance because nothing in this
                        // class resets isFinishReported; a replay that finishes again only repeats
                        // the play-time reports.
                        if (adsObject != null && !isFinishReported) {
                            VideoTraceReportHelper.reportVideoComplete(getContext(), adsObject);
                            isFinishReported = true;
                        }
                        VideoTraceReportHelper.reportPlayTime(getContext(), adsObject);
                        reportPlayTime();
                        onFinish();
                        break;
                    case 6:
                        onRenderingStart();
                        break;
                    case 7:
                        onRenderingPrepared();
                        break;
                }

                // 渲染相关状态不影响播放标记
                if (playState != 6 && playState != 7) {
                    // Updated after the switch, so during a state-1 callback onPlaying still sees
                    // the previous state. After a pause (2) or resume (3) it is false, so the next
                    // tick runs onStart again and repeats the START_PLAY report.
                    isPlaying = (playState == 1);
                }
            }
        });
    }

    private void reportPlayTime() {
        // Sends played seconds and the material duration; any failure is swallowed so reporting
        // never interrupts the state callback.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("opt_playTime", "" + adsObject.getPlayTime());
            map.put("opt_totalTime", "" + adsObject.native_material.duration);
            BasicLinkReport.reportStep(context, adsObject, "REPORT_PLAYTIME", map);
        } catch (Throwable e) {
        }
    }

    /**
     * 当视频恢复时
     */
    private void onResume() {
        // Resume reuses start handling, so audio focus is re-evaluated and the overlays are hidden
        // again.
        onStart();
    }

    /**
     * 当视频暂停时
     */
    protected void onPause() {
        // Focus is released on pause and the play icon is shown, so a tap restarts through
        // startPlayback(2).
        abandonAudioFocus();
        if (mPlayIconView != null && mPlayIconView.getVisibility() != VISIBLE) {
            mPlayIconView.setVisibility(VISIBLE);
        }
    }

    /**
     * 当视频停止时
     */
    private void onStop() {
        LogMan.i("BasePlayerDeck", "onStop");
        // Stop releases focus and brings back the preview and play icon, leaving the end view
        // untouched.
        abandonAudioFocus();
        if (previewImage != null) {
            previewImage.setVisibility(VISIBLE);
        }
        if (mPlayIconView != null && mPlayIconView.getVisibility() != VISIBLE) {
            mPlayIconView.setVisibility(VISIBLE);
        }
    }

    /**
     * 当视频开始播放时
     */
    private void onStart() {
        LogMan.i("BasePlayerDeck", "onStart");

        // Unmuting here already requests focus inside setMute; the next check requests it again,
        // or releases it when neither feature 316 nor needAudoFocus applies.
        if (needAudoFocus) {
            setMute(false);
        }

        if (adsObject.hasExpFeature("316") || needAudoFocus) {
            requestAudioFocus();
        } else {
            abandonAudioFocus();
        }

        // Once playback starts every covering overlay is hidden; the end view uses INVISIBLE, the
        // others GONE.
        if (previewImage != null) {
            previewImage.setVisibility(GONE);
        }
        if (mEndView != null && mEndView.getVisibility() == VISIBLE) {
            mEndView.setVisibility(INVISIBLE);
        }
        if (mPlayIconView != null && mPlayIconView.getVisibility() == VISIBLE) {
            mPlayIconView.setVisibility(GONE);
        }
        if (mVideoTimeView != null && mVideoTimeView.getVisibility() == VISIBLE) {
            mVideoTimeView.setVisibility(GONE);
        }
    }

    /**
     * 当视频播放结束时
     */
    private void onFinish() {
        LogMan.i("BasePlayerDeck", "onFinish");

        abandonAudioFocus();

        // Arms clkmagic reporting for every later touch-down.
        mShouldReportClkMagic = true;

        if (previewImage != null) {
            previewImage.setVisibility(VISIBLE);
        }

        if (mEndView != null && mEndView.getVisibility() != VISIBLE) {

            // Only a VideoEndView is shown here; an end view of any other type stays not visible.
            if (mEndView instanceof VideoEndView) {
                ((VideoEndView) mEndView).show();
            }
        }

        // Unlike pause and stop, finish hides the play icon, leaving the end view in front.
        if (mPlayIconView != null && mPlayIconView.getVisibility() == VISIBLE) {
            mPlayIconView.setVisibility(GONE);
        }

    }

    /**
     * 播放进度回调
     */
    private void onPlaying(long currentPosition) {
        if (!isPlaying) {//如果没有start播一下
            onStart();
            LogMan.i("BasePlayerDeck", "onPlaying " + currentPosition);
            BasicLinkReport.reportStep(context, adsObject, "START_PLAY", new HashMap<String, String>());
        }
        if (mVideoProgressBar != null) {
            // Duration is stored in seconds and converted to ms, e.g. 15 s gives 15000, and a
            // position of 7500 ms then sets progress 0.5. The position is read from the delegate
            // again rather than taken from the callback argument.
            int duration = 0;
            try {
                duration = adsObject.getNativeMaterial().duration * 1000;
            } catch (NoSuchMaterialException e) {
                e.printStackTrace();
            }
            int currentPos = (int) getCurrentPosition();
            mVideoProgressBar.setProgress(1.0f * currentPos / duration);
        }
    }

    /**
     * Guards the one-time complete report in state 5.
     */
    protected boolean isFinishReported = false;
    /**
     * True only when the latest non-rendering state was 1.
     */
    private boolean isPlaying = false;

    private void onRenderingPrepared() {
        LogMan.i("BasePlayerDeck", "onRenderingPrepared");
    }

    /**
     * Player type of the last start request: startPlayback stores its argument, play() stores 1,
     * and the play icon passes 2.
     */
    protected int mTrdPlayerType = 2;

    /**
     * Set when the first frame renders; nothing in this class clears it.
     */
    protected boolean renderStart = false;
    /**
     * Pending seek position, applied once when rendering starts and then reset to -1; a negative
     * value means no seek is pending.
     */
    protected int renderStartSeekTo = -1;

    /**
     * Runs on state 6: applies any pending seek, schedules the voice prompt bubble, then sends the
     * prepare-time and first-frame reports. Header data is read only from a third-party player
     * view, and if reading it fails the reports still go out without it.
     */
    private void onRenderingStart(){
        renderStart = true;
        if (renderStartSeekTo >= 0) {
            iPlayer.seekTo(renderStartSeekTo);
            renderStartSeekTo = -1;
        }
        startVoicePromptAnimator();
        Map<String, String> headerMap = null;
        if (iPlayer instanceof MTrdPlayerView) {
            try {
                headerMap = VideoTraceReportHelper.getTrdVideoPlayerHeader((AbsTrdPlayerProxyView) iPlayer.getView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        VideoTraceReportHelper.reportVideoPrepareTime(context, adsObject, iPlayer instanceof MVideoPlayerView, headerMap);
        reportRenderFirstFrame();
        LogMan.i("BasePlayerDeck", "onRenderingStart");
    }

    /**
     * opt_time counts from adsObject.getTime(), opt_bufferTime from the last startPlayback or play
     * call, and the two init times come from initView; opt_mpType is "0" for the fallback player
     * and "1" otherwise. Errors are swallowed.
     */
    private void reportRenderFirstFrame() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("opt_pageType", adsObject.isInLandPage() ? "LandPage" : "List");
            map.put("opt_mpType", iPlayer instanceof MVideoPlayerView ? "0" : "1");
            map.put("opt_time", "" + (System.currentTimeMillis() - adsObject.getTime()));
            map.put("opt_bufferTime", "" + (System.currentTimeMillis() - adsObject.getCallStartTime()));
            map.put("opt_initTime", "" + adsObject.getInitPlayerTime());
            map.put("opt_initViewTime", "" + adsObject.getInitViewTime());
            BasicLinkReport.reportStep(context, adsObject, "RENDER_FIRST_FRAME", map);
        } catch (Throwable e) {
        }

    }

    @Override
    public void startPlayback(int trdPlayerType) {
        LogMan.i("BasePlayerDeck", "startPlayback object = " + hashCode());
        mTrdPlayerType = trdPlayerType;
        iPlayer.startPlayback(trdPlayerType);
        // The call-start time is stamped after the delegate starts and is what opt_bufferTime in
        // the first-frame report measures from.
        adsObject.setCallStartTime(System.currentTimeMillis());
    }

    @Override
    public void stopPlayback() {
        LogMan.i("BasePlayerDeck", "stopPlayback object = " + hashCode());
        iPlayer.stopPlayback();
    }

    @Override
    public void pausePlayback() {
        iPlayer.pausePlayback();
    }

    @Override
    public void resumePlayback() {
        // On a player that is not paused this starts over with player type 0 instead of resuming.
        if (isPaused()) {
            iPlayer.resumePlayback();
        } else {
            startPlayback(0);
        }
    }

    @Override
    public void play() {
        // Records player type 1 whichever delegate is in use.
        mTrdPlayerType = 1;
        iPlayer.play();
        adsObject.setCallStartTime(System.currentTimeMillis());
    }

    @Override
    public void stop() {
        iPlayer.stop();
    }

    /**
     * pause and resume are aliases, so resume on an unpaused player also starts playback with type
     * 0.
     */
    @Override
    public void pause() {
        pausePlayback();
    }

    @Override
    public void reset() {
        iPlayer.reset();
    }

    @Override
    public void resume() {
        resumePlayback();
    }

    @Override
    public void recycle() {
        iPlayer.recycle();
    }

    @Override
    public void addMediaStateChangeListener(MediaStateChangeListener listener) {
        iPlayer.addMediaStateChangeListener(listener);
    }

    @Override
    public void removeMediaStateChangeListener(MediaStateChangeListener listener) {
        iPlayer.removeMediaStateChangeListener(listener);
    }

    /**
     * Returns whatever the delegate reports rather than this class's adsObject field.
     */
    @Override
    public AdsObject getAdsObject() {
        return iPlayer.getAdsObject();
    }

    @Override
    public int getCurrentStatus() {
        return iPlayer.getCurrentStatus();
    }

    @Override
    public void abandonAudioFocus() {
        iPlayer.abandonAudioFocus();
    }

    @Override
    public long getCurrentPosition() {
        return iPlayer.getCurrentPosition();
    }

    @Override
    public boolean isPaused() {
        return iPlayer.isPaused();
    }

    @Override
    public void requestAudioFocus() {
        iPlayer.requestAudioFocus();
    }

    @Override
    public NewTrdPlayerViewClient getNewTrdPlayerViewClient() {
        return iPlayer.getNewTrdPlayerViewClient();
    }

    /**
     * Without feature 316 and with voice off, volume 0 mutes and releases focus while any other
     * value is applied and focus requested. With feature 316 or voice on, the value is ignored:
     * focus is requested and needAudoFocus set so the next onStart unmutes. Example: voice icon
     * on, setVolume(0) leaves sound playing.
     */
    @Override
    public void setVolume(int volume) {
        if (!adsObject.hasExpFeature("316") && !mIsOpenVoice) {
            if (volume == 0) {
                needAudoFocus = false;
                setMute(true);
                iPlayer.setVolume(0);
                abandonAudioFocus();
            } else {
                needAudoFocus = true;
                iPlayer.setVolume(volume);
                requestAudioFocus();
            }
        } else {
            needAudoFocus = true;
            requestAudioFocus();
        }
    }

    /**
     * Keeps needAudoFocus in step with the mute state, so onStart later unmutes only when the last
     * call asked for sound.
     */
    @Override
    public void setMute(boolean mute) {
        iPlayer.setMute(mute);
        needAudoFocus = !mute;
        if (mute) {
            abandonAudioFocus();
        } else {
            requestAudioFocus();
        }// 静音后放弃音频焦点
    }

    protected Runnable promptAnimatorRunnable;

    /**
     * Compares the event's raw screen coordinates with the icon's on-screen rectangle; e.g. an
     * icon at (900, 1800) sized 100x100 accepts x 900 to 999 and y 1800 to 1899, since
     * Rect.contains excludes the right and bottom edges. Returns false when no voice icon was
     * added.
     */
    protected boolean isInVoiceIcon(MotionEvent ev) {
        if (mVoiceIcon != null) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            mVoiceIcon.getLocationOnScreen(mVoiceLocation);
            Rect rect = new Rect(mVoiceLocation[0], mVoiceLocation[1], mVoiceLocation[0] + mVoiceIcon.getWidth(), mVoiceLocation[1] + mVoiceIcon.getHeight());
            return rect.contains(x, y);
        }
        return false;
    }

    /**
     * The voice icon exists only with feature 100051 or 100050; 100051 also makes the unsaved
     * default sound state on.
     */
    private boolean isAddVoiceIcon() {
        return adsObject != null && (adsObject.hasExpFeature("100051")
                || adsObject.hasExpFeature("100050"));
    }

    /**
     * Only when the bubble exists and voice is off; runs on the main thread 3000 ms after the
     * first frame. The set fades in over 300 ms, slides three times at 1500 ms each (repeat count
     * 2 plus the first run), then fades out over 300 ms, about 5100 ms in all.
     */
    private void startVoicePromptAnimator() {
        if (mVoicePrompt != null && !mIsOpenVoice) {
            promptAnimatorRunnable = new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator animatorIn = ObjectAnimator.ofFloat(mVoicePrompt, "alpha", 0f, 1f);
                    animatorIn.setDuration(300);
                    ObjectAnimator animatorPlay = ObjectAnimator.ofFloat(mVoicePrompt, "translationX", -16f, 0f, -16f);
                    animatorPlay.setDuration(1500);
                    animatorPlay.setRepeatCount(2);
                    animatorPlay.setRepeatMode(ObjectAnimator.RESTART);
                    ObjectAnimator animatorOut = ObjectAnimator.ofFloat(mVoicePrompt, "alpha", 1f, 0f);
                    animatorOut.setDuration(300);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playSequentially(animatorIn, animatorPlay, animatorOut);
                    animatorSet.start();
                }
            };
            HandlerUtil.getMainHandler().postDelayed(promptAnimatorRunnable, 3000);
        }
    }

    /**
     * The icon is 38 dp square at the bottom-right with 8 dp margins. The bubble and saved-state
     * logic need adsObject, while the click listener is attached in any case.
     */
    protected void addVoiceIcon() {
        if (isAddVoiceIcon()) {
            mVoiceIcon = new ImageView(getContext());
            int vIconSize = PixelUtils.dp2px(getContext(), 38);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(vIconSize, vIconSize);
            flp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            flp.bottomMargin = PixelUtils.dp2px(getContext(), 8);
            flp.rightMargin = PixelUtils.dp2px(getContext(), 8);
            addView(mVoiceIcon, flp);
            if (adsObject != null) {//初始化值
                boolean defaultValue = adsObject.hasExpFeature("100051");

                // The first instance in the process decides: with feature 100067 the saved sound
                // state is forced on and today's date stored, which then happens once per process
                // since the static flag is set.
                if(gIsOpenVoiceLife == OPEN_VOICE_NOT_SET) {
                    if(adsObject.hasExpFeature("100067")){
                        gIsOpenVoiceLife = OPEN_VOICE_IN_APPLICATION_LIFE;
                        resetVideoSound(new Date());
                    } else {
                        gIsOpenVoiceLife = OPEN_VOICE_OUT_APPLICATION_LIFE;
                    }
                }

                // Daily reset with feature 100068: with no stored date and the hour before
                // GlobalConfig.videoVoiceOpenTime, sound is reset on with yesterday's date, so the
                // next branch can still fire today after the open hour. Once the hour reaches the
                // open time and the stored date is not today, sound is reset on and today stored.
                // Example: open time 8, stored date yesterday, a call at 09:00 resets and later
                // calls that day do nothing.
                if(adsObject.hasExpFeature("100068")){
                    Date now = new Date();
                    String lastGetTime = UniBundle.getString("sp_video_sound_reset_time","");
                    String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(now);

                    if(TextUtils.isEmpty(lastGetTime)
                            && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < GlobalConfig.getInstance().videoVoiceOpenTime) {
                        resetVideoSound(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
                    }else if(!TextUtils.equals(nowTime, lastGetTime)
                            && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= GlobalConfig.getInstance().videoVoiceOpenTime){
                        resetVideoSound(now);
                    }
                }

                // The saved value wins; defaultValue applies only when nothing is saved, and any
                // reset above has saved true.
                if (UniBundle.getBoolean("sp_video_sound", defaultValue)) {
                    mIsOpenVoice = true;
                    VideoViewFactory.createVoiceIcon(context, true, mVoiceIcon, mPlayIconMode);
                } else {
                    mIsOpenVoice = false;
                    VideoViewFactory.createVoiceIcon(context, false, mVoiceIcon, mPlayIconMode);
                }

                //气泡设置
                mVoicePrompt = new ImageView(getContext());
                // The bubble starts fully transparent and sits left of the icon: its right margin
                // is 8 dp plus the icon size, so it ends where the icon begins.
                int widht = PixelUtils.dp2px(getContext(), 179);
                int height = PixelUtils.dp2px(getContext(), 32);
                mVoicePrompt.setAlpha(0f);
                FrameLayout.LayoutParams promptlp = new FrameLayout.LayoutParams(widht, height);
                promptlp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                promptlp.bottomMargin = PixelUtils.dp2px(getContext(), 10);
                promptlp.rightMargin = PixelUtils.dp2px(getContext(), 8) + vIconSize;
                addView(mVoicePrompt, promptlp);
                ImageLoaderHelper
                        .with()
                        .url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "incite_video_banner_voice_float.png")
                        .into(mVoicePrompt);
            }
            // Each click flips the voice state, redraws the icon, mutes or unmutes accordingly,
            // saves the choice for later players and reports MUTE or UNMUTE.
            mVoiceIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> data = new FactoryUtils.MapFactory<String, String>()
                            .append("op1", VideoTraceReportHelper.VOICE_ICON_CLICK).getMap();
                    if (mIsOpenVoice) {
                        VideoViewFactory.createVoiceIcon(context, false, mVoiceIcon, mPlayIconMode);
                        mIsOpenVoice = false;
                        data.put("opt_action", "MUTE");
                    } else {
                        VideoViewFactory.createVoiceIcon(context, true, mVoiceIcon, mPlayIconMode);
                        mIsOpenVoice = true;
                        data.put("opt_action", "UNMUTE");
                    }
                    setMute(!mIsOpenVoice);
                    UniBundle.putBoolean("sp_video_sound", mIsOpenVoice);
                    VideoTraceReportHelper.reportEvent(getContext(), adsObject, data);
                }
            });
        }
    }

    /**
     * Saves sound on and stamps the given date as yyyy-MM-dd in the device's default time zone;
     * passing yesterday's date lets the daily rule in addVoiceIcon fire again today.
     */
    private void resetVideoSound(Date now) {
        UniBundle.putBoolean("sp_video_sound", true);
        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(now);
        UniBundle.putString("sp_video_sound_reset_time", nowTime);
    }

    public View getEndView() {
        return mEndView;
    }

    /**
     * Replaces only the reference; the new view is not added to the layout and the old one stays
     * attached.
     */
    public void setEndView(View endView){
        this.mEndView = endView;
    }

    protected boolean needAudoFocus = false;//开始播放时是否需要取消静音并申请音频焦点

}
