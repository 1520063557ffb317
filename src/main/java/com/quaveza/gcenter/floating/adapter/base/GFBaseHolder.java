/*
 * Base for all row holders. It stores the context and the view type, and the adapter sets the
 * position and click callback on each bind so that click listeners read current values.
 */
package com.quaveza.gcenter.floating.adapter.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class GFBaseHolder extends RecyclerView.ViewHolder {
    protected int position;
    protected Context context;
    protected IItemListener itemClickCallback;
    /**
     * Public so the adapter can compare it with TYPE_EMPTY.
     */
    public int type;

    public GFBaseHolder(Context context, View itemView, int type) {
        super(itemView);
        this.context = context;
        this.type = type;
    }

    public abstract void updateUi(Object bean);

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItemClickCallback(IItemListener itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }


    /**
     * Searches only inside this row's view; the return type is inferred from the assignment.
     */
    public final <T extends View> T findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

}
