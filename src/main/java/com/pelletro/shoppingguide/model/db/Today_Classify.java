/*
 * A category id with its display name. It is built by the constructor or filled by Gson from the
 * classify answer, and it has no setters.
 */
package com.pelletro.shoppingguide.model.db;

public class Today_Classify {
    private String cid;
    private String name;

    public Today_Classify(String cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
