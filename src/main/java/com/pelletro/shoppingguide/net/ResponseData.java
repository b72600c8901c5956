/*
 * The envelope Gson fills for most ApiService calls; T is the type parsed from the data key.
 */
package com.pelletro.shoppingguide.net;

/**
 * The backend's answer: {"status":..,"data":..}.
 */
public class ResponseData<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
