/** Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan.autosize): unit conversion helpers this app calls. */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;


public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    /** Millimetres to pixels (rounded), through the context's DisplayMetrics. */
    public static int mm2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
