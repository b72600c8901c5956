/*
 * LinearLayout with only the code constructor and no behaviour of its own.
 */
package com.pelletro.shoppingguide.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class GoodsListOrderByView extends LinearLayout {
    public GoodsListOrderByView(Context context) {
        super(context);
    }
}
