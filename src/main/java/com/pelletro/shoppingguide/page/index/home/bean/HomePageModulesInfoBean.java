/*
 * Holds the layout settings of one home-page module: title text and whether it shows, background
 * colour and image, outer and inner spacing on each side, a width unit, an image size, items per
 * row and a logo address. It is a plain value holder with one getter and one setter per field and
 * no logic. It is reached through HomePageModulesListBean.getModule_info().
 */
package com.pelletro.shoppingguide.page.index.home.bean;

/**
 * 首页专辑布局信息
 */

public class HomePageModulesInfoBean {
    /**
     * after_close, btn_interval and close_btn have no initialiser, so they start at 0 like every
     * other int here; these flags are ints, not booleans, so callers compare them as numbers.
     */
    private int after_close;//是否关闭
    private int btn_interval;//按钮间距
    private int close_btn;//是否有关闭按钮
    private String title = "";//模块主标题
    private String subtitle = "";//模块副标题
    /**
     * The String fields below start as the empty string instead of null, so a never-set title,
     * colour, image or logo reads as "" unless a setter was passed null.
     */
    private int title_visible = 0;//标题是否显示

    private String bg_color = "";//版块背景颜色
    private String bg_image = "";//版块背景图片

    /**
     * Each of the four outer and four inner spacings is its own int with its own setter, so every
     * side must be set separately; all of them start at 0.
     */
    private int margin_top = 0;// 模块外边距
    private int margin_bottom = 0;
    private int margin_left = 0;
    private int margin_right = 0;

    private int padding_left = 0;//模块内边距
    private int padding_right = 0;
    private int padding_top = 0;
    private int padding_bottom = 0;

    /**
     * Kept as a plain int; the margins, paddings and image size in this class are not converted by
     * it.
     */
    private int width_unit = 0;//宽度单位

    /**
     * Width and height are independent; nothing here keeps their ratio or checks that they are
     * positive.
     */
    private int module_width = 0;//模块图片宽度
    private int module_height = 0;//模块图片高度

    /**
     * Defaults to 0 and is returned as is; nothing here rejects a zero or negative count.
     */
    private int row_quantity = 0;//模块一行商品个数

    private String logo = "";//模块logo图片地址


    public int getAfter_close() {
        return after_close;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public String getLogo() {
        return logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    /**
     * Every setter in this class stores the value as given, with no range or null check.
     */
    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}
