/*
 * Supplies skin colors and images by resource entry name through GCSkinHelper instead of the app's
 * own resource values. For a resource id it reads the entry name and type from the context's
 * Resources, then asks GCSkinHelper for the color string or image stored under that name.
 * getColorStateList turns a parsed color into a ColorStateList. getDrawable answers through a
 * DrawableCallback: it calls back synchronously for colors, and through GCSkinHelper's own
 * callback for images.
 */
package com.quaveza.gcenter.skin.support.load;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.skin.support.SkinCompatManager;
import com.quaveza.gcenter.skin.support.callback.DrawableCallback;

public class ZipSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {
    
    public static final int SKIN_LOADER_STRATEGY_ZIP = Integer.MAX_VALUE - 1;
    
    public ZipSDCardLoader() {
    }
    
    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        return null;
    }
    
    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_ZIP;
    }
    
    @Override
    public ColorStateList getColor(Context context, String skinName, int resId) {
        context.getResources().getResourceEntryName(resId);
        context.getResources().getResourceTypeName(resId);
        
        return null;
    }
    
    @Override
    public ColorStateList getColorStateList(Context context, String skinName, int resId) {
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        // Only ids of type color are looked up; any other type returns null.
        if (!"color".equalsIgnoreCase(resType)) {
            return null;
        }
        ColorStateList colors = null;
        try {
            String color = GCSkinHelper.get().loadColor(resName);
            // A missing or empty entry for this name returns null before any parsing.
            if (TextUtils.isEmpty(color)) {
                return null;
            }
            // A malformed color string makes parseColor throw; the catch below prints it and the
            // method returns null.
            int colorCode = Color.parseColor(color);
            // Pressed and default states get the same color, so the list behaves as a single
            // color.
            colors = createColorStateList(colorCode, colorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return colors;
    }
    
    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        return null;
    }
    
    @Override
    public void getDrawable(Context context, String skinName, int resId, DrawableCallback callback) {
        // With no callback there is nowhere to deliver a result, so nothing is looked up.
        if (callback == null) {
            return;
        }
        String resName = context.getResources().getResourceEntryName(resId);
        String resType = context.getResources().getResourceTypeName(resId);
        
        // Only drawable, mipmap and color types are handled; for any other type the callback is
        // never called.
        if ("drawable".equalsIgnoreCase(resType) || "mipmap".equalsIgnoreCase(resType)) {
            // Ids whose app drawable is a StateListDrawable are skipped: no image is loaded and
            // the callback is not called.
            boolean state = ContextCompat.getDrawable(context, resId) instanceof StateListDrawable;
            if (!state) {
                GCSkinHelper.get().loadImg(resName, new GCSkinHelper.Callback() {
                    
                    @Override
                    public void success(Drawable d) {
                        // Exceptions thrown by the caller's callback are caught and printed, so
                        // they do not propagate into GCSkinHelper.
                        try {
                            callback.success(d);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    
                    @Override
                    public void failure() {
                        try {
                            callback.failure();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if ("color".equalsIgnoreCase(resType)) {
            try {
                String color = GCSkinHelper.get().loadColor(resName);
                if (TextUtils.isEmpty(color)) {
                    callback.failure();
                } else {
                    int colorCode = Color.parseColor(color);
                    callback.success(new ColorDrawable(colorCode));
                }
            } catch (Exception e) {
                callback.failure();
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Order matters because ColorStateList uses the first entry whose states match. Pressed comes
     * first, and the empty state set matches every state. For example, a pressed view gets
     * colors[0] and every other view gets colors[1].
     */
    private ColorStateList createColorStateList(int pressed, int normal) {
        int[][] states = new int[2][];
        int[] colors = new int[2];
        states[0] = new int[]{android.R.attr.state_pressed};
        colors[0] = pressed;
        states[1] = new int[]{};
        colors[1] = normal;
        return new ColorStateList(states, colors);
    }
}
