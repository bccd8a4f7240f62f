package com.videogo.openapi;

import android.app.Application;

/**
 * Plain stand-in for the EZVIZ camera SDK (a device service, not served here): it keeps the
 * settings and the app key it is given, and connects to no camera.
 */
public class EZOpenSDK {
    private static boolean showLog;
    private static boolean p2p;
    private static String appKey;

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        p2p = enable;
    }

    public static boolean initLib(Application application, String key) {
        appKey = key;
        return key != null && !key.isEmpty();
    }
}
