/**
 * Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize): sets the DisplayMetrics density,
 * scaledDensity (keeping the user's font scale) and densityDpi of the given Resources so that the design size in dp
 * spans the screen's width (or height).
 */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;


public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Fits the design width (AutoSizeConfig: manifest "design_width_in_dp", default 360) to the screen's width. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        autoConvertDensity(resources, AutoSizeConfig.getInstance().getDesignWidthInDp(), true);
    }

    public static void autoConvertDensityBaseOnWidth(Resources resources, float designWidthInDp) {
        autoConvertDensity(resources, designWidthInDp, true);
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (sizeInDp <= 0) return;
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenPixels = isBaseOnWidth ? dm.widthPixels : dm.heightPixels;
        if (screenPixels <= 0) return;
        float fontScale = resources.getConfiguration().fontScale;
        if (fontScale <= 0) fontScale = 1f;
        float density = screenPixels / sizeInDp;
        dm.density = density;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        dm.scaledDensity = density * fontScale;
    }
}
