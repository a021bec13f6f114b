/*
 * Shows a bottom share popup whose buttons map to SHARE_MEDIA targets, and shares through the
 * Umeng social SDK. The constructor inflates the layout, wires the buttons, builds a default share
 * listener, installs a progress dialog and asks for permissions. Callers fill in the content with
 * the chainable setters, then call build to get the PopupWindow to show. On a click, onClick picks
 * the platform and the first non-null media in the order emoji, image, video, music. A share
 * overload then runs OAuth verification before it sends the ShareAction, and each dismissal calls
 * lightOn on the host activity.
 */
package com.jaldalin.xingzuo.views.widget.popupwindows;

import android.Manifest;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.utils.PermissionUtil;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMusic;

import java.util.Map;

public class XzSharePopupWindow implements View.OnClickListener {
    private PopupWindow mPopup;
    private BaseActivity activity;

    private CheckBox shareqqzoneib;
    private CheckBox shareCopyib;
    private Button sharecancleib;
    private CheckBox shareweiboib;
    private CheckBox shareqqib;
    private CheckBox sharewechatib;
    private CheckBox sharewechatfriend;
    private int requestCode;


    /**
     * Share content read only when a button is clicked, so the setters can run in any order before
     * that; any of these may stay null.
     */
    private String text;
    private UMImage image;
    private UMusic music;
    private UMEmoji emoji;
    private UMVideo video;
    private String targetUrl;
    private String title;
    private String platform;

    /**
     * Listener handed to every ShareAction; initEvent assigns a default that toasts and dismisses,
     * and setCallBacK can later replace it.
     */
    UMShareListener callback;
    UMAuthListener mAuthListener ;

    public XzSharePopupWindow(BaseActivity activity) {
        super();
        this.activity = activity;
        iniSharePopupWindow();
    }


    /**
     * Runs once from the constructor; the inflate call passes the content view only for layout
     * params (attachToRoot false), and the popup itself is attached later through setContentView.
     */
    private void iniSharePopupWindow() {
        mPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_fortune_article_share_popup,
                (ViewGroup) activity.getContentView(), false);
        shareqqzoneib = (CheckBox) view.findViewById(R.id.share_qqzone_ib);
        shareCopyib = (CheckBox) view.findViewById(R.id.share_copy_ib);
        sharecancleib = (Button) view.findViewById(R.id.share_cancle_ib);
        shareweiboib = (CheckBox) view.findViewById(R.id.share_weibo_ib);
        shareqqib = (CheckBox) view.findViewById(R.id.share_qq_ib);
        sharewechatib = (CheckBox) view.findViewById(R.id.share_wechat_ib);
        sharewechatfriend = (CheckBox) view.findViewById(R.id.share_wechat_friend);


