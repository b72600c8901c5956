/*
 * Declares the backend calls for Retrofit. Every method GETs the base URL itself ("."); they
 * differ only in the answer type that Gson parses into. The query maps are marked encoded = true,
 * so Retrofit appends their values as they are, and the caller must URL-encode them first, as
 * ParamsUtil.params does. Each call returns an Observable that sends nothing until it is
 * subscribed; ApiClient.onMain puts the request on the io threads and delivers the answer on the
 * main thread.
 */
package com.pelletro.shoppingguide.net;

import com.pelletro.shoppingguide.model.AppVersion;
import com.pelletro.shoppingguide.model.NormGoodsBean;
import com.pelletro.shoppingguide.model.UserInfo;
import com.pelletro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelletro.shoppingguide.model.db.Today_Classify;
import com.pelletro.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.pelletro.shoppingguide.page.index.ddq.bean.DdqSession;
import com.pelletro.shoppingguide.page.index.home.bean.HomePickGoods;
import com.pelletro.shoppingguide.page.index.nine.bean.NineIndex;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The backend: every call is GET base?r=route&params, its map built by ParamsUtil.buildParams.
 */
public interface ApiService {
    @GET(".")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseData<List<Today_Classify>>> getClassify(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseData<HomePickGoods>> getPickGoods(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * A goods list: goods/list, user/favorites, user/favorites-delete.
     */
    @GET(".")
    Observable<ResponseData<List<NormGoodsBean>>> getGoodsList(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseData<NormGoodsBean>> getFloatAd(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseData<List<Goods_Search_Hot_New>>> getHotWords(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseData<List<String>>> getSuggestions(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseData<List<DdqSession>>> getDdqSessions(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseData<NineIndex>> getNineIndex(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * A user: user/login, user/info.
     */
    @GET(".")
    Observable<ResponseData<UserInfo>> getUser(@QueryMap(encoded = true) Map<String, String> params);

    @GET(".")
    Observable<ResponseData<AppVersion>> getAppVersion(@QueryMap(encoded = true) Map<String, String> params);
}
