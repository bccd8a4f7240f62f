/*
 * Hands navigation off to the installed Gaode or Baidu map apps. The install checks scan the
 * installed package list for each app's package name. Two conversions move points between BD-09
 * and GCJ-02 by shifting with fixed offsets and applying small polar-angle and radius corrections.
 * Each open method builds that app's URI scheme and starts a VIEW intent pinned to the app's
 * package. openBaiDuNavi converts GCJ-02 inputs to BD-09 before building its URI, because the URI
 * declares coord_type=bd09ll.
 */
package com.zenvevel.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.amap.api.maps.model.LatLng

/*
 *地图导航工具类
 */

class MapNaviUtil {
    companion object {
        private val MAP_BAIDU_PACKAGE = "com.baidu.BaiduMap"
        private val MAP_GAODE_PACKAGE = "com.autonavi.minimap"

        //检测是否安装高德地图
        fun isGdMapInstalled(mContext: Context): Boolean {
            return isInstallPackage(mContext, MAP_GAODE_PACKAGE)
        }

        //检测是否安装百度地图
        fun isBaiduMapInstalled(mContext: Context): Boolean {
            return isInstallPackage(mContext, MAP_BAIDU_PACKAGE)
        }

        /**
         * A linear scan that returns true on the first exact package-name match, and false when
         * the list is empty or has no match.
         */
        private fun isInstallPackage(mContext: Context, packageName: String): Boolean {

            val packageInfoList = mContext.packageManager.getInstalledPackages(0)

            packageInfoList?.forEach {
                if (it.packageName== packageName) {
                    return true
                }
            }

            return false
        }

        /**
         * 百度坐标系 (BD-09) 与 高德地图互相转换
         */
        fun BD09ToGCJ02(latLng: LatLng): LatLng {
            val latitude = latLng.latitude
            val longitude = latLng.longitude
            val x = longitude - 0.0065
            val y = latitude - 0.006
            // 52.35987755982988 = PI * 3000 / 180
            val z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988)
            val theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988)

            // sin gives the y component, which is latitude, so the constructor receives latitude
            // first and longitude second.
            return LatLng(z * Math.sin(theta), z * Math.cos(theta))
        }

        /**
         * 高德地图 与 百度坐标系 互相转换
         */
        fun GCJ02ToBD09(latLng: LatLng): LatLng {
            val x = latLng.longitude
            val y = latLng.latitude
            // The corrections are computed on the unshifted point, and the offsets are added only
            // in the return.
            val z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988)
            val theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988)

            return LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065)
        }

        //打开高德地图
        fun openGaoDeNavi(
            context: Context,
            slat: Double,
            slon: Double,
            sname: String,
            dlat: Double,
            dlon: Double,
            dname: String
        ) {
            // Uri.encode keeps spaces or "&" in the name from breaking the query string.
            val mapUrl =
                "androidamap://navi?sourceApplication=gyproject&lat=" + dlat + "&lon=" + dlon + "&poiname=" + Uri.encode(dname) + "&dev=0&style=2"
            val intent = Intent("android.intent.action.VIEW", Uri.parse(mapUrl))
            intent.addCategory("android.intent.category.DEFAULT")
            // Pinning the package sends the intent only to the Gaode app, so it should be checked
            // with isGdMapInstalled first, because startActivity throws when nothing handles the
            // intent.
            intent.setPackage(MAP_GAODE_PACKAGE)
            context.startActivity(intent)
        }

        //打开百度地图
        fun openBaiDuNavi(
            context: Context,
            slat: Double,
            slon: Double,
            sname: String,
            dlat: Double,
            dlon: Double,
            dname: String
        ) {

            //原高德、腾讯地图 地址转换成百度地图 地址
            var latLng = LatLng(dlat, dlon)
            latLng = MapNaviUtil.GCJ02ToBD09(latLng)
            val dLat = latLng.latitude
            val dLon = latLng.longitude
            //坐标系转换
            val stringBuilder = StringBuilder("baidumap://map/direction?mode=driving&coord_type=bd09ll")
            // A start latitude of exactly 0.0 means no origin is sent.
            if (slat != 0.0) {
                val latLngStart = MapNaviUtil.GCJ02ToBD09(LatLng(slat, slon))
                // The name and point are joined with a raw "|" after "name:", and only the name is
                // encoded.
                stringBuilder.append("&origin=name:").append(Uri.encode(sname)).append("|latlng:").append(latLngStart.latitude)
                    .append(",").append(latLngStart.longitude)
            }
            stringBuilder.append("&destination=name:").append(Uri.encode(dname)).append("|latlng:").append(dLat).append(",")
                .append(dLon).append("&src=").append(context.packageName)
            val uriString = stringBuilder.toString()
            AppLog.i("uriString = $uriString")
            val intent = Intent("android.intent.action.VIEW")
            intent.setPackage(MAP_BAIDU_PACKAGE)
            val uri = Uri.parse(uriString)
            intent.data = uri
            context.startActivity(intent)
        }
    }
}
