package com.amap.api.maps.model.animation;

/** Stand-in for AMap's ScaleAnimation (com.amap.api.maps.model.animation): nothing is played, so its scale values are not kept. */
public class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
