/*
 * Declares the Retrofit endpoints for users, questions and replies, articles, tests, versions and
 * push aliases. POST methods are form-encoded, so each map entry becomes a body field, while GET
 * methods append each entry as a query parameter. Relative paths resolve against the base URL of
 * whichever Retrofit instance builds the service. Every method returns an RxJava Observable, so
 * the request runs only when something subscribes.
 */
package com.jaldalin.xingzuo.model.api;

import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    @FormUrlEncoded
    @POST("users/re")
    Observable<ReturnJson> register(@FieldMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("users/login")
    Observable<ReturnJson> login(@FieldMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("users/bind")
    Observable<ReturnJson> bindThird(@FieldMap Map<String, String> pramer);

    /**
     * For GET calls the map becomes the query string, so {a=1, b=2} gives
     * users/getotheruser?a=1&b=2 in the map's iteration order. Null keys or values are rejected
     * here too.
     */
    @GET("users/getotheruser")
    Observable<ReturnJson> loadOtherUserInfo(@QueryMap Map<String, String> pramer);

    /**
     * Only this call parses the body straight into a List of XzQuesJson instead of a ReturnJson
     * wrapper.
     */
    @GET("ques/queslist")
    Observable<List<XzQuesJson>> getQuesList(@QueryMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("ques/addques")
    Observable<ReturnJson> addQues(@FieldMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("ques/accept")
    Observable<ReturnJson> acceptAnswer(@FieldMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("report/commit")
    Observable<ReturnJson> reportAnswer(@FieldMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("ques/addreply")
    Observable<ReturnJson> addReply(@FieldMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("info/reward")
    Observable<ReturnJson> infoexceptional(@FieldMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("info/addreply")
    Observable<ReturnJson> addArticleReply(@FieldMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("ques/addtestuser")
    Observable<ReturnJson> addtestuser(@FieldMap Map<String, String> pramer);

    @GET("fate/change")
    Observable<ReturnJson> loadLuckInfo(@QueryMap Map<String, String> pramer);

    @GET("ques/replylist")
    Observable<ReturnJson> getQuesReplyList(@QueryMap Map<String, String> pramer);

    @GET("ques/childreplylist")
    Observable<ReturnJson> getQuesChildReplyList(@QueryMap Map<String, String> pramer);

    @GET("info/infolist")
    Observable<ReturnJson> getFortuneInfos(@QueryMap Map<String, String> pramer);

    @GET("users/collect")
    Observable<ReturnJson> collect(@QueryMap Map<String, String> pramer);


    @GET("ques/quedetail")
    Observable<ReturnJson> getQueDetail(@QueryMap Map<String, String> pramer);

    @GET("info/replylist")
    Observable<ReturnJson> getFortuneArticleReplies(@QueryMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("users/edit_info")
    Observable<ReturnJson> editInfo(@FieldMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("users/editpw")
    Observable<ReturnJson> editPassword(@FieldMap Map<String, String> pramer);

    /**
     * The path users/editinfo differs from editInfo's users/edit_info only by the underscore, so
     * the two must not be swapped.
     */
    @FormUrlEncoded
    @POST("users/editinfo")
    Observable<ReturnJson> sendPersonalHead(@FieldMap Map<String, String> pramer);

    @GET("info/detail")
    Observable<ReturnJson> loadArticleDetail(@QueryMap Map<String, String> pramer);

    @GET("xztest/more")
    Observable<ReturnJson> loadMoreTestList(@QueryMap Map<String, String> pramer);

    @GET("xztest/list")
    Observable<ReturnJson> loadTest(@QueryMap Map<String, String> pramer);

    /**
     * Shares the path of updateTestGET below. This one sends the map as a form body, that one as
     * query parameters.
     */
    @FormUrlEncoded
    @POST("ques/updatetest")
    Observable<ReturnJson> updateTest(@FieldMap Map<String, String> pramer);

    @GET("ques/updatetest")
    Observable<ReturnJson> updateTestGET(@QueryMap Map<String, String> pramer);

    @FormUrlEncoded
    @POST("ques/deletetest")
    Observable<ReturnJson> deleteTest(@FieldMap Map<String, String> pramer);

    @GET("ques/testlist")
    Observable<ReturnJson> getTestList(@QueryMap Map<String, String> pramer);

    @GET("version/update")
    Observable<ReturnJson> update(@QueryMap Map<String, String> pramer);

    @GET
    Observable<ResponseBody> downloadApk(@Url String url);

    @FormUrlEncoded
    @POST("users/mipush")
    Observable<ReturnJson> postMiPushAlias(@FieldMap Map<String, String> pramer);

}
