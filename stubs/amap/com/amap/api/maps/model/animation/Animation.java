package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/** Stand-in for AMap's marker Animation base (com.amap.api.maps.model.animation): keeps the duration; the interpolator is not kept. */
public abstract class Animation {
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
    }
}
