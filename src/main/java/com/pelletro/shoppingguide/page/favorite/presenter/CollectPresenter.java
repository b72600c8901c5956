/*
 * The favourites screen's two calls: start wires it once, and loadCollect fetches the list again
 * with a type code.
 */
package com.pelletro.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void start();

    void loadCollect(int type);
}
