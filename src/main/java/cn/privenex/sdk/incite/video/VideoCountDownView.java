/*
 * Draws the countdown pill shown over a rewarded video: remaining seconds, reward text and a close
 * cross. It also routes close taps and back presses either to finishing the hosting Activity or to
 * a close-prompt dialog. The host pushes state through the setters and updates the count with
 * setCountTime, where values of zero and below act as status codes rather than seconds. On each
 * draw, measureText picks the text and its start x and records its width. drawBorder then sizes
 * the shape from that width and stores mRectWidth, which onTouchEvent uses on the next tap to
 * decide whether the close area was hit before onClick reads that flag.
 */
package cn.privenex.sdk.incite.video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.language.Language;
import cn.privenex.sdk.utils.ColorUitls;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.PixelUtils;

public class VideoCountDownView extends View implements View.OnClickListener {

    private ClosePromptDialog mDialog;

    protected int mCountTime;
    protected int mBaseLineY;
    protected AdsObject mAdsObject;
    protected Paint mPaint;
    protected Paint mTextPaint;
    protected float mTextWidth;

    private InciteVideoDesConfig mDesConfig;
    protected int mTotalTime;
    /**
     * When true, isHiddenCoin returns true, which removes the reward wording.
     */
    protected boolean isReplay;
    private int mCoinNum;
    private ExitDialogListener mListener;

    /**
     * Right edge of the drawn shape from the latest draw; the close hit test in onTouchEvent
     * depends on it, so it is only meaningful after at least one onDraw.
     */
    private int mRectWidth;
    protected int mCircleWidth;
    protected int mStrokeWidth;
    protected int mCloseWidth;
    /**
     * Set in onTouchEvent on ACTION_UP, which runs before onClick fires, so onClick sees the
     * result for the same tap.
     */
    protected boolean isClickClose;

    private int mRewardType;
    protected boolean mHaveAddCoin;
    protected String mCoinTextMessage;
    /**
     * Set by measureText when the count is still running and coins are shown; tells onDraw to
     * overdraw the leading number in the coin colour.
     */
    protected boolean isProcessTime;
    /**
     * X position where text drawing starts; measureText chooses it for each draw.
     */
    protected int startText;
    protected boolean playEnd;
    /**
     * These three style values are never drawn by this view; showDialog passes one of the last two
     * to ClosePromptDialog.
     */
    public static final int COUNTDONW_DEFAULT_STYLE = 0;// 默认样式
    public static final int COUNTDONW_CLOSE_STYLE = 1;// 关闭展示样式
    public static final int COUNTDONW_TEXT_CLOSE_STYLE = 2;// 关闭文本展示样式
    public static final int STYLE_HORIZONTAL = 0;
    public static final int STYLE_VERTICAL = 1;
    /**
     * Negative count values are status codes. Both success codes show the arrival text, but only
     * ADD_COIN_SUCCESS lets a close tap or back press finish the Activity without the dialog.
     */
    public final static int ADD_COIN_SUCCESS = -1;
    public final static int ADD_COIN_FAIL = -2;
    public final static int ADD_COIN_SUCCESS_MID = -5;
    public static final int COLOR_COIN_TEXT = Color.parseColor("#FFDB00");
    protected int mStyle = STYLE_HORIZONTAL;

    public VideoCountDownView(Context context, AdsObject adsObject, int totalTime) {
        super(context);
        mAdsObject = adsObject;
        mTotalTime = totalTime;
        // Remaining seconds start as total time minus the ad's play time divided by 1000. For
        // example, a total of 30 and a play time of 12000 give a start count of 18.
        mCountTime = (int) (mTotalTime - adsObject.getPlayTime() / 1000);
        initView(context);
    }

    public void setCoinNum(int coinNum) {
        mCoinNum = coinNum;
    }

    public void setDesConfig(InciteVideoDesConfig config) {
        mDesConfig = config;
    }

    public void setReplay(boolean isReplay) {
        this.isReplay = isReplay;
    }

    public void setExitDialogListener(ExitDialogListener listener) {
        mListener = listener;
    }

    public void setStyle(int style) {
        mStyle = style;
    }

    public void setRewardType(int rewardType) {
        mRewardType = rewardType;
    }

    public void setHaveAddCoin(boolean haveAddCoin) {
        mHaveAddCoin = haveAddCoin;
    }

    public void setCoinTextMessage(String textMessage) {
        mCoinTextMessage = textMessage;
    }

