/*
 * Stand-in for the system splash-ad service's result listener (a device's ad service, not rebuilt), in the
 * shape of an AIDL interface; its Stub is the in-process binder a caller hands over.
 */
package com.miui.externalserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IExternalMediaSplashAdListener extends IInterface {
    void onAdLoaded() throws RemoteException;

    void onAdError(int errorCode) throws RemoteException;

    /**
     * Unlike generated AIDL, this Stub never dispatches calls from another process.
     */
    abstract class Stub extends Binder implements IExternalMediaSplashAdListener {
        static final String DESCRIPTOR = "com.miui.externalserver.IExternalMediaSplashAdListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
