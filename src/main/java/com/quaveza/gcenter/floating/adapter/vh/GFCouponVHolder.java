/*
 * Fills the coupon row from a coupon bean: face value, threshold text, name, end time and a freeze
 * marker. A bean of any other type is ignored, and the row keeps its earlier content.
 */
package com.quaveza.gcenter.floating.adapter.vh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.adapter.base.GFBaseHolder;
import com.quaveza.gcenter.floating.bean.GFCouponBean;

import java.util.Locale;

public class GFCouponVHolder extends GFBaseHolder {
    private GFCouponBean couponBean;
    private final TextView tvValue;//可用劵面值
    private final TextView tvDesc0;//优惠券使用门槛
    private final TextView tvDesc1;//优惠券名称
    private final TextView tvDesc2;//优惠券有效期
    private final ImageView iv_freeze;//优惠券冻结状态

    public GFCouponVHolder(Context context, View itemView, int type) {
        super(context, itemView, type);
        tvValue = findViewById(R.id.tv_coupon_value);
        tvDesc0 = findViewById(R.id.tv_coupon_desc_0);
        tvDesc1 = findViewById(R.id.tv_coupon_desc_1);
        tvDesc2 = findViewById(R.id.tv_coupon_desc_2);
        iv_freeze = findViewById(R.id.iv_freeze);
    }

    @Override
    public void updateUi(Object bean) {
        if (bean instanceof GFCouponBean) {
            couponBean = (GFCouponBean) bean;
            tvValue.setText(String.valueOf(couponBean.value));
            // The threshold is formatted with %d, so price_limit must be an integral type.
            tvDesc0.setText(String.format(Locale.getDefault(), "满%d可用", couponBean.price_limit));
            tvDesc1.setText(couponBean.name);
            tvDesc2.setText(String.format(Locale.getDefault(), "有效期至：%s", couponBean.end_time));
            // Only status 3 shows the marker and every other status hides it, so a recycled row
            // never keeps a stale marker.
            iv_freeze.setVisibility(couponBean.status == 3 ? View.VISIBLE : View.GONE);
        }

    }
}
