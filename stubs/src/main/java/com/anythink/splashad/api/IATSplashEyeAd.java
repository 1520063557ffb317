/*
 * Stand-in for the TopOn ad SDK's splash "eye" ad (an ad service, not rebuilt); the stand-in hands none over.
 */
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
