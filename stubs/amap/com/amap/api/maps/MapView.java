package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Plain stand-in for AMap's MapView (com.amap.api.maps): a FrameLayout that draws no map (the real
 * one needs a GL renderer, a native engine and the vendor's tile servers). getMap() returns one
 * AMap that keeps what is put on it. The lifecycle methods do nothing, but onCreate restores the
 * camera that onSaveInstanceState saved to the bundle.
 */
public class MapView extends FrameLayout {
    private static final String KEY_LAT = "amap.camera.lat";
    private static final String KEY_LNG = "amap.camera.lng";
    private static final String KEY_ZOOM = "amap.camera.zoom";

    private AMap map;

    public MapView(Context context) {
        super(context);
        MapsInitializer.initialize(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MapsInitializer.initialize(context);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            getMap().restoreCamera(CameraPosition.fromLatLngZoom(target, savedInstanceState.getFloat(KEY_ZOOM)));
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && map != null) {
            CameraPosition camera = map.getCameraPosition();
            outState.putDouble(KEY_LAT, camera.target.latitude);
            outState.putDouble(KEY_LNG, camera.target.longitude);
            outState.putFloat(KEY_ZOOM, camera.zoom);
        }
    }

}
