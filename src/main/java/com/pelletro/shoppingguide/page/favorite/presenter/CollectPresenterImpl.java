package com.pelletro.shoppingguide.page.favorite.presenter;

import com.pelletro.shoppingguide.page.favorite.CollectView;

public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadCollect(int type) {
    }
}
