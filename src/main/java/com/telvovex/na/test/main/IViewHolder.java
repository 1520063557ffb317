/*
 * Common base for the row holders that each IViewObj subclass inflates in its createViewHolder.
 */
package com.telvovex.na.test.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class IViewHolder extends RecyclerView.ViewHolder {
    public IViewHolder(View itemView) {
        super(itemView);
    }
}
