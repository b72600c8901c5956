/*
 * Presenter contract for the search start page: onViewStart refreshes history, initData loads
 * words, initEvents wires input, and doSearch runs a search.
 */
package com.pelletro.shoppingguide.page.search.presenter;

import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {
    void onViewStart();

    void initData();

    void initEvents();

    void doSearch(Goods_Search_Hot_New keyword);
}
