package com.amap.api.location;

import android.location.Location;

/** Stand-in for AMap location's AMapLocation (com.amap.api.location): a fix of the host, error code 0. */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
