/*
 * Describes one tab of the floating bar: a name, normal, selected and red-dot drawable ids, and
 * whether the red dot is shown. createDefault builds the standard set of tabs. Equality is by name
 * alone, so list lookups such as indexOf or contains match items on name only.
 */
package com.quaveza.gcenter.floating.view.bar.item;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.quaveza.gcenter.floating.R;

import java.util.ArrayList;

public class GFBarItemData {
    public String name;
    @DrawableRes
    public int iconNormal;
    @DrawableRes
    public int iconSelected;
    @DrawableRes
    public int iconRedDot;
    public boolean isRedDot = false;


    public GFBarItemData(String name, int iconNormal, int iconSelect, int iconRedDot, boolean isRedDot) {
        this.name = name;
        this.iconNormal = iconNormal;
        this.iconSelected = iconSelect;
        this.iconRedDot = iconRedDot;
        this.isRedDot = isRedDot;
    }

    /**
     * Builds a new list on every call, ordered person, gift, coupon, notice. All four share one
     * red-dot drawable and start with the dot hidden.
     */
    public static ArrayList<GFBarItemData> createDefault() {
        ArrayList<GFBarItemData> data = new ArrayList<>();
        data.add(new GFBarItemData("person", R.drawable.gc_float_skin_bar_icon_person
                , R.drawable.gc_float_skin_bar_icon_person_selected, R.drawable.gc_float_skin_bar_icon_red_dot, false));

        data.add(new GFBarItemData("gift", R.drawable.gc_float_skin_bar_icon_gift
                , R.drawable.gc_float_skin_bar_icon_gift_select, R.drawable.gc_float_skin_bar_icon_red_dot, false));

        data.add(new GFBarItemData("coupon", R.drawable.gc_float_skin_bar_icon_coupon
                , R.drawable.gc_float_skin_bar_icon_coupon_selected, R.drawable.gc_float_skin_bar_icon_red_dot, false));

        data.add(new GFBarItemData("notice", R.drawable.gc_float_skin_bar_icon_message
                , R.drawable.gc_float_skin_bar_icon_message_selected, R.drawable.gc_float_skin_bar_icon_red_dot, false));
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two null names as equal, so two items with null names compare
        // equal.
        return obj instanceof GFBarItemData && TextUtils.equals(((GFBarItemData) obj).name, name);
    }
}
