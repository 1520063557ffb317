package com.quaveza.gcenter.base.ads;

import android.content.Context;

/**
 * The optional ad video player module, loaded by class name when present.
 */
public interface IAdPlayerManager {
    /**
     * Sets the player module up with the given context.
     */
    void init(Context context);
}
