/*
 * Feeds a RecyclerView from a ViewFactory: the item count, the row type and the binding for each
 * position all come from the factory's row objects, and holder creation is passed to the factory
 * with the type code. The row object at a position decides what data goes into whichever holder
 * RecyclerView hands back.
 */
package com.telvovex.na.test.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class MainPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;

    ViewFactory viewFactory;

    public MainPageAdapter(Context context, ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return viewFactory.size();
    }

    @Override
    public int getItemViewType(int position) {
        int i = viewFactory.get(position).getType();
        System.out.println("i=" + i);
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewFactory.get(position).onBindViewHolder(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewFactory.createViewHolder(viewType, inflater, parent);
    }
}
