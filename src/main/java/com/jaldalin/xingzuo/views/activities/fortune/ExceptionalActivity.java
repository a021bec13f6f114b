/*
 * Lets the user enter an amount to reward the article identified by the intent's "inid", whose
 * title is shown above the input. A tap on send checks, in order, that the input is non-empty,
 * that a user is logged in and that the amount is at least 5. Only then does it pass the amount to
 * ExceptionalViewPresenter.reward. The presenter answers through onRewordResult or showFailed. On
 * success the activity returns result code 101 with "status" = "1" and closes itself, and
 * onDestroy calls the presenter's cancelSending.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;
import com.jaldalin.xingzuo.presenter.ExceptionalViewPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IExcptionalViewImpl;
import com.jaldalin.xingzuo.views.utils.MoneyInputFilter;

import java.util.List;

public class ExceptionalActivity extends BaseActivity<ExceptionalViewPresenter>
        implements IExcptionalViewImpl {

    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.toolbar_layout)
    FrameLayout toolbarLayout;
    @BindView(R.id.exceptional_title)
    TextView exceptionalTitle;
    @BindView(R.id.exceptional_money)
    EditText exceptionalMoney;
    @BindView(R.id.exceptional_send_btn)
    Button exceptionalSendBtn;

    /**
     * Article id from the intent; it is 0 when the extra is missing.
     */
    private int inid;
    private String title;

    List<XzAskGold> mPayList;

    /**
     * Last amount parsed from the input, set just before the minimum check.
     */
    private double money;

    @Override
    protected ExceptionalViewPresenter initPresenter() {
        return new ExceptionalViewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exceptional;
    }

    @Override
    protected void init() {
        toolbarMenu.setVisibility(View.GONE);
        toolbarTitleTv.setText(R.string.exceptional_title);

        inid = getIntent().getIntExtra("inid", 0);
        title = getIntent().getStringExtra("title");

        exceptionalTitle.setText(title);

        // Every edit to the amount field passes through MoneyInputFilter.
        exceptionalMoney.setFilters(new InputFilter[]{new MoneyInputFilter()});
        /**   将光标移动到文字最后   */
        exceptionalMoney.setSelection(exceptionalMoney.getText().toString().length());
        exceptionalMoney.clearFocus();

        exceptionalSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field makes the tap do nothing, with no message.
                if (!TextUtils.isEmpty(exceptionalMoney.getText())) {
                    if ((XzUserManager.getInstance().getXzUser()) == null) {
                        // Without a logged-in user the login popup opens with request code 1235
                        // and nothing is sent; the user has to tap send again after logging in.
                        XzUserManager.openLoginPopupWindow(ExceptionalActivity.this, null, 1235);
                    }else {
                        money = Double.valueOf(exceptionalMoney.getText().toString());
                        // Amounts below 5 are refused: "4.5" shows the toast, while "5" goes on to
                        // the presenter.
                        if (money < 5) {
                            Toast.makeText(mContext, "最小悬赏金额为5元哦~", Toast.LENGTH_SHORT).show();
                        }else {
                            getPresenter().reward(ExceptionalActivity.this, money, inid);
                        }
                    }
                }
            }
        });

        toolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onGoldListResult(List<XzAskGold> data) {
        mPayList = data;
    }


    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onRewordResult(String data) {
        // Only the exact string "1" counts as success. Any other value, null included, shows the
        // payment-failed toast and keeps the screen open.
        if ("1".equals(data)) {
            Toast.makeText(mContext, "打赏成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("status", "1");
            // The caller receives result code 101 with the extra "status" = "1", and the activity
            // finishes 500 ms later.
            setResult(101, intent);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }else {
            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFailed(String msg) {
        // After the base handling runs, the message is both logged and shown as a toast.
        super.showFailed(msg);
        Logger.d(msg);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the presenter's cancelSending once the activity is destroyed, after
        // super.onDestroy.
        getPresenter().cancelSending();
    }
}
