/*
 * Fills a person-info row with a label, a value, an optional action button and an optional icon.
 * Each optional part is shown or hidden on every bind, so a recycled row never keeps the previous
 * bean's button or icon.
 */
package com.quaveza.gcenter.floating.adapter.vh;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.adapter.base.GFBaseHolder;
import com.quaveza.gcenter.floating.bean.GFPersonBean;

public class GFPersonVHolder extends GFBaseHolder {
    private final TextView tvTitle;
    private final TextView tvValue;
    private final Button btnConfirm;
    private final ImageView ivIcon;

    public GFPersonVHolder(Context context, View itemView, int type) {
        super(context, itemView, type);
        tvTitle = findViewById(R.id.person_node_title);
        tvValue = findViewById(R.id.person_node_text);
        btnConfirm = findViewById(R.id.person_node_btn);
        ivIcon = findViewById(R.id.person_node_icon);
    }

    @Override
    public void updateUi(Object bean) {
        if (bean instanceof GFPersonBean) {
            GFPersonBean info = (GFPersonBean) bean;
            // Appends a full-width colon to the title.
            tvTitle.setText(String.format("%s：", info.getTitle()));
            tvValue.setText(info.getValue()) ;

            // A null or empty button text hides the button. Otherwise the bean's listener replaces
            // whatever listener the recycled button had.
            if (!TextUtils.isEmpty(info.getButton())) {
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setText(info.getButton());
                btnConfirm.setOnClickListener(info.getClickListener());
            } else {
                btnConfirm.setVisibility(View.GONE);
            }

            // Hint values are drawn at 13 dip and normal values at 14, and both branches set the
            // size so a recycled row is reset.
            if (info.isHint()) {
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            } else {
                tvValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }

            // A zero resource id means no icon. Otherwise the icon takes the bean's enabled state
            // and click listener.
            if (info.getIconRes() != 0) {
                ivIcon.setImageResource(info.getIconRes());
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setEnabled(info.isIconEnable());
                ivIcon.setOnClickListener(info.getIconClickListener());
            } else {
                ivIcon.setVisibility(View.GONE);
            }

        }
    }
}
