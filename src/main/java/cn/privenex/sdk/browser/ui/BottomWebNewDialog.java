/*
 * Builds a bottom-anchored dialog for one ad object that shows a web page loaded from the ad's
 * form URL, with a full-width details button below it and a small close icon in the top-right
 * corner. The constructor runs four steps in a fixed order. initView creates mWebview, and
 * initCallback and preloadingWebView both use it, so those two must stay after initView. Both the
 * close area and a JS message with method closeBottomDialog dismiss the dialog. The details button
 * reports the click and opens the ad's c_url through ADBrowserHelper, but does not dismiss the
 * dialog.
 */
package cn.privenex.sdk.browser.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.browser.ADBrowserHelper;
import cn.privenex.sdk.browser.bridge.JSCallback;
import cn.privenex.sdk.common.imageloader.ImageLoaderHelper;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.exception.NoSuchMaterialException;
import cn.privenex.sdk.incite.video.InciteVideoReportHelper;
import cn.privenex.sdk.ui.json2view.view.helper.util.Background;
import cn.privenex.sdk.utils.PixelUtils;

import org.json.JSONObject;

public class BottomWebNewDialog extends Dialog {
    private IWebviewProxy mWebview;
    private AdsObject mAdsObject;
    private Context mContext;

    public BottomWebNewDialog(@NonNull Context context, AdsObject adsObject) {
        super(context);
        mAdsObject = adsObject;
        mContext = context;
        initView();
        initTheme();
        initCallback();
        // The page starts loading during construction, so it can be loading before show() is ever
        // called.
        preloadingWebView();
    }

