/*
 * Converts dp to pixels with the system density, rounding to the nearest pixel; for example, 3 dp
 * at density 1.5 gives 5.
 */
package com.pelletro.shoppingguide.util.common;

import android.content.res.Resources;

public class DisplayUtil {
    public static int dip2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
