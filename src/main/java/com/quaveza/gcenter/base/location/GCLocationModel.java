package com.quaveza.gcenter.base.location;

/**
 * 定位结果
 */
public class GCLocationModel {
    private final double latitude;
    private final double longitude;
    private final String city;

    /**
     * Private, so instances come only from Builder.
     */
    private GCLocationModel(Builder builder) {
        latitude = builder.latitude;
        longitude = builder.longitude;
        city = builder.city;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public static final class Builder {
        /**
         * Unset coordinates stay 0.0, which cannot be told apart from a real 0 coordinate.
         */
        private double latitude;
        private double longitude;
        /**
         * city defaults to "" rather than null; setCity(null) still stores null.
         */
        private String city = "";

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public GCLocationModel build() {
            return new GCLocationModel(this);
        }
    }
}
