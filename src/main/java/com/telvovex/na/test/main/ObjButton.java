/*
 * Row with a single labelled button that forwards each click, with the clicked view, to
 * Callback.onClick(View). The label lives in this object, so setText takes effect only the next
 * time the adapter binds the row.
 */
package com.telvovex.na.test.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telvovex.open.game.R;

public class ObjButton extends IViewObj {

    private String text;

    public ObjButton(String text, Callback callback) {
        super(callback);
        this.text = text;
    }

    public static IViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ButtonViewHolder(inflater.inflate(R.layout.gc_layout_main_page_btn, parent, false));
    }

    public String getText() {
        return text;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        // Other holder classes are ignored; each bind sets a new listener, replacing the one left
        // from the row the holder showed before it was recycled.
        if (holder instanceof ButtonViewHolder) {
            final ButtonViewHolder viewHolder = (ButtonViewHolder) holder;
            viewHolder.setText(text);
            viewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBtnClick(view);
                }
            });
        }
    }

    /**
     * Changes only the stored label; the visible button keeps its old text until onBindViewHolder
     * runs again.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return Button;
    }

    public static class ButtonViewHolder extends IViewHolder {
        private final Button mBtn;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            mBtn = (Button) itemView.findViewById(R.id.gc_main_page_button);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            mBtn.setOnClickListener(listener);
        }

        public void setText(CharSequence str) {
            mBtn.setText(str);
        }
    }
}
