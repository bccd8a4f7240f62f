/** Stand-in for MVPArms' DeviceUtils (com.jess.arms): only the helpers this app calls. */
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DeviceUtils {
    public static final int NETTYPE_NONE = 0;
    public static final int NETTYPE_WIFI = 1;
    public static final int NETTYPE_CMWAP = 2;
    public static final int NETTYPE_CMNET = 3;

    private DeviceUtils() {
    }

    /** 0 no connection, 1 Wi-Fi, 2 mobile through a WAP APN, 3 other connection (mobile net, ethernet...). */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // MVPArms does this differently: it skips isConnected, gives 0 for a mobile link without
        // an APN name and for other link types, and counts any mobile APN not named "cmnet" as
        // WAP; this stub gives 3 for those and looks for "wap" instead.
        if (info == null || !info.isConnected()) return NETTYPE_NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NETTYPE_WIFI;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String apn = info.getExtraInfo();
            if (!TextUtils.isEmpty(apn) && apn.toLowerCase().contains("wap")) return NETTYPE_CMWAP;
        }
        return NETTYPE_CMNET;
    }

    /** The app's versionName from its manifest ("" when it has none). */
    @NonNull
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideSoftKeyboard(Context context, @Nullable View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the dialler with the number filled in. */
    public static void openDial(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
