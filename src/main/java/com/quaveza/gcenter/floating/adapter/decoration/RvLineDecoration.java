package com.quaveza.gcenter.floating.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jifen.framework.core.utils.ScreenUtil;
import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.floating.R;

/**
 * 列表 Item 之间的分割线，颜色取皮肤色 gc_float_skin_color_decoration，皮肤未设置时用默认资源色
 */
public class RvLineDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int lineHeight;

    public RvLineDecoration(Context context) {
        lineHeight = Math.max(1, ScreenUtil.dip2px(context, 0.5f));
        int color;
        // A missing or unparsable skin color makes parseColor throw, and the resource color is
        // used instead.
        try {
            color = Color.parseColor(GCSkinHelper.get().loadColor("gc_float_skin_color_decoration"));
        } catch (Exception e) {
            color = context.getResources().getColor(R.color.gc_float_skin_color_decoration);
        }
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item but the last leaves room for the line under it.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = lineHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // The line fills the gap reserved in getItemOffsets, starting at the child's
                // bottom edge and spanning the padded width.
                int top = child.getBottom();
                c.drawRect(left, top, right, top + lineHeight, paint);
            }
        }
    }
}
