/*
 * Shows the placeholder row for an empty list, taking its icon and message as resource ids from
 * the empty bean. Any other bean type leaves the row unchanged.
 */
package com.quaveza.gcenter.floating.adapter.vh;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.adapter.base.GFBaseHolder;
import com.quaveza.gcenter.floating.bean.GFEmptyBean;

public class GFEmptyHolder extends GFBaseHolder {
    private GFEmptyBean emptyBean;
    private ImageView ivIcon;
    private TextView tvMsg;

    public GFEmptyHolder(Context context, View itemView, int type) {
        super(context, itemView, type);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvMsg = itemView.findViewById(R.id.tv_msg);
    }

    @Override
    public void updateUi(Object bean) {
        if (bean instanceof GFEmptyBean) {
            emptyBean = (GFEmptyBean) bean;
            ivIcon.setImageResource(emptyBean.iconRes);
            tvMsg.setText(emptyBean.msgRes);
        }
    }
}
