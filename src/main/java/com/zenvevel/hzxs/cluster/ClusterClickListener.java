/*
 * Callback for taps on a cluster marker, given the marker, the cluster's items and the zoom level.
 */
package com.zenvevel.hzxs.cluster;

import com.amap.api.maps.model.Marker;
import com.zenvevel.hzxs.entity.RegionItem;

import java.util.List;

/**
 * 点击聚合图标时，显示聚合点相关内容
 * 
 */
public interface ClusterClickListener {

	public void onClick(Marker marker, List<RegionItem> clusterItems,float level);

}