        // Fires on every kind of close (cancel button, share result, copy, outside touch), so
        // lightOn on the activity always follows a dismissal.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.lightOn();
            }
        });
        sharecancleib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();

            }
        });
        // A non-null background drawable together with focusable lets a back press or a touch
        // outside close the popup.
        mPopup.setContentView(view);
        mPopup.setFocusable(true);
        mPopup.setBackgroundDrawable(new ColorDrawable());
        mPopup.setAnimationStyle(R.style.Animation_Popwindow_anim_bottom);
        // Must come after the findViewById calls above, because initEvent sets listeners on those
        // views.
        initEvent();

        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("正在跳转...");
        // Config.dialog is a static SDK field, so each new popup overwrites the dialog that any
        // earlier instance installed.
        Config.dialog=dialog;

        // Runs on every construction, so each popup that is built triggers a new permission check.
        requestPermission();
    }

    private void initEvent() {
        // Default listener; if setCallBacK replaces it, these toasts and dismiss calls no longer
        // happen.
        callback = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(activity, " 已分享思密达~", Toast.LENGTH_SHORT).show();
                mPopup.dismiss();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // When t is null, s stays null and the concatenation shows the text "null" in the
                // toast.
                String s = null;
                if (t != null)
                    s = t.getMessage();
                Toast.makeText(activity, " 分享失败啦:" + s, Toast.LENGTH_SHORT).show();
                mPopup.dismiss();

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                mPopup.dismiss();

            }
        };



        // Routes all six platform and copy buttons to onClick; the cancel button has its own
        // listener above.
        shareweiboib.setOnClickListener(this);
        shareqqib.setOnClickListener(this);
        sharewechatib.setOnClickListener(this);
        sharewechatfriend.setOnClickListener(this);
        shareCopyib.setOnClickListener(this);
        shareqqzoneib.setOnClickListener(this);
    }

    private void requestPermission() {
        RxPermissions.getInstance(activity)
                .setLogging(true);

        // The Runnable given to PermissionUtil dismisses the popup when it is run.
        PermissionUtil.checkAndRequestPermissions(activity,null, new Runnable() {
            @Override
            public void run() {
                mPopup.dismiss();
            }
        }, Manifest.permission.CALL_PHONE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.GET_ACCOUNTS);

    }

    /**
     * Each overload first calls doOauthVerify for the platform; only onComplete builds and sends
     * the ShareAction, so an auth error or cancel sends nothing and leaves the popup open. The
     * overloads differ only in the media type passed to withMedia.
     */
    private void share(SHARE_MEDIA plaform,UMEmoji image ) {
        UMShareAPI
                .get(activity)
                .doOauthVerify(activity, plaform, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        new ShareAction(activity).setPlatform(plaform).setCallback(callback).withText(
                                text).withTargetUrl(targetUrl).withMedia(image)
                                .withTitle(title)
                                .share();

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
    }
    private void share(SHARE_MEDIA plaform,UMusic image ) {
        UMShareAPI
                .get(activity)
                .doOauthVerify(activity, plaform, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        new ShareAction(activity).setPlatform(plaform).setCallback(callback).withText(
                                text).withTargetUrl(targetUrl).withMedia(image)
                                .withTitle(title)
                                .share();

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
    }
    /**
     * Same flow as the other overloads, except that an auth error is logged.
     */
    private void share(SHARE_MEDIA plaform,UMImage image ) {
        UMShareAPI
                .get(activity)
                .doOauthVerify(activity, plaform, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        new ShareAction(activity).setPlatform(plaform).setCallback(callback).withText(
                                text).withTargetUrl(targetUrl).withMedia(image)
                                .withTitle(title)
                                .share();

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Logger.e("分享失败："+throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
    }
    private void share(SHARE_MEDIA plaform,UMVideo image ) {
        UMShareAPI
                .get(activity)
                .doOauthVerify(activity, plaform, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        new ShareAction(activity).setPlatform(plaform).setCallback(callback).withText(
                                text).withTargetUrl(targetUrl).withMedia(image)
                                .withTitle(title)
                                .share();

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
    }
    /**
     * Used when no media field is set, so only text, target URL and title are shared.
     */
    private void share(SHARE_MEDIA plaform) {
        UMShareAPI
                .get(activity)
                .doOauthVerify(activity, plaform, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        new ShareAction(activity).setPlatform(plaform).setCallback(callback).withText(
                                text).withTargetUrl(targetUrl)
                                .withTitle(title)
                                .share();

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
    }



    /**
     * The setters store the value and return this so calls can be chained before build.
     */
    public XzSharePopupWindow  setMusic(UMusic music) {
        this.music = music;
        return this;
    }

    public XzSharePopupWindow  setVideo(UMVideo video) {
        this.video = video;
        return this;
    }

    public XzSharePopupWindow  setEmoji(UMEmoji emoji) {
        this.emoji = emoji;
        return this;
    }

    public XzSharePopupWindow  setImage(UMImage image) {
        this.image = image;
        return this;
    }

    public XzSharePopupWindow  setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public XzSharePopupWindow  setText(String text) {
        this.text = text;
        return this;
    }

    public XzSharePopupWindow setTitle(String title) {
        this.title = title;
        return this;
    }

    public XzSharePopupWindow  setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /**
     * Replaces the default listener from initEvent for all later shares from this popup.
     */
    public XzSharePopupWindow  setCallBacK(UMShareListener callBacK) {
        this.callback = callBacK;
        return this;
    }

    /**
     * Returns the same PopupWindow created in the constructor without showing it; the caller
     * positions and shows it.
     */
    public PopupWindow  build() {
        return mPopup;
    }

    @Override
    public void onClick(View v) {
        // Falls back to the title and writes it into the field, so the fallback stays for later
        // clicks; e.g. text null, title "A" gives text "A" from then on.
        if (TextUtils.isEmpty(text)){
            text=title;
        }
        // Every id registered in initEvent has a case below, so type is set for all of them before
        // the share calls.
        SHARE_MEDIA type=null;
        switch (v.getId()) {

            case R.id.share_wechat_friend:
                type = SHARE_MEDIA.WEIXIN_CIRCLE;

                break;
            case R.id.share_wechat_ib:
                type = SHARE_MEDIA.WEIXIN;

                break;
            case R.id.share_qq_ib:
                type = SHARE_MEDIA.QQ;

                break;
            case R.id.share_qqzone_ib:
                type = SHARE_MEDIA.QZONE;

                break;
            case R.id.share_weibo_ib:
                type = SHARE_MEDIA.SINA;

                break;
            // Copies only targetUrl to the clipboard and returns before any share call or OAuth
            // step.
            case R.id.share_copy_ib:
                AppUtil.copyToBoard(activity,targetUrl);
                mPopup.dismiss();
                return;

        }
        // Only one media is sent, chosen by this priority; e.g. with both image and music set, the
        // image overload runs and the music is ignored.
        if (emoji!=null){
            share(type,emoji);
        }else if (image!=null){
            share(type,image);
        }else if (video!=null){
            share(type,video);
        }else if (music!=null){
            share(type,music);
        }else {
            share(type);
        }
    }
}
