/*
 * Appends a small rounded-background label after a TextView's current text and fits both into at
 * most two lines. init defers the work to the view's message queue, fills in default colors and
 * calls setContent. setContent measures the text and label with the view's paint, chooses a layout
 * by width and replaces the text with a styled builder. The label is drawn by the inner
 * RoundBackgroundColorSpan, whose reserved width matches the label width setContent assumes.
 * Because the current text is read back, setText must be called before init.
 */
package cn.privenex.sdk.ui.json2view.view.view.overrideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import cn.privenex.sdk.common.language.Language;
import cn.privenex.sdk.utils.ContextUtils;
import cn.privenex.sdk.utils.PixelUtils;

/**
 * description： 文本后带有角标的
 */
public class SuffixTextView extends AppCompatTextView {

    public SuffixTextView(Context context) {
        super(context);
    }

    public SuffixTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final String bgColorStr, final String textColorStr) {
        // post runs the layout step later on the UI thread, when a width may be known; a width
        // that is still zero has its own branch in setContent. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        post(new Runnable() {
            @Override
            public void run() {
                String bgColor = bgColorStr;
                String textColor = textColorStr;

                if (TextUtils.isEmpty(bgColor)) {
                    bgColor = "#55FFFFFF";
                }
                if (TextUtils.isEmpty(textColor)) {
                    textColor = "#FFFFFF";
                }

                setContent(Color.parseColor(bgColor), Color.parseColor(textColor));
            }
        });

    }


    /**
     * 动态设置 “广告”角标和文本的位置样式
     */
    private void setContent(int bgColor, int textColor) {

        String adTitle = Language.adTitle; // 广告
        String adPoints = "···";

        // An empty text becomes a single space so that measuring and building still work.
        String content = getText().toString();
        if (TextUtils.isEmpty(content)) {
            content = " ";
        }
        content = toDBC(content);

        Paint adPaint = getPaint();

        float lengthContent = adPaint.measureText(content);

        // Three 4 dp paddings are added because the label span reserves three times its left
        // padding beside the label text.
        float lengthAD = adPaint.measureText(adTitle) + PixelUtils.dp2px(getContext(), 4) * 3;
        float lengthPoints = adPaint.measureText(adPoints);

        int textWidth = getWidth();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString adSpan = new SpannableString(adTitle);
        adSpan.setSpan(new AbsoluteSizeSpan(PixelUtils.dp2px(getContext(), 9)), 0, adTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        adSpan.setSpan(new RoundBackgroundColorSpan(bgColor, textColor), 0, adTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With no width to measure against, text shorter than 22 characters puts the label on its
        // own line, and longer text gets the three dots with the label directly after them.
        if (textWidth == 0 && !TextUtils.isEmpty(getText())) {
            //单位长度小于22个汉字
            if (getText().toString().length() < 22) {
                builder.append(content).append("\n");
            } else {
                builder.append(content).append(adPoints);
            }
            builder.append(adSpan);
            setText(builder);
        } else if (lengthContent + lengthAD <= textWidth) {
            //如果可以在同一行显示全部文本和广告则直接显示
            builder.append(content);
            // For example, with a 300 px width, 200 px of text and an 80 px label, 280 fits, so
            // both share one line.
            builder.append(adSpan);
            setText(builder);
        } else if (lengthContent <= textWidth) {
            //文本另起一行显示
            builder.append(content + "\n");
            builder.append(adSpan);
            setText(builder);
        } else if (lengthContent + lengthAD <= textWidth * 2) {
            //单位在两行显示
            builder.append(content);
            // For example, with a 300 px width, 400 px of text and an 80 px label, 480 fits within
            // 600, so the text wraps and the label ends the second line.
            builder.append(adSpan);
            setText(builder);
        } else {
            //字符过长，自动截取并添加省略号
            lengthContent = textWidth * 2 - lengthAD - lengthPoints;
            String contentNew = getSubStringWidth(adPaint, content, lengthContent);
            builder.append(contentNew + adPoints);
            builder.append(adSpan);
            setText(builder);
        }
    }

    /**
     * 将全角转为半角
     *
     * @param input 输入字符
     * @return 结果
     */
    public String toDBC(String input) {

        // The full-width space 12288 becomes an ASCII space. Full-width characters from 65281 to
        // 65374 shift down by 65248 to their ASCII forms: 65281, the full-width exclamation mark,
        // becomes 33, an ASCII exclamation mark. All other characters are kept.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                // 全角空格为12288，半角空格为32
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 按给定宽度截取文本
     *
     * @return 不超过该宽度的前缀文本
     */
    private String getSubStringWidth(Paint paint, String str, float width) {
        String subStr = "";
        // An empty prefix is returned for empty text or for a width that is zero or negative,
        // which happens when the label and dots alone exceed two lines.
        if (TextUtils.isEmpty(str) || width <= 0) {
            return subStr;
        }

        int length = str.length();
        // breakText counts, measuring forward, how many leading characters fit within width; the
        // clamp keeps substring inside the string.
        int measurennums = paint.breakText(str, 0, str.length(), true, width, null);

        if (measurennums > length)
            measurennums = length;

        subStr = str.substring(0, measurennums);
        return subStr;
    }

    /**
     * Draws the label as text on a rounded rectangle. The reserved width is the text width plus
     * three left paddings: one gap before the rectangle and one on each side of the text inside
     * it.
     */
    protected class RoundBackgroundColorSpan extends ReplacementSpan {

        /**
         * 背景色
         */
        private int bgColor;

        /**
         * 文本色
         */
        private int textColor;

        /**
         * 矩形和文本左边距
         */
        private int mLeftPadding;

        /**
         * 矩形圆角
         */
        private int mRadius;

        /**
         * 矩形向上偏移
         */
        private int mTop;

        /**
         * Sizes are dp values converted with the application context: a 3 dp corner radius, 4 dp
         * padding and a 2 dp vertical margin.
         */
        public RoundBackgroundColorSpan(int bgColor, int textColor) {
            this.bgColor = bgColor;
            this.textColor = textColor;

            Context context = ContextUtils.getAppContext();
            mRadius = PixelUtils.dp2px(context, 3);
            mLeftPadding = PixelUtils.dp2px(context, 4);
            mTop = PixelUtils.dp2px(context, 2);
        }

        /**
         * Works as the constructor above, but with caller-chosen dp values for padding, vertical
         * margin and radius.
         */
        public RoundBackgroundColorSpan(int bgColor, int textColor, int leftPadding, int top, int radius) {
            this.bgColor = bgColor;
            this.textColor = textColor;

            Context context = ContextUtils.getAppContext();
            mRadius = PixelUtils.dp2px(context, radius);
            mLeftPadding = PixelUtils.dp2px(context, leftPadding);
            mTop = PixelUtils.dp2px(context, top);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return (int) paint.measureText(text, start, end) + mLeftPadding * 3;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            paint.setColor(bgColor);

            Rect textRect = new Rect();
            paint.getTextBounds(text.toString(), start, end, textRect);
            //获取文字的高宽和baseline位置绘制文字居中位置的矩形背景
            int transY = 0;
            // 获取Paint的FontMetricsInt
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // transY moves the text bounds so their vertical center falls on the midpoint between
            // ascent and descent around baseline y. This centers the label on the line.
            transY = (fm.descent + y + y + fm.ascent) / 2 + textRect.height() / 2 - textRect.bottom;
            canvas.save();
            //平移前width=0,height=0,绘制背景矩形时总是在0,0点
            canvas.translate(x, transY);
            // 需要"-textRect.height()"在矩形显示底部与文字底部平齐
            RectF rectF = new RectF(mLeftPadding, -textRect.height() - mTop, (int) paint.measureText(text, start, end) + mLeftPadding * 3, mTop);
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);

            paint.setColor(textColor);
            canvas.drawText(text, start, end, mLeftPadding * 2, -textRect.bottom, paint);
            canvas.restore();
        }

    }

}
