/*
 * Starts Alipay, WeChat and web-page payments. For Alipay and WeChat, an RxJava chain posts the
 * caller's params plus uid and channel. It turns the server's order reply into a signed Alipay
 * order string or a WeChat PayReq, calls the SDK on a new thread, and delivers a status string to
 * the caller's observer on the main thread. The web flow spans two calls: callPay keeps the
 * callback and the server's PayStateBean in static fields and opens WebViewPayActivity. The host
 * activity must then forward its onActivityResult here, so the stored callback fires once and is
 * cleared.
 */
package com.jaldalin.xingzuo.model.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.app.MyApplication;
import com.jaldalin.xingzuo.model.OkHttpUICallBack;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.AliJson;
import com.jaldalin.xingzuo.model.greandao.bean.PayStateBean;
import com.jaldalin.xingzuo.model.greandao.bean.WxPayJson;
import com.jaldalin.xingzuo.model.impl.GetModel;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.Rsa;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.me.WebViewPayActivity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;

public class PayManager {

    //商户PID
    public static final String DEFAULT_PARTNER = "YOUR_ALIPAY_PARTNER_ID";

    /**
     * Created on the first startWxPay call and reused by all later ones.
     */
    private static IWXAPI wxApi;
    /**
     * Set by callPay and used once by onActivityResult; a second callPay before then replaces it.
     */
    private static OnWXH5PayCallback sOnWXH5PayCallback;
    /**
     * The server's reply to callPay, passed to the callback when WebViewPayActivity returns.
     */
    private static PayStateBean sPayStateBean;

