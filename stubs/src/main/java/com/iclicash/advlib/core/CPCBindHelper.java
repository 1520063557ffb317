/*
 * Stand-in for the ad engine SDK's bind helper (an ad service, not rebuilt). State events tell of an app
 * download an ad started; the stand-in's ads download nothing, so the listener is never called.
 */
package com.iclicash.advlib.core;

public class CPCBindHelper {
    public static void bindAdStateListener(IMultiAdObject adObject, IMultiAdObject.ADStateListener listener) {
    }
}
