package com.quaveza.gcenter.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.quaveza.gcenter.base.interfaces.IBase2CallBack;
import com.quaveza.gcenter.base.location.GCLocationModel;
import com.quaveza.gcenter.base.location.ILocationHelper;

import java.util.List;
import java.util.Locale;

/**
 * 定位实现，由 GCFunLocationProxy 按类名加载：通过系统 LocationManager 取位置，再用 Geocoder 反查城市。
 * 有最近一次定位结果时直接使用，否则请求一次定位，超时未返回则失败。
 */
public class GCLocationHelper implements ILocationHelper {

    /**
     * The timeout is measured on the uptime clock through postAtTime, so it does not advance
     * during deep sleep.
     */
    private static final long LOCATE_TIMEOUT = 15 * 1000L;

    //失败原因
    private static final int FAIL_NO_PERMISSION = 1;
    private static final int FAIL_NO_PROVIDER = 2;
    private static final int FAIL_TIMEOUT = 3;

    /**
     * The location update, the timeout and the final callback all run on the main looper, so the
     * done flag and the timeout removal need no locking.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void locate(Context context, final IBase2CallBack<GCLocationModel> callBack) {
        final Context appContext = context.getApplicationContext();
        boolean fine = hasPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location permission implies coarse, so a fine grant alone is enough to pass.
        boolean coarse = fine || hasPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!coarse) {
            callBack.failure(FAIL_NO_PERMISSION);
            return;
        }
        final LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (locationManager != null) {
            // 网络定位更快，粗略定位权限即可；GPS 需要精确定位权限
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (fine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
        }
        if (provider == null) {
            callBack.failure(FAIL_NO_PROVIDER);
            return;
        }
        try {
            // A cached fix is used whatever its age, and then no fresh update is requested.
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                resolveCity(appContext, last, callBack);
                return;
            }
            final LocationListener listener = new LocationListener() {
                // Guards against a second delivery reporting success twice.
                private boolean done = false;

                @Override
                public void onLocationChanged(Location location) {
                    if (done) {
                        return;
                    }
                    done = true;
                    // The listener is the timeout's token. Removing it here keeps the timeout from
                    // reporting failure after a success.
                    mainHandler.removeCallbacksAndMessages(this);
                    resolveCity(appContext, location, callBack);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            // If no fix arrives within the timeout, updates are removed and FAIL_TIMEOUT is
            // reported once.
            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    locationManager.removeUpdates(listener);
                    callBack.failure(FAIL_TIMEOUT);
                }
            }, listener, SystemClock.uptimeMillis() + LOCATE_TIMEOUT);
        } catch (SecurityException e) {
            callBack.failure(FAIL_NO_PERMISSION);
        }
    }

    /**
     * 反查城市需要网络，放在子线程执行；查不到城市时城市为空，结果在主线程回调
     */
    private void resolveCity(final Context context, final Location location, final IBase2CallBack<GCLocationModel> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The city stays empty when no Geocoder exists, nothing is found or the lookup
                // throws. Latitude and longitude are still returned.
                String city = "";
                try {
                    if (Geocoder.isPresent()) {
                        List<Address> addresses = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            // Falls back to the admin area when there is no locality. Both may be
                            // null, which is handled below.
                            city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
                        }
                    }
                } catch (Exception e) {
                    System.out.println("locate city fail: " + e.getMessage());
                }
                final GCLocationModel model = GCLocationModel.newBuilder()
                        .setLatitude(location.getLatitude())
                        .setLongitude(location.getLongitude())
                        .setCity(city == null ? "" : city)
                        .build();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success always reports code 0, separate from the failure codes 1 to 3.
                        callBack.success(0, model);
                    }
                });
            }
        }).start();
    }

    private boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
