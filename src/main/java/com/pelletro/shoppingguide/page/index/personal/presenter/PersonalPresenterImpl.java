package com.pelletro.shoppingguide.page.index.personal.presenter;

import com.pelletro.shoppingguide.page.index.personal.IndexPersonalView;

public class PersonalPresenterImpl implements PersonalPresenter {
    private final IndexPersonalView view;

    public PersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadUserData() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void openPage(int page) {
    }

    @Override
    public void shareApp() {
    }

    @Override
    public void checkUpdateOld() {
    }

    @Override
    public void checkUpdatePro() {
    }

    @Override
    public void openTradePage(int page) {
    }
}
