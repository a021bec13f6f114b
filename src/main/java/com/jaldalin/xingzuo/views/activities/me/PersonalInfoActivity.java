/*
 * Shows the signed-in user's profile and lets them edit the name, signature and head photo, bind a
 * phone, QQ or WeChat, set or change the password, and log out. init builds the views, fills them
 * from XzUserManager's current user, then registers a receiver that refills them on a refresh
 * broadcast and shows a binding dialog on a bind broadcast. Name, signature and photo edits go to
 * the presenter while pd is shown, and onUpdateResult or showFailed closes it. Camera, gallery,
 * phone and third-party results come back through onActivityResult, which hands them to the helper
 * classes before uploading any cropped photo.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.utils.BitmapUtil;
import com.jaldalin.xingzuo.presenter.PersonalInfoPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IPersonalInfoViewImpl;
import com.jaldalin.xingzuo.views.utils.PermissionUtil;
import com.jaldalin.xingzuo.views.widget.XzDialog;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzPopupWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import rx.functions.Action1;

public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements IPersonalInfoViewImpl {

    public static final int QUIZ_PIC_REQUEST_CODE = 101;
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 102;
    /**
     * Built on the first tap of the head row and reused after that.
     */
    private PopupWindow mPhotoPopup;
    private BroadcastReceiver refreshReceiver;
    /**
     * Snapshot of the current user. It is re-read only when bindDatas runs again, so the signature
     * check compares against this copy.
     */
    private XzUser mXzUser;
    /**
     * Progress dialog for profile updates. Any dismissal, whether by a result or by the user,
     * calls the presenter's unScription.
     */
    private ProgressDialog pd;
    /**
     * Stays null until the first bind broadcast, then is reused. Dismissing it calls
     * cancelbindThird.
     */
    private ProgressDialog bpd;
    private Uri fileUri;
    /**
     * Last cropped photo handed back by BitmapUtil, kept for the upload.
     */
    File headFile = null;

    @BindView(R.id.toolbar_back_ib) ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_menu) ImageButton toolbarMenu;
    @BindView(R.id.toolbar_title_tv) TextView toolbarTitleTv;
    @BindView(R.id.center_head_layout) RelativeLayout centerHeadLayout;
    @BindView(R.id.center_head_ib) ImageButton centerHeadIb;
    @BindView(R.id.center_name_layout) RelativeLayout centerNameLayout;
    @BindView(R.id.center_name_tv) TextView centerNameTv;
    @BindView(R.id.center_ib02) ImageView nameArrowIb;
    @BindView(R.id.center_name_edit_layout) RelativeLayout centerNameEditLayout;
    @BindView(R.id.center_name_edit_et) EditText centerNameEditEt;
    @BindView(R.id.center_name_save_btn) Button centerNameSaveBtn;
    @BindView(R.id.center_personalsign_layout) RelativeLayout centerPersonalsignLayout;
    @BindView(R.id.center_personalsign_tv) TextView centerPersonalsignTv;
    @BindView(R.id.center_ib03) ImageView signArrowIb;
    @BindView(R.id.center_sign_edit_layout) RelativeLayout centerSignEditLayout;
    @BindView(R.id.center_sign_edit_et) EditText centerSignEditEt;
    @BindView(R.id.center_sign_count_tv) TextView centerSignCountTv;
    @BindView(R.id.center_sign_save_btn) Button centerSignSaveBtn;
    @BindView(R.id.center_identity_layout) RelativeLayout centerIdentityLayout;
    @BindView(R.id.center_identity_tv) TextView centerIdentityTv;
    @BindView(R.id.center_phone_layout) RelativeLayout centerPhoneLayout;
    @BindView(R.id.center_phone_tv) TextView centerPhoneTv;
    @BindView(R.id.center_qq_layout) RelativeLayout centerQqLayout;
    @BindView(R.id.center_qq_tv) TextView centerQqTv;
    @BindView(R.id.center_wechat_layout) RelativeLayout centerWechatLayout;
    @BindView(R.id.center_wechat_tv) TextView centerWechatTv;
    @BindView(R.id.center_pw_title) TextView centerPwTitle;
    @BindView(R.id.center_pw_layout) RelativeLayout centerPwLayout;
    @BindView(R.id.center_pw_tv) TextView centerPwTv;
    @BindView(R.id.center_exit_btn) Button exitBtn;
    @BindView(R.id.center_ib07) ImageView centerIb07;

    @Override
    protected PersonalInfoPresenter initPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    /**
     * initviews must run first because it creates pd and hides the edit panels before bindDatas
     * fills the labels. The receiver is registered last, so later refreshes repopulate views that
     * already hold data.
     */
    @Override
    protected void init() {
        initviews();
        bindDatas();
        initRefreshBroadCast();
    }

    /**
     * Both actions go to one receiver, which is registered on this activity and removed in
     * onDestroy.
     */
    private void initRefreshBroadCast() {
        refreshReceiver = new RefreshBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jaldalin.xzuser.refresh");
        filter.addAction("com.jaldalin.third.bind");
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * With no user, this opens the login popup and leaves the labels as laid out. The receiver
     * also calls it to redraw after a refresh.
     */
    private void bindDatas() {
        mXzUser = XzUserManager.getInstance().getXzUser();
        if (mXzUser == null) {
            XzUserManager.openLoginPopupWindow(this, null, 0);
        } else {
            // A non-empty password hides the password hint and retitles the row as "change login
            // password". The password row's click uses the same test to choose its action.
            if (!TextUtils.isEmpty(XzUserManager.getInstance().getXzUser().getPassword())) {
                centerPwTv.setVisibility(View.GONE);
                centerPwTitle.setText("修改登录密码");
            }
            centerNameTv.setText(mXzUser.getUsername());
            centerNameEditEt.setHint(mXzUser.getUsername());
            String photo = mXzUser.getUserhead();
            // Relative head paths get the server prefix, while values containing "http" are used
            // as given. For example, "a.jpg" becomes the prefix followed by "a.jpg". An empty path
            // is passed on unchanged.
            if (!TextUtils.isEmpty(photo) && !photo.contains("http")) {
                Logger.d("头像：" + photo);
                photo = "http://www.app-host.example:8081/xz/"  + photo;
            }
            ImageLoader.getInstance().displayImage(photo, centerHeadIb, AppUtil.getHeadImageOptions(0));
            centerPersonalsignTv.setText(mXzUser.getInfo());
            centerSignEditEt.setHint(mXzUser.getInfo());
            // The counter reads length/40, so a 12-character signature shows "12/40".
            centerSignCountTv.setText(mXzUser.getInfo().length() + "/40");

            // The QQ and WeChat rows switch to "bound" only for a non-empty sign. Otherwise they
            // keep the layout's text.
            if (!TextUtils.isEmpty(mXzUser.getTxsign())) {
                centerQqTv.setText("已绑定");
            }

            if (!TextUtils.isEmpty(mXzUser.getWxsign())) {
                centerWechatTv.setText("已绑定");
            }
            centerPhoneTv.setText(mXzUser.getAccount());
        }
    }

    private void initviews() {
        toolbarTitleTv.setText(R.string.personal_center_title);
        toolbarMenu.setVisibility(View.GONE);
        centerNameEditLayout.setVisibility(View.GONE);
        centerSignEditLayout.setVisibility(View.GONE);
        pd = new XzDialog.ProgressDialogBuilder(this)
                .setMessage("请稍等...")
                .setOnDimissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getPresenter().unScription();
                    }
                })
                .create();
        // Recomputes the counter from the field's current length on every text change event.
        RxTextView.textChangeEvents(centerSignEditEt)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        centerSignCountTv.setText(centerSignEditEt.getText().length() + "/40");
                    }
                });
    }

    /**
     * One handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.toolbar_back_ib, R.id.center_head_layout, R.id.center_head_ib,
            R.id.center_name_layout, R.id.center_name_save_btn, R.id.center_personalsign_layout, R.id.center_sign_save_btn,
            R.id.center_identity_layout, R.id.center_qq_layout, R.id.center_wechat_layout, R.id.center_exit_btn,
            R.id.center_phone_layout, R.id.center_pw_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_ib:
                finish();
                break;
            case R.id.center_head_layout:
                if (mPhotoPopup == null) {
                    initPhotoPopupWindow();
                }
                mPhotoPopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                lightOff();
                break;
            case R.id.center_head_ib:
                // The large-photo dialog opens with the drawable already shown. Unlike bindDatas,
                // it always prepends the server prefix to getUserhead.
                Drawable largeDrawable = centerHeadIb.getDrawable();
                new XzDialog.ShowLargePhotoBuilder(this, largeDrawable)
                        .setLargeImageUrl("http://www.app-host.example:8081/xz/" + mXzUser.getUserhead())
                        .show();
                break;
            case R.id.center_name_layout:
                // Toggles the name editor. The arrow points down while the editor is open and
                // right while it is closed.
                if (centerNameEditLayout.getVisibility() == View.GONE) {
                    nameArrowIb.setImageResource(R.drawable.icon_arrow_down);
                    centerNameEditLayout.setVisibility(View.VISIBLE);
                } else {
                    nameArrowIb.setImageResource(R.drawable.icon_arrow_right);
                    centerNameEditLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.center_name_save_btn:
                String name = centerNameEditEt.getText().toString();
                // An empty name shows a toast and leaves the editor open. Otherwise the label
                // changes before the server answers, and update receives null for the signature
                // argument.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(mContext, "要输入用户名哦~", Toast.LENGTH_SHORT).show();
                } else {
                    centerNameTv.setText(name);
                    centerNameEditLayout.setVisibility(View.GONE);
                    nameArrowIb.setImageResource(R.drawable.icon_arrow_right);
                    pd.show();
                    AppUtil.closeInputWindow(centerNameEditEt);
                    getPresenter().update(null, name);
                }
                break;
            case R.id.center_personalsign_layout:
                if (centerSignEditLayout.getVisibility() == View.GONE) {
                    signArrowIb.setImageResource(R.drawable.icon_arrow_down);
                    centerSignEditLayout.setVisibility(View.VISIBLE);
                } else {
                    signArrowIb.setImageResource(R.drawable.icon_arrow_right);
                    centerSignEditLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.center_sign_save_btn:
                String sign = centerSignEditEt.getText().toString();
                if (TextUtils.isEmpty(sign)) {
                    Toast.makeText(mContext, "要输入个性签名哦~", Toast.LENGTH_SHORT).show();
                } else if (!sign.equals(mXzUser.getInfo())) {
                    centerPersonalsignTv.setText(sign);
                    centerSignEditLayout.setVisibility(View.GONE);
                    signArrowIb.setImageResource(R.drawable.icon_arrow_right);
                    pd.show();
                    AppUtil.closeInputWindow(centerSignEditEt);
                    getPresenter().update(sign, null);
                }
                break;
            case R.id.center_identity_layout:
                Intent intent = new Intent(mContext, MyIdentityActivity.class);
                startActivity(intent);
                break;
            case R.id.center_phone_layout:
                // Bind-phone opens only while the account is empty, so a tap does nothing once a
                // number is bound. The returned "phone" extra is read in onActivityResult.
                if (mXzUser != null && TextUtils.isEmpty(mXzUser.getAccount())) {
                    intent = new Intent(mContext, BindPhoneActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.center_qq_layout:
                // Without a network, the toast shows and break leaves the switch before any bind
                // starts.
                if (!AppUtil.isNetWorkAvailable()) {
                    Toast.makeText(mContext, "当前网络不可用", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Starts a QQ bind only when getTxsign is null.
                if (XzUserManager.getInstance().getXzUser().getTxsign() == null) {
                    XzUserManager.getInstance().bindThird(this, SHARE_MEDIA.QQ);
                }
                break;
            case R.id.center_wechat_layout:
                if (!AppUtil.isNetWorkAvailable()) {
                    Toast.makeText(mContext, "当前网络不可用", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (XzUserManager.getInstance().getXzUser().getWxsign() == null) {
                    XzUserManager.getInstance().bindThird(this, SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.center_pw_layout:
                // Sends action 0 when a password exists and 1 when none does, under the "action"
                // extra.
                int action;
                if (!TextUtils.isEmpty(XzUserManager.getInstance().getXzUser().getPassword())) {
                    action = 0;
                } else {
                    action = 1;
                }
                intent = new Intent(mContext, ResetPwActivity.class);
                intent.putExtra("action", action);
                startActivity(intent);
                break;
            case R.id.center_exit_btn:
                new XzDialog.StandardBuilder(this)
                        .showTitle(true)
                        .setTitle("退出登录")
                        .setMessage("是否确定要退出登录？")
                        .setNagtiveText("取消")
                        .setpositiveText("确定")
                        .setOnOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                XzUserManager.getInstance().logout(PersonalInfoActivity.this, 1236);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Slot 0 picks from the gallery and crops, slot 1 takes a camera photo and crops, and slot 2
     * is hidden.
     */
    private void initPhotoPopupWindow() {
        mPhotoPopup = new XzPopupWindow(this)
                .setIcon(0, R.drawable.personal_info_photo)
                .setTitle(0, "相册选取")
                .setOnClickListener(0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BitmapUtil.pickImageAndCrop(PersonalInfoActivity.this);
                        mPhotoPopup.dismiss();
                    }
                })
                .setIcon(1, R.drawable.personal_info_pick)
                .setTitle(1, "立即拍照")
                .setOnClickListener(1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera branch runs through requestPermission with CAMERA. If the
                        // external storage check fails, nothing launches and the popup stays open.
                        requestPermission(new Runnable() {
                            @Override
                            public void run() {
                                if (AppUtil.checkExternalStorageState()) {
                                    BitmapUtil.takePhotoAndCrop(PersonalInfoActivity.this, true);
                                    mPhotoPopup.dismiss();
                                }
                            }
                        }, null, Manifest.permission.CAMERA);
                    }
                })
                .setVisiable(2, View.GONE)
                .build();
    }


    /**
     * A refresh re-reads the user into the views and closes bpd if it exists. A bind broadcast
     * shows bpd, which stays up until a refresh, a failure or a user dismissal.
     */
    public class RefreshBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.jaldalin.xzuser.refresh".equals(intent.getAction())) {
                bindDatas();
                if (bpd != null) {
                    bpd.dismiss();
                }
            } else if ("com.jaldalin.third.bind".equals(intent.getAction())) {
                // Because the dismiss listener is attached here, closing bpd after a successful
                // refresh also calls cancelbindThird.
                if (bpd == null) {
                    bpd = new ProgressDialog(PersonalInfoActivity.this);
                    bpd.setMessage("正在绑定到您的帐号...");
                    bpd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            XzUserManager.getInstance().cancelbindThird();
                        }
                    });
                }
                bpd.show();
            }
        }
    }

    @Override
    public void onUpdateResult(String data) {
        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
        pd.dismiss();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        if (bpd != null) {
            bpd.dismiss();
        }
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        XzUserManager.getInstance().onActivityResult(requestCode, resultCode, data);
        PermissionUtil.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String phone = data.getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                centerPhoneTv.setText(phone);
            }
        }
        BitmapUtil.handleResultForTakeAndCrop(this, requestCode, resultCode, data, new BitmapUtil.OnPhotoFileCallBack() {
            @Override
            public void onFile(File file) {
                headFile = file;
                if (headFile != null) {
                    String headFilePath = "file://" + headFile.getPath();
                    getPresenter().loadHeadImage(headFilePath, centerHeadIb);
                    pd.show();
                    getPresenter().updateHead(headFile.getPath());
                }
            }
        });
    }
}
