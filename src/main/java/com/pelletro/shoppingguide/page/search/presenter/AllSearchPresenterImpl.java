/*
 * Drives the search-result page. initData wires the search icon and runs the first search from the
 * category_tag argument. Each search hides the keyboard and swaps a fresh keyword-filtered goods
 * list into the result frame. The view is cast to AllSearchFragment and to Fragment, so only a
 * fragment of that class can serve as the view.
 */
package com.pelletro.shoppingguide.page.search.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.page.search.AllSearchFragment;
import com.pelletro.shoppingguide.page.search.AllSearchView;
import com.pelletro.shoppingguide.ui.fragment.GoodsListFragment;
import com.pelletro.shoppingguide.util.common.KeyboardUtil;

public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        final AllSearchFragment page = (AllSearchFragment) view;
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.performSearch(page.getSearchKeyword());
            }
        });
        // The first search takes the category_tag argument, so getArguments must not be null here.
        page.performSearch(page.getArguments().getString("category_tag"));
    }

    @Override
    public void doSearch(Goods_Search_Hot_New keyword) {
        // replace, not add, is used, so each search drops the previous result list; only the
        // newest keyword's list stays in frame_search_result and loads.
        KeyboardUtil.hideKeyboard(view.getEditText(), 0);
        ((Fragment) view).getChildFragmentManager().beginTransaction().replace(R.id.frame_search_result,
                GoodsListFragment.newInstance("keyword", keyword.getName())).commit();
    }

    /**
     * A confirmed keyword goes through performSearch just like a tap on the icon; only its name is
     * used.
     */
    @Override
    public void onKeywordConfirmed(Goods_Search_Hot_New keyword) {
        ((AllSearchFragment) view).performSearch(keyword.getName());
    }
}
