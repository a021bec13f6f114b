/*
 * Collects feedback text and a QQ contact number, checks that both are filled in, and sends them
 * through XzUserManager's report call before closing the screen. checkEditView stores the two
 * strings in the content and qq_number fields, and startToFeedBack reads those fields, so
 * validation must run before sending.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import rx.functions.Action1;

public class FeedBackActivity extends BaseActivity implements IBaseViewImpl {
    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;

    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.qq_et)
    EditText qqEt;
    @BindView(R.id.send_btn)
    Button sendBtn;

    /**
     * Filled by checkEditView on each send tap and read by startToFeedBack.
     */
    String content;
    String qq_number;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_layout;
    }

    @Override
    protected void init() {
        // Sets the toolbar title, hides the toolbar menu and puts focus in the content box.
        toolbarTitleTv.setText(R.string.report_title);
        toolbarMenu.setVisibility(View.GONE);
        contentEt.requestFocus();
    }

    @OnClick({R.id.send_btn, R.id.toolbar_back_ib})
    void onClick(View view) {
        // Only the two ids listed in @OnClick reach this switch; the send branch sends only when
        // validation passes.
        switch (view.getId()) {
            case R.id.send_btn:
                if (checkEditView()) {
                    startToFeedBack();
                }
                break;
            case R.id.toolbar_back_ib:
                finish();
                break;
        }
    }

    /**
     * 检查表单
     */
    private boolean checkEditView() {
        // The content is checked before the QQ number, so when both are empty only the content
        // prompt is shown; text made only of spaces passes, since TextUtils.isEmpty checks only
        // for null or zero length.
        content = contentEt.getText().toString();
        qq_number = qqEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, "请输入您需要反馈的内容", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(qq_number)) {
            Toast.makeText(mContext, "请输入您的联系QQ号码", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * 开始反馈
     */
    private void startToFeedBack() {
        XzUser xzUser = XzUserManager.getInstance().getXzUser();
        // With no current user object, the report is sent with user id 0.
        int userid=0;
        if(xzUser!= null){
            userid= (int) xzUser.getUserid();
        }
        XzUserManager.getInstance().report(FeedBackActivity.this, 4,content,qq_number,0, userid,
                new Action1<String>() {
                    @Override
                    public void call(String str) {
                        // Shows the message passed to the callback, then closes the screen 1000 ms
                        // later so the toast is visible before finish runs.
                        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                });
    }

}
