/*
 * Base for one row of the main list: each subclass reports a type constant and binds its data into
 * a recycled holder. User actions in a row go through the protected helpers, which forward to the
 * Callback given at construction and do nothing when it is null.
 */
package com.telvovex.na.test.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class IViewObj {

    /**
     * Row type codes returned by getType, which the adapter hands back as the viewType when
     * holders are created.
     */
    public static final int Button = 0x01;

    public static final int EditText = 0x02;

    public static final int TextView = 0x03;

    public static final int DoubleEditText = 0x04;

    public static final int Ad = 0x05;

    public IViewObj(Callback callback) {
        this.callback = callback;
    }

    protected Callback callback;

    /**
     * Every method has an empty body, so a caller overrides only the events its row raises.
     */
    public abstract static class Callback {
        public void onEditTextChanged(String msg) {
        }

        public void onClick(View view) {
        }

        public void onClick(View view, String msg) {
        }

        public void onClick(View view, String msg, String msg1) {
        }

        public void onCopy(String msg) {
        }
    }

    protected void onBtnClick(View view) {
        if (callback != null) {
            callback.onClick(view);
        }
    }

    protected void onEditTextChanged(String text) {
        if (callback != null) {
            callback.onEditTextChanged(text);
        }
    }

    protected void onCopy(String text) {
        if (callback != null) {
            callback.onCopy(text);
        }
    }

    protected void onBtnClick(View view, String text) {
        if (callback != null) {
            callback.onClick(view, text);
        }
    }

    protected void onBtnClick(View view, String text, String text1) {
        if (callback != null) {
            callback.onClick(view, text, text1);
        }
    }

    public abstract int getType();

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder);
}
