/*
 * Holds a level-1 category's id and title; only the title can be read back.
 */
package com.pelletro.shoppingguide.page.index.category1.bean;

public class CategoryLevel1 {
    private String c_id;
    private String title;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
