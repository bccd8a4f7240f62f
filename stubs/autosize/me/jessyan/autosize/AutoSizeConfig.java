/**
 * Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize): the design width, read from the manifest's
 * application meta-data "design_width_in_dp" (360 when absent). BaseApplication calls init when it is created.
 */
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AutoSizeConfig {
    public static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static final int DEFAULT_DESIGN_WIDTH_IN_DP = 360;

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private volatile int designWidthInDp = DEFAULT_DESIGN_WIDTH_IN_DP;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig init(Application application) {
        Bundle metaData = null;
        try {
            metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
            // no manifest entry: keep the default
        }
        designWidthInDp = readInt(metaData, KEY_DESIGN_WIDTH_IN_DP, DEFAULT_DESIGN_WIDTH_IN_DP);
        return this;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    private static int readInt(Bundle metaData, String key, int fallback) {
        Object value = metaData == null ? null : metaData.get(key);
        if (value instanceof Number) return ((Number) value).intValue();
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException ignored) {
                // not a number: keep the default
            }
        }
        return fallback;
    }
}
