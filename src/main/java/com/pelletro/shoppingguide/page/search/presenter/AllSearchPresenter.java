/*
 * Presenter contract for the search-result page: setup, running a search, and handling a confirmed
 * keyword.
 */
package com.pelletro.shoppingguide.page.search.presenter;

import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {
    void initData();

    void doSearch(Goods_Search_Hot_New keyword);

    void onKeywordConfirmed(Goods_Search_Hot_New keyword);
}
