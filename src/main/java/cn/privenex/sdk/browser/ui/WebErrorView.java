/*
 * Shows a page-load failure screen on a white background: a remote failure image, a short message,
 * a reload button and a full-width image slot at the bottom. The views are stacked with
 * RelativeLayout rules and built in init, which every constructor calls. Callers attach behaviour
 * through the two click setters, which need init to have run first.
 */
package cn.privenex.sdk.browser.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.common.ui.ExTextView;
import cn.privenex.sdk.common.ui.RoundRectButton;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.PixelUtils;

public class WebErrorView extends RelativeLayout {

    private RoundRectButton mReload;
    private ImageView mAdView;

    public WebErrorView(Context context) {
        super(context);
        init();
    }

    public WebErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public WebErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * Attaches the handler for the reload button built in init.
     */
    public void setReoldClickListener(View.OnClickListener listener){
        mReload.setOnClickListener(listener);
    }

    public void setAdClickListener(View.OnClickListener listener){
        mAdView.setOnClickListener(listener);
    }

    private void init(){
        setBackgroundColor(Color.WHITE);
        Context context = getContext();

        // Fixed ids let the message and button be placed with BELOW rules under the views above
        // them; they only need to be unique among this layout's children.
        int errorImgId = 1000;
        int desId = 1001;

        ImageView errorImg = new ImageView(context);
        // The image address is the CDN base from ApiConstants plus a fixed file name.
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "lp_failure_splash.png").into(errorImg);
        errorImg.setId(errorImgId);
        int errorImgWidth = PixelUtils.dp2px(context,290);
        int errorImgHeight = PixelUtils.dp2px(context,175);
        RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(errorImgWidth, errorImgHeight);
        errorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        errorParams.topMargin = PixelUtils.dp2px(context,50);
        addView(errorImg, errorParams);

        ExTextView des = new ExTextView(context);
        des.setText("页面访问失败");
        des.setTextColor(Color.parseColor("#d9d9d9"));
        des.setTextSize(12);
        des.setId(desId);
        RelativeLayout.LayoutParams desParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        desParams.addRule(RelativeLayout.BELOW,errorImgId);
        desParams.topMargin = PixelUtils.dp2px(context,10);
        desParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(des, desParams);

        // 60 dp horizontal and 15 dp vertical padding widen the button around its text.
        int paddingLeft = PixelUtils.dp2px(context,60);
        int paddingTop = PixelUtils.dp2px(context,15);
        mReload = new RoundRectButton.Build(context).text("重新加载").textSize(15)
                .textColor(Color.parseColor("#666666")).strokenColor(Color.parseColor("#d9d9d9")).padding(paddingLeft, paddingTop, paddingLeft, paddingTop).build();
        RelativeLayout.LayoutParams reloadParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        reloadParams.addRule(RelativeLayout.BELOW,desId);
        reloadParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        reloadParams.topMargin = PixelUtils.dp2px(context,35);
        addView(mReload, reloadParams);


        mAdView = new ImageView(context);
        // The bottom image spans the full width at 150 dp high, is cropped to fill it, and sits on
        // the parent's bottom edge apart from the centred stack.
        int adHeight = PixelUtils.dp2px(context,150);
        mAdView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adHeight);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mAdView, adParams);

        // Centres children horizontally by default, on top of the explicit CENTER_HORIZONTAL rules
        // already set on the image, text and button.
        setGravity(Gravity.CENTER_HORIZONTAL);


    }
}
