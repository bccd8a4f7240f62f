package com.amap.api.maps;

import android.content.Context;

/**
 * Stand-in for AMap's MapsInitializer (com.amap.api.maps): keeps the application context that
 * BitmapDescriptorFactory.fromResource reads resources with. Every MapView hands it over too.
 */
public final class MapsInitializer {
    private static volatile Context context;

    private MapsInitializer() {
    }

    public static void initialize(Context ctx) {
        if (ctx != null) {
            Context app = ctx.getApplicationContext();
            context = app != null ? app : ctx;
        }
    }

    /** Stand-in extra: the context kept by initialize, or null. */
    public static Context getContext() {
        return context;
    }
}
