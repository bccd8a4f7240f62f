/*
 * Static helpers around the AMap SDK. They set a location client up for a single high-accuracy fix
 * that includes an address, disable map gestures and on-screen controls, animate the camera, and
 * add a marker that grows in. Every helper acts only on the objects passed to it and keeps no
 * state.
 */
package com.zenvevel.common.util

import android.view.animation.LinearInterpolator
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.animation.ScaleAnimation

class AMapUtil {
    companion object {
        fun setOnceLocation(locationClient: AMapLocationClient?, listener: AMapLocationListener) {
            val option = AMapLocationClientOption()
            // With a null client, only the option object is built and nothing is applied.
            locationClient?.setLocationListener(listener)
            option.isOnceLocation = true
            option.isNeedAddress = true
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            locationClient?.setLocationOption(option)
            // Any running request is stopped, and nothing here starts a new one, so the caller
            // must start location itself to get the single fix.
            locationClient?.stopLocation()
        }

        fun aMapSettings(aMap: AMap) {
            val uiSettings = aMap.uiSettings
            uiSettings.isGestureScaleByMapCenter = true // 设置以地图中心为缩放中心
            uiSettings.isMyLocationButtonEnabled = false// 设置默认定位按钮是否显示
            uiSettings.isScaleControlsEnabled = false// 设置地图默认的比例尺是否显示
            uiSettings.isTiltGesturesEnabled = false//设置为false后不能通过拖动屏幕来改变地图倾角
            uiSettings.isRotateGesturesEnabled = false//设置地图是否可以旋转
            uiSettings.isZoomControlsEnabled = false//设置地图默认的缩放按钮是否显示
        }

        fun toLanLng(aMap: AMap, latLng: LatLng?, level: Int) {
            // A level of -1 keeps the current zoom and only recentres; any other value, e.g. 15,
            // animates to 15.0f.
            aMap.animateCamera(if (level == -1) {
                CameraUpdateFactory.newLatLng(latLng)
            } else
                CameraUpdateFactory.newLatLngZoom(latLng, level.toFloat()))
        }

        fun addMarker(aMap: AMap, point: LatLng,icon: BitmapDescriptor): Marker {
            val options = MarkerOptions()
            options.position(point)
            options.draggable(false)
            options.icon(icon)
            //设置Marker平贴地图效果
            options.isFlat = false
            val marker = aMap.addMarker(options)
            //添加显示动画
            val scaleAnimation = ScaleAnimation(0.toFloat(), 1.toFloat(), 0.toFloat(), 1.toFloat())
            scaleAnimation.duration = 1000
            scaleAnimation.setInterpolator(LinearInterpolator())
            // The animation is attached to the marker returned by addMarker, so it can only run
            // after the marker is on the map.
            marker.setAnimation(scaleAnimation)
            marker.startAnimation()
            return marker
        }
    }


}
