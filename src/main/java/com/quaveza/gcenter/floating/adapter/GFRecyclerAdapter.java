/*
 * Feeds a RecyclerView from a list of beans, and shows a single placeholder row built from the
 * empty bean when the list is empty. Every data row uses the one view type the caller chose.
 * Holders come from VHolderFactory, and each bind hands the holder its bean, the click callback
 * and its position.
 */
package com.quaveza.gcenter.floating.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quaveza.gcenter.floating.adapter.base.GFBaseHolder;
import com.quaveza.gcenter.floating.adapter.base.IItemListener;
import com.quaveza.gcenter.floating.bean.GFEmptyBean;

import java.util.ArrayList;

public class GFRecyclerAdapter extends RecyclerView.Adapter<GFBaseHolder> {
    private final Context mContext;
    private final LayoutInflater inflater;
    private final ArrayList<Object> data;
    private final GFEmptyBean emptyBeen;
    private final IItemListener itemClickCallback;
    private final int type;

    public GFRecyclerAdapter(Context context, ArrayList<Object> data, GFEmptyBean emptyBeen, int type, IItemListener iVhItemClickCallback) {
        mContext = context;
        // The list is held by reference, so the caller's later changes show up after a notify
        // call.
        this.data = data;
        this.emptyBeen = emptyBeen;
        this.inflater = LayoutInflater.from(mContext);
        this.itemClickCallback = iVhItemClickCallback;
        this.type = type;
    }

    @NonNull
    @Override
    public GFBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return VHolderFactory.create(mContext, inflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull GFBaseHolder holder, int position) {
        // The holder's type, not the position, selects the empty bean. If the caller passes type 0
        // with data, data rows also bind the empty bean.
        if (holder.type == VHolderFactory.TYPE_EMPTY) {
            holder.updateUi(emptyBeen);
        } else {
            // A position outside the list is skipped instead of throwing.
            if (position >= 0 && position < data.size()) {
                holder.updateUi(data.get(position));
                holder.setItemClickCallback(itemClickCallback);
                holder.setPosition(position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0, the TYPE_EMPTY value, for the placeholder row; otherwise every row shares the
        // given type.
        return data.size() == 0 ? 0 : type;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the placeholder shows: 0 items give a count of 1,
        // 5 items give 5.
        return data.size() == 0 ? 1 : data.size();
    }
}
