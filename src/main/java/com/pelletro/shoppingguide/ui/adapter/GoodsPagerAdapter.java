package com.pelletro.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelletro.shoppingguide.ui.fragment.GoodsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods-list pages: page i lists the goods whose key is its value (a null value: the pick goods).
 * A new adapter drops the old pages, so they load again.
 */
public class GoodsPagerAdapter extends FragmentStatePagerAdapter {
    private final String key;
    private final List<String> values = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public GoodsPagerAdapter(FragmentManager fm, String key) {
        super(fm);
        this.key = key;
    }

    public void add(String value, String title) {
        values.add(value);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        String value = values.get(position);
        return GoodsListFragment.newInstance(value == null ? null : key, value);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
