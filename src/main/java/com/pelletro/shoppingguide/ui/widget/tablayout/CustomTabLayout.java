/*
 * Horizontal scroller holding one TextView tab per pager page. setViewPager stores the pager,
 * listens for page selections and builds the tabs. notifyDataSetChanged rebuilds the tabs from the
 * adapter's titles, and updateTabs restyles every tab for the current page and scrolls the
 * selected one into place. setViewPager must run before notifyDataSetChanged, which reads the
 * pager's adapter.
 */
package com.pelletro.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;

/**
 * A scrolling row of text tabs, one per page of a ViewPager (its page titles), that follows the
 * pager; a tap on a tab selects its page.
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * A HorizontalScrollView takes a single child, so the tabs live in this row.
     */
    private final LinearLayout container;
    private ViewPager viewPager;
    /**
     * Sizes are in sp, as TextView.setTextSize(float) reads them.
     */
    private float selectedTextSize = 16, normalTextSize = 14;
    /**
     * Added to the selected tab's left edge when scrolling. A negative value keeps earlier tabs in
     * view, and a new value only takes effect at the next restyle.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSp, float normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
        updateTabs();
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        container.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 10 dp of horizontal padding, converted to pixels for the current density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Styles the new tabs, since the rebuilt views start unstyled.
        updateTabs();
    }

    public TextView getTabAt(int position) {
        return (TextView) container.getChildAt(position);
    }

    public int getTabCount() {
        return container.getChildCount();
    }

    private void updateTabs() {
        // -1 when there is no pager, so no tab is selected and no scroll happens.
        int current = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = getTabAt(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            tab.setTextSize(selected ? selectedTextSize : normalTextSize);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_theme : R.color.color_big_title));
        }
        if (current >= 0 && current < container.getChildCount()) {
            // Example: a tab left edge of 300 with offset -100 scrolls to 200, while a left edge
            // of 50 with the same offset clamps to 0.
            smoothScrollTo(Math.max(0, container.getChildAt(current).getLeft() + scrollOffset), 0);
        }
    }
}
