/*
 * Notified by a SkinObservable to reapply the skin, receiving an accompanying object.
 */
package com.quaveza.gcenter.skin.support.observe;

public interface SkinObserver {
    void updateSkin(SkinObservable observable, Object obj);
}
