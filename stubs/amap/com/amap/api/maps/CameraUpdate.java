package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for AMap's CameraUpdate (com.amap.api.maps): a camera change made by
 * CameraUpdateFactory, applied by AMap.moveCamera/animateCamera to the kept camera position.
 */
public final class CameraUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final LatLng target;     // null: keep the target
    private final Float zoom;        // null: keep the zoom
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** The camera after this change, for a map view of the given size in pixels. */
    CameraPosition applyTo(CameraPosition current, int viewWidth, int viewHeight) {
        if (bounds != null) {
            return fitBounds(current, viewWidth, viewHeight);
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? clampZoom(zoom) : current.zoom;
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }

    /**
     * Centres on the bounds and takes the largest zoom at which they fit inside the view less the
     * padding on each side (see Projection for the scale). Bounds of zero size get the largest
     * zoom; a view not laid out yet (or smaller than the padding) keeps the zoom.
     */
    private CameraPosition fitBounds(CameraPosition current, int viewWidth, int viewHeight) {
        LatLng centre = bounds.getCenter();
        int w = viewWidth - 2 * padding;
        int h = viewHeight - 2 * padding;
        if (w <= 0 || h <= 0) {
            return new CameraPosition(centre, current.zoom, current.tilt, current.bearing);
        }
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double z = MAX_ZOOM;
        if (lngSpan > 0) {
            z = Math.min(z, log2(w * 360.0 / (256.0 * lngSpan)));
        }
        if (latSpan > 0) {
            z = Math.min(z, log2(h * 360.0 / (256.0 * latSpan)));
        }
        return new CameraPosition(centre, clampZoom((float) z), current.tilt, current.bearing);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
