/*
 * Describes an empty-state view as a drawable and string resource pair; the no-argument
 * constructor uses the skinnable empty icon and the no-gift message.
 */
package com.quaveza.gcenter.floating.bean;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.quaveza.gcenter.floating.R;

public class GFEmptyBean {
    @DrawableRes
    public int iconRes;
    @StringRes
    public int msgRes;


    public GFEmptyBean(){
        this(R.drawable.gc_float_skin_icon_empty, R.string.gc_float_str_no_gift);
    }

    public GFEmptyBean(@DrawableRes int iconRes, @StringRes int msgRes){
        this.iconRes = iconRes;
        this.msgRes = msgRes;
    }

}
