/*
 * Caches one device location and hands location requests to a helper class that is loaded by
 * reflection, so locating works only when that class is present in the build. A single lazily
 * created instance reads the last saved latitude, longitude, city and time from preferences when
 * it is built. locate() passes each non-null result to the caller's callback and then to saveLoc,
 * which replaces the in-memory model and writes it back to preferences. createExtraBundle, getLat
 * and getLon read whatever model is cached at the time they are called.
 */
package com.quaveza.gcenter.base.proxy;

import android.content.Context;
import android.os.Bundle;

import com.jifen.framework.core.common.App;
import com.jifen.framework.core.utils.AppUtil;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.quaveza.gcenter.base.interfaces.IBase2CallBack;
import com.quaveza.gcenter.base.location.GCLocationModel;
import com.quaveza.gcenter.base.location.ILocationHelper;
import com.quaveza.gcenter.sdk.entities.GCGpsEntity;
import com.quaveza.gcenter.sdk.interfaces.ILocationCallback;

/**
 * 定位相关的代理类
 */
public class GCFunLocationProxy {
    /**
     * Returns the one shared instance; it is built only when this method first loads the Inner
     * holder class.
     */
    public static GCFunLocationProxy get() {
        return Inner.i;
    }

    /**
     * The JVM initialises a class only once, so the field below gives a single instance without
     * explicit locking.
     */
    private static class Inner {
        private static GCFunLocationProxy i = new GCFunLocationProxy();
    }

    /**
     * 具体执行定位的实现类，通过反射加载，不存在时不支持定位
     */
    private ILocationHelper locationHelper;
    /**
     * Time of the last accepted fix in epoch milliseconds, or the persisted value; 0 means none
     * has ever been saved.
     */
    private long locTime = 0;

    /**
     * The constructor sets this on both of its paths and saveLoc only puts a non-null model here,
     * so createExtraBundle reads it without a null check.
     */
    private GCLocationModel locationModel = null;

    private GCFunLocationProxy() {
        //加载类
        try {
            // If the class is absent, the exception is caught and locationHelper stays null, which
            // makes isSupport false and makes locate report code 1.
            Class<?> locationHelperCls = Class.forName("com.quaveza.gcenter.location.GCLocationHelper");
            locationHelper = (ILocationHelper) locationHelperCls.newInstance();
        } catch (Exception e) {
            System.out.println("locate not support");
        }
        //本地加载
        try {
            // Defaults of 0d mean "no saved fix"; saveLoc never stores a zero coordinate, so 0
            // cannot come from a real saved fix.
            double latitude = (Double) PreferenceUtil.getParam(App.get(), "key_latitude", 0d);
            double longitude = (Double) PreferenceUtil.getParam(App.get(), "key_longitude", 0d);
            String city = PreferenceUtil.getString(App.get(), "key_location_city", "");
            locTime = PreferenceUtil.getLong(App.get(), "key_location_time", 0L);

            locationModel = GCLocationModel.newBuilder()
                    .setLatitude(latitude)
                    .setLongitude(longitude)
                    .setCity(city)
                    .build();
        } catch (Exception e) {
            System.out.println("locate local read fail");
            // Any read or cast error falls back to a model built with no values set, so later
            // reads still have an object to use.
            locationModel = GCLocationModel.newBuilder().build();
        }
    }

    /**
     * 保存定位信息
     *
     * @param locationModel 定位模型
     */
    private void saveLoc(GCLocationModel locationModel) {
        // A fix with latitude or longitude exactly 0 is dropped, so the previous cached location
        // and time are kept.
        if (locationModel == null || locationModel.getLatitude() == 0d || locationModel.getLongitude() == 0d) {
            return;
        }
        this.locationModel = locationModel;
        // The time is taken when the fix is saved, not when the helper produced it.
        locTime = System.currentTimeMillis();
        //保存定位信息
        PreferenceUtil.setParam(App.get(), "key_latitude", locationModel.getLatitude());
        PreferenceUtil.setParam(App.get(), "key_longitude", locationModel.getLongitude());
        PreferenceUtil.putString(App.get(), "key_location_city", locationModel.getCity());
        PreferenceUtil.putLong(App.get(), "key_location_time", locTime);
    }

    /**
     * 将定位结果封装和缓存中的额外信息封装
     */
    public Bundle createExtraBundle(Bundle bundle) {
        // Callers may pass null to get a new Bundle, or pass their own Bundle to have these keys
        // added to or overwritten in it.
        if (null == bundle) {
            bundle = new Bundle();
        }

        // The keys match the preference keys used by saveLoc and the constructor.
        bundle.putDouble("key_latitude", locationModel.getLatitude());
        bundle.putDouble("key_longitude", locationModel.getLongitude());
        bundle.putString("key_location_city", locationModel.getCity());
        bundle.putLong("key_location_time", locTime);

        bundle.putString("dtu_id", AppUtil.getDtu(App.get()));

        //防作弊SDK的命中策略
        bundle.putInt("anti_spam_sdk_hit", PreferenceUtil.getInt(App.get(), "key_check_risk"));

        return bundle;
    }

    /**
     * 获取纬度
     */
    public double getLat() {
        return locationModel == null ? 0d : locationModel.getLatitude();
    }

    /**
     * 获取经度
     */
    public double getLon() {
        return locationModel == null ? 0d : locationModel.getLongitude();
    }

    /**
     * True only when the reflective load in the constructor succeeded.
     */
    public boolean isSupport() {
        return locationHelper != null;
    }

    /**
     * 获取定位信息
     */
    public void locate(Context context, ILocationCallback callback) {
        // Without a helper the caller gets failure code 1; both failure paths further down use
        // code 0.
        if (locationHelper == null) {
            if (callback != null) {
                callback.failure(1, "locate not support");//定位类型不支持
            }
            return;
        }

        // The result arrives through the helper's callback, so the caller's callback fires
        // whenever the helper delivers it.
        locationHelper.locate(context, new IBase2CallBack<GCLocationModel>() {
            @Override
            public void success(int what, GCLocationModel locationModel) {
                // The caller is notified before saveLoc runs, so getLat, getLon or
                // createExtraBundle called inside that callback still return the previous cached
                // values.
                if (locationModel != null) {
                    if (callback != null) {
                        callback.success(GCGpsEntity.create(locationModel));
                    }

                    saveLoc(locationModel);
                } else {
                    if (callback != null) {
                        callback.failure(0, "locate failed with null");//定位失败
                    }
                }
            }

            @Override
            public void failure(int what) {
                if (callback != null) {
                    // The helper's own failure code in what is discarded and always replaced by 0.
                    callback.failure(0, "locate failed");//定位失败
                }
            }
        });
    }
}
