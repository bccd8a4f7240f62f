package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

/**
 * Stand-in for AMap's Marker (com.amap.api.maps.model): a point on the map holding its attached
 * object and its animation. Nothing is drawn, so its position, icon and order are not kept.
 */
public final class Marker {
    /** What the map that made the marker offers it (the map implements this internally). */
    public interface Host {
        void removeMarker(Marker marker);
    }

    private final Host host;
    private Object object;
    private Animation animation;
    private boolean removed;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
    }

    /** Pins the marker to a pixel of the map view, where it would stay while the camera moves. */
    public void setPositionByPixels(int x, int y) {
    }

    public void setIcon(BitmapDescriptor icon) {
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setToTop() {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is rendered, so the animation counts as played at once; true if one was set. */
    public boolean startAnimation() {
        return animation != null;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            if (host != null) {
                host.removeMarker(this);
            }
        }
    }
}
