/*
 * Maps a row view type to its layout and holder class. The item view is inflated against the
 * parent without being attached to it, as RecyclerView requires. The type is passed on to the
 * holder, where the adapter reads it back to recognise the empty row.
 */
package com.quaveza.gcenter.floating.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaveza.gcenter.floating.R;
import com.quaveza.gcenter.floating.adapter.base.GFBaseHolder;
import com.quaveza.gcenter.floating.adapter.vh.GFCouponVHolder;
import com.quaveza.gcenter.floating.adapter.vh.GFEmptyHolder;
import com.quaveza.gcenter.floating.adapter.vh.GFGiftVHolder;
import com.quaveza.gcenter.floating.adapter.vh.GFNoticeVHolder;
import com.quaveza.gcenter.floating.adapter.vh.GFPersonVHolder;

public class VHolderFactory {
    /**
     * getItemViewType in the adapter returns the literal 0 for an empty list, so this value has to
     * stay 0.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_GIFT = 1;
    public static final int TYPE_COUPON = 2;
    public static final int TYPE_NOTICE = 3;
    public static final int TYPE_PERSON = 4;

    public static GFBaseHolder create(Context context, LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        GFBaseHolder holder;
        View itemView;
        switch (viewType) {
            case TYPE_PERSON:
                itemView = inflater.inflate(R.layout.gc_float_item_person_page, parent, false);
                holder = new GFPersonVHolder(context, itemView, viewType);
                break;
            case TYPE_GIFT:
                itemView = inflater.inflate(R.layout.gc_float_item_gift_layout, parent, false);
                holder = new GFGiftVHolder(context, itemView, viewType);
                break;
            case TYPE_COUPON:
                itemView = inflater.inflate(R.layout.gc_float_item_coupon_layout, parent, false);
                holder = new GFCouponVHolder(context, itemView, viewType);
                break;
            case TYPE_NOTICE:
                itemView = inflater.inflate(R.layout.gc_float_item_notice_layout, parent, false);
                holder = new GFNoticeVHolder(context, itemView, viewType);
                break;
            // Any unknown view type also falls through to the empty-row layout and holder rather
            // than failing.
            case TYPE_EMPTY:
            default:
                itemView = inflater.inflate(R.layout.gc_float_item_no_info, parent, false);
                holder = new GFEmptyHolder(context, itemView, viewType);
                break;
        }

        return holder;
    }
}
