/*
 * Shows a floating banner ad over an activity. Construction inflates a layout holding an ad
 * container and a close icon, places and shows the icon as the Options ask, and at once asks
 * AdManager to fill the container, passing the caller's callback along. attachToActivity then adds
 * the view to the activity's content frame; its width depends on the orientation captured at
 * construction, and its edge and margin come from Options. A click on the close icon, or a call to
 * hide(), removes the view from whatever parent it has.
 */
package com.quaveza.gcenter.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.ScreenUtil;
import com.quaveza.gcenter.common.R;
import com.quaveza.gcenter.common.ads.AdManager;
import com.quaveza.gcenter.sdk.interfaces.IAdBannerCallBack;

/**
 * 悬浮Banner广告
 */
public class BannerAdView extends RelativeLayout {

    private BannerAdView bannerAdView;
    private int hashCode;
    private Context context;
    private Options option;
    private ViewGroup container;
    private ImageView ivClose;
    private boolean isScreenLand = false;
    private IAdBannerCallBack bannerCallBack;

    public BannerAdView(@NonNull Context context, @NonNull Options opt, IAdBannerCallBack callBack) {
        super(context);
        Configuration config = context.getResources().getConfiguration();
        // The orientation is read once, here, and attachToActivity relies on it, so rotating the
        // screen later does not change the banner's width.
        isScreenLand = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        option = opt;
        this.context = context;
        bannerAdView = BannerAdView.this;
        bannerCallBack = callBack;
        hashCode = bannerAdView.hashCode();
        // The view's id is its own hash code.
        bannerAdView.setId(hashCode);
        initView();

    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.gc_layout_ad_banner, this, true);
        container = findViewById(R.id.banner_ad_container);
        ivClose = findViewById(R.id.iv_close);

        if (null != option) {
            ViewGroup.LayoutParams closeLayParams = ivClose.getLayoutParams();
            // If the inflated icon has no layout params, a 30dp by 30dp FrameLayout.LayoutParams
            // is used so the gravity below can still be set.
            if (closeLayParams == null) {
                closeLayParams = new FrameLayout.LayoutParams(
                        ScreenUtil.dp2px(App.get(), 30),
                        ScreenUtil.dp2px(App.get(), 30));

            }
            // Gravity is set only for FrameLayout params. Any other params type, or a
            // closeBtPosition outside the four constants, leaves the icon where the layout placed
            // it.
            if (closeLayParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layParams = (FrameLayout.LayoutParams) closeLayParams;
                if (option.closeBtPosition == Options.CLOSE_RIGHT_TOP) {
                    layParams.gravity = Gravity.TOP | Gravity.END;

                } else if (option.closeBtPosition == Options.CLOSE_RIGHT_BOTTOM) {
                    layParams.gravity = Gravity.BOTTOM | Gravity.END;

                } else if (option.closeBtPosition == Options.CLOSE_LEFT_BOTTOM) {
                    layParams.gravity = Gravity.BOTTOM | Gravity.START;

                } else if (option.closeBtPosition == Options.CLOSE_LEFT_TOP) {
                    layParams.gravity = Gravity.TOP | Gravity.START;

                }
                ivClose.setLayoutParams(layParams);
            }
            // With the default closeAble of false, the icon is GONE and takes no space.
            ivClose.setVisibility(option.closeAble ? View.VISIBLE : View.GONE);

        }
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detachFormActivity();

            }
        });

        // The ad is requested during construction, so loading starts before attachToActivity is
        // called. The container asks for full width and wrapped height, and option.index is passed
        // through unchanged.
        AdManager.get().showBannerAd(
                false,
                container,
                0,
                option.index,
                new int[]{ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT},
                bannerCallBack);

    }


    public void attachToActivity(Activity activity) {
        if (activity == null) return;
        // android.R.id.content is the activity's content root. If there is no activity or no such
        // view, nothing is added.
        FrameLayout decorView = activity.findViewById(android.R.id.content);
        if (decorView == null) return;
        FrameLayout.LayoutParams layParams;

        // In landscape the banner takes half the screen width, for example 960px on a 1920px-wide
        // screen. In portrait it spans the full width.
        if (isScreenLand) {
            layParams = new FrameLayout.LayoutParams(
                    ScreenUtil.getScreenWidth(context) / 2,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            layParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (null != option) {
            // Any bannerPosition other than POSITION_TOP, including the default POSITION_BOTTOM,
            // places the banner at the bottom. offset is in dp and becomes the margin on that
            // edge.
            if (option.bannerPosition == Options.POSITION_TOP) {
                layParams.gravity = Gravity.TOP | Gravity.CENTER;
                layParams.topMargin = ScreenUtil.dp2px(App.get(), option.offset);
            } else {
                layParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                layParams.bottomMargin = ScreenUtil.dp2px(App.get(), option.offset);

            }

        }

        // The view must be detached before this is called again, because ViewGroup.addView rejects
        // a child that already has a parent.
        decorView.addView(bannerAdView, layParams);
    }

    public void detachFormActivity() {

        ViewParent vp = getParent();
        // This does nothing when the view has no ViewGroup parent, so calling it twice is
        // harmless.
        if (vp instanceof ViewGroup) {
            bannerAdView.setVisibility(View.GONE);
            ((ViewGroup) vp).removeView(bannerAdView);
        }

    }

    public void hide() {
        detachFormActivity();
    }


    /**
     * 配置类
     */
    public static class Options {

        /**
         * These are plain public fields that callers set before passing the Options to the
         * constructor; the view reads them only in initView and attachToActivity.
         */
        public boolean closeAble = false;//关闭按钮是否显示
        public static final int CLOSE_RIGHT_TOP = 1;//关闭按钮位置
        public static final int CLOSE_RIGHT_BOTTOM = 2;
        public static final int CLOSE_LEFT_BOTTOM = 3;
        public static final int CLOSE_LEFT_TOP = 4;
        public int closeBtPosition = CLOSE_RIGHT_TOP;//关闭按钮位置

        /**
         * These are compared only against bannerPosition; their numeric values carry no other
         * meaning in this code.
         */
        public static final int POSITION_TOP = 2561;//广告位显示位置
        public static final int POSITION_BOTTOM = 2562;
        public int bannerPosition = POSITION_BOTTOM;

        /**
         * The offset is in dp, not pixels.
         */
        public int offset = 0;//偏移

        /**
         * This value is handed to AdManager.showBannerAd unchanged.
         */
        public String index = "";

    }

}
