package cn.privenex.sdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.privenex.sdk.utils.PixelUtils;

/**
 * 列表项之间的竖向间距: 除第一项外, 每项上方空出SPACE_DP
 */
public class RvSpaceDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACE_DP = 20;

    private final int mSpace;

    public RvSpaceDecoration(Context context) {
        // The spacing is converted to pixels once here, so a density change needs a new instance.
        mSpace = PixelUtils.dp2px(context, SPACE_DP);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no top space. A view being removed reports NO_POSITION (-1) and also
        // gets none.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mSpace;
        }
    }
}
