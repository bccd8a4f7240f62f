/*
 * Stateless helpers for configuring an AMap and its location client. initMyLocationStyle sets how
 * the location dot and accuracy circle look, and initUiSetting sets gestures and controls and
 * switches the location layer on. location registers a listener and starts a single high-accuracy
 * fix. addMarker adds a marker carrying a caller payload and grows it in with an animation. The
 * camera helpers either fit a list of points or move and zoom at once or with animation.
 */
package com.zenvevel.common.util

import android.content.Context
import android.graphics.Color
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.ScaleAnimation
import com.zenvevel.common.R

class MapUtil {
    companion object {
        /**
         * resMipmap may be null only when showMyLocation is false, because the non-null assertion
         * runs only in that branch. isTrans hides the accuracy circle by making its stroke and
         * fill transparent and its width zero.
         */
        fun initMyLocationStyle(
            context: Context,
            aMap: AMap,
            resMipmap: Int?,
            showMyLocation: Boolean = true,
            isTrans: Boolean = false
        ) {
            val myLocationStyle = MyLocationStyle()
            //定位bitmap
            if (showMyLocation) {
                myLocationStyle.myLocationIcon(
                    BitmapDescriptorFactory
                        .fromResource(resMipmap!!)
                )
            }
            //连续定位，以后定位间隔
            myLocationStyle.interval(5000)
            //定位蓝点展现模式
            myLocationStyle.myLocationType(5)
            //是否显示定位蓝点
            myLocationStyle.showMyLocation(showMyLocation)
            //精度圈边框/圈
            if (isTrans) {
                myLocationStyle.strokeColor(Color.TRANSPARENT)
                myLocationStyle.radiusFillColor(Color.TRANSPARENT)
                //精度圈边框宽度
                myLocationStyle.strokeWidth(0F)
            } else {
                myLocationStyle.strokeColor(ContextCompat.getColor(context, R.color.color_gradual_blue_start))
                myLocationStyle.radiusFillColor(ContextCompat.getColor(context, R.color.color_gradual_blue_end))
                //精度圈边框宽度
                myLocationStyle.strokeWidth(2F)
            }

            // Nothing takes effect until the built style is assigned back to the map.
            aMap.myLocationStyle = myLocationStyle
        }

        fun initUiSetting(aMap: AMap) {
            // The settings object is changed in place on the given map.
            val uiSettings = aMap.uiSettings
            uiSettings.isGestureScaleByMapCenter = true                   // 设置希望手势缩放时以地图中心为中心点
            uiSettings.isCompassEnabled = true
            uiSettings.isMyLocationButtonEnabled = false                 // 设置默认定位按钮是否显示
            uiSettings.isScaleControlsEnabled = false                   // 设置地图默认的比例尺是否显示
            uiSettings.isTiltGesturesEnabled = false                    // 设置倾斜手势是否可用
            uiSettings.isZoomControlsEnabled = false                    // 设置缩放按钮是否显示
            uiSettings.setLogoBottomMargin(-200)
            aMap.isMyLocationEnabled = true                              // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位
            aMap.mapType = AMap.MAP_TYPE_NORMAL
        }

        /**
         * The listener is set before the options and startLocation, so the first result is not
         * missed. Because isOnceLocation is true, the client reports a single fix, and the
         * interval below matters only if that flag is changed.
         */
        fun location(mLocationClient: AMapLocationClient, listener: AMapLocationListener) {
            //设置定位回调监听
            mLocationClient.setLocationListener(listener)
            //初始化定位参数
            val mLocationOption = AMapLocationClientOption()
            //设置定位模式为Battery_Saving，低功耗模式。 设置定位模式为High_Accuracy，高精度模式。 设置定位模式为Device_Sensors，仅设备模式。
            mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置返回地址信息
            mLocationOption.isNeedAddress = true
            //设置是否只定位一次
            mLocationOption.isOnceLocation = true
            //设置是否强制刷新WIFI
            mLocationOption.isWifiActiveScan = true
            //设置是否允许模拟位置
            mLocationOption.isMockEnable = false
            //设置定位间隔,单位毫秒
            mLocationOption.interval = 10000
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption)
            //启动定位
            mLocationClient.startLocation()
        }

        /**
         * The payload t is attached with setObject, so click handlers can read it back through the
         * marker's getObject. Anchor (0.05, 1) puts the icon's bottom edge, near its left side, on
         * latlng.
         */
        fun <T> addMarker(
            aMap: AMap,
            latlng: LatLng,
            icon: BitmapDescriptor,
            t: T
        ): Marker {
            val markerOption = MarkerOptions()
            markerOption.position(latlng)
                .draggable(false)
                .anchor(0.05F, 1F)
                .icon(icon)
                .setFlat(false)
                .visible(true)
            val marker = aMap.addMarker(markerOption)
            marker.setObject(t)
            //开启一个动画
            val animation = ScaleAnimation(0F, 1F, 0F, 1F)
            animation.setInterpolator(LinearInterpolator())
            animation.duration = 1000
            marker.setAnimation(animation)
            marker.startAnimation()

            return marker
        }

        /**
         * An empty list returns early and leaves the camera where it is.
         */
        fun setBounds(aMap: AMap, points: MutableList<LatLng>) {
            if (points.size == 0) return

            val builder = LatLngBounds.builder()
            val length = points.size
            for (i in 0 until length) {
                builder.include(points[i])
            }
            // The bounds are fitted with 200 pixels of padding, and the camera animates there.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200))
        }

        fun moveCamera(aMap: AMap, latLng: LatLng) {
            // changeLatLng recenters the camera and keeps the current zoom, jumping without
            // animation.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
        }

        fun zoomTo(aMap: AMap, size: Float) {
            // Changes only the zoom, immediately.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(size))
        }

        fun moveCameraZoom(aMap: AMap, latLng: LatLng, size: Float) {
            // Sets the center and zoom together, without animation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, size))
        }

        fun animateCameraZoom(aMap: AMap, latLng: LatLng, size: Float) {
            // The same target as moveCameraZoom, but reached with an animation.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, size))
        }
    }
}
