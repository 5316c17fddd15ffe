/*
 * Converts dp to pixels and reads the screen width, both from the system display metrics.
 */
package app.util;

import android.content.res.Resources;

/**
 * Sizes from the system display metrics.
 */
public class DensityUtil {
    public static int dpToPx(int dp) {
        return dpFloatToPx(dp);
    }

    public static int dpFloatToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
