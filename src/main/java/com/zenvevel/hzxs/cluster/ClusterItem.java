/*
 * Contract for items that report their map position as a LatLng.
 */
package com.zenvevel.hzxs.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 聚合元素item的基类
 */
public interface ClusterItem {
	
	public LatLng getPosition();
	
}
