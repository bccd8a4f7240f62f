package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/** Stand-in for AMap's marker Animation base (com.amap.api.maps.model.animation): keeps duration and interpolator. */
public abstract class Animation {
    private long duration;
    private Interpolator interpolator;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
