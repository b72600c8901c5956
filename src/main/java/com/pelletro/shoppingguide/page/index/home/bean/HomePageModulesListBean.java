/*
 * Pairs one home-page module's name and type strings with its layout settings, a
 * HomePageModulesInfoBean, and its list of content entries, each held in a plain field with a
 * getter and a setter.
 */
package com.pelletro.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 首页专辑模块
 */

public class HomePageModulesListBean {

    /**
     * Unlike the layout bean, none of these four fields has an initialiser, so each reads as null
     * until set; the list reference is stored and returned as passed, not copied.
     */
    private List<HomePageModulesDataBean> module_data;
    private HomePageModulesInfoBean module_info;
    private String module_name;
    private String module_type;

    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

}
