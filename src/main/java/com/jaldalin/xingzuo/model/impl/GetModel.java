/*
 * Sends wap payment, payment status, phone-bill payment, unsubscribe, coin and VIP requests to one
 * HTTP service through OkHttp. Each public method packs its arguments into an ordered map of
 * strings and hands it to get or post. Those two build the URL under BASE_URL, turn the map into
 * query parameters or a form body, and pass the caller's callback through to OkHttpUtil. Every
 * method returns the OkHttp Call so the caller can cancel it. The single instance keeps no other
 * state.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.OkHttpUICallBack;
import com.jaldalin.xingzuo.model.OkHttpUtil;
import com.jaldalin.xingzuo.model.greandao.bean.MessagePayBean;
import com.jaldalin.xingzuo.model.greandao.bean.PayStateBean;
import com.jaldalin.xingzuo.model.greandao.bean.QuitPayBean;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

/**
 * 会员、H5支付、话费支付相关请求，走OkHttp，结果由OkHttpUICallBack解析后回到主线程
 */
public class GetModel {
    private static final String BASE_URL = "http://service.example:8081/xz/";

    private static GetModel instance;

    private GetModel() {
    }

    /**
     * This is double-checked lazy creation. Once the instance exists, the first check skips the
     * lock. The second check inside the lock stops two threads that both saw null from building
     * two instances.
     */
    public static GetModel getInstance() {
        if (instance == null) {
            synchronized (GetModel.class) {
                if (instance == null) {
                    instance = new GetModel();
                }
            }
        }
        return instance;
    }

    /**
     * 下H5(微信wap)支付订单，返回支付页地址和订单号
     */
    public Call callWapPay(int type, int userid, String money, String channel, int gold,
                           OkHttpUICallBack<PayStateBean> callBack) {
        // LinkedHashMap keeps insertion order, so the fields reach the server in the order they
        // are put here.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        params.put("userid", String.valueOf(userid));
        // A String argument resolves to String.valueOf(Object). A null money or channel is
        // therefore sent as the text "null" rather than failing.
        params.put("money", String.valueOf(money));
        params.put("channel", String.valueOf(channel));
        params.put("gold", String.valueOf(gold));
        return post("pay/wappay", params, callBack);
    }

    /**
     * 查询订单是否已支付
     */
    public Call queryPayStatus(String ordernum, String channel, OkHttpUICallBack<ReturnJson> callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("ordernum", String.valueOf(ordernum));
        params.put("channel", String.valueOf(channel));
        // This is the only request sent as GET, so its fields go into the URL query string instead
        // of a form body.
        return get("pay/query", params, callBack);
    }

    /**
     * 话费订购会员，返回上行地址、流水号和业务代码
     */
    public Call messagePay(String phone, String cpparam, String imsi, String imei, String serviceId,
                           OkHttpUICallBack<MessagePayBean> callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", String.valueOf(phone));
        params.put("cpparam", String.valueOf(cpparam));
        params.put("imsi", String.valueOf(imsi));
        params.put("imei", String.valueOf(imei));
        params.put("serviceId", String.valueOf(serviceId));
        return post("pay/messagepay", params, callBack);
    }

    /**
     * 退订话费会员
     */
    public Call quitPay(String sporder, OkHttpUICallBack<QuitPayBean> callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sporder", String.valueOf(sporder));
        return post("pay/quitpay", params, callBack);
    }

    /**
     * 退订成功后取消本地服务器上的会员
     */
    public Call localQuitPay(int uid, OkHttpUICallBack<ReturnJson> callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", String.valueOf(uid));
        return post("pay/localquit", params, callBack);
    }

    /**
     * 支付成功后增加金币
     */
    public Call addGold(int uid, String gold, int type, OkHttpUICallBack<ReturnJson> callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("gold", String.valueOf(gold));
        params.put("type", String.valueOf(type));
        return post("users/addgold", params, callBack);
    }

    /**
     * 支付成功后开通会员
     */
    public Call addVIP(int uid, int lv, String transactionId, OkHttpUICallBack<ReturnJson> callBack) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("lv", String.valueOf(lv));
        params.put("transactionId", String.valueOf(transactionId));
        return post("users/addvip", params, callBack);
    }

    private Call get(String path, Map<String, String> params, Callback callBack) {
        // Every path is a fixed literal appended to a constant base, so HttpUrl.parse gets a
        // well-formed URL. addQueryParameter percent-encodes each value.
        HttpUrl.Builder builder = HttpUrl.parse(BASE_URL + path).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        // The built URL goes back to a string because OkHttpUtil.executeGET takes a URL string.
        return OkHttpUtil.executeGET(builder.build().toString(), callBack);
    }

    private Call post(String path, Map<String, String> params, Callback callBack) {
        // FormBody encodes each pair as application/x-www-form-urlencoded, and the map's order
        // becomes the field order in the body.
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return OkHttpUtil.executePost(BASE_URL + path, builder.build(), callBack);
    }
}
