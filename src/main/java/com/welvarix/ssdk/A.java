/*
 * Reads the screen size in pixels as width "x" height and the density in dpi from the context's
 * display metrics. Each method returns "" when reading throws.
 */
package com.welvarix.ssdk;

import android.content.Context;
import android.util.DisplayMetrics;

public class A {
    /**
     * 屏幕尺寸 "宽x高" (px)
     */
    public static String a(Context ctx) {
        try {
            DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
            // For example, a screen 1080 wide and 2400 high gives "1080x2400".
            return dm.widthPixels + "x" + dm.heightPixels;
        } catch (Throwable igone) {
        }
        // Reached only after a throw, for example from a null context.
        return "";
    }

    /**
     * 屏幕密度 (dpi)
     */
    public static String b(Context ctx) {
        try {
            return String.valueOf(ctx.getResources().getDisplayMetrics().densityDpi);
        } catch (Throwable igone) {
        }
        return "";
    }
}
