package cn.privenex.sdk.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

/**
 * 广告视图中使用的 TextView：绘制出错（如字体或 Span 异常）时跳过本次绘制而不是让宿主崩溃。
 */
public class ExTextView extends TextView {

    public ExTextView(Context context) {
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
