/*
 * Stand-in for the ad engine SDK's ad request (an ad service, not rebuilt).
 */
package com.iclicash.advlib.core;

public interface IMultiAdRequest {
    void invokeADV(AdRequestParam param);
}
