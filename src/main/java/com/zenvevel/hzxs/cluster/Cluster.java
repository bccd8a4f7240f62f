package com.zenvevel.hzxs.cluster;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.zenvevel.hzxs.entity.RegionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One cluster of ClusterOverlay: its centre (the position and screen point of the item that
 * started it), the items grouped into it and the marker that draws it.
 */
public class Cluster {
    private final Point mPoint;
    private final LatLng mLatLng;
    private final List<RegionItem> mClusterItems = new ArrayList<>();
    private Marker mMarker;

    public Cluster(Point point, LatLng latLng) {
        mPoint = point;
        mLatLng = latLng;
    }

    public void addClusterItem(RegionItem clusterItem) {
        mClusterItems.add(clusterItem);
    }

    public int getClusterCount() {
        return mClusterItems.size();
    }

    public Point getCenterPoint() {
        return mPoint;
    }

    public LatLng getCenterLatLng() {
        return mLatLng;
    }

    public void setMarker(Marker marker) {
        mMarker = marker;
    }

    public Marker getMarker() {
        return mMarker;
    }

    public List<RegionItem> getClusterItems() {
        return mClusterItems;
    }
}
