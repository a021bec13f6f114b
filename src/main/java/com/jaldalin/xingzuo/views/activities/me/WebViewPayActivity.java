/*
 * Opens a payment page from the "url" extra and routes its navigations: app schemes go to
 * installed apps through ACTION_VIEW intents, and web links stay in the WebView, with a Referer
 * added when moving to the payment host. init starts the load before initWebView applies settings
 * and clients, and JavaScript is enabled last. onDestroy clears the cache and destroys the
 * WebView.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WebViewPayActivity extends BaseActivity {


    @BindView(R.id.web_webView)
    WebView mWebWebView;
    private String Payurl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_pay;
    }

    @Override
    protected void init() {
        Payurl = getIntent().getStringExtra("url");
        mWebWebView.loadUrl(Payurl);
        mWebWebView.setBackgroundColor(Color.TRANSPARENT);//设置透明背景
        initWebView();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    private void initWebView() {
        WebSettings settings = mWebWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAllowFileAccess(true);

        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        //设置可以缩放
        settings.setSupportZoom(true);
        //设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        // This later call overrides the true set just above, so built-in zoom controls end up off.
        settings.setBuiltInZoomControls(false);

        mWebWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                Logger.d("跳转：" + url);
                //对alipays:相关的scheme处理
                if (url.contains("alipays://")) {
                    if (!AppUtil.isAppInstalled(mContext, "com.eg.android.AlipayGphone")) {
                        view.loadUrl(url);
                        return true;
                    }
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                }


                //对http(s)链接处理
                if (url.contains("http://") || url.contains("https://")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    if (!TextUtils.isEmpty(view.getOriginalUrl()) && url.startsWith("https://wx.tenpay.com/")) {
                        // 跳转微信H5支付时带上Referer
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                            if (!TextUtils.isEmpty(view.getOriginalUrl()) && view.getOriginalUrl().startsWith("https://wx.tenpay.com/")) {
                                return false;
                            }
                            //4.4及其以下版本通过脚本跳转以带上Referer
                            view.loadDataWithBaseURL(view.getOriginalUrl(), "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
                        } else {
                            extraHeaders.put("Referer", view.getOriginalUrl());
                            view.loadUrl(url, extraHeaders);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }

                //对weixin://相关的scheme处理
                if (url.contains("weixin://")) {
                    if (AppUtil.isAppInstalled(mContext, "com.tencent.mm")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(WebViewPayActivity.this.mContext, "您未安装微信", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }


                // Any other scheme is left to the WebView's own handling.
                return false;
            }
        });
        mWebWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // Enabled here, after the load already started in init.
        settings.setJavaScriptEnabled(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebWebView.clearCache(true);
        mWebWebView.destroyDrawingCache();
        //销毁Webview
        mWebWebView.destroy();
    }
}
