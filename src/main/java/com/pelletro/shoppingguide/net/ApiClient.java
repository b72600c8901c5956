package com.pelletro.shoppingguide.net;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String BASE_URL = "http://mapi.service.example/";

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

    /**
     * The request runs on the io threads and answers on the main thread.
     */
    public static <T> Observable<T> onMain(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
