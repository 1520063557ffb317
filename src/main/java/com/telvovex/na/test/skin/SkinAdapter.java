/*
 * Lists the skin resources of one skin unit in a RecyclerView, with a color swatch row for color
 * resources and an image row for picture resources. convertData pulls every resource from
 * GCSkinHelper, keeps those of the current unit and orders them by index. setSkinUnit switches the
 * unit, rebuilds that list and refreshes the view. Each row's view type is the resource's own
 * type, which createViewHolder maps to one of two holder classes. Row clicks are forwarded,
 * together with the resource, to the OnClickListener given at construction.
 */
package com.telvovex.na.test.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvovex.open.game.R;
import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.base.skin.SkinResource;
import com.quaveza.gcenter.base.skin.SkinUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.ISkinViewHolder> {

    /**
     * Resource type values: 0 is a color, and any other value is treated as a picture.
     */
    private static final int ViewColor = 0;
    private static final int ViewImage = 1;

    public interface OnClickListener {
        void onClick(View view, int position, SkinResource resource);
    }

    private final LayoutInflater inflater;
    /**
     * Rebuilt wholesale by convertData. Positions given to holders and to the click listener index
     * into this list.
     */
    private ArrayList<SkinResource> data;
    /**
     * Starts at COMMON, so the list built in the constructor shows that unit first.
     */
    private SkinUnit skinUnit = SkinUnit.COMMON;
    private final OnClickListener clickListener;

    public SkinAdapter(Context context, OnClickListener listener) {
        inflater = LayoutInflater.from(context);
        clickListener = listener;
        convertData();
    }

    private void convertData() {
        HashMap<String, SkinResource> resourceHashMap = GCSkinHelper.get().getSkinResources();
        ArrayList<SkinResource> color = new ArrayList<>();
        ArrayList<SkinResource> pics = new ArrayList<>();
        // Resources of other units are left out. Any type other than ViewColor, not only
        // ViewImage, goes into pics.
        for (SkinResource resource : resourceHashMap.values()) {
            if (resource.getSkinUnit() == skinUnit) {
                if (resource.getResourceType() == ViewColor) {
                    color.add(resource);
                } else {
                    pics.add(resource);
                }
            }
        }
        data = new ArrayList<>();
        data.addAll(color);
        data.addAll(pics);
        // Collections.sort is stable, so when a color and a picture share an index the color still
        // comes first, as the concatenation above ordered them.
        Collections.sort(data, new Comparator<SkinResource>() {
            @Override
            public int compare(SkinResource o1, SkinResource o2) {
                return o1.index - o2.index;
            }
        });
    }

    private static ISkinViewHolder createViewHolder(LayoutInflater inflater, ViewGroup root, int viewType) {
        // Any view type other than ViewColor produces a picture holder.
        if (viewType == ViewColor) {
            return new SkinColorViewHolder(inflater, root);
        }
        return new SkinPictureViewHolder(inflater, root);
    }

    public SkinUnit getCurrentUnit() {
        return skinUnit;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to the color type instead of throwing.
        if (position < 0 || position >= data.size()) {
            return ViewColor;
        }
        return data.get(position).getResourceType();
    }

    public void onItemClick(View view, int position) {
        SkinResource resource = data.get(position);
        clickListener.onClick(view, position, resource);
    }

    public void setSkinUnit(SkinUnit unit) {
        skinUnit = unit;
        convertData();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ISkinViewHolder viewHolder, int position) {
        SkinResource resource = data.get(position);
        viewHolder.setData(resource);
        // A new listener is set on every bind and replaces the one left from the row's previous
        // use.
        viewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of being captured at bind time,
                // because rows can move after binding. NO_POSITION means the row is being removed,
                // so the click is ignored.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClick(v, adapterPosition);
            }
        });
    }


    @Override
    @NonNull
    public ISkinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(inflater, parent, viewType);
    }


    public static abstract class ISkinViewHolder extends RecyclerView.ViewHolder {

        public ISkinViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Searches only inside this row's itemView, and the result is cast to whatever view type
         * the caller assigns it to.
         */
        protected final <T extends View> T findViewById(int id) {
            return itemView.findViewById(id);
        }

        public abstract void setData(SkinResource data);

        public void setOnClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }


    public static class SkinColorViewHolder extends ISkinViewHolder {

        private final View mView;
        private final TextView mName;
        private final TextView mDesc;

        public SkinColorViewHolder(LayoutInflater inflater, ViewGroup root) {
            super(inflater.inflate(R.layout.gc_layout_skin_item_color_setting, root, false));
            mView = findViewById(R.id.color_view);
            mName = findViewById(R.id.color_value);
            mDesc = findViewById(R.id.color_desc);
        }

        @Override
        public void setData(SkinResource data) {
            String color = data.getColor();
            // Color.parseColor throws IllegalArgumentException if the stored string is not a color
            // it recognises, such as "#FF0000".
            mView.setBackgroundColor(Color.parseColor(color));
            mName.setText(color);
            mDesc.setText(data.getDesc());
        }
    }


    public static class SkinPictureViewHolder extends ISkinViewHolder {

        private final ImageView mImage;
        private final TextView mName;
        private final TextView mPath;

        public SkinPictureViewHolder(LayoutInflater inflater, ViewGroup root) {
            super(inflater.inflate(R.layout.gc_layout_skin_item_picture_setting, root, false));
            mImage = findViewById(R.id.pic_view);
            mName = findViewById(R.id.pic_name);
            mPath = findViewById(R.id.pic_path);
        }

        @Override
        public void setData(SkinResource data) {
            // The image is loaded through GCSkinHelper from the resource's custom file, passing
            // the hash of its name as a string. On failure the row shows the bundled default image
            // and a fixed label; on success it shows the loaded drawable and the custom file path.
            GCSkinHelper.get().realLoadImg(data.getCustomRes(), String.valueOf(data.getName().hashCode()), new GCSkinHelper.Callback() {

                @Override
                public void failure() {
                    mImage.setImageResource(data.getDefaultResId());
                    mPath.setText("默认配置");
                }

                @Override
                public void success(Drawable drawable) {
                    mImage.setImageDrawable(drawable);
                    mPath.setText(data.getCustomRes());
                }
            });
            // The name view shows the description, not the resource name.
            mName.setText(data.getDesc());
        }
    }

}