    protected void initView(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(PixelUtils.dp2px(context, 14));
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mCircleWidth = PixelUtils.dp2px(context, 28);
        mStrokeWidth = PixelUtils.dp2px(context, 1);
        mCloseWidth = PixelUtils.dp2px(context, 5);
        //获取画笔绘制文字时文字的基线高度
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Centres the text vertically in a box mCircleWidth tall; top is negative and bottom
        // positive. With a box of 84 px, top -45 and bottom 12: 42 + 22.5 - 6 = 58.5, truncated to
        // 58.
        mBaseLineY = (int) (mCircleWidth / 2 - top / 2 - bottom / 2);
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size is fixed at 300x28 dp whatever the parent asks. The 28 dp height matches
        // mCircleWidth, so the baseline from initView lines up.
        int width = PixelUtils.dp2px(getContext(), 300);
        int height = PixelUtils.dp2px(getContext(), 28);
        setMeasuredDimension(width, height);
    }

    /**
     * Accepts seconds or one of the status codes. postInvalidate lets callers use it off the UI
     * thread, and an open dialog gets the same value.
     */
    public void setCountTime(int mCoinTime) {
        mCountTime = mCoinTime;
        postInvalidate();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.updateSecondsView(mCountTime);
        }
    }

    public int getmCountTime() {
        return mCountTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Context context = getContext();
        // The vertical style uses a filled translucent black background; the horizontal style uses
        // a faint white outline.
        if (mStyle == STYLE_VERTICAL) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#80000000"));
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.parseColor("#33FFFFFF"));
        }
        // Must run before drawBorder, because drawBorder sizes the shape from the mTextWidth set
        // here.
        String text = measureText(canvas, context);
        mPaint.setStrokeWidth(mStrokeWidth);
        drawBorder(canvas, context);
        mTextPaint.setColor(Color.parseColor("#C8CCCB"));
        mTextPaint.setFakeBoldText(false);
        // The full text is drawn grey first; the two steps below overdraw parts of it in other
        // colours at the same positions.
        canvas.drawText(text, 0, text.length(), startText, mBaseLineY, mTextPaint);
        //倒计时中“领”与“金”之间的文字使用不同颜色
        drawCoinColor(text, canvas);
        if (isProcessTime) {
            mTextPaint.setFakeBoldText(true);
            mTextPaint.setColor(COLOR_COIN_TEXT);
            // Redraws only the count digits in bold yellow at the same start x, so they cover the
            // grey digits that begin the text.
            canvas.drawText("" + mCountTime, startText , mBaseLineY, mTextPaint);
        }
    }

    private void drawCoinColor(String text, Canvas canvas) {
        int startColor = text.indexOf("领");
        int endColor = text.indexOf("金");
        // Colours the characters strictly between the first "领" and the first "金", only while
        // counting down. In "15秒后领100金币", 领 is at 3 and 金 at 7, so "100" is redrawn in orange
        // starting after the width of the first four characters.
        if (startColor != -1 && endColor != -1 && endColor - startColor > 1 && mCountTime > 0) {
            mTextPaint.setColor(Color.parseColor("#FF6600"));
            float len = mTextPaint.measureText(text, 0, startColor + 1);
            canvas.drawText(text, startColor + 1, endColor, len + startText, mBaseLineY, mTextPaint);
        }
    }

    protected String measureText(Canvas canvas, Context context) {
        String text = "";
        // Reset on every draw so the yellow overdraw only happens for a running count.
        isProcessTime = false;
        if (isHiddenCoin()) {
            if (mCountTime > 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                // With centre alignment, half the height is the centre of the height-wide square
                // at the left, where the circle sits.
                startText = getHeight() / 2;
                text = "" + mCountTime;
            } else {
                // When the reward is hidden and the count is finished, only the common_video scene
                // gets text; otherwise the text stays empty and drawBorder draws the circle only.
                if (isCommonVideo()) {
                    startText = PixelUtils.dp2px(context, 25);
                    text = "关闭";
                }
            }
        } else {
            startText = PixelUtils.dp2px(context, 30);
            if (mCountTime > 0) {
                // The paint ends grey and not bold here; isProcessTime is the only lasting effect,
                // and onDraw applies the highlight later.
                mTextPaint.setColor(COLOR_COIN_TEXT);
                mTextPaint.setFakeBoldText(true);
                isProcessTime = true;
                mTextPaint.setFakeBoldText(false);
                mTextPaint.setColor(Color.parseColor("#C8CCCB"));
                text = mCountTime + Language.secondLater + (mDesConfig == null ? Language.getAward : mDesConfig.getCountdown_award_des());
            } else if (mCountTime == 0) {
                if (mDesConfig == null) {
                    text = Language.goldUpcomming;
                } else {
                    text = mDesConfig.getCountdown_wait_des();
                }
            } else if (mCountTime == ADD_COIN_SUCCESS || mCountTime == ADD_COIN_SUCCESS_MID) {
                if (TextUtils.isEmpty(mCoinTextMessage)) {
                    text = Language.goldArrivaled;
                } else {
                    text = mCoinTextMessage;
                }
            } else if (mCountTime == ADD_COIN_FAIL) {
                if (TextUtils.isEmpty(mCoinTextMessage)) {
                    text = Language.getAwardFail;
                } else {
                    text = mCoinTextMessage;
                }
            }
        }
        mTextWidth = mTextPaint.measureText(text);
        return text;
    }

    public boolean isHiddenCoin() {
        // The reward is hidden on replay, for reward type 2, or once coins were already added.
        return isReplay || mRewardType == 2 || mHaveAddCoin;
    }

    private void drawBorder(Canvas canvas, Context context) {
        // A finished count with hidden reward draws either the text pill for common_video or a
        // bare circle with a cross.
        if (isHiddenCoin() && mCountTime <= 0) {
            if (isCommonVideo()) {
                drawCommonVideoBack(context, canvas);
            } else {
                mRectWidth = mCircleWidth;
                canvas.drawCircle(mCircleWidth / 2, mCircleWidth / 2, mCircleWidth / 2 - mStrokeWidth, mPaint);
                int centerX = getHeight() / 2;
                int centerX1 = getHeight() / 2;
                drawClose(centerX, centerX1, mCloseWidth, canvas);
            }
        } else {
            // The pill is as wide as the text plus both strokes plus 65 dp, leaving room for the
            // divider and close slot.
            mRectWidth = (int) (mTextWidth + mStrokeWidth * 2 + PixelUtils.dp2px(context, 65));
            int bottom = getHeight() - mStrokeWidth * 2;
            if (isHiddenCoin()) {
                // While counting with hidden reward, the width becomes twice the height minus the
                // strokes: one square for the number and one for the cross.
                mRectWidth = getHeight() * 2 - mStrokeWidth * 2;
            }
            RectF rectF = new RectF(mStrokeWidth, mStrokeWidth, mRectWidth, bottom);
            canvas.drawRoundRect(rectF, bottom / 2, bottom / 2, mPaint);
            // The divider sits one view height left of the right edge, from 6 dp to 22 dp down;
            // the cross is centred in the square to its right.
            int startX = mRectWidth - getHeight();
            int startY = PixelUtils.dp2px(context, 6);
            int stopX = mRectWidth - getHeight();
            int stopY = PixelUtils.dp2px(context, 22);
            if (mStyle == STYLE_VERTICAL) {
                mPaint.setColor(ColorUitls.alphaColor(0.7f, Color.WHITE));
            }
            canvas.drawLine(startX, startY, stopX, stopY, mPaint);
            int centerX = mRectWidth - getHeight() / 2;
            int centerX1 = getHeight() / 2;
            drawClose(centerX, centerX1, mCloseWidth, canvas);
        }
    }

    private void drawCommonVideoBack(Context context, Canvas canvas) {
        // Width is the text width plus 1.8 view heights. With a height of 84 and text 84 wide, the
        // width is 84 + 151.2, truncated to 235.
        mRectWidth = (int) (mTextWidth + getHeight() * 1.8f);
        int bottom = getHeight() - mStrokeWidth * 2;
        RectF rectF = new RectF(mStrokeWidth, mStrokeWidth, mRectWidth, bottom);
        canvas.drawRoundRect(rectF, bottom / 2, bottom / 2, mPaint);
        int startX = mRectWidth - getHeight();
        int startY = PixelUtils.dp2px(context, 6);
        int stopX = mRectWidth - getHeight();
        int stopY = PixelUtils.dp2px(context, 22);
        if (mStyle == STYLE_VERTICAL) {
            mPaint.setColor(ColorUitls.alphaColor(0.7f, Color.WHITE));
        }
        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
        int centerX = mRectWidth - getHeight() / 2;
        int centerX1 = getHeight() / 2;
        drawClose(centerX, centerX1, mCloseWidth, canvas);
    }

    private boolean isCommonVideo() {
        return "common_video".equals(mAdsObject.getStash("incite_video_scene"));
    }


    /**
     * Draws four strokes from the given centre to the corners of a square of half-width squW,
     * forming an X. save, translate and restore keep the offset from reaching later drawing, but
     * the grey colour stays on mPaint until onDraw sets it again.
     */
    public void drawClose(int startX, int startY, int squW, Canvas canvas) {
        canvas.save();
        canvas.translate(startX, startY);
        mPaint.setColor(Color.parseColor("#C8CCCB"));
        canvas.drawLine(0, 0, squW, squW, mPaint);
        canvas.drawLine(0, 0, squW, -squW, mPaint);
        canvas.drawLine(0, 0, -squW, -squW, mPaint);
        canvas.drawLine(0, 0, -squW, squW, mPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int x = (int) event.getX();
                // The close zone is the last mCircleWidth pixels of the shape. With mRectWidth 300
                // and mCircleWidth 84, x must be above 216 and at most 300.
                isClickClose = x > mRectWidth - mCircleWidth && x <= mRectWidth;
                break;
        }
        // Passing to super keeps normal click handling, so onClick fires after this flag is set.
        return super.onTouchEvent(event);
    }

    public int getDialogVisibility() {
        return mDialog != null && mDialog.isShowing() ? VISIBLE : GONE;
    }

    @Override
    public void onClick(View v) {
        // A tap outside the close zone is only reported and never closes.
        if (!isClickClose) {
            InciteVideoReportHelper.reportEvent(getContext(), mAdsObject, "CLOSE_TEXT_CLICK");
        } else {
            // opt_play_status is "2" once playEnd(true) was called, otherwise "1".
            InciteVideoReportHelper.reportEvent(getContext(), mAdsObject, "CLOSE_CLICK", new FactoryUtils.MapFactory().append("opt_play_status", playEnd ? "2" : "1").getMap());
            if (isHiddenCoin()) {
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } else if (mCountTime < 0 && mCountTime != ADD_COIN_SUCCESS_MID) {
                Context context = v.getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            } else {
                if (isClickClose) {
                    showDialog();
                }
            }
        }
    }

    public void showDialog() {
        if (mDialog == null) {
            //命中100116实验时使用关闭文本样式
            int countDownStyle = mAdsObject.hasExpFeature("100116") ? COUNTDONW_TEXT_CLOSE_STYLE : COUNTDONW_CLOSE_STYLE;
            mDialog = new ClosePromptDialog(getContext(), mDesConfig, countDownStyle);
            mDialog.setExitListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Elapsed seconds are reported as total minus the current count.
                    InciteVideoReportHelper.reportEventWithTime(v.getContext(), mAdsObject, "EXIT_DIALOG_EXIT", mTotalTime - mCountTime, mTotalTime, "");
                }
            });
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancel is reported and forwarded only when a listener is set.
                    if (mListener != null) {
                        InciteVideoReportHelper.reportEventWithTime(getContext(), mAdsObject, "EXIT_DIALOG_CANCEL", mTotalTime - mCountTime, mTotalTime, "");
                        mListener.onCancel();
                    }
                }
            });
        }
        // The dialog is built once and reused; the visibility check prevents a second show and
        // duplicate EXIT_DIALOG_SHOW reports.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show(mCountTime, mCoinNum);
            if (mListener != null) {
                mListener.onShow();
            }
            InciteVideoReportHelper.reportEventWithTime(getContext().getApplicationContext(), mAdsObject, "EXIT_DIALOG_SHOW", mTotalTime - mCountTime, mTotalTime, "");
        }
    }

    /**
     * Follows the same close rules as onClick, without a hit test. With hidden reward and a null
     * Activity, it falls through to the code checks and may show the dialog.
     */
    public void onBack(Activity mActivity) {
        InciteVideoReportHelper.reportEvent(getContext(), mAdsObject, "BACK_PRESS");
        if (isHiddenCoin() && mActivity != null) {
            mActivity.finish();
        } else if (mCountTime < 0 && mCountTime != ADD_COIN_SUCCESS_MID) {
            if (mActivity != null) {
                mActivity.finish();
            }
        } else {
            showDialog();
        }
    }

    /**
     * Only affects the opt_play_status value sent with CLOSE_CLICK.
     */
    public void playEnd(boolean playEnd) {
        this.playEnd = playEnd;
    }

    /**
     * onShow runs after showDialog displays the dialog; onCancel runs when the dialog is
     * cancelled.
     */
    interface ExitDialogListener {
        void onShow();

        void onCancel();
    }
}
