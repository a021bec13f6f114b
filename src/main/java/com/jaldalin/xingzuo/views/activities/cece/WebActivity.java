/*
 * Shows a web page in a WebView with a toolbar title and a share button. The title, share text,
 * page address and image address come from the launching Intent's extras. The share text falls
 * back to the title, and the share address starts as the loaded page and then follows each link
 * the user opens inside the view. Load progress drives a progress bar, downloads are passed to
 * another app through a view Intent, and activity results are forwarded to the Umeng share API.
 */
package com.jaldalin.xingzuo.views.activities.cece;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzSharePopupWindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.activity_webview_web)
    WebView activityWebviewWeb;
    @BindView(R.id.webview_progressbar)
    ProgressBar webviewProgressbar;
    private String title;
    private String shareContent;
    /**
     * Address given to the share popup. init sets it from url, and shouldOverrideUrlLoading
     * replaces it, so after the user follows a link it names that link rather than the start page.
     */
    private String shareUrl;
    private String url;
    private String imageUrl;
    private XzSharePopupWindow xzSharePopupWindow;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        toolbarBtn.setVisibility(View.GONE);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setImageResource(R.drawable.icon_xz_share_selector);
        title = getIntent().getStringExtra("title");
        shareContent = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");
        imageUrl = getIntent().getStringExtra("image");
        // An empty or missing content extra makes the title double as the share text. With a title
        // of "Aries" and no content, "Aries" is shared as both title and text.
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = title;
        }
        toolbarTitleTv.setText(title);
        shareUrl = url;
        // Settings and clients are installed before loadUrl at the end of init, so the first load
        // already reports progress and sends links through the custom client.
        initWebView(activityWebviewWeb);
        toolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap from the current fields, so it picks up the
                // latest shareUrl.
                xzSharePopupWindow = new XzSharePopupWindow(WebActivity.this)
                        .setTitle(title).setText(shareContent).setTargetUrl(shareUrl);
                // The image is attached only when an image extra was given; otherwise the share
                // goes out without one.
                if (!TextUtils.isEmpty(imageUrl)) {
                    UMImage umImage = new UMImage(WebActivity.this, imageUrl);
                    xzSharePopupWindow.setImage(umImage);
                }
                xzSharePopupWindow.build().showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                lightOff();
            }
        });
        activityWebviewWeb.loadUrl(url);
    }

    private void initWebView(WebView wb) {
        WebSettings settings = wb.getSettings();
        // JavaScript, DOM storage and the database API are enabled for pages that need them.
        // LOAD_NO_CACHE makes each load skip the HTTP cache and go to the network.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        //设置缓存
        settings.setAppCachePath(mContext.getExternalCacheDir().getPath());
        //启动数据库
        settings.setDatabaseEnabled(true);
        //设置DOM存储API
        settings.setDomStorageEnabled(true);

        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webviewProgressbar.setProgress(newProgress);
                // The bar is hidden once progress reaches 100, and nothing in this class shows it
                // again for later pages.
                if (newProgress == 100) {
                    webviewProgressbar.setVisibility(View.GONE);
                }
            }
        });

        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this activity. The link is also recorded as the address to share.
                shareUrl = url;
                view.loadUrl(url);
                return true;
            }
        });
        wb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Download links are handed out as an ACTION_VIEW Intent for another app to
                // handle; nothing is downloaded here.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        });


    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the Umeng share API, which handles replies from share targets
        // started from the popup.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, the WebView's child views are removed and the WebView is
        // destroyed, freeing its resources when the screen closes.
        activityWebviewWeb.removeAllViews();
        activityWebviewWeb.destroy();
    }
}
