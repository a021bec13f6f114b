/*
 * Runs the About screen. init hides two toolbar controls, sets the title and shows the app version
 * prefixed with "v", and one click handler serves five views. The share row builds a share popup
 * once and reuses it, and the check row runs a manual update check through a lazily created
 * UpdateManager with a progress dialog. The feedback row opens FeedBackActivity, the contact row
 * toggles a details panel and its arrow, and the back button finishes. onActivityResult forwards
 * results to both PermissionUtil and the UMeng share API.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.listener.CustomXiaomiUpdateListener;
import com.jaldalin.xingzuo.views.utils.PermissionUtil;
import com.jaldalin.xingzuo.views.utils.UpdateManager;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzSharePopupWindow;
import com.umeng.socialize.UMShareAPI;

//提供软件的信息

public class AboutActivity extends BaseActivity {


    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.about_app_code)
    TextView aboutAppCode;
    @BindView(R.id.about_share)
    RelativeLayout aboutShare;
    @BindView(R.id.about_check_message)
    TextView aboutCheckMessage;
    @BindView(R.id.about_check)
    RelativeLayout aboutCheck;
    @BindView(R.id.about_feedback)
    RelativeLayout aboutFeedback;
    @BindView(R.id.about_contact_arrow)
    ImageView aboutContactArrow;
    @BindView(R.id.about_contact)
    RelativeLayout aboutContact;
    @BindView(R.id.about_contact_message01)
    TextView contactMessage01;
    @BindView(R.id.about_contact_message02)
    TextView contactMessage02;
    @BindView(R.id.about_contact_message_layout)
    RelativeLayout aboutContactMessageLayout;
    /**
     * Built on the first share click and reused after that, so its request code 0 stays fixed for
     * the activity's lifetime.
     */
    private PopupWindow mSharePopup;

    private UpdateManager updateManager;

    /**
     * Starts false, so the first click on the contact row shows the panel and the down arrow.
     */
    private boolean isContactShowed;

    private ProgressDialog mLoadDialog;

    private CustomXiaomiUpdateListener updateListener;

    /**
     * No presenter; this screen works with UpdateManager and its views directly.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        toolbarBtn.setVisibility(View.GONE);
        toolbarMenu.setVisibility(View.GONE);
        toolbarTitleTv.setText(R.string.about);

        aboutCheckMessage.setText("点击检测更新");

        // Example: a version name of 1.2 is displayed as v1.2.
        aboutAppCode.setText("v" + AppUtil.getAppVersionName());

    }


    @OnClick({R.id.about_share, R.id.about_check, R.id.about_feedback, R.id.about_contact, R.id.toolbar_back_ib})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_share:
                if (mSharePopup == null) {
                    mSharePopup = new XzSharePopupWindow(this)
                            .setRequestCode(0)
                            .build();
                }
                // Gravity.BOTTOM with zero offsets places the popup at the bottom edge of the
                // content view.
                mSharePopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                lightOff();
                break;
            case R.id.about_check:
                checkVersion();
                break;
            case R.id.about_feedback:
                Intent intent = new Intent(mContext, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.about_contact:
                // Each click flips the flag and sets the panel visibility and the arrow together,
                // so all three stay in step: a right arrow means closed and a down arrow means
                // open.
                if (isContactShowed) {
                    isContactShowed = false;
                    aboutContactMessageLayout.setVisibility(View.GONE);
                    aboutContactArrow.setImageResource(R.drawable.icon_arrow_right);
                } else {
                    isContactShowed = true;
                    aboutContactMessageLayout.setVisibility(View.VISIBLE);
                    aboutContactArrow.setImageResource(R.drawable.icon_arrow_down);
                }
                break;
            case R.id.toolbar_back_ib:
                finish();
                break;

        }
    }

    /**
     * 手动检测版本
     */
    private void checkVersion() {
        //手动检测新版本
        if (updateManager == null) {
            // UpdateManager and the dialog are created together on the first check, so whenever
            // updateManager exists, mLoadDialog exists too.
            updateManager = new UpdateManager(this, 0);
            mLoadDialog = new ProgressDialog(this);
            mLoadDialog.setIndeterminate(false);
            mLoadDialog.setMessage("正在加载中...");

        }
        // The dialog is shown before every check. onError, onCancel and onQuerySuccess dismiss it;
        // onQuerySuccess also shows a toast.
        mLoadDialog.show();
        // Each check passes a new anonymous callback, which uses mContext for toasts and the
        // shared mLoadDialog.
        updateManager.checkUpdate(new UpdateManager.CallBack() {
            @Override
            public void onError(String errorMesage) {
                // Shows UpdateManager's error text unchanged before the dialog closes.
                Toast.makeText(mContext, errorMesage, Toast.LENGTH_SHORT).show();
                mLoadDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mLoadDialog.dismiss();
            }

            @Override
            public void onQuerySuccess(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                mLoadDialog.dismiss();
            }

            @Override
            public void onDownloadSuccess() {

            }
        });
    }


    /**
     * Every result goes to both handlers, PermissionUtil first; there is no request-code filtering
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionUtil.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
