package com.quaveza.gcenter.floating.interfaces;

/**
 * Told by the floating ball while it is dragged (screen coordinates of its centre) and when the
 * finger is lifted.
 */
public interface IFloatDragListener {

    void onDragging(int rawX, int rawY);

    /**
     * Carries no coordinates, so the last onDragging values give the release point.
     */
    void onDragRelease();

}
