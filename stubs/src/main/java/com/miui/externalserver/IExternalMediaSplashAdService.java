/*
 * Stand-in for the system splash-ad service's interface (a device's ad service, not rebuilt), in the shape of
 * an AIDL interface. Only an in-process service (a Stub) is reachable: a binder from another process, or none,
 * gives null, as no such service runs here.
 */
package com.miui.externalserver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IExternalMediaSplashAdService extends IInterface {
    void requestSplashAd(String packageName, IExternalMediaSplashAdListener listener, Bundle extras) throws RemoteException;

    void cancelSplashAd(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements IExternalMediaSplashAdService {
        static final String DESCRIPTOR = "com.miui.externalserver.IExternalMediaSplashAdService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IExternalMediaSplashAdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Generated AIDL wraps a remote binder in a proxy; this stub returns null.
            return local instanceof IExternalMediaSplashAdService ? (IExternalMediaSplashAdService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
