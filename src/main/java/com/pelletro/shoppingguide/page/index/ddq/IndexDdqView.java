/*
 * Lists the views and hosts that the flash-sale page's presenter works on: the error and loading
 * panels, the retry button, the tab background, the pager, the indicator, the host activity and
 * the fragment manager.
 */
package com.pelletro.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelletro.shoppingguide.ui.widget.HackyViewPager;
import com.pelletro.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    RelativeLayout getTabBacLayout();

    HackyViewPager getViewPager();

    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    RecyclerIndicatorView getRecIndicator();

    LinearLayout getLinearLoading();
}
