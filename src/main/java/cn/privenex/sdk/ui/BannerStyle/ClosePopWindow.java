package cn.privenex.sdk.ui.BannerStyle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.privenex.sdk.bean.response.AdsObject;
import cn.privenex.sdk.common.ui.ExTextView;
import cn.privenex.sdk.common.ui.RoundRectButton;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.NetUtils;
import cn.privenex.sdk.utils.PixelUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 关闭广告的理由选择弹窗: 选中理由后确认, 上报屏蔽理由并隐藏所属的banner
 */
public class ClosePopWindow {

    private final String title;
    private final String[] reasons;
    /**
     * 1: 带"不感兴趣"确认按钮, 选好理由后点按钮关闭; 其它: 点一个理由即关闭
     */
    private final int buttonType;
    /**
     * LinkedHashSet keeps the order of selection, so the reported reasons follow tap order and a
     * reason can never be listed twice.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private PopupWindow popupWindow;

    private ClosePopWindow(Build build) {
        this.title = build.title;
        // A null reason list becomes an empty array. The popup then shows only the title, plus the
        // confirm button for type 1.
        this.reasons = build.reasons == null ? new String[0] : build.reasons;
        this.buttonType = build.buttonType;
    }

    /**
     * 在banner上弹出; banner为null时只锚在点击所在的窗口
     */
    public void show(Context context, final AdsObject adsObject, final View banner, int xoff, int yoff) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The same 15dp value is later reused as the confirm button's horizontal padding.
        int padding = PixelUtils.dp2px(context, 15);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);

        ExTextView titleView = new ExTextView(context);
        titleView.setText(title);
        titleView.setTextSize(15);
        titleView.setTextColor(Color.parseColor("#2E3230"));
        content.addView(titleView);

        LinearLayout reasonRow = new LinearLayout(context);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = PixelUtils.dp2px(context, 10);
        content.addView(reasonRow, rowParams);
        // The 6dp gap is used both as the inner padding of each reason and as the right margin
        // after it.
        int gap = PixelUtils.dp2px(context, 6);
        for (final String reason : reasons) {
            final RoundRectButton reasonView = new RoundRectButton.Build(context).text(reason).textSize(12)
                    .textColor(Color.parseColor("#666666")).strokenColor(Color.parseColor("#CCCCCC"))
                    .padding(gap, gap, gap, gap).build();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = gap;
            reasonRow.addView(reasonView, params);
            reasonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选中的理由变红, 再点取消
                    if (!selected.remove(reason)) {
                        selected.add(reason);
                    }
                    reasonView.setTextColor(Color.parseColor(selected.contains(reason) ? "#FF5454" : "#666666"));
                    // Without a confirm button the first tap reports at once, so exactly one
                    // reason is sent.
                    if (buttonType != 1) {
                        confirm(adsObject, banner);
                    }
                }
            });
        }

        if (buttonType == 1) {
            RoundRectButton confirm = new RoundRectButton.Build(context).text("不感兴趣").textSize(14)
                    .textColor(Color.WHITE).fillColor(Color.parseColor("#FF5454"))
                    .padding(padding, gap, padding, gap).build();
            LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            confirmParams.topMargin = PixelUtils.dp2px(context, 12);
            confirmParams.gravity = Gravity.RIGHT;
            content.addView(confirm, confirmParams);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm(adsObject, banner);
                }
            });
        }

        // Focusable, outside-touchable and a transparent background together let a tap outside or
        // the back key dismiss the popup. That path never calls confirm, so nothing is reported.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        if (banner != null) {
            popupWindow.showAsDropDown(banner, xoff, yoff);
        }
    }

    /**
     * 上报选中的理由(以逗号分隔), 隐藏banner并关闭弹窗
     */
    private void confirm(AdsObject adsObject, View banner) {
        // Joins the reasons with commas in selection order. For example, "看过了" then "不喜欢作者内容"
        // gives "看过了,不喜欢作者内容". With type 1 and nothing selected, an empty reason is still
        // reported.
        StringBuilder reason = new StringBuilder();
        for (String r : selected) {
            reason.append(reason.length() == 0 ? "" : ",").append(r);
        }
        // The report is sent before the banner is hidden. When banner is null, a null context is
        // passed.
        NetUtils.AsyncRcvReport(banner == null ? null : banner.getContext(), adsObject, "dislike",
                new FactoryUtils.MapFactory<String, String>().append("op1", "AD_CLOSE").append("opt_reason", reason.toString()).getMap());
        if (banner != null) {
            // GONE rather than INVISIBLE, so the banner gives up its space in the layout.
            banner.setVisibility(View.GONE);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static class Build {
        private String title;
        private String[] reasons;
        /**
         * The default of 0 selects the mode where one tap on a reason closes the popup.
         */
        private int buttonType;

        public Build(Context context) {
        }

        public Build title(String title) {
            this.title = title;
            return this;
        }

        public Build reasons(String[] reasons) {
            this.reasons = reasons;
            return this;
        }

        public Build buttonType(int buttonType) {
            this.buttonType = buttonType;
            return this;
        }

        public ClosePopWindow build() {
            return new ClosePopWindow(this);
        }
    }
}
