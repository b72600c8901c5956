package com.pelletro.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.util.common.DisplayUtil;

public class TitleBarUtil {
    /**
     * The title bar's background goes from clear at the top to solid once the page has scrolled
     * FADE_DP.
     */
    static final int FADE_DP = 120;

    public static void updateTitleBar(Context context, int y, int oldy, View titleBar) {
        int alpha = Math.min(255, Math.max(0, y) * 255 / DisplayUtil.dip2px(FADE_DP));
        int color = context.getResources().getColor(R.color.color_theme) & 0x00FFFFFF;
        titleBar.setBackgroundColor((alpha << 24) | color);
    }
}
