package cn.privenex.sdk.ui.BannerStyle;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.ui.RoundRectButton;

/**
 * 广告标识: 按样式id给出banner上的"广告"标识view
 */
public abstract class ADSign {

    /**
     * This form is for callers that have no special sign view. Implementations pick the view from
     * the style id.
     */
    public abstract View getSignView(Context mContext, int styleid, AdsObject adsObject);

    public abstract View getSignView(Context mContext, int styleid, AdsObject adsObject, View specialSign);

    /**
     * Subclasses decide the text, color and gravity of the right-to-left and faded plain signs.
     */
    protected abstract View SimpleSignalRtl(Context context);

    protected abstract View FadeSimpleSignal(Context context);

    /**
     * 浅灰色边框的"广告"标识
     */
    protected View FadeOutFrameSignal(Context context) {
        // The LinearLayout parent gives the button default wrap-content params, so the button
        // keeps its own size whatever params the caller puts on the returned frame.
        LinearLayout outframe = new LinearLayout(context);
        RoundRectButton ad_signal = new RoundRectButton.Build(context)
                .textColor(Color.LTGRAY).strokenColor(Color.LTGRAY).build();
        ad_signal.setText("广告");
        outframe.addView(ad_signal);
        return outframe;
    }
}
