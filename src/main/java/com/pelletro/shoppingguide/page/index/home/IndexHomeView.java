/*
 * Lists the views, host activity and Fragment that IndexHomeFragment exposes. The fragment
 * implements this interface and passes itself to HomeDataCache, which can then reach these parts
 * through the interface instead of the concrete fragment class.
 */
package com.pelletro.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletro.shoppingguide.ui.widget.DragFloatView;
import com.pelletro.shoppingguide.ui.widget.HackyViewPager;
import com.pelletro.shoppingguide.ui.widget.MyGridView;
import com.pelletro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Every getter returns a view that the fragment binds or looks up, so results are valid only while
 * its view exists.
 */
public interface IndexHomeView {
  MyGridView getTodayPopGrid();

  TextView getTitleSearchDesc(); // 首页搜索关键词

  ImageView getFloatContentImage();

  DragFloatView getDragFloatView();

  View getCutLineIndicator();

  Activity getHostActivity();

  Fragment asFragment();

  HackyViewPager getViewPager();

  CustomTabLayout getTabLayout();

  LinearLayout getLinearErrorReload();

  LinearLayout getLinearFloatClose();

}
