/*
 * A goods item as the backend sends it. The footprint also stores and reads it with Gson, so its
 * field names are its JSON keys.
 */
package com.pelletro.shoppingguide.model;

public class NormGoodsBean {
    private String id;
    private String title;
    private double price;
    private double original_price;
    private String pic;
    private String link;
    /**
     * The favourites code compares this with 1 and also sums it to count expired goods, so it is
     * expected to be 0 or 1.
     */
    private int expired;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public String getLink() {
        return link;
    }

    public int getExpired() {
        return expired;
    }
}
