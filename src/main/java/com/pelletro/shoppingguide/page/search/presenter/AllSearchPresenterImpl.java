package com.pelletro.shoppingguide.page.search.presenter;

import com.pelletro.shoppingguide.page.search.AllSearchView;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;

public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void doSearch(Goods_Search_Hot_New keyword) {
    }

    @Override
    public void onKeywordConfirmed(Goods_Search_Hot_New keyword) {
    }
}
