package cn.privenex.sdk.ui.json2view.view.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

/**
 * json2view的TransLayout(ViewFlipper)先显示第一个子view, 广告被点击后换到下一个(如点击后的样式)
 */
public class ViewTransLayoutHelper {

    /**
     * 把root下每个TransLayout换到它的下一个子view, 已是最后一个的不变
     */
    public static void transChildView(View root) {
        if (root instanceof ViewFlipper) {
            ViewFlipper flipper = (ViewFlipper) root;
            if (flipper.getDisplayedChild() < flipper.getChildCount() - 1) {
                flipper.showNext();
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                transChildView(group.getChildAt(i));
            }
        }
    }
}
