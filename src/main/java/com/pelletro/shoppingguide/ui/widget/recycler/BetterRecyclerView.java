/*
 * A RecyclerView adding no behaviour; its one constructor takes only a context.
 */
package com.pelletro.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {
    public BetterRecyclerView(Context context) {
        super(context);
    }
}
