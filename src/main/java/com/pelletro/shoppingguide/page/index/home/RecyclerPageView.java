/*
 * Declares a narrower page contract than IndexListView: a plain RecyclerView with its
 * GridLayoutManager and swipe layout, the float, top and bottom layouts, the title texts and a cut
 * line. It has no keyword, tabs, sort view or reload button.
 */
package com.pelletro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerPageView {

    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatLayout();

    LinearLayout getTopLayout();

    TextView getTitleView();

    TextView getSubTitleView();

    LinearLayout getBottomLayout();

    View getCutLine();

    GridLayoutManager getGridLayoutManager();
}
