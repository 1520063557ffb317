/*
 * Reports a drawable lookup result: success carries the drawable, failure carries nothing.
 */
package com.quaveza.gcenter.skin.support.callback;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void success(Drawable drawable);

    void failure();
}
