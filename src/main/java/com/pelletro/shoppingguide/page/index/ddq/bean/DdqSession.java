package com.pelletro.shoppingguide.page.index.ddq.bean;

/**
 * A flash-sale session; state 0 ended, 1 on now, 2 coming.
 */
public class DdqSession {
    public static final int STATE_ON = 1;
    private String id;
    private String time;
    private int state;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public int getState() {
        return state;
    }
}
