/** Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan.autosize): unit conversion helpers this app calls. */
package me.jessyan.autosize.utils;

import android.content.Context;

import me.jessyan.autosize.AutoSizeConfig;


public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    /** AutoSize's mm, a design unit: one mm is the screen's width over the design width (rounded). */
    public static int mm2px(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().widthPixels
                / AutoSizeConfig.getInstance().getDesignWidthInDp() + 0.5f);
    }
}
