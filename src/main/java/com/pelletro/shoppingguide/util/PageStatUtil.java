/*
 * Reports the start of a named page to Baidu mobile statistics through StatService.
 */
package com.pelletro.shoppingguide.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

public class PageStatUtil {
    public static void onPageStart(Context context, String page) {
        StatService.onPageStart(context, page);
    }
}
