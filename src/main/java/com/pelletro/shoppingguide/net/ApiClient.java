package com.pelletro.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * The system property api.base.url, when set, points the app at another backend than the
     * given URL.
     */
    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
