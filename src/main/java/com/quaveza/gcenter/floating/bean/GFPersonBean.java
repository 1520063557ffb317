package com.quaveza.gcenter.floating.bean;

import android.support.annotation.DrawableRes;
import android.view.View;

/**
 * One row of the person page: a title, its value (or a hint when nothing is set), an optional
 * button and an optional status icon.
 */
public class GFPersonBean {
    /**
     * Only title and the button listener are fixed at construction. Every other field can change
     * through its setter.
     */
    private final String title;
    private final View.OnClickListener clickListener;
    private String value;
    /**
     * Defaults to false. When true, value holds hint text rather than a set value.
     */
    private boolean hint;
    private String button;
    /**
     * Stays 0 until set, and 0 is never a valid resource id.
     */
    @DrawableRes
    private int iconRes;
    private boolean iconEnable;
    private View.OnClickListener iconClickListener;

    /**
     * The listener is the row button's; a null listener leaves the button without an action.
     */
    public GFPersonBean(String title, View.OnClickListener clickListener) {
        this.title = title;
        this.clickListener = clickListener;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isHint() {
        return hint;
    }

    public void setHint(boolean hint) {
        this.hint = hint;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isIconEnable() {
        return iconEnable;
    }

    public void setIconEnable(boolean iconEnable) {
        this.iconEnable = iconEnable;
    }

    public View.OnClickListener getIconClickListener() {
        return iconClickListener;
    }

    public void setIconClickListener(View.OnClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;
    }
}
