/*
 * Groups one level-1 category's id and name with the level-2 items of its page;
 * CategoryLevel2FgAdapter reads only the item list and hands it to that page's fragment.
 */
package com.pelletro.shoppingguide.page.index.category1.bean;

import com.pelletro.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.List;

/**
 * The items of one level-2 page.
 */
public class CategoryLevel2Base {
    private String c_id;
    private String c_name;
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