    private void preloadingWebView() {
        try {
            String formUrl = mAdsObject.getNativeMaterial().chitu_form_url;
            if (!TextUtils.isEmpty(formUrl)) {
                // The click time is stamped only when a form URL exists; an empty or null URL
                // leaves both the time and the web view untouched.
                mAdsObject.mClickTime = System.currentTimeMillis();
                mWebview.loadWebUrl(formUrl);
            }
        } catch (NoSuchMaterialException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        RelativeLayout flContentView = new RelativeLayout(getContext());

        int dp = PixelUtils.dp2px(getContext(), 12);
        GradientDrawable drawable = Background.build().color(Color.WHITE).topLeftRadius(dp).topRightRadius(dp).createBackground();
        flContentView.setBackgroundDrawable(drawable);
        // The top padding equals the 12 dp corner radius, so children start below the rounded
        // edge.
        flContentView.setPadding(0, dp, 0, 0);

        GradientDrawable detailBtnBackground = Background.build().color(Color.parseColor("#F2B2AC")).radius(PixelUtils.dp2px(getContext(), 6)).createBackground();
        TextView btnDetail = new TextView(getContext());
        btnDetail.setText("查看详情");
        btnDetail.setTextColor(Color.WHITE);
        btnDetail.setTextSize(17);
        btnDetail.setBackgroundDrawable(detailBtnBackground);
        btnDetail.setGravity(Gravity.CENTER);
        int btnDetailHeight = PixelUtils.dp2px(getContext(), 44);
        int btnDetailMargin = PixelUtils.dp2px(getContext(), 8);

        RelativeLayout.LayoutParams detailBtnParams = new RelativeLayout.LayoutParams(-1, btnDetailHeight);
        detailBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        detailBtnParams.leftMargin = PixelUtils.dp2px(getContext(), 16);
        detailBtnParams.rightMargin = PixelUtils.dp2px(getContext(), 16);
        detailBtnParams.topMargin = btnDetailMargin;
        detailBtnParams.bottomMargin = btnDetailMargin;

        ImageView ivClose = new ImageView(getContext());
        ImageLoaderHelper.with().url(ApiConstants.getInstance().BASE_HOST_CDN_IMAGE + "ic_videoad_popup_close.png").into(ivClose);
        int videoCloseSize = PixelUtils.dp2px(getContext(), 14);

        RelativeLayout.LayoutParams videoCloseParams = new RelativeLayout.LayoutParams(videoCloseSize, videoCloseSize);
        videoCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        videoCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The right margin equals the icon size, so the 14 dp icon spans 14 to 28 dp from the
        // right edge and 0 to 14 dp from the top.
        videoCloseParams.rightMargin = videoCloseSize;

        // Larger transparent touch target over the close icon
        View videoCloseFrame = new View(getContext());
        int videoCloseFrameWidth = PixelUtils.dp2px(getContext(), 40);
        int videoCloseFrameHeight = PixelUtils.dp2px(getContext(), 25);

        // The 40 x 25 dp frame is aligned top-right with no margin, so it fully covers the 28 x 14
        // dp corner region the icon occupies.
        RelativeLayout.LayoutParams videoCloseFrameParams = new RelativeLayout.LayoutParams(videoCloseFrameWidth, videoCloseFrameHeight);
        videoCloseFrameParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        videoCloseFrameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


        // A null ad object passes an empty feature string to the factory, but passSelf still
        // receives null.
        mWebview = WebviewFactory.create(getContext(), mAdsObject == null ? "" : mAdsObject.getExpFeature());
        mWebview.passSelf(mAdsObject);

        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(-1, -1);
        // Reserving the button height plus both of its margins (44 + 8 + 8 = 60 dp) keeps the page
        // from running under the bottom-aligned button.
        webViewParams.bottomMargin = btnDetailMargin * 2 + btnDetailHeight;
        flContentView.addView((View) mWebview, webViewParams);
        flContentView.addView(btnDetail, detailBtnParams);


        flContentView.addView(ivClose, videoCloseParams);
        // The frame is added after the icon so it lies on top and receives the taps; only this
        // frame has a click listener, not the icon.
        flContentView.addView(videoCloseFrame, videoCloseFrameParams);
        // Multiplying before dividing keeps integer precision: a 2100 px screen gives 2100 * 6 / 7
        // = 1800 px, fixing the dialog at six sevenths of the screen height.
        int maxDialogHeight = PixelUtils.getScreenHeight(getContext()) * 6 / 7;
        setContentView(flContentView, new ViewGroup.LayoutParams(-1, maxDialogHeight));

        videoCloseFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InciteVideoReportHelper.reportEvent(getContext(), mAdsObject, "CLICK_BOTTOMWEB_CLOSE");
                dismiss();
            }
        });

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InciteVideoReportHelper.reportEvent(getContext(), mAdsObject, "CLICK_BOTTOMWEB_BTN");

                // The click is reported before the jump. A NoSuchMaterialException from
                // getNativeMaterial stops only the jump, and the dialog stays open in either case.
                mAdsObject.onClickedReport();

                try {
                    new ADBrowserHelper
                            .Builder()
                            .jumpSurfing(getContext(), mAdsObject, null, mAdsObject.getNativeMaterial().c_url)
                            .jump();
                } catch (NoSuchMaterialException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void initTheme() {
        Window window = getWindow();
        // A transparent window background lets the white drawable with rounded top corners define
        // the visible shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full width combined with bottom gravity makes the dialog span the screen along its
        // bottom edge.
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    private void initCallback() {
        JSCallback jsCallback = mWebview.getJSCallback();
        // If the web view has no JS callback, no close hook is installed, and only the close area
        // can dismiss the dialog.
        if (jsCallback != null) {
            jsCallback.setExpandMessage(new JSCallback.IExpandMessage() {
                @Override
                public void postExpandMessage(JSONObject message) {

                    if (message != null) {
                        String method = message.optString("method");
                        // Any other method value, and any message without a method, is ignored.
                        if ("closeBottomDialog".equals(method)) {
                            dismiss();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void dismiss() {

        // Any Throwable from the platform dismiss is printed and not rethrown, so the click and JS
        // paths that call this never see it.
        try {
            super.dismiss();

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    @Override
    public void show() {
        super.show();

    }


}
