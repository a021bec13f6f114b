/*
 * Shows an external payment page in a WebView, reads the payment outcome from it and, on success,
 * asks the server to credit gold and a membership level. init maps the "gold" extra to a gold
 * amount and level, sets up the WebView and loads the "url" extra. Each finished page starts a
 * Timer that keeps injecting script to read the page's result text and pass it back through the
 * JavaScript bridge named "android". Page starts and final outcomes cancel that Timer. The bridge
 * stores resultType, which onBackPressed returns as the result code, and on success calls
 * successNetRequest.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.OkHttpUICallBack;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.http.HttpUtil;
import com.jaldalin.xingzuo.model.impl.GetModel;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.model.utils.SPUtils;
import com.jaldalin.xingzuo.model.utils.StreamTools;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class WebViewMiGuActivity extends BaseActivity {


    @BindView(R.id.activity_webmigu_web)
    WebView mActivityWebmiguWeb;
    @BindView(R.id.webview_migu_progressbar)
    ProgressBar mWebviewMiguProgressbar;
    private String mUrl;
    private long mUserid;
    /**
     * Gold amount sent to addGold; stays null when the "gold" extra matches none of the codes in
     * init.
     */
    private String mAddGold;
    private String mGold;
    /**
     * Level passed to addVIP: 1 to 3 from the "gold" code, 0 otherwise.
     */
    private int lv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_mi_gu;
    }

    @Override
    protected void init() {
        mUrl = getIntent().getStringExtra("url");
        mGold = getIntent().getStringExtra("gold");
        Log.d("==============", "url=" + mUrl);
        // Each code fixes both values, e.g. "LHXZ_20" gives mAddGold "70" and lv 2; any other
        // value leaves both at their defaults.
        if (mGold.equals("LHXZ_10")) {
            mAddGold = "30";
            lv = 1;
        } else if (mGold.equals("LHXZ_20")) {
            mAddGold = "70";
            lv = 2;
        } else if (mGold.equals("LHXZ_30")) {
            mAddGold = "100";
            lv = 3;
        }
        // The clients and the "android" bridge are installed before loadUrl, so the first page
        // already reports to them.
        initWebView();
        mActivityWebmiguWeb.loadUrl(mUrl);
        mUserid = XzUserManager.getInstance().getXzUser().getUserid();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    private void initWebView() {
        WebSettings settings = mActivityWebmiguWeb.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);

        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        int sdkVersion = Build.VERSION.SDK_INT;
        // Forces software rendering for this WebView on API 11 and above.
        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
            mActivityWebmiguWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mActivityWebmiguWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mActivityWebmiguWeb.loadUrl(url);
                if (url.contains("https://g.10086.cn:5443/h5pay/scripts/ygPay.js?")) {
                    sendHttp(url);
                }
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String path = request.getUrl().toString();
                //开发回调订购信息的接口返回 的地址 比如 http://wap.dm.10086.cn/apay/orderSuccess.jsp
                if (path.startsWith("http://wap.dm.10086.cn/apay/orderSuccess.jsp")) {
                    sendHttp(path);
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
                Log.d("miguurl", url);
                final WebResourceResponse response = super.shouldInterceptRequest(view, url);
                if (url != null && url.contains("https://webpay.migu.cn:8443/migunetsdk/charge/quitPay")) {
                } else if (url != null && url.contains("https://webpay.migu.cn:8443/migunetsdk/charge/monOrder")
                        || url.contains("https://g.10086.cn:5443/h5pay/api/sdkPayResult")) {
                    if (response != null) {
                        byte[] analysisCode = null;
                        try {
                            analysisCode = StreamTools.isToData(response.getData());
                            if (new String(analysisCode).contains("gb2312")) {
                                new String(analysisCode, "gb2312");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return response;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //定时读取页面上的支付结果
                startLookFor();
                super.onPageFinished(view, url);
            }
        });

        mActivityWebmiguWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mWebviewMiguProgressbar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {

                    mWebviewMiguProgressbar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mWebviewMiguProgressbar.setProgress(newProgress);//设置进度值
                }
            }
        });

        // The name "android" matches window.android in the script that startLookFor injects, so
        // the page's result text arrives in getPayResult.
        mActivityWebmiguWeb.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getPayResult(String result) {
                Log.d("11", "结果：:" + result);
                if (!TextUtils.isEmpty(result)) {
                    if (result.contains("取消")) {
                        // 用户取消
                        resultType = 1;
                        mTimer.cancel();
                    } else if (result.contains("失败")) {
                        // 处理失败
                        resultType = 2;
                        mTimer.cancel();
                    } else if (result.contains("成功")) {
                        //成功走成功请求的地址
                        resultType = 3;
                        successNetRequest();
                    } else if (result.contains("通知")) {
                        resultType = 3;
                        successNetRequest();
                    }
                }
            }
        }, "android");

    }

    /**
     * Sends the gold credit and the membership level as two independent requests; only a
     * successful gold response reloads the user's gold. The Timer is cancelled even with no
     * logged-in user, so one outcome is acted on at most once per page load.
     */
    private void successNetRequest() {
        // 支付成功后通知服务器增加金币和会员
        if (XzUserManager.getInstance().getXzUser() != null) {
            String transactionId = SPUtils.getString("transactionId", "sid");
            long userid = XzUserManager.getInstance().getXzUser().getUserid();
            GetModel.getInstance().addGold((int) userid, mAddGold, 4, new OkHttpUICallBack<ReturnJson>(this, ReturnJson.class) {
                @Override
                protected void _onResponse(Call call, ReturnJson response) throws IOException {
                    Log.d("res", response.getContent() + "===" + response.getCode());
                    startLoadMyGold();
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    super.onFailure(call, e);
                }

                @Override
                protected void _onFinished() {
                    super._onFinished();
                }
            });

            GetModel.getInstance().addVIP((int) userid, lv, transactionId, new OkHttpUICallBack<ReturnJson>(this, ReturnJson.class) {
                @Override
                protected void _onResponse(Call call, ReturnJson response) throws IOException {
                    Log.d("==============", response.getCode() + "会员成功");
                }

                @Override
                protected void _onFailure(Call call, Throwable reason) {
                    super._onFailure(call, reason);
                    Log.d("=============", reason + "会员失败");
                }

                @Override
                protected void _onFinished() {
                    super._onFinished();
                }
            });

        }
        mTimer.cancel();
    }

    private void startLoadMyGold() {
        XzUserManager.getInstance().loadMyGold(RxFactory.buildObserver(this, new SimpleObserver<String>() {
            @Override
            public void onNext(String s) {

            }
        }));
    }

    /**
     * Touched by the page callbacks, the bridge and onDestroy; each startLookFor replaces it.
     */
    Timer mTimer;

    /**
     * The first run is immediate, then the schedule is fixed-delay at 1500 ms; because each run
     * sleeps 2000 ms on the single Timer thread, polls really come about every 2 seconds. Any
     * earlier Timer is cancelled so polls never stack.
     */
    private void startLookFor() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skips the poll when the field is null, as unbind sets it; the script is posted
                // with runOnUiThread because WebView calls must run on the UI thread.
                if (mActivityWebmiguWeb != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //充值成功 取消只能用这样取值
                            mActivityWebmiguWeb.loadUrl("javascript:window.android.getPayResult(document.getElementById(\"result-description\").textContent)");
                        }
                    });
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }, 0, 1500);
    }

    /**
     * One new thread per call keeps the blocking GET in send off the thread running the
     * WebViewClient callback.
     */
    private void sendHttp(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(url);
            }
        }).start();
    }

    public void send(String url) {
        String result = HttpUtil.sendGet(url);
        Log.e("send", result);
        //此处的result是服务端返回的字符串,以此来判断购买的结果
        if (result.contains("商品购买成功")) {
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityWebmiguWeb.clearCache(true);
        mActivityWebmiguWeb.destroyDrawingCache();
        //销毁Webview
        mActivityWebmiguWeb.destroy();

        // Stops further polls from reaching the destroyed WebView.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Result code for the caller: 0 when no outcome was read, 1 cancelled, 2 failed, 3 paid.
     */
    private int resultType = 0;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(resultType, intent);
        finish();
    }
}
