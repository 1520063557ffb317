/*
 * Single-field form row: a title, one text field and a button whose click sends the field's
 * current text to Callback.onClick(View, String). The title, button label, hint and input type are
 * stored here and applied to the holder on each bind. The typed text stays in the view and is read
 * only at click time.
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

public class ObjEditText extends IViewObj {

    String title;
    String btnText;
    String hintText;
    int inputType;

    public ObjEditText(String title, String btnText, String hintText, int inputType, Callback callback) {
        super(callback);
        this.title = title;
        this.btnText = btnText;
        this.hintText = hintText;
        this.inputType = inputType;
    }

    public ObjEditText(String title, String btnText, String hintText, Callback callback) {
        // Defaults the field to plain text input.
        this(title, btnText, hintText, InputType.TYPE_CLASS_TEXT, callback);
    }

    public static IViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new EditTextViewHolder(inflater.inflate(R.layout.gc_layout_main_page_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        // Holders of any other class are left untouched.
        if (holder instanceof EditTextViewHolder) {
            final EditTextViewHolder viewHolder = (EditTextViewHolder) holder;
            viewHolder.onBind(title, btnText, hintText, inputType, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read when clicked rather than when bound, so the callback gets whatever the
                    // user has typed; an empty field gives an empty string.
                    String text = viewHolder.mEditor.getEditableText().toString();
                    onBtnClick(view, text);
                }
            });
        }
    }

    @Override
    public int getType() {
        return EditText;
    }

    public static class EditTextViewHolder extends IViewHolder {
        private final EditText mEditor;
        private final TextView mTitle;
        private final Button mBtn;

        public EditTextViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.gc_main_page_edit_title);
            mBtn = itemView.findViewById(R.id.gc_main_page_edit_button);
            mEditor = itemView.findViewById(R.id.gc_main_page_edit);
        }

        /**
         * Sets the listener anew on each bind, so a recycled holder reports to the row object it
         * now shows.
         */
        public void onBind(String title, String btnText, String hintText, int inputType, View.OnClickListener listener) {
            mTitle.setText(title);
            mBtn.setText(btnText);
            mBtn.setOnClickListener(listener);
            mEditor.setHint(hintText);
            mEditor.setInputType(inputType);
        }
    }
}
