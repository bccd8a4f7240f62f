package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's Projection (com.amap.api.maps): converts map positions to pixels of the map
 * view, always from the map's current camera. It is a simple linear mapping, not
 * Mercator: the camera target sits at the view centre and both axes use
 * 256 * 2^zoom / 360 pixels per degree (the Web-Mercator scale along the equator), x growing
 * east and y growing south.
 */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double pixelsPerDegree(float zoom) {
        return 256.0 * Math.pow(2, zoom) / 360.0;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = pixelsPerDegree(camera.zoom);
        double x = map.viewWidth() / 2.0 + (latLng.longitude - camera.target.longitude) * scale;
        double y = map.viewHeight() / 2.0 - (latLng.latitude - camera.target.latitude) * scale;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }
}
