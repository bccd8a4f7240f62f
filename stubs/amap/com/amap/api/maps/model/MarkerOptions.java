package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MarkerOptions (com.amap.api.maps.model): a builder of a marker's settings.
 * Nothing is drawn, so only the flat switch is kept.
 */
public final class MarkerOptions {
    private boolean flat;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        return this;
    }

    public boolean isFlat() {
        return flat;
    }
}
