/*
 * Declares what a goods list page exposes: its activity, a search keyword, a BetterRecyclerView
 * with its GridLayoutManager and SwipeToLoadLayout, and the surrounding float, top, bottom, footer
 * and tab container layouts. It also exposes the title texts, a sort-order view, a reload button
 * and a cut line.
 */
package com.pelletro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pelletro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.pelletro.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexListView {

    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    String getKeyword();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatLayout();

    LinearLayout getTopLayout();

    TextView getTitleView();

    TextView getSubTitleView();

    LinearLayout getBottomLayout();

    LinearLayout getTabContainer();

    LinearLayout getFooterLayout();

    /**
     * Exposes the GoodsListOrderByView that sits alongside the list, in addition to the plain
     * layouts above.
     */
    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getCutLine();
}
