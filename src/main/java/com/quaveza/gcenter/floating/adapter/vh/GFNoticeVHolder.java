/*
 * Renders a notice row with an unread dot, a title split across two text views, and a date.
 * Tapping the row marks the bean read and redraws the row at once, then forwards the click.
 */
package com.quaveza.gcenter.floating.adapter.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jifen.framework.core.utils.ClickUtil;
import com.jifen.framework.core.utils.ScreenUtil;
import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.adapter.base.GFBaseHolder;
import com.quaveza.gcenter.floating.bean.GFNoticeBean;

public class GFNoticeVHolder extends GFBaseHolder {
    private GFNoticeBean noticeBean;
    private final TextView tvTitle;
    private final TextView tvTitle2;
    private final TextView tvDate;
    private final ImageView ivDot;

    public GFNoticeVHolder(Context context, View itemView, int type) {
        super(context, itemView, type);
        tvTitle = itemView.findViewById(R.id.tv_notice_title);
        tvTitle2 = itemView.findViewById(R.id.tv_notice_title_2);
        tvDate = itemView.findViewById(R.id.tv_notice_date);
        ivDot = itemView.findViewById(R.id.tv_notice_dot);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeBean != null) {
                    // The bean is marked read before the fast-click check, so even a filtered
                    // repeat tap clears the dot. The bean is the adapter's list item, so the flag
                    // persists on later binds.
                    noticeBean.is_read = true;
                    updateUi(noticeBean);
                }
                if (itemClickCallback != null && !ClickUtil.isFastDoubleClick(v.getId())) {
                    itemClickCallback.onItemClick(v, position, noticeBean);
                }
            }
        });
    }

    @Override
    public void updateUi(Object bean) {
        if (bean instanceof GFNoticeBean) {
            noticeBean = (GFNoticeBean) bean;
            ivDot.setVisibility(noticeBean.is_read ? View.GONE : View.VISIBLE);
            String title = noticeBean.title;

            if (!TextUtils.isEmpty(title)) {
                float textWidth = tvTitle.getTextSize();
                // Read notices allow 272 dp for the first line and unread ones 230 dp, which
                // leaves room for the dot.
                float tvTitleWidth = ScreenUtil.dp2px(noticeBean.is_read ? 272 : 230);
                // split the title over two lines by the number of characters that fit the first one
                int maxLength = (int) (tvTitleWidth / textWidth);
                // The character count is width over text size in pixels. For example, 690 px at a
                // 30 px text size gives 23, so a 30-character title shows 23 characters on the
                // first line and 7 on the second.
                if (maxLength >= title.length()) {
                    tvTitle.setText(title);
                    tvTitle2.setText("");
                } else {
                    tvTitle.setText(title.substring(0, maxLength));
                    tvTitle2.setText(title.substring(maxLength));
                }
                tvDate.setText(noticeBean.start_time_easy);
            }
        }
    }
}
