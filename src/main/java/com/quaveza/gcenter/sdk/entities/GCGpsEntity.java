package com.quaveza.gcenter.sdk.entities;

import com.quaveza.gcenter.base.location.GCLocationModel;

/**
 * 对外提供的定位结果
 */
public class GCGpsEntity {

    public double latitude;
    public double longitude;
    public String city;

    /**
     * locationModel must not be null. Values are copied at creation, so later changes to the model
     * are not reflected.
     */
    public static GCGpsEntity create(GCLocationModel locationModel) {
        GCGpsEntity entity = new GCGpsEntity();
        entity.latitude = locationModel.getLatitude();
        entity.longitude = locationModel.getLongitude();
        entity.city = locationModel.getCity();
        return entity;
    }

    @Override
    public String toString() {
        // city is quoted, and a null city prints as 'null'.
        return "GCGpsEntity{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", city='" + city + '\'' +
                '}';
    }
}
