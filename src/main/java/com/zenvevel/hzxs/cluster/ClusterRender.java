/*
 * Supplies a badge background for a cluster size; returning null keeps the overlay's default
 * badge.
 */
package com.zenvevel.hzxs.cluster;

import android.graphics.drawable.Drawable;

/**
 * Marker 自定义样式接口，实现该接口可以自定义图片
 * 
 *
 */
public interface ClusterRender {
    Drawable getDrawAble(int clusterNum);
}
