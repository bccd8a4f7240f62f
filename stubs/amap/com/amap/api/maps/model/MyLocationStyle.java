package com.amap.api.maps.model;

/** Stand-in for AMap's MyLocationStyle (com.amap.api.maps.model): a builder keeping the location circle's colours. */
public final class MyLocationStyle {
    private int strokeColor;
    private int radiusFillColor;

    /**
     * Icon, interval, type, visibility and stroke width are dropped here, while AMap keeps them
     * and has getters for them.
     */
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }
}
