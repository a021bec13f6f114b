/*
 * Retrofit declarations for the user's own data: gold, answers, questions, messages and
 * verification, plus the Alipay and WeChat order requests. GET methods send the map as query
 * parameters, and form-encoded POSTs send it as a form body. Each reply is a ReturnJson emitted by
 * an RxJava 2 Observable.
 */
package com.jaldalin.xingzuo.model.http.api;

import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every method takes only a map, so each required field, including those for pay/zfb and pay/wx,
 * must be placed in it by the caller.
 */
public interface MeService {
    //问答金币
    @GET("goldcont/glist")
    Observable<ReturnJson> getGoldCont(@QueryMap Map<String, String> map);

    //用户认证信息
    @GET("users/levelinfo")
    Observable<ReturnJson> getIndentityLevelInfo(@QueryMap Map<String, String> map);

    //得到用户信息
    @GET("users/getuser")
    Observable<ReturnJson> getXzUserInfo(@QueryMap Map<String, String> map);

    //我的回答
    @GET("users/getmyanswer")
    Observable<ReturnJson> getMyAnswer(@QueryMap Map<String, String> map);

    //我的问答
    @GET("ques/myques")
    Observable<ReturnJson> getMyQues(@QueryMap Map<String, String> map);

    //我的口袋
    @GET("goldcont/mygoldhs")
    Observable<ReturnJson> getMyPocket(@QueryMap Map<String, String> map);

    //我的金币
    @GET("users/mygold")
    Observable<ReturnJson> getMyGold(@QueryMap Map<String, String> map);

    //问金币
    @GET("askgold/list")
    Observable<ReturnJson> loadAskGold(@QueryMap Map<String, String> map);

    //问友回答我
    @FormUrlEncoded
    @POST("users/toreply")
    Observable<ReturnJson> loadReplyMe(@FieldMap Map<String, String> map);

    //系统消息
    @GET("msg/list")
    Observable<ReturnJson> loadSystemMessages(@QueryMap Map<String, String> map);

    //支付宝
    @FormUrlEncoded
    @POST("pay/zfb")
    Observable<ReturnJson> requestAliPayment(@FieldMap Map<String, String> map);

    //微信
    @FormUrlEncoded
    @POST("pay/wx")
    Observable<ReturnJson> requestWxPayment(@FieldMap Map<String, String> map);

    /**
     * Form post to usercheck/commit; checkMasterAuth reads the sibling path usercheck/check.
     */
    @FormUrlEncoded
    @POST("usercheck/commit")
    Observable<ReturnJson> sendUserCheck(@FieldMap Map<String, String> map);

    //删除系统消息
    @FormUrlEncoded
    @POST("msg/delete")
    Observable<ReturnJson> deleteNotice(@FieldMap Map<String, String> map);

    //检查-大师认证状态
    @GET("usercheck/check")
    Observable<ReturnJson> checkMasterAuth(@QueryMap Map<String, String> map);
}
