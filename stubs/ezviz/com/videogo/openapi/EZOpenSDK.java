package com.videogo.openapi;

import android.app.Application;

/**
 * Plain stand-in for the EZVIZ camera SDK (a device service, not served here): it keeps the app
 * key and the access token it is given, ignores the log and P2P settings, and connects to no
 * camera; its players ({@link EZPlayer}) show nothing.
 */
public class EZOpenSDK {
    private static String appKey;
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private String accessToken;

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public static void showSDKLog(boolean show) {
    }

    public static void enableP2P(boolean enable) {
    }

    public static boolean initLib(Application application, String key) {
        appKey = key;
        return key != null && !key.isEmpty();
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    /** A player of the device's camera (cameraNo counts from 1). */
    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo, appKey != null && !appKey.isEmpty()
                && accessToken != null && !accessToken.isEmpty());
    }
}
