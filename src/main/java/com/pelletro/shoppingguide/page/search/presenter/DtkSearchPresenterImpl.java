package com.pelletro.shoppingguide.page.search.presenter;

import com.pelletro.shoppingguide.page.search.DtkSearchView;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void onViewStart() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void doSearch(Goods_Search_Hot_New keyword) {
    }
}
