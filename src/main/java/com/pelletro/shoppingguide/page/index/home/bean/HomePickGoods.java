/*
 * Holds a list of NormGoodsBean entries with a saved-amount total, through plain getters and
 * setters.
 */
package com.pelletro.shoppingguide.page.index.home.bean;

import com.pelletro.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private List<NormGoodsBean> list;
    /**
     * The list starts null and this long starts at 0; no unit conversion happens here.
     */
    private long saving;//已为用户节省金额

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
