/*
 * Single callback that receives the application, a context and a first-time flag once the privacy
 * check finishes.
 */
package com.quaveza.gcenter.sdk.interfaces;

import android.app.Application;
import android.content.Context;

public interface IPrivacyCheckCallback {
    void onPrivacyChecked(Application app,Context context, boolean isFirst);
}
