/*
 * Row with a title, two text fields and a button; clicking the button reads both fields at that
 * moment and passes their text to Callback.onClick(View, String, String). Hints and input types
 * are fixed when the object is built and written to the holder on each bind. Typed text is not
 * stored in this object, so it stays with whichever holder RecyclerView recycles.
 */
package com.telvovex.na.test.main;

import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvovex.open.game.R;

public class ObjDoubleEditText extends IViewObj {

    String title;
    String btnText;
    String hintAText;
    String hintBText;
    int inputAType;
    int inputBType;

    /**
     * Input types are InputType flag values handed straight to EditText.setInputType.
     */
    public ObjDoubleEditText(String title, String btnText, String hintAText, int inputAType, String hintBText, int inputBType, Callback callback) {
        super(callback);
        this.title = title;
        this.btnText = btnText;
        this.hintAText = hintAText;
        this.hintBText = hintBText;
        this.inputAType = inputAType;
        this.inputBType = inputBType;
    }

    /**
     * Gives both fields plain text input; in this shorter form the two hints sit next to each
     * other in the argument list.
     */
    public ObjDoubleEditText(String title, String btnText, String hintAText, String hintBText, Callback callback) {
        this(title, btnText, hintAText, InputType.TYPE_CLASS_TEXT, hintBText, InputType.TYPE_CLASS_TEXT, callback);
    }

    public static IViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DoubleEditTextViewHolder(inflater.inflate(R.layout.gc_layout_main_page_double_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof DoubleEditTextViewHolder) {
            final DoubleEditTextViewHolder viewHolder = (DoubleEditTextViewHolder) holder;
            // The listener captures this holder, so a click reads the fields of the holder bound
            // at the time of that click.
            viewHolder.onBind(title, btnText, hintAText, inputAType, hintBText, inputBType,  new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the current contents, so an untouched field gives an empty string; the
                    // strings reach the callback in the order field A, then field B.
                    String text = viewHolder.mEditorA.getEditableText().toString();
                    String text1 = viewHolder.mEditorB.getEditableText().toString();
                    onBtnClick(view, text, text1);
                }
            });
        }
    }

    @Override
    public int getType() {
        return DoubleEditText;
    }

    public static class DoubleEditTextViewHolder extends IViewHolder {
        private final EditText mEditorA;
        private final EditText mEditorB;
        private final TextView mTitle;
        private final Button mBtn;

        public DoubleEditTextViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.gc_main_page_edit_title);
            mBtn = itemView.findViewById(R.id.gc_main_page_edit_button);
            mEditorA = itemView.findViewById(R.id.gc_main_page_edit_a);
            mEditorB = itemView.findViewById(R.id.gc_main_page_edit_b);
        }

        /**
         * Hints and input types are reset on every bind, replacing a recycled holder's earlier
         * settings, while typed text is not cleared here.
         */
        public void onBind(String title, String btnText, String hintAText, int inputAType, String hintBText, int inputBType,  View.OnClickListener listener) {
            mTitle.setText(title);
            mBtn.setText(btnText);
            mBtn.setOnClickListener(listener);
            mEditorA.setHint(hintAText);
            mEditorA.setInputType(inputAType);
            mEditorB.setHint(hintBText);
            mEditorB.setInputType(inputBType);
        }
    }
}
