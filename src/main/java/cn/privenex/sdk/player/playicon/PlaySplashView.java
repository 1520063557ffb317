/*
 * Lays out a splash-style video cover: a 60dp play image centered in a RelativeLayout, and in the
 * bottom-right corner a 72dp shadow image beneath a small white duration label. init adds the
 * icon, then the shadow, then the label; RelativeLayout draws later children on top, so this order
 * keeps the text above the shadow. The duration comes from the AdsObject's native material when
 * one is given, and setTime can change it later.
 */
package cn.privenex.sdk.player.playicon;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.ExImageView;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.exception.NoSuchMaterialException;
import cn.privenex.sdk.utils.DateUtils;
import cn.privenex.sdk.utils.PixelUtils;

public class PlaySplashView extends RelativeLayout implements IPlayIcon{

    /**
     * Built in field initializers, which run after the superclass constructor, so getContext() is
     * already set; init only configures and attaches them.
     */
    private ImageView mCenterPlayicon = new ExImageView(getContext());
    private TextView mTextView = new TextView(getContext());

    public PlaySplashView(Context context) {
        super(context);
        init(null);
    }

    public PlaySplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public PlaySplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(null);
    }

    public PlaySplashView(Context context, AdsObject adsObject) {
        super(context);
        init(adsObject);
    }

    private void init(AdsObject adsObject) {
        //播放按钮
        String IMG_PLAYICON_URL = ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "icon_playicon2.png";
        ImageLoaderHelper.with().url(IMG_PLAYICON_URL).into(mCenterPlayicon);
        LayoutParams imgLoaderLp = new LayoutParams(PixelUtils.dp2px(getContext(), 60), PixelUtils.dp2px(getContext(), 60));
        imgLoaderLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mCenterPlayicon.setBackgroundDrawable(null);
        addView(mCenterPlayicon, imgLoaderLp);
        //时间
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        mTextView.setTextColor(Color.WHITE);
        try {
            // A null AdsObject becomes setTime(0), which blanks the label. If getNativeMaterial
            // throws, setTime is skipped and the TextView keeps its default empty text, so the
            // rest of the view is still built.
            setTime(adsObject != null ? adsObject.getNativeMaterial().duration : 0);
        } catch (NoSuchMaterialException e) {
            e.printStackTrace();
        }
        addShadowBackground();
        LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The 8dp margins inset the label from the corner so it sits inside the 72dp shadow.
        tvLp.bottomMargin = PixelUtils.dp2px(getContext(), 8);
        tvLp.rightMargin = PixelUtils.dp2px(getContext(), 8);
        addView(mTextView, tvLp);
    }

    private void addShadowBackground() {
        //右下角阴影背景
        ImageView view = new ImageView(getContext());
        int w = PixelUtils.dp2px(getContext(), 72);
        int h = PixelUtils.dp2px(getContext(), 72);
        LayoutParams tvLp = new LayoutParams(w, h);
        tvLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ImageLoaderHelper.with().url(ApiConstants.getInstance().icon_json2view_shadow_bg).into(view);
        addView(view, tvLp);
    }

    @Override
    public void setTime(int time) {
        // Positive seconds are formatted through DateUtils; zero or negative clear the text.
        if (time > 0){
            mTextView.setText(DateUtils.secondsToDuration(time));
        }else {
            mTextView.setText("");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
