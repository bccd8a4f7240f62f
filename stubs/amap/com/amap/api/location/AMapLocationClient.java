/*
 * The real client gives fixes in GCJ-02 coordinates within China, with address fields when the
 * option asks for them. This stub hands on the host LocationManager's fixes unconverted and reads
 * only the option's interval and once flag.
 */
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap location's AMapLocationClient (com.amap.api.location): the real one locates
 * through the vendor's service, which does not run here. This one hands on the fixes of the
 * host's LocationManager (GPS and network): on start the last known fix, then each new one, on
 * the main thread; a once-only client stops after its first fix.
 */
public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        stopLocation();
        started = true;
        Location last = null;
        for (String provider : PROVIDERS) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
        }
        final Location fix = last;
        if (fix != null) main.post(new Runnable() {
            @Override
            public void run() {
                if (started) deliver(fix);
            }
        });
        for (String provider : PROVIDERS) {
            manager.requestLocationUpdates(provider, option.getInterval(), 0f, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        if (option.isOnceLocation()) stopLocation();
        if (listener != null) listener.onLocationChanged(new AMapLocation(location));
    }
}
