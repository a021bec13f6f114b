/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit generates the calls and
 * each method returns an RxJava Observable that runs the request when subscribed. Every POST
 * method is form-encoded and sends its map as body fields; every GET except the download sends its
 * map as query parameters. Relative paths resolve against the base URL given when Retrofit builds
 * this interface, while the APK download takes a full URL through @Url. Most endpoints decode into
 * ReturnJson, the question list decodes straight into a list of XzQuesJson, and the download
 * returns the raw body.
 */
package com.jaldalin.xingzuo.model.http.api;

import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 常用的接口请求以及变相进行接口分发
 */
public interface ApiService {

    /**
     * Each map entry becomes one form field; Retrofit rejects a null map or a null value in it, so
     * callers must fill every key before calling.
     */
    @FormUrlEncoded
    @POST("ques/deletetest")
    Observable<ReturnJson> deleteTest(@FieldMap Map<String, String> map);

    //注册
    @FormUrlEncoded
    @POST("users/re")
    Observable<ReturnJson> register(@FieldMap Map<String, String> map);

    //登录
    @FormUrlEncoded
    @POST("users/login")
    Observable<ReturnJson> login(@FieldMap Map<String, String> map);


    /**
     * Same form-field contract as the other POST calls; only the path differs.
     */
    @FormUrlEncoded
    @POST("users/bind")
    Observable<ReturnJson> bindThird(@FieldMap Map<String, String> map);

    /**
     * The path "users/edit_info" differs from "users/editinfo" used by sendPersonalHead, so these
     * are two separate server routes and must not be merged.
     */
    @FormUrlEncoded
    @POST("users/edit_info")
    Observable<ReturnJson> editInfo(@FieldMap Map<String, String> map);

    /**
     * Password change goes through the same form-encoded POST shape, so the map keys decide what
     * the server receives.
     */
    @FormUrlEncoded
    @POST("users/editpw")
    Observable<ReturnJson> editPassword(@FieldMap Map<String, String> map);

    /**
     * Posts to "users/editinfo", not the underscored path used by editInfo.
     */
    @FormUrlEncoded
    @POST("users/editinfo")
    Observable<ReturnJson> sendPersonalHead(@FieldMap Map<String, String> map);

    /**
     * Map entries are URL-encoded into the query string, for example a map with key "a" and value
     * "1" yields "fate/change?a=1"; each subscription sends a fresh request.
     */
    @GET("fate/change")
    Observable<ReturnJson> loadLuckInfo(@QueryMap Map<String, String> map);

    //得到问答列表
    @GET("ques/queslist")
    Observable<List<XzQuesJson>> getQuesList(@QueryMap Map<String, String> map);

    //得到其它用户信息
    @GET("users/getotheruser")
    Observable<ReturnJson> loadOtherUserInfo(@QueryMap Map<String, String> map);

    //得到测试列表
    @GET("ques/testlist")
    Observable<ReturnJson>getTestList(@QueryMap Map<String, String> map);

    //提交测试结果
    @FormUrlEncoded
    @POST("ques/addtestuser")
    Observable<ReturnJson> addtestuser(@FieldMap Map<String, String> map);

    //得到测试详情
    @GET("ques/updatetest")
    Observable<ReturnJson> updateTestGET(@QueryMap Map<String, String> map);

    //编辑测试详情
    @FormUrlEncoded
    @POST("ques/updatetest")
    Observable<ReturnJson> updateTest(@FieldMap Map<String, String> map);

    //测试-问答获取回答列表
    @GET("ques/replylist")
    Observable<ReturnJson> getQuesReplyList(@QueryMap Map<String, String> map);

    //问答-回答列表
    @GET("ques/childreplylist")
    Observable<ReturnJson> getQuesChildReplyList(@QueryMap Map<String, String> map);

    //获取问答详情
    @GET("ques/quedetail")
    Observable<ReturnJson> getQueDetail(@QueryMap Map<String, String> map);

    //增加问答
    @FormUrlEncoded
    @POST("ques/addques")
    Observable<ReturnJson> addQues(@FieldMap Map<String, String> map);

    //增加回答/创建对话
    @FormUrlEncoded
    @POST("ques/addreply")
    Observable<ReturnJson> addReply(@FieldMap Map<String, String> map);

    //关注问答
    @GET("users/collect")
    Observable<ReturnJson> collect(@QueryMap Map<String, String> map);

    //文章列表
    @GET("info/infolist")
    Observable<ReturnJson> getFortuneInfos(@QueryMap Map<String, String> map);

    //加载更多测试
    @GET("xztest/more")
    Observable<ReturnJson> loadMoreTestList(@QueryMap Map<String, String> map);

    //文章-回复列表
    @GET("info/replylist")
    Observable<ReturnJson> getFortuneArticleReplies(@QueryMap Map<String, String> map);

    //回答
    @FormUrlEncoded
    @POST("info/addreply")
    Observable<ReturnJson> addArticleReply(@FieldMap Map<String, String> map);

    //得到文章详情
    @GET("info/detail")
    Observable<ReturnJson> loadArticleDetail(@QueryMap Map<String, String> map);

    //采纳回答
    @FormUrlEncoded
    @POST("ques/accept")
    Observable<ReturnJson> acceptAnswer(@FieldMap Map<String, String> map);

    //问答-举报回答
    @FormUrlEncoded
    @POST("report/commit")
    Observable<ReturnJson> reportAnswer(@FieldMap Map<String, String> map);

    //得到-测试列表
    @GET("xztest/list")
    Observable<ReturnJson> loadTest(@QueryMap Map<String, String> map);

    //文章-打赏
    @FormUrlEncoded
    @POST("info/reward")
    Observable<ReturnJson> infoexceptional(@FieldMap Map<String, String> map);


    //检查更新
    @GET("version/update")
    Observable<ReturnJson> update(@QueryMap Map<String, String> map);

    //下载apk
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);

    //上传mi-push标记
    @FormUrlEncoded
    @POST("users/mipush")
    Observable<ReturnJson> postMiPushAlias(@FieldMap Map<String, String> map);

}
