/*
 * Declares one Retrofit GET that sends the map as query parameters to users/search and emits a
 * ReturnJson.
 */
package com.jaldalin.xingzuo.model.api;

import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 问题和搜索服务
 */
public interface QuesService {

    @GET("users/search")
    Observable<ReturnJson> searchQuesAndUser(@QueryMap Map<String, String> pramer);

}
