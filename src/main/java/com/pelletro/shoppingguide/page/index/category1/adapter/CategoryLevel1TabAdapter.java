/*
 * Feeds the vertical tab layout one tab per level-1 category, titled by its title. Every tab gets
 * a null badge and returns 0 for its weight and colour. The activity argument is not kept. The
 * given list is held as passed, so later changes to it show on the next getCount and getTabTitle.
 */
package com.pelletro.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.FragmentActivity;

import com.pelletro.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.pelletro.shoppingguide.page.index.category1.widget.verticaltablayout.TabView;
import com.pelletro.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabProvider;

import java.util.List;

public class CategoryLevel1TabAdapter implements VerticalTabProvider {
    private final List<CategoryLevel1> list;

    public CategoryLevel1TabAdapter(FragmentActivity activity, List<CategoryLevel1> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemWeight(int position) {
        return 0;
    }

    @Override
    public TabView.TabTitle getTabTitle(int position) {
        return new TabView.TabTitle(list.get(position).getTitle());
    }

    @Override
    public TabView.TabBadge getTabBadge(int position) {
        return null;
    }

    @Override
    public int getTabColor(int position) {
        return 0;
    }
}
