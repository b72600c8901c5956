package com.pelletro.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class VerticalTabLayout extends ScrollView {
    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabAdapter(VerticalTabProvider adapter) {
    }

    public void setTabHeight(int height) {
    }

    public void setTabSelected(int position) {
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
    }

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabView tab, int position);

        void onTabReselected(CheckableTabView tab, int position);
    }
}
