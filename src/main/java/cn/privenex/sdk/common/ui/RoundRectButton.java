package cn.privenex.sdk.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * 圆角矩形背景的文字按钮/标签（广告标识、下载按钮等），背景在代码中绘制：填充色、描边、按下色。
 * 用 RoundRectButton.Build 创建。
 */
public class RoundRectButton extends ExTextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mFillColor;
    private int mStrokeColor;
    private int mStrokeWidth;
    private int mPressedColor;
    /**
     * 不大于 1 时为高度的比例（0.5 即两端半圆），大于 1 时为 dp
     */
    private float mRadius;
    /**
     * 该标签所属的广告
     */
    private AdsObject mAdsObject;

    private RoundRectButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mRadius <= 1 ? mRadius * getHeight() : PixelUtils.dp2px(getContext(), mRadius);
        float half = mStrokeWidth / 2f;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        int fill = isPressed() && mPressedColor != 0 ? mPressedColor : mFillColor;
        if (Color.alpha(fill) != 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(fill);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        if (mStrokeWidth > 0 && Color.alpha(mStrokeColor) != 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setColor(mStrokeColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // the background follows the pressed state
        invalidate();
    }

    public static class Build {
        private final Context mContext;
        private String mText;
        private float mTextSize = 10;
        private int mTextColor = Color.BLACK;
        private int mFillColor = Color.TRANSPARENT;
        private int mStrokeColor = Color.TRANSPARENT;
        private int mStrokeWidth = -1;
        private int mPressedColor;
        private float mRadius = 0.5f;
        private int[] mPadding;
        private AdsObject mAdsObject;

        public Build(Context context) {
            mContext = context;
        }

        public Build text(String text) {
            mText = text;
            return this;
        }

        /**
         * sp
         */
        public Build textSize(float textSize) {
            mTextSize = textSize;
            return this;
        }

        public Build textColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public Build fillColor(int fillColor) {
            mFillColor = fillColor;
            return this;
        }

        public Build strokenColor(int strokenColor) {
            mStrokeColor = strokenColor;
            return this;
        }

        /**
         * px；不设置时为 1dp
         */
        public Build strokenWidth(int strokenWidth) {
            mStrokeWidth = strokenWidth;
            return this;
        }

        public Build pressedColor(int pressedColor) {
            mPressedColor = pressedColor;
            return this;
        }

        public Build radius(float radius) {
            mRadius = radius;
            return this;
        }

        /**
         * px；不设置时左右 4dp、上下 1dp
         */
        public Build padding(int left, int top, int right, int bottom) {
            mPadding = new int[]{left, top, right, bottom};
            return this;
        }

        public Build adObject(AdsObject adsObject) {
            mAdsObject = adsObject;
            return this;
        }

        public RoundRectButton build() {
            RoundRectButton button = new RoundRectButton(mContext);
            button.setText(mText);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            button.setTextColor(mTextColor);
            button.mFillColor = mFillColor;
            button.mStrokeColor = mStrokeColor;
            button.mStrokeWidth = mStrokeWidth >= 0 ? mStrokeWidth : PixelUtils.dp2px(mContext, 1);
            button.mPressedColor = mPressedColor;
            button.mRadius = mRadius;
            button.mAdsObject = mAdsObject;
            if (mPadding != null) {
                button.setPadding(mPadding[0], mPadding[1], mPadding[2], mPadding[3]);
            } else {
                int h = PixelUtils.dp2px(mContext, 4);
                int v = PixelUtils.dp2px(mContext, 1);
                button.setPadding(h, v, h, v);
            }
            return button;
        }
    }
}
