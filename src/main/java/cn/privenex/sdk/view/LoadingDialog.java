package cn.privenex.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.privenex.sdk.utils.PixelUtils;

/**
 * 等待中的小弹窗: 深色圆角方块中一个转圈, 不能被返回键或点外面取消, 由调用方dismiss
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int size = PixelUtils.dp2px(context, 80);
        FrameLayout content = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, which is about 80% opaque black.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(PixelUtils.dp2px(context, 8));
        content.setBackgroundDrawable(background);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int barSize = PixelUtils.dp2px(context, 40);
        content.addView(progressBar, new FrameLayout.LayoutParams(barSize, barSize, Gravity.CENTER));
        // The content is a fixed 80dp square with the 40dp spinner centred in it.
        setContentView(content, new ViewGroup.LayoutParams(size, size));
        if (getWindow() != null) {
            // A transparent window background means only the rounded dark square shows, not the
            // dialog's default frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
