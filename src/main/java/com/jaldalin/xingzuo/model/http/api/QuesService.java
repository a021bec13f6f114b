/*
 * Retrofit declaration for keyword search; sends the map as query parameters to users/search and
 * emits a ReturnJson.
 */
package com.jaldalin.xingzuo.model.http.api;

import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface QuesService {

    //关键字搜索
    @GET("users/search")
    Observable<ReturnJson> searchQuesAndUser(@QueryMap Map<String, String> map);
}
