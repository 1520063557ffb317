package cn.privenex.sdk.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

/**
 * 广告视图中使用的 ImageView：图片已被回收等绘制异常时跳过本次绘制而不是让宿主崩溃。
 */
public class ExImageView extends ImageView {

    public ExImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
