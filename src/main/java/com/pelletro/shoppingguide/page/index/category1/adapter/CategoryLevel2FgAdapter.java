/*
 * Gives a pager one fragment per level-2 base, each built from that base's item list. setData
 * swaps the list and notifies the pager. Because getItemPosition answers POSITION_NONE, the pager
 * then drops its pages and calls getItem again for every position.
 */
package com.pelletro.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelletro.shoppingguide.page.index.category1.CategoryLevel2Fg;
import com.pelletro.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * One CategoryLevel2Fg page per level-1 category.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private List<CategoryLevel2Base> data;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> data) {
        super(fm);
        this.data = data;
    }

    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fg.newInstance(data.get(position).getCategoryLevel2());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    // New data rebuilds every page.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
