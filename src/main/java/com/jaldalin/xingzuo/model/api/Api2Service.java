/*
 * Declares three Retrofit GET endpoints. Each sends the given map as URL query parameters and
 * emits the server's reply, parsed into a ReturnJson, through an RxJava Observable.
 */
package com.jaldalin.xingzuo.model.api;

import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface Api2Service {

    @GET("users/myinfocoll")
    Observable<ReturnJson> loadArticleCollect(@QueryMap Map<String, String> pramer);

    @GET("users/myquescoll")
    Observable<ReturnJson> loadQuesCollect(@QueryMap Map<String, String> pramer);

    @GET("version/screen")
    Observable<ReturnJson> loadLaunchImg(@QueryMap Map<String, String> pramer);

}
