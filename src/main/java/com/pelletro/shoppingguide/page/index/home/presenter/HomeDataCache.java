package com.pelletro.shoppingguide.page.index.home.presenter;

import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.model.db.Today_Classify;
import com.pelletro.shoppingguide.page.index.home.IndexHomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's presenter; it also keeps the loaded categories and hot words for other pages.
 */
public class HomeDataCache {
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private final IndexHomeView view;

    public HomeDataCache(IndexHomeView view) {
        this.view = view;
    }

    public void initView() {
    }

    public void loadData() {
    }

    public void loadExtras() {
    }

    public void initFloatView() {
    }

    public void fillPopGrid() {
    }

    public void toSearch() {
    }
}
