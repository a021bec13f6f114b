/*
 * Turns on JavaScript, DOM storage and database storage, and lays pages out at their viewport
 * width zoomed out to fit the screen, then sets the given clients.
 */
package com.jaldalin.xingzuo.views.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页页面的 WebView 设置
 */
public class ViewWebDelegate {

    /**
     * @param webViewClient 为 null 时使用默认的 WebViewClient，链接在本 WebView 内打开
     */
    public static void setupWebview(WebView webView, WebChromeClient chromeClient, WebViewClient webViewClient) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A null chromeClient is passed on as it is.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());
    }
}
