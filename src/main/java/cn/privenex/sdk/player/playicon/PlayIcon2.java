/*
 * Builds a compact play badge: a vertical, centered LinearLayout with a half-transparent black
 * rounded background, a play image from the CDN image host, and a white duration label beneath it.
 * The constructor styles the container before it creates the children, so the label exists before
 * setText or setTime can run. setTime turns a second count into text and passes it through
 * setText, which keeps mPlayIconText equal to what is shown.
 */
package cn.privenex.sdk.player.playicon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.DateUtils;
import cn.privenex.sdk.utils.PixelUtils;

public class PlayIcon2 extends LinearLayout implements IPlayIcon{
    public static final int SIZE = 62;
    private ImageView imageView;
    private TextView textView;
    /**
     * Shown until setTime or setText replaces it.
     */
    private CharSequence mPlayIconText = "0:00";

    public PlayIcon2(Context context) {
        super(context);
        setBackground();
        initView();
    }

    private void setBackground() {
        // View.setBackground(Drawable) needs API 16, so older devices get a flat fill without the
        // 24dp corners; alpha 128 of 255 is roughly 50% black.
        if (Build.VERSION.SDK_INT >= 16) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(PixelUtils.dp2px(getContext(), 24));//设置圆角效果
            gradientDrawable.setColor(Color.argb(128,0,0,0));//设置背景颜色
            this.setBackground(gradientDrawable);
        } else {
            this.setBackgroundColor(Color.argb(128,0,0,0));//操作对象为linlayout
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void initView(){
        imageView = new ImageView(getContext());
        int size = PixelUtils.dp2px(getContext(),25);
        // The fixed 25dp params keep the slot the same size whatever image loads; CENTER_INSIDE
        // only shrinks larger images to fit.
        LayoutParams imgPms = new LayoutParams(size,size);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setLayoutParams(imgPms);
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE+"ic_play.png").scaleType(ImageView.ScaleType.CENTER_INSIDE).into(imageView);
        addView(imageView);

        textView = new TextView(getContext());
        LayoutParams tvPms = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        tvPms.topMargin = PixelUtils.dp2px(getContext(),2);
        textView.setLayoutParams(tvPms);
        textView.setTextColor(Color.WHITE);
        textView.setText(mPlayIconText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        addView(textView);
    }



    public void setText(@NonNull CharSequence text) {
        mPlayIconText = text;
        textView.setText(mPlayIconText);
    }
    @Override
    public void setTime(@IntRange(from = 1,to = Integer.MAX_VALUE) int timeseconds) {
        // Zero or negative values clear the label to empty text rather than failing, even though
        // the annotation asks for at least 1.
        if (timeseconds > 0){
            setText(DateUtils.secondsToDuration(timeseconds));
        }else {
            setText("");
        }
    }
}
