package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's CoordinateConverter (com.amap.api.maps). It returns the same coordinates it
 * is given: no datum shift (the real one moves WGS-84/GPS positions into China's GCJ-02 system,
 * an offset of a few hundred metres). The stand-in map draws nothing, so positions stay as given.
 */
public class CoordinateConverter {
    public enum CoordType {
        GPS
    }

    private LatLng coord;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    public LatLng convert() {
        return coord;
    }
}
