/*
 * Shows a bottom login menu over a BaseActivity, with WeChat and QQ third-party login, phone
 * login, registration, IMEI-based quick login and a cancel button. The constructor inflates the
 * layout and hands it to initPopupWindow, which wires every button to this class's onClick and
 * sets up window behaviour. showInBottom displays the menu and dims the activity, and the dismiss
 * listener undims it. onClick either calls XzUserManager directly or builds an Intent that is
 * launched after the switch, and the menu closes after any click.
 */
package com.jaldalin.xingzuo.views.widget.popupwindows;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.login.LoginActivity;
import com.jaldalin.xingzuo.views.activities.login.RegisterActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class XzLoginPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Set through setXzUserCallBack; only the quick-login success path calls it, so WeChat, QQ and
     * activity-based logins never reach it from this class.
     */
    private XzUserManager.OnXzUserCallBack xzUserCallBack;

    private Button wxIb;
    private Button qqIb;
    private Button phoneIb;
    private Button registerIb;
    private Button useridIb;
    private ImageButton loginPopupCancelIb;

    private View rootView;
    private BaseActivity activity;
    private ProgressDialog progressDialog;

    public XzLoginPopupWindow(BaseActivity activity) {
        this.activity = activity;
        // Passing the content view as parent while attachToRoot is false lets the layout's root
        // params resolve without adding the view to the activity; the popup takes ownership
        // through setContentView.
        rootView = LayoutInflater.from(activity)
                .inflate(R.layout.activity_loginmenu,
                        (ViewGroup) activity.getContentView(), false);
        initPopupWindow(rootView);
    }

    private void initPopupWindow(View view) {
        wxIb = (Button) view.findViewById(R.id.login_popup_wx_ib);
        qqIb = (Button) view.findViewById(R.id.login_popup_qq_ib);
        phoneIb = (Button) view.findViewById(R.id.login_popup_phone_ib);
        registerIb = (Button) view.findViewById(R.id.login_popup_register_ib);
        useridIb = (Button) view.findViewById(R.id.login_popup_quick_ib);
        loginPopupCancelIb = (ImageButton) view.findViewById(R.id.login_popup_cancel_ib);

        wxIb.setOnClickListener(this);
        qqIb.setOnClickListener(this);
        phoneIb.setOnClickListener(this);
        registerIb.setOnClickListener(this);
        useridIb.setOnClickListener(this);
        loginPopupCancelIb.setOnClickListener(this);

        setContentView(rootView);
        // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT, so the
        // menu spans the full width and is as tall as its content.
        setWidth(-1);
        setHeight(-2);
        setAnimationStyle(R.style.Animation_Popwindow_anim_bottom);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, together with focusable and outside-touchable, lets a tap outside
        // the window or the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable(activity.mContext.getResources(), ""));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Pairs with lightOff in showInBottom; it runs on every dismissal, whatever caused
                // it.
                activity.lightOn();
            }
        });
    }

    public PopupWindow showInBottom() {
        // When the activity is not active nothing is shown or dimmed, but the same instance is
        // still returned.
        if(activity.isActive()) {
            showAtLocation(activity.getContentView(), Gravity.BOTTOM, 0, 0);
            activity.lightOff();
        }
        return this;
    }


    @Override
    public void onClick(View view) {
        // A non-null intent after the switch means an activity must be launched; only the phone
        // and register branches set one.
        Intent intent = null;
        // Sent as the "position" extra; phone login sends 1 and register sends the default 0.
        int postion = 0;
        switch (view.getId()) {
            case R.id.login_popup_wx_ib:
                XzUserManager.getInstance().loginByThird(activity, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_popup_qq_ib:
                XzUserManager.getInstance().loginByThird(activity, SHARE_MEDIA.QQ);
                break;
            case R.id.login_popup_phone_ib:
                intent = new Intent(activity, LoginActivity.class);
                postion = 1;
                break;
            case R.id.login_popup_register_ib:
                intent = new Intent(activity, RegisterActivity.class);
                break;
            case R.id.login_popup_quick_ib:
                // The dialog is its own window, so it stays visible after this popup is dismissed
                // at the end of onClick and is closed by the observer.
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("登录中，请稍等...");
                progressDialog.show();
                String imei = AppUtil.getIMEI();
                // Without an IMEI no request is made; the dialog is closed and the user gets no
                // message.
                if (imei != null) {
                    Map<String, String> params = HttpUtil.getInitParamsMap();
                    // Type 4 marks the request as the IMEI quick login; the IMEI is the only extra
                    // field added to the shared initial parameters.
                    params.put("type", String.valueOf(4));
                    params.put("imei", imei);
                    XzUserManager.getInstance().login(activity, params, RxFactory.<XzUser>buildObserver(new SimpleObserver<XzUser>() {
                        @Override
                        public void onNext(XzUser data) {
                            Logger.d("一键登陆成功");
                            if(xzUserCallBack != null){
                                xzUserCallBack.onData(data);
                            }
                            // Broadcasts the refresh action so other receivers can reload user
                            // state after quick login succeeds.
                            activity.sendBroadcast(new Intent("com.jaldalin.xzuser.refresh"));
                            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDialog.dismiss();
                        }
                    }));
                } else {
                    progressDialog.dismiss();
                }
                break;
            case R.id.login_popup_cancel_ib:
                dismiss();
                break;
        }
        if(intent != null){
            intent.putExtra("position", postion);
            activity.startActivityForResult(intent, 1235);
        }
        // Runs after every branch, so the menu closes right away even while the quick-login
        // request is still pending.
        dismiss();
    }

    /**
     * Returns this so it can be chained with showInBottom.
     */
    public XzLoginPopupWindow setXzUserCallBack(XzUserManager.OnXzUserCallBack xzUserCallBack) {
        this.xzUserCallBack = xzUserCallBack;
        return this;
    }
}
