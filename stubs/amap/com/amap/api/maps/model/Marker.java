package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.model.animation.Animation;

/**
 * Stand-in for AMap's Marker (com.amap.api.maps.model): a point on the map holding its options,
 * position, icon, attached object and visibility. Nothing is drawn. A marker pinned with
 * setPositionByPixels reports the map position under that screen pixel.
 */
public final class Marker {
    /** What the map that made the marker offers it (the map implements this internally). */
    public interface Host {
        void removeMarker(Marker marker);

        int nextZIndex();

        LatLng fromScreenLocation(Point point);
    }

    private final MarkerOptions options;
    private final Host host;
    private LatLng position;
    private BitmapDescriptor icon;
    private Object object;
    private boolean visible;
    private float zIndex;
    private Point pinnedPixel;
    private Animation animation;
    private boolean removed;

    public Marker(MarkerOptions options, Host host) {
        this.options = options.copy();
        this.host = host;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        if (pinnedPixel != null && host != null) {
            return host.fromScreenLocation(pinnedPixel);
        }
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pinnedPixel = null;
    }

    /** Pins the marker to a pixel of the map view; it then stays there while the camera moves. */
    public void setPositionByPixels(int x, int y) {
        pinnedPixel = new Point(x, y);
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setToTop() {
        if (host != null) {
            zIndex = host.nextZIndex();
        }
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public Animation getAnimation() {
        return animation;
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

    public void destroy() {
        remove();
        icon = null;
        object = null;
    }
}
