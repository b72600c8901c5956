/*
 * Lists the views and hosts that the nine page's presenter works on: the navigation list, the
 * category tab strip and pager, the swipe layout, the loading and error panels with their retry
 * button, the indicator frame, the activity and the child fragment manager.
 */
package com.pelletro.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pelletro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {
    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getActivity();

    FragmentManager getChildFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
