/*
 * Retrofit declarations for collection lists and the launch-screen data. Each method sends its map
 * as URL query parameters and emits a ReturnJson.
 */
package com.jaldalin.xingzuo.model.http.api;

import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 常用的接口请求以及变相进行接口分发
 */
public interface Api2Service {

    //得到我的文章收藏
    @GET("users/myinfocoll")
    Observable<ReturnJson> loadArticleCollect(@QueryMap Map<String, String> map);

    //得到我的问答收藏
    @GET("users/myquescoll")
    Observable<ReturnJson> loadQuesCollect(@QueryMap Map<String, String> map);

    /**
     * Reads from version/screen with the map as the query string.
     */
    @GET("version/screen")
    Observable<ReturnJson> loadLaunchImg(@QueryMap Map<String, String> map);
}
