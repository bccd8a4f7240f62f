/*
 * Wraps one map coordinate and one project record as a clustering item; getPosition gives cluster
 * consumers the coordinate, and getmEntity returns the attached project.
 */
package com.zenvevel.hzxs.entity;

import com.amap.api.maps.model.LatLng;
import com.zenvevel.common.view.entity.ProjectEntity;
import com.zenvevel.hzxs.cluster.ClusterItem;

public class RegionItem implements ClusterItem {
    private LatLng mLatLng;

    private ProjectEntity mEntity;
    private String mTitle;

    /**
     * Both references are stored exactly as passed, with no null checks.
     */
    public RegionItem(LatLng latLng, ProjectEntity entity) {
        this.mLatLng = latLng;
        this.mEntity = entity;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public String getTitle() {
        return mTitle;
    }

    public ProjectEntity getmEntity() {
        return mEntity;
    }
}
