/*
 * Renders a gift row: a rounded icon loaded with Glide, a title and a description. Clicks on the
 * row and on the confirm button go to the adapter's callback. The listeners are set once in the
 * constructor but read the position and giftBean fields at click time, so they always report the
 * latest bind.
 */
package com.quaveza.gcenter.floating.adapter.vh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jifen.framework.core.utils.ClickUtil;
import com.jifen.framework.core.utils.ScreenUtil;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.adapter.base.GFBaseHolder;
import com.quaveza.gcenter.floating.bean.GFGiftBean;

public class GFGiftVHolder extends GFBaseHolder {
    private GFGiftBean giftBean;
    private final ImageView icon;
    private final TextView title;
    private final TextView desc;
    private final TextView confirm;

    public GFGiftVHolder(Context context, View itemView, int type) {
        super(context, itemView, type);
        icon = itemView.findViewById(R.id.iv_gift_icon);
        title = itemView.findViewById(R.id.tv_gift_title);
        desc = itemView.findViewById(R.id.tv_gift_desc);
        confirm = itemView.findViewById(R.id.tv_gift_confirm);

        initClick();
    }

    private void initClick() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners skip the callback when none is set or when ClickUtil reports a
                // fast repeat on the same view id.
                if (itemClickCallback != null && !ClickUtil.isFastDoubleClick(v.getId())) {
                    itemClickCallback.onItemClick(v, position, giftBean);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickCallback != null && !ClickUtil.isFastDoubleClick(v.getId())) {
                    // The confirm tap goes to onConfirmClick, which does nothing unless the
                    // listener overrides it.
                    itemClickCallback.onConfirmClick(v, position, giftBean);
                }
            }
        });
    }

    @Override
    public void updateUi(Object bean) {
        if (bean instanceof GFGiftBean) {
            giftBean = (GFGiftBean) bean;

            // 7 dp corner radius, converted to pixels for the current screen.
            RoundedCorners roundedCorners = new RoundedCorners(ScreenUtil.dip2px(context, 7));
            // The target size is the icon's measured size at bind time. Placeholder and error both
            // use the default gift drawable, so a missing or failing image still shows an icon.
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                    .override(icon.getMeasuredWidth(), icon.getMeasuredHeight())
                    .placeholder(R.drawable.gc_float_icon_gift_default)
                    .error(R.drawable.gc_float_icon_gift_default);

            // into(icon) cancels any earlier Glide request on this view, so a recycled row does
            // not receive the previous bean's image.
            Glide.with(context)
                    .load(giftBean.icon)
                    .apply(options)
                    .into(icon);
            title.setText(giftBean.title);
            desc.setText(giftBean.desc);
        }
    }
}
