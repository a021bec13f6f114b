/*
 * Shows a web page in a WebView, with a back button that finishes the activity and a share button
 * that opens a share popup at the bottom of the screen. init reads the "url", "image" and
 * "content" extras, configures the WebView and loads the url. The share target starts as that url
 * and is replaced by each link followed inside the page, so a share sends the most recently
 * followed link. Activity results are forwarded to the permission helper and the share library so
 * that their flows can finish.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.utils.PermissionUtil;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzSharePopupWindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

public class FortuneDetailActivity extends BaseActivity {

    private String url;
    /**
     * Starts equal to url and is overwritten in shouldOverrideUrlLoading, so the share button
     * targets the last link followed, not the launch page.
     */
    private String shareUrl;
    private String shareImage;
    private String shareContent;
    /**
     * A new popup is built on every share tap and stored here, replacing the previous one.
     */
    private PopupWindow mSharePopup;
    @BindView(R.id.fortune_detail_webview)
    WebView detailWebview;
    @BindView(R.id.fortune_detail_share)
    ImageButton fortuneDetailShare;
    @BindView(R.id.fortune_detail_back)
    ImageButton fortuneDetailBack;
    @BindView(R.id.fortune_progressbar)
    ProgressBar progressBar;


    @Override
    protected BasePresenter initPresenter() {
        // This screen works without a presenter; its data comes only from the intent extras and
        // the WebView.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fortune_detail;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void init() {
        // Requests hardware acceleration for this window before the WebView loads any content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // shareUrl starts as the launch url so that sharing works before any in-page navigation.
        shareUrl = url = getIntent().getStringExtra("url");
        shareImage = getIntent().getStringExtra("image");
        shareContent = getIntent().getStringExtra("content");
        // Settings and clients are installed before loadUrl, so the first load already uses them.
        initWebView(detailWebview);
        detailWebview.loadUrl(url);

        fortuneDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FortuneDetailActivity.this.finish();
            }
        });
        fortuneDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built at tap time, so it takes the current shareUrl rather than the
                // value at launch.
                XzSharePopupWindow wrapBuilder = new XzSharePopupWindow(FortuneDetailActivity.this);
                wrapBuilder.setTargetUrl(shareUrl).setText("星座大神圈").setTitle(shareContent)
                .setRequestCode(0);
                // The image is attached only when the "image" extra is non-empty; otherwise the
                // share has no picture.
                if (!TextUtils.isEmpty(shareImage)){
                    UMImage image = new UMImage(FortuneDetailActivity.this,shareImage);
                    wrapBuilder.setImage(image);
                }
                mSharePopup = wrapBuilder.build();
                // The popup is anchored to the bottom of the content view, and lightOff() is
                // called while it is open.
                mSharePopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                lightOff();
            }
        });
    }

    /**
     * Applies the WebView settings, then attaches three callbacks: progress reporting, in-view
     * link handling and download hand-off.
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();

        //支持js调用
        webSettings.setJavaScriptEnabled(true);
        // 缓存模式：优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //支持通过通过js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //支持H5 缓存方案
        webSettings.setAppCacheEnabled(true);
        // App cache files go under the directory that AppUtil.getCacheDir() returns.
        String cacheDirPath = AppUtil.getCacheDir();
        webSettings.setAppCachePath(cacheDirPath);
        //支持Web Storage模式
        webSettings.setDatabaseEnabled(true);
        //支持DOM
        webSettings.setDomStorageEnabled(true);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) { //载入进度改变而触发
                // Progress runs from 0 to 100. The bar is hidden once it reaches exactly 100, and
                // nothing here makes it visible again, so later in-page loads show no bar.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {     //在当前WebView中加载，并记录为分享地址
                // The link is recorded before loading so the share target stays in step with the
                // page. Loading it in this same view and returning true keeps navigation inside
                // this screen.
                shareUrl = url;
                view.loadUrl(url);
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {  //下载地址交给系统打开
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // The download URL goes to whatever app handles ACTION_VIEW for it, started
                // through the base class's mContext.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result goes to the permission helper first and then to the share library, which
        // uses it to finish a share started from the popup.
        PermissionUtil.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
