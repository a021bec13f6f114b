/*
 * Declares Retrofit endpoints for messages, gold balances and lists, identity checks, payment
 * requests, replies, and the user's own questions, answers and profile. Form POSTs send the map as
 * body fields and GETs send it as query parameters. Each returns an RxJava Observable of
 * ReturnJson that runs its request on subscription.
 */
package com.jaldalin.xingzuo.model.api;

import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 用户相关的服务
 */
public interface MeService {

    @FormUrlEncoded
    @POST("msg/delete")
    Observable<ReturnJson> deleteNotice(@FieldMap Map<String, String> pramer);

    @GET("msg/list")
    Observable<ReturnJson> loadSystemMessages(@QueryMap Map<String, String> pramer);

    @GET("goldcont/mygoldhs")
    Observable<ReturnJson> getMyPocket(@QueryMap Map<String, String> pramer);

    @GET("goldcont/glist")
    Observable<ReturnJson> getGoldCont(@QueryMap Map<String, String> pramer);

    @GET("usercheck/check")
    Observable<ReturnJson> checkMasterAuth(@QueryMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("usercheck/commit")
    Observable<ReturnJson> sendUserCheck(@FieldMap Map<String, String> pramer);

    /**
     * Has the same form-POST shape as requestWxPayment below; only the path differs.
     */
    @FormUrlEncoded
    @POST("pay/zfb")
    Observable<ReturnJson> requestAliPayment(@FieldMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("pay/wx")
    Observable<ReturnJson> requestWxPayment(@FieldMap Map<String, String> pramer);

    @GET("askgold/list")
    Observable<ReturnJson> loadAskGold(@QueryMap Map<String, String> pramer);

    /**
     * Although it loads data, it is a form POST, so its parameters travel in the body, not the
     * URL.
     */
    @FormUrlEncoded
    @POST("users/toreply")
    Observable<ReturnJson> loadReplyMe(@FieldMap Map<String, String> pramer);

    @GET("users/mygold")
    Observable<ReturnJson> getMyGold(@QueryMap Map<String, String> pramer);

    @GET("users/levelinfo")
    Observable<ReturnJson> getIndentityLevelInfo(@QueryMap Map<String, String> pramer);

    @GET("users/getmyanswer")
    Observable<ReturnJson> getMyAnswer(@QueryMap Map<String, String> pramer);

    @GET("ques/myques")
    Observable<ReturnJson> getMyQues(@QueryMap Map<String, String> pramer);

    @GET("users/getuser")
    Observable<ReturnJson> getXzUserInfo(@QueryMap Map<String, String> pramer);

}
