/*
 * Arranges its children in one row or one column, giving each child an equal share of the width
 * (row) or height (column) after a fixed gap between neighbours is taken out. onMeasure hands
 * every child the same share, and onLayout places the children in order, centred on the cross
 * axis, with the last child stretched to the far edge. Children can be added directly or come from
 * the nested Adapter. setAdapter registers an observer and calls addAdapterView, which rebuilds
 * every child from the adapter whenever its data changes. The Adapter keeps one view per position,
 * so a rebuild re-adds the same instances and only rebinds them.
 */
package com.quaveza.gcenter.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jifen.framework.core.utils.ScreenUtil;
import com.quaveza.gcenter.R;

public class GCEqualLayout extends ViewGroup {
    /**
     * Gap between neighbouring children in pixels; it stays 0 until setChildGap is called, and
     * both measure and layout read it.
     */
    private int childGap = 0;
    private Context context;
    /**
     * When true, children get an AT_MOST spec on the split axis and may end up smaller than their
     * share; when false, the share is forced exactly.
     */
    private boolean isWrapChildren = false;
    /**
     * True lays children out in a row, false in a column; it is set only from the gc_orientation
     * attribute.
     */
    private boolean isLand = true;
    private Adapter mAdapter;

    public GCEqualLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GCEqualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GCEqualLayout);
        if (array != null) {
            // A value of 0, which is also the default when the attribute is absent, selects the
            // row layout; any other value selects the column.
            int type = array.getInt(R.styleable.GCEqualLayout_gc_orientation, 0);
            isLand = type == 0;
            array.recycle();
        }
    }

    /**
     * Discards every current child and adds one view per adapter position, in order. The
     * recycled-view argument is null, so reuse comes only from the Adapter's own per-position
     * cache. Does nothing while no adapter is set.
     */
    public void addAdapterView() {
        if (mAdapter != null) {
            removeAllViews();
            int count = mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View view = mAdapter.getView(i, null, this);
                addView(view);
            }
        }
    }

    @Override
    protected void onLayout(boolean b, int l, int t, int r, int b1) {
        int width = r - l;
        int height = b1 - t;
        int count = getChildCount();

        if (count == 0) return;

        if (isLand) {
            // In a row, children are centred on the middle line: with height 100 and a child
            // measured 40 tall, the child spans 30 to 70.
            int beginY = height / 2;
            int beginX = 0;

            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view != null) {
                    // A gap goes before every child except the first, so count children use count
                    // - 1 gaps, matching the deduction in onMeasure.
                    if (i != 0) {
                        beginX += childGap;
                    }
                    // The last child's right edge is pinned to this layout's width, which absorbs
                    // the integer-division remainder. For example, width 1001, gap 20 and three
                    // children give shares of 320, placed at 0-320, 340-660 and 680-1001.
                    if (i == count - 1) {
                        view.layout(beginX, beginY - view.getMeasuredHeight() / 2, getMeasuredWidth(), beginY + view.getMeasuredHeight() / 2);
                    } else {
                        view.layout(beginX, beginY - view.getMeasuredHeight() / 2, beginX + view.getMeasuredWidth(), beginY + view.getMeasuredHeight() / 2);
                    }
                    beginX +=  view.getMeasuredWidth() ;
                }
            }
        } else {
            int beginX = width / 2;
            int beginY = 0;
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view != null) {
                    if (i != 0) {
                        beginY += childGap;
                    }
                    // A column mirrors the row case: children are centred horizontally, and the
                    // last child stretches down to this layout's measured height.
                    if (i == count - 1) {
                        view.layout(beginX - view.getMeasuredWidth() / 2, beginY, beginX + view.getMeasuredWidth() / 2, getMeasuredHeight());
                    } else {
                        view.layout(beginX - view.getMeasuredWidth() / 2, beginY, beginX + view.getMeasuredWidth() / 2, beginY + view.getMeasuredHeight());
                    }
                    beginY += view.getMeasuredHeight();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (isLand) {
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthSpecMode = isWrapChildren ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY;
            // Every child, GONE ones included, counts toward the divisor, so a hidden child still
            // reserves its share of the width.
            widthSpecSize = (widthSpecSize - childGap * (count - 1)) / count;

            int childWidthMesureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightSpecMode = MeasureSpec.EXACTLY;
            int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode);

            // A zero height is passed to children as UNSPECIFIED, so they report their natural
            // height instead of being forced to 0.
            if (heightSpecSize == 0) {
                heightSpecMode = MeasureSpec.UNSPECIFIED;
                childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode);
            }

            int maxHeight = 0;
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view != null && view.getVisibility() != View.GONE) {
                    view.measure(childWidthMesureSpec, childHeightMeasureSpec);
                    maxHeight = Math.max(maxHeight, view.getMeasuredHeight());
                }
            }
            // Width takes the full spec size. Height is the tallest measured child, resolved
            // against the parent's spec: capped under AT_MOST and replaced by the spec size under
            // EXACTLY.
            setMeasuredDimension(resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
        } else {
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthSpecMode = Integer.MIN_VALUE;

            // In a column, a zero width becomes UNSPECIFIED for the children; otherwise they are
            // forced to the full width.
            if (widthSpecSize == 0) {
                widthSpecMode = MeasureSpec.UNSPECIFIED;
            } else {
                widthSpecMode = MeasureSpec.EXACTLY;
            }

            int childWidthMesureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode);
            int heightSpecMode = isWrapChildren ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY;

            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            // Same equal split as in the row case, applied to the height.
            heightSpecSize = (heightSpecSize - childGap * (count - 1)) / count;

            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, heightSpecMode);

            int maxWidth = 0;
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view != null && view.getVisibility() != View.GONE) {
                    view.measure(childWidthMesureSpec, childHeightMeasureSpec);
                    maxWidth = (int) (1.5 * (Math.max(maxWidth, view.getMeasuredWidth())));
                }
            }

            setMeasuredDimension(resolveSize(widthMeasureSpec, widthMeasureSpec), resolveSize(MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec));
        }
    }

    /**
     * Stores the adapter, builds the children from it right away and rebuilds them on each data
     * change. Passing null keeps the existing children and only requests layout.
     */
    public void setAdapter(Adapter adapter) {
        this.mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // The rebuild happens before requestLayout, so the new set of children is the
                    // one that gets measured.
                    addAdapterView();
                    requestLayout();
                }

                @Override
                public void onInvalidated() {
                    addAdapterView();
                    invalidate();
                }
            });
            addAdapterView();
        }
        requestLayout();
    }

    public void setChildGap(int dip) {
        // Stores what ScreenUtil.dip2px returns for the given dip value. This method does not
        // request layout itself, so the new gap shows only on the next measure and layout pass.
        this.childGap = ScreenUtil.dip2px(context, dip);
    }

    public void setWrapChildren(boolean enable) {
        this.isWrapChildren = enable;
    }

    /**
     * Base adapter that builds each position's view once and returns it again on later getView
     * calls. Subclasses create the view in getView(int), fill it in bindView and handle taps in
     * onItemClick.
     */
    public static abstract class Adapter extends BaseAdapter {
        /**
         * Created views keyed by position. The cache is never cleared, so a view made for a
         * position is kept even if the count later shrinks.
         */
        private SparseArray<View> viewRecycler = new SparseArray<>();
        protected Context context;

        public Adapter(@NonNull Context context) {
            this.context = context;
        }


        @Override
        public abstract int getCount();

        @Override
        public abstract Object getItem(int i);

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // The recycled-view argument is ignored; only this cache decides reuse.
            View cacheView = viewRecycler.get(i);
            if (cacheView == null) {
                cacheView = getView(i);
                // The listener is attached once, when the view is created, and captures the
                // position, so taps report that position for as long as the cached view lives.
                cacheView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(i);
                    }
                });
                viewRecycler.put(i, cacheView);
            }
            // Binding runs on every call, cache hits included, so data changes reach reused views.
            bindView(i, cacheView);
            return cacheView;
        }

        public abstract void bindView(int pos, View itemView);

        public abstract View getView(int pos);

        public abstract void onItemClick(int pos);
    }
}
