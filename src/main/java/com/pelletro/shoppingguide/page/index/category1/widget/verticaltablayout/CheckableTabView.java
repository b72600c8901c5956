/*
 * Abstract tab view: a FrameLayout whose concrete subclasses must supply Checkable's checked-state
 * methods.
 */
package com.pelletro.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabView extends FrameLayout implements Checkable {

    public CheckableTabView(Context context) {
        super(context);
    }
}
