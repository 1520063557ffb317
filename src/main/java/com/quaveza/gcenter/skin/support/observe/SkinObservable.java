package com.quaveza.gcenter.skin.support.observe;

/**
 * What a SkinObserver is told about when the skin changes.
 */
public class SkinObservable {
}
