/*
 * Keeps one level-2 page's items in its fragment arguments and rebuilds the grid from them on each
 * onCreateView. A GridLayoutManager of three spans lays out CategoryLevel2Adapter rows, and a span
 * lookup turns each item's type into its width.
 */
package com.pelletro.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelletro.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.pelletro.shoppingguide.page.index.category1.adapter.CategoryLevel2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One level-2 page: its items in a grid of three, the title and banner over the full width.
 */
public class CategoryLevel2Fg extends Fragment {
    private static final int SPANS = 3;

    public static CategoryLevel2Fg newInstance(List<CategoryLevel2> items) {
        Bundle args = new Bundle();
        // The items are copied into an ArrayList, since putSerializable needs a Serializable list
        // and the caller's list may not be one. Later changes to the caller's list do not reach
        // the page.
        args.putSerializable("items", new ArrayList<>(items));
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // newInstance is the place shown that puts "items", and it stores an ArrayList of
        // CategoryLevel2, so the cast matches that.
        final List<CategoryLevel2> items = (List<CategoryLevel2>) getArguments().getSerializable("items");
        GridLayoutManager layout = new GridLayoutManager(getContext(), SPANS);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items [title, sub, sub, sub, sub] lay out as the title alone, then three subs,
                // then the last sub on a row of its own.
                return items.get(position).getItem_type() == 1 ? 1 : SPANS;
            }
        });
        RecyclerView recycler = new RecyclerView(getContext());
        recycler.setLayoutManager(layout);
        recycler.setAdapter(new CategoryLevel2Adapter(items));
        return recycler;
    }
}
