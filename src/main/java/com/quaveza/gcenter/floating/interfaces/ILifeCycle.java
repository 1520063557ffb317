/*
 * Contract for receiving an activity's resume and pause callbacks.
 */
package com.quaveza.gcenter.floating.interfaces;

public interface ILifeCycle {

    void onActivityResume();

    void onActivityPause();

}
