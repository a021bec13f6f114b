/*
 * Starts Alipay and WeChat payments. Each flow shows a progress dialog, adds the user id and
 * channel to the caller's parameters, and asks the server for an order through MeService. The
 * order is unwrapped by RxFactory.resultTransform, and the payment SDK is called on a new thread.
 * The outcome reaches the caller's Observer on the main thread as "1", "0" or, for Alipay only,
 * "2". The dialog is closed on both the success and error paths.
 */
package com.jaldalin.xingzuo.model.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.app.MyApplication;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.AliJson;
import com.jaldalin.xingzuo.model.greandao.bean.WxPayJson;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayManager {

    public static final String DEFAULT_PARTNER = "YOUR_ALIPAY_PARTNER_ID";

    /**
     * Created on the first WeChat payment and reused afterward.
     */
    private static IWXAPI wxApi;

    /**
     * Builds the signed order string from the server's AliJson and calls PayTask.pay, which
     * blocks; startAliPay runs it on the new-thread scheduler.
     */
    private static String aliPay(BaseActivity activity, AliJson aliJson, double money, String goodName) {
        final StringBuilder builder = new StringBuilder();
        // Values are quoted, and each later append opens with the quote that closes the previous
        // value, giving partner="…"&out_trade_no="…"&subject="…".
        builder.append("partner=\"").append(DEFAULT_PARTNER).append("\"&out_trade_no=").append("\"")
                .append(aliJson.getOut_trade_no()).append("\"&subject=").append("\"").append(goodName);
        builder.append("\"&body=").append("\"").append(goodName);
        builder.append("\"&total_fee=").append("\"").append(String.valueOf(money));
        builder.append("\"&notify_url=").append("\"");
        try {
            // Only notify_url and return_url are URL-encoded; the trade number, goods name, amount
            // and seller are inserted as they are.
            builder.append(URLEncoder.encode(aliJson.getNotify_url(), "utf-8"));
            builder.append("\"&service=\"mobile.securitypay.pay");
            builder.append("\"&_input_charset=").append("\"UTF-8");
            builder.append("\"&return_url=").append("\"").append(URLEncoder.encode("http://m.alipay.com", "utf-8"));
            builder.append("\"&payment_type=\"1");
            builder.append("\"&seller_id=").append("\"").append(aliJson.getSeller_email());
            builder.append("\"&it_b_pay=\"1m");
            builder.append("\"");

            final String origin = builder.toString();
            // The signature covers the exact origin string, so any change to origin after this
            // line would no longer match; the signature itself is URL-encoded before it is
            // appended.
            String sign = URLEncoder.encode(Rsa.sign(origin, aliJson.getPrivate_key()), "UTF-8");

            final String orderInfo = origin + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
            // 构造PayTask对象并执行支付
            PayTask task = new PayTask(activity);
            // If the string starts with a byte-order mark, only the text from the first "{" to the
            // last "}" inclusive is sent.
            String result = task.pay(orderInfo.startsWith("\uFEFF") ? orderInfo.substring(orderInfo.indexOf("{"),
                    orderInfo.lastIndexOf("}") + 1) : orderInfo);
            return result;
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is checked, so it is wrapped and rethrown unchecked
            // through the stream.
            throw Exceptions.propagate(new Throwable(e));
        }

    }

    public static Subscription startAliPay(BaseActivity activity, final Map<String, String> params, final double money,
                                           final String goodName, Observer<String> observer) {
        final ProgressDialog progressDialog = new ProgressDialog(activity.mContext);
        progressDialog.setMessage("正在请求订单...");
        progressDialog.show();
        // Mutates the caller's map and needs a logged-in user, since getXzUser() is dereferenced.
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        params.put("channel", AppUtil.getCHANNEL());
        return HttpUtil.createApiMe().requestAliPayment(params)
                .compose(RxFactory.resultTransform(activity, AliJson.class))
                .onErrorReturn(new Func1<Throwable, AliJson>() {
                    @Override
                    public AliJson call(Throwable throwable) {
                        progressDialog.dismiss();
                        throw Exceptions.propagate(throwable);
                    }
                })
                .map(new Func1<AliJson, AliJson>() {
                    @Override
                    public AliJson call(AliJson aliJson) {
                        // Runs on the main thread because resultTransform ends with
                        // observeOn(mainThread), which the toast and dialog need.
                        Toast.makeText(activity, "生成订单成功,等待跳转", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        return aliJson;
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Func1<AliJson, String>() {
                    @Override
                    public String call(AliJson alijson) {
                        String payResult = aliPay(activity, alijson, money, goodName);
                        Logger.d("支付宝支付返回：" + payResult);
                        // Checked in order: a result containing "9000" gives "1", otherwise one
                        // containing "6001" gives "2", anything else gives "0".
                        return payResult.contains("9000") ? "1" : payResult.contains("6001") ? "2" : "0";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public static Subscription startWxPay(Activity activity, final Map<String, String> params, final Observer<String> observer) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在提交订单...");
        progressDialog.show();
        // Lazily created once, with the WeChat app id, from the application context.
        if (wxApi == null) wxApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(),
                "YOUR_WX_APP_ID", true);

        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        params.put("channel", AppUtil.getCHANNEL());
        return HttpUtil.createApiMe().requestWxPayment(params)
                .compose(RxFactory.<WxPayJson>resultTransform(activity, WxPayJson.class))
                .onErrorReturn(new Func1<Throwable, WxPayJson>() {
                    @Override
                    public WxPayJson call(Throwable throwable) {
                        progressDialog.dismiss();
                        throw Exceptions.propagate(throwable);
                    }
                })
                .map(new Func1<WxPayJson, WxPayJson>() {
                    @Override
                    public WxPayJson call(WxPayJson aliJson) {
                        // Unlike the Alipay flow, the dialog stays open until the final result
                        // arrives.
                        Toast.makeText(activity, "生成订单成功,等待跳转", Toast.LENGTH_SHORT).show();
                        return aliJson;
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Func1<WxPayJson, Boolean>() {
                    @Override
                    public Boolean call(WxPayJson wxPayJson) {
                        // Copies the server's prepay fields into a PayReq; packageValue comes from
                        // getPackage_xz.
                        PayReq payReq = new PayReq();
                        payReq.appId = wxPayJson.getAppid();
                        payReq.partnerId = wxPayJson.getPartnerid();
                        payReq.prepayId = wxPayJson.getPrepayid();
                        payReq.packageValue = wxPayJson.getPackage_xz();
                        payReq.nonceStr = wxPayJson.getNoncestr();
                        payReq.timeStamp = wxPayJson.getTimestamp();
                        payReq.sign = wxPayJson.getSign();
                        // The boolean from sendReq becomes the result code below.
                        return wxApi.sendReq(payReq);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxFactory.buildObserver(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean _true1_false0) {
                        // false maps to "0" and true to "1"; observer always gets onCompleted
                        // afterward.
                        if (!_true1_false0) observer.onNext("0");
                        else observer.onNext("1");
                        observer.onCompleted();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        observer.onError(e);
                        // observer receives onCompleted even after onError here.
                        observer.onCompleted();
                    }
                }));
    }
}
