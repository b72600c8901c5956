/*
 * Lists the personal page's actions: setup, user data, page links, sharing, trade pages and update
 * checks.
 */
package com.pelletro.shoppingguide.page.index.personal.presenter;

public interface PersonalPresenter {
    void init();

    void loadUserData();

    void refreshData();

    void openPage(int page);

    void shareApp();

    void checkUpdateOld();

    void checkUpdatePro();

    void openTradePage(int page);
}
