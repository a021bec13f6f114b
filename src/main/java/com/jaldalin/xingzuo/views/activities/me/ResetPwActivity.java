/*
 * Lets a signed-in user change their password, or set one when started with a nonzero "action"
 * extra, in which case the old-password row and the find-password button are hidden. Every edit in
 * the three fields runs changeAndCheckAllString, which copies their text into oldPw, newPw and
 * newCheckPw and turns the OK button on or off by length. The OK handler reads those copies,
 * compares the two new entries with each other and the old entry with the password held by
 * XzUserManager, then shows a progress dialog and sends uid and the new password through editPw. A
 * reply containing the success text updates the stored password and closes the screen, and
 * onCompleted hides the dialog.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.login.FindPwActivity;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ResetPwActivity extends BaseActivity implements IBaseViewImpl, View.OnFocusChangeListener {

    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.reset_password_old)
    EditText resetPasswordOld;
    @BindView(R.id.reset_password_new)
    EditText resetPasswordNew;
    @BindView(R.id.reset_password_new_check)
    EditText resetPasswordNewCheck;
    @BindView(R.id.reset_password_ok)
    Button resetPasswordOk;
    @BindView(R.id.reset_password_find)
    Button resetPasswordFind;
    @BindView(R.id.old_password_layout)
    RelativeLayout oldPwLayout;


    /**
     * Copies of the three fields' text, refreshed on every text change; the OK handler reads these
     * rather than the views.
     */
    private String oldPw;
    private String newPw;
    private String newCheckPw;
    private Subscription sendSubscription;
    /**
     * 0 means change mode with the old password; any other value from the intent means set mode.
     */
    private int action;
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resetpassword;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        toolbarMenu.setVisibility(View.GONE);
        // A missing extra defaults to 0, so callers that pass nothing get change mode.
        action = getIntent().getIntExtra("action", 0);
        if (action == 0) {
            toolbarTitleTv.setText("修改密码");
            resetPasswordOld.setVisibility(View.VISIBLE);
            resetPasswordNew.setHint("新密码，6-16位任意组合");
            resetPasswordNewCheck.setHint("再输入一次密码");

        } else {
            toolbarTitleTv.setText("设置密码");
            // Hiding the whole row removes the old-password field and its surrounding layout in
            // set mode.
            oldPwLayout.setVisibility(View.GONE);
            resetPasswordFind.setVisibility(View.GONE);
            resetPasswordNew.setHint("新密码，6-16位任意组合");
            resetPasswordNewCheck.setHint("再输入一次密码");
        }
        // Created once and reused for every OK press; it is shown by the OK handler and dismissed
        // in onCompleted.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍等...");
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (sendSubscription != null) {
                    sendSubscription.unsubscribe();
                }
            }
        });
        initEvent();
    }

    private void initEvent() {
        resetPasswordOld.setOnFocusChangeListener(this);
        resetPasswordNew.setOnFocusChangeListener(this);
        resetPasswordNewCheck.setOnFocusChangeListener(this);
        // RxBinding emits the current text as soon as it subscribes, so the first run fills the
        // copied fields and sets the button state before any typing.
        RxTextView.textChangeEvents(resetPasswordOld).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                changeAndCheckAllString();
            }
        });
        RxTextView.textChangeEvents(resetPasswordNew).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                changeAndCheckAllString();
            }
        });
        RxTextView.textChangeEvents(resetPasswordNewCheck).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                changeAndCheckAllString();
            }
        });
        toolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resetPasswordOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里进行下检查
                if (!TextUtils.equals(newPw, newCheckPw)) {
                    // For example "abcdef" against "abcdeg" shows this toast and stops, so nothing
                    // is sent.
                    Toast.makeText(mContext, "两次输入的新密码不一样", Toast.LENGTH_SHORT).show();
                    return;
                }
                //检查旧密码是否正确
                if (!TextUtils.equals(XzUserManager.getInstance().getXzUser().getPassword(), oldPw)) {
                    Toast.makeText(mContext, "密码错误", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Shown before the request starts, so onCompleted has a dialog to dismiss.
                progressDialog.show();
                // The base map from HttpUtil gets uid and the new password added; the old password
                // is not sent.
                Map<String, String> params = HttpUtil.getInitParamsMap();
                params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
                params.put("pw", newPw);
                XzUserManager.getInstance().editPw(ResetPwActivity.this, params, RxFactory.buildObserver(ResetPwActivity.this, new SimpleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
                        // The server text is toasted either way; only a reply containing the
                        // success text updates the stored password and closes the screen 500 ms
                        // later, leaving the toast visible first.
                        if (data.contains("成功")) {
                            // The old-password check above reads this copy.
                            XzUserManager.getInstance().getXzUser().setPassword(params.get("pw"));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ResetPwActivity.this.finish();
                                }
                            }, 500);

                        }
                    }
                }));
                // Runs right after the request is started, without waiting for the reply.
                AppUtil.closeInputWindow(resetPasswordNewCheck);
            }
        });

        resetPasswordFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FindPwActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Example: new fields of 6 and 5 characters disable the button at once. With both at 6 or
     * more, change mode enables it only when the old field also has 6 or more characters; since &&
     * binds tighter than ||, action 1 enables it whatever the old field holds.
     */
    private void changeAndCheckAllString() {
        oldPw = resetPasswordOld.getText().toString();
        newPw = resetPasswordNew.getText().toString();
        newCheckPw = resetPasswordNewCheck.getText().toString();
        if (TextUtils.isEmpty(newPw) || newPw.length() < 6 || TextUtils.isEmpty(newCheckPw) || newCheckPw.length() < 6) {
            resetPasswordOk.setEnabled(false);
            return;
        }

        if (action == 0 && !TextUtils.isEmpty(oldPw) && oldPw.length() >= 6 || action == 1) {
            resetPasswordOk.setEnabled(true);
        }
    }

    /**
     * Hides the progress dialog shown by the OK handler, after the base class handling runs.
     */
    @Override
    public void onCompleted() {
        super.onCompleted();
        progressDialog.dismiss();
    }

    @Override
    public void showFailed(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any view that loses focus, or is not an EditText, gets the normal background.
        if (hasFocus && v instanceof EditText) {
            //如果有焦点
            v.setBackgroundResource(R.drawable.editview_bg_focused);

        } else {
            //失去焦点
            v.setBackgroundResource(R.drawable.editview_bg_normal);

        }
    }
}
