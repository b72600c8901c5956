/*
 * Lays tabs out in a vertical LinearLayout inside a ScrollView and records which one is checked in
 * the index selected. setTabAdapter rebuilds every tab from a provider and selects the first one.
 * Taps and direct calls both go through setTabSelected. For a new index it unchecks the old tab,
 * checks the new one, centres it and notifies the listeners; for the same index it only reports a
 * reselect.
 */
package com.pelletro.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of TabViews, one per position of its VerticalTabProvider; one is checked.
 */
public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabs;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is checked yet.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs);
    }

    public void setTabAdapter(VerticalTabProvider adapter) {
        tabs.removeAllViews();
        // Resetting to -1 makes the later setTabSelected(0) count as a new selection, so listeners
        // get onTabSelected rather than onTabReselected.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext());
            tab.setTitle(adapter.getTabTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            // tabHeight is read only here, so setTabHeight affects only tabs built by a later
            // setTabAdapter call.
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /**
     * Checks the tab, scrolls it into the middle and tells the listeners.
     */
    public void setTabSelected(int position) {
        TabView tab = (TabView) tabs.getChildAt(position);
        if (position == selected) {
            for (OnTabSelectedListener l : listeners) {
                l.onTabReselected(tab, position);
            }
            return;
        }
        if (selected >= 0) {
            ((TabView) tabs.getChildAt(selected)).setChecked(false);
        }
        selected = position;
        tab.setChecked(true);
        // Scrolls so the tab's middle meets the view's middle; for example, a tab at top 400 and
        // 100 high, in a view 600 high, gives 400 - (600 - 100) / 2 = 150.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        for (OnTabSelectedListener l : listeners) {
            l.onTabSelected(tab, position);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabView tab, int position);

        void onTabReselected(CheckableTabView tab, int position);
    }
}
