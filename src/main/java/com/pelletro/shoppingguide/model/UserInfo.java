/*
 * The user answered by user/login and user/info, filled by Gson from the keys name, logo and
 * saving.
 */
package com.pelletro.shoppingguide.model;

public class UserInfo {
    private String name;
    private String logo;
    private double saving;

    public String getName() {
        return name;
    }

    public double getSaving() {
        return saving;
    }
}
