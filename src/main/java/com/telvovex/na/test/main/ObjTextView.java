/*
 * Read-only scrollable text row: the text is stored here, set on the holder at bind time, and a
 * long press passes the shown text to Callback.onCopy. The constructor sets no text, so unless
 * setText is called before binding, the holder is given null.
 */
package com.telvovex.na.test.main;

import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovex.open.game.R;

public class ObjTextView extends IViewObj {

    private String text;

    public ObjTextView(Callback callback) {
        super(callback);
    }

    public static IViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new TextViewHolder(inflater.inflate(R.layout.gc_layout_main_page_txt, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof TextViewHolder) {
            final TextViewHolder viewHolder = (TextViewHolder) holder;
            viewHolder.setText(text);
            viewHolder.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Copies what the view currently shows rather than the stored field, and
                    // returns true so the long press is consumed and no click follows it.
                    onCopy(viewHolder.getTextStr());
                    return true;
                }
            });
        }
    }

    /**
     * Affects the screen only after the adapter rebinds this row.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return TextView;
    }

    public static class TextViewHolder extends IViewHolder {
        private final TextView mText;

        public TextViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.gc_main_page_text);
            // Lets text longer than the view scroll inside its own bounds.
            mText.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        public String getTextStr() {
            return mText.getText().toString();
        }

        public void setOnLongClickListener(View.OnLongClickListener listener) {
            mText.setOnLongClickListener(listener);
        }

        public void setText(CharSequence str) {
            mText.setText(str);
        }
    }
}
