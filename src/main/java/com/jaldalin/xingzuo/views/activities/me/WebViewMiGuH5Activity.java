/*
 * Shows the page from the "url" extra in a WebView set up by ViewWebDelegate, with a progress bar
 * for loading. init installs the chrome client before loading, and onDestroy clears the cache and
 * destroys the WebView.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.utils.ViewWebDelegate;

public class WebViewMiGuH5Activity extends BaseActivity {


    @BindView(R.id.webview_migu_h_progressbar)
    ProgressBar mWebviewMiguHProgressbar;
    @BindView(R.id.activity_webmigu_h_web)
    WebView mActivityWebmiguHWeb;
    private String mUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_mi_gu_h5;
    }

    @Override
    protected void init() {
        mUrl = getIntent().getStringExtra("url");
        initWebView();

        mActivityWebmiguHWeb.loadUrl(mUrl);
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    private void initWebView() {
        // The bar takes every progress value and is hidden at 100; nothing shows it again, so
        // later loads on this screen show no bar. The third setupWebview argument is passed as
        // null.
        ViewWebDelegate.setupWebview(mActivityWebmiguHWeb, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mWebviewMiguHProgressbar.setProgress(newProgress);//设置进度值
                if (newProgress == 100) {
                    mWebviewMiguHProgressbar.setVisibility(View.GONE);//加载完网页进度条消失
                }
            }
        }, null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityWebmiguHWeb.clearCache(true);
        mActivityWebmiguHWeb.destroyDrawingCache();
        //销毁Webview
        mActivityWebmiguHWeb.destroy();
    }
}
