package com.pelletro.shoppingguide.page.index.nine.bean;

import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * The 9.9 page: its navigation entries (each a word to search) and its categories.
 */
public class NineIndex {
    private List<Goods_Search_Hot_New> navigation;
    private List<Today_Classify> categories;

    public List<Goods_Search_Hot_New> getNavigation() {
        return navigation;
    }

    public List<Today_Classify> getCategories() {
        return categories;
    }
}
