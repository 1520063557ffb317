/*
 * Implements the skin loader strategy by doing nothing: string lookups return an empty string,
 * color lookups return null, and getType returns -1.
 */
package com.quaveza.gcenter.skin.support.load;

import android.content.Context;
import android.content.res.ColorStateList;

import com.quaveza.gcenter.skin.support.SkinCompatManager;
import com.quaveza.gcenter.skin.support.callback.DrawableCallback;

public class SkinNoneLoader implements SkinCompatManager.SkinLoaderStrategy {
    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        return "";
    }

    @Override
    public int getType() {
        // -1 tells this strategy apart from the zip loader, whose type is Integer.MAX_VALUE - 1.
        return -1;
    }

    @Override
    public ColorStateList getColor(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String skinName, int resId) {
        return null;
    }

    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        return "";
    }

    @Override
    public void getDrawable(Context context, String skinName, int resId, DrawableCallback callback) {

    }

}
