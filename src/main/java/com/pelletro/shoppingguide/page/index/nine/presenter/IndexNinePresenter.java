/*
 * Lets the nine page load its data for the first time or refresh it.
 */
package com.pelletro.shoppingguide.page.index.nine.presenter;

public interface IndexNinePresenter {
    void loadData(int type);

    void refresh();
}
