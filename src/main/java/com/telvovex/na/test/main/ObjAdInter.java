/*
 * Row that shows one labelled button and, on click, reports the row's ad container view rather
 * than the button itself. Its type code is Ad, and its holder keeps both the button and the
 * container found in the inflated layout.
 */
package com.telvovex.na.test.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telvovex.open.game.R;

public class ObjAdInter extends IViewObj {

    private String text;

    public ObjAdInter(String text, Callback callback) {
        super(callback);
        this.text = text;
    }

    public static IViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new TextViewHolder(inflater.inflate(R.layout.gc_layout_main_page_ad_inter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        // Binding is skipped for any other holder class, so a holder of the wrong type stays as it
        // was inflated.
        if (holder instanceof TextViewHolder) {
            final TextViewHolder viewHolder = (TextViewHolder) holder;
            viewHolder.setText(text);
            viewHolder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the container rather than the clicked button, so
                    // Callback.onClick(View) receives the ViewGroup found in the holder.
                    onBtnClick(viewHolder.getAdContainer());
                }
            });
        }
    }

    @Override
    public int getType() {
        return Ad;
    }

    public static class TextViewHolder extends IViewHolder {
        private final Button mText;
        private final ViewGroup adContainer;

        public TextViewHolder(View itemView) {
            super(itemView);
            mText = (Button) itemView.findViewById(R.id.gc_main_ad_btn);
            // Looked up once per holder; the container's id comes from a different resource class
            // than the button's id.
            adContainer = (ViewGroup) itemView.findViewById(com.telmenia.xy11.R.id.ad_container);
        }

        public ViewGroup getAdContainer() {
            return adContainer;
        }

        public void setClickListener(View.OnClickListener listener) {
            mText.setOnClickListener(listener);
        }

        public void setText(CharSequence str) {
            mText.setText(str);
        }
    }
}