    /**
     * Builds the order string, signs it and passes it to Alipay's PayTask, returning the SDK's raw
     * result. Each value is wrapped in double quotes and fields are joined with &. A price of 10
     * gives total_fee="10.0", because String.valueOf(double) prints 10 as 10.0.
     */
    private static String aliPay(final BaseActivity activity, AliJson aliJson, double createPrice, String createName) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("partner=\"").append(DEFAULT_PARTNER).append("\"");
        stringBuilder.append("&out_trade_no=\"").append(aliJson.getOut_trade_no()).append("\"");
        stringBuilder.append("&subject=\"").append(createName).append("\"");
        stringBuilder.append("&body=\"").append(createName).append("\"");
        stringBuilder.append("&total_fee=\"").append(String.valueOf(createPrice)).append("\"");
        // Only notify_url and return_url are URL-encoded; subject and body take createName as is.
        stringBuilder.append("&notify_url=\"");
        try {
            stringBuilder.append(URLEncoder.encode(aliJson.getNotify_url(), "utf-8"));
            // Each append from here opens with the closing quote of the previous value, and the
            // last append closes the final one, so a new field must follow that pattern.
            stringBuilder.append("\"&service=\"mobile.securitypay.pay");
            stringBuilder.append("\"&_input_charset=\"UTF-8");
            stringBuilder.append("\"&return_url=\"").append(URLEncoder.encode("http://m.alipay.com", "utf-8"));
            stringBuilder.append("\"&payment_type=\"1");
            stringBuilder.append("\"&seller_id=\"").append(aliJson.getSeller_email());
            stringBuilder.append("\"&it_b_pay=\"1m");
            stringBuilder.append("\"");
            String src = stringBuilder.toString();
            // The signature covers only the text built so far, so sign and sign_type, appended
            // after it, are not part of what is signed.
            String sign = Rsa.sign(src, aliJson.getPrivate_key());
            src += "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"";
            PayTask alipay = new PayTask(activity);
            if (src.startsWith("\ufeff")) {
                src = src.substring(src.indexOf("{"), src.lastIndexOf("}") + 1);
            }
            return alipay.pay(src);
        } catch (UnsupportedEncodingException e) {
            throw Exceptions.propagate(new Throwable(e));
        }
    }

    /**
     * Writes uid and channel into the caller's map, overwriting those keys. The observer gets one
     * "1", "2" or "0" on the main thread, or onError.
     */
    public static void startAliPay(final BaseActivity activity, Map<String, String> params, final double createPrice, final String createName, final Observer<String> observer) {
        final ProgressDialog loadingDialog = new ProgressDialog(activity.mContext);
        loadingDialog.setMessage("正在请求订单...");
        loadingDialog.show();
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        params.put("channel", AppUtil.getCHANNEL());
        HttpUtil.createApiMe()
                .requestAliPayment(params)
                .compose(RxFactory.<AliJson>resultTransform(activity, AliJson.class))
                .onErrorReturn(new Func1<Throwable, AliJson>() {
                    @Override
                    public AliJson call(Throwable throwable) {
                        loadingDialog.dismiss();
                        throw Exceptions.propagate(throwable);
                    }
                })
                .map(new Func1<AliJson, AliJson>() {
                    // On success the dialog closes here, before the thread switch and the Alipay
                    // call.
                    @Override
                    public AliJson call(AliJson createJson) {
                        Toast.makeText(activity, "生成订单成功,等待跳转", Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                        return createJson;
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Func1<AliJson, String>() {
                    @Override
                    public String call(AliJson aliJson) {
                        String result = aliPay(activity, aliJson, createPrice, createName);
                        Logger.d("支付宝支付返回：" + result);
                        // Substring checks in order: a result containing 9000 becomes "1",
                        // otherwise one containing 6001 becomes "2", and anything else becomes
                        // "0".
                        if (result.contains("9000"))
                            return "1";
                        if (result.contains("6001"))
                            return "2";
                        return "0";
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Stores the callback before the request. On reply it opens the returned URL with request code
     * 10110, which is the code onActivityResult checks for.
     */
    public static void callPay(final RxAppCompatActivity activity, int product_id, int price, String imei, String xz_price, int x_id, final OnWXH5PayCallback callback) {
        sOnWXH5PayCallback = callback;
        GetModel.getInstance().callWapPay(product_id, price, imei, xz_price, x_id, new OkHttpUICallBack<PayStateBean>(activity, PayStateBean.class) {
            @Override
            protected void _onResponse(Call call, PayStateBean response) throws IOException {
                sPayStateBean = response;//保存临时订单状态,留待支付完成跳转回该页通知返回结果
                String redirect_url = response.getUrl();
                Intent intent = new Intent(activity, WebViewPayActivity.class);
                intent.putExtra("url", redirect_url);
                activity.startActivityForResult(intent, 10110);
            }

            @Override
            protected void _onFailure(Call call, Throwable e) {
                // On failure no page opens, so the callback hears of it here, after the base
                // class's own handling.
                super._onFailure(call, e);
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
        });
    }

    /**
     * Must be called from the host activity's onActivityResult. Code 10110 is reported as
     * onSuccess with the saved bean, whatever resultCode and data hold; clearing both fields makes
     * a repeat result do nothing.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10110) {
            if (sOnWXH5PayCallback != null) {
                sOnWXH5PayCallback.onSuccess(sPayStateBean);
                sOnWXH5PayCallback = null;
                sPayStateBean = null;
            }
        }
    }

    /**
     * WeChat counterpart of startAliPay, which also writes uid and channel into the map. The
     * observer gets "1" when sendReq returns true and "0" when it returns false, then onCompleted;
     * the dialog stays up until then or until an error.
     */
    public static void startWxPay(final Activity activity, Map<String, String> params, final Observer<String> observer) {

        final ProgressDialog loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("正在提交订单...");
        loadingDialog.show();

        // Built from the application instance, so the static field keeps no calling activity
        // alive.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WX_APP_ID", true);
        }

        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        params.put("channel", AppUtil.getCHANNEL());

        HttpUtil.createApiMe()
                .requestWxPayment(params)
                .compose(RxFactory.<WxPayJson>resultTransform(activity, WxPayJson.class))
                .onErrorReturn(new Func1<Throwable, WxPayJson>() {
                    @Override
                    public WxPayJson call(Throwable throwable) {
                        loadingDialog.dismiss();
                        throw Exceptions.propagate(throwable);
                    }
                })
                .map(new Func1<WxPayJson, WxPayJson>() {
                    @Override
                    public WxPayJson call(WxPayJson wxPayJson) {
                        Toast.makeText(activity, "生成订单成功,等待跳转", Toast.LENGTH_SHORT).show();
                        return wxPayJson;
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Func1<WxPayJson, Boolean>() {
                    @Override
                    public Boolean call(WxPayJson wxPayJson) {
                        PayReq req = new PayReq();
                        req.appId = wxPayJson.getAppid();
                        req.partnerId = wxPayJson.getPartnerid();
                        req.prepayId = wxPayJson.getPrepayid();
                        req.packageValue = wxPayJson.getPackage_xz();
                        req.nonceStr = wxPayJson.getNoncestr();
                        req.timeStamp = wxPayJson.getTimestamp();
                        req.sign = wxPayJson.getSign();
                        // This Boolean is only sendReq's return value; the payment's own outcome
                        // does not pass through this chain.
                        return wxApi.sendReq(req);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxFactory.buildObserver(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        if (!result) {
                            observer.onNext("0");
                        } else {
                            observer.onNext("1");
                        }
                        observer.onCompleted();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        observer.onError(e);
                        observer.onCompleted();
                    }
                }));
    }

    public interface OnWXH5PayCallback {
        void onSuccess(PayStateBean stateBean);

        void onFailed(Throwable e);
    }
}
