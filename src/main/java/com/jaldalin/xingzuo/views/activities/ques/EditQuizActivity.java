/*
 * Screen where a logged-in user writes a question with a title, a body, up to three pictures and a
 * reward amount, then posts it through the presenter. init registers a payment broadcast receiver,
 * loads the reward options and the user's balance, and picks a default archive id (auid). The
 * toolbar button first validates the text, the archive choice and the balance. If pictures are
 * attached, the presenter encodes them and onEncodeImagesResult fills imageBase64s before sendQuiz
 * builds the request map; with no pictures, sendQuiz runs directly. Picked picture paths live in
 * the static ImageUtil.imageList, which is cleared on back and in onDestroy.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.BitmapUtil;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.XzAskPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.nativephoto.BucketListActivity;
import com.jaldalin.xingzuo.views.adapter.EditQuizImageAdapter;
import com.jaldalin.xingzuo.views.impl.IAskViewImpl;
import com.jaldalin.xingzuo.views.utils.ImageUtil;
import com.jaldalin.xingzuo.views.utils.PermissionUtil;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzPayMoneySelectPopupWindow;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzPayPopupWindow;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzPopupWindow;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 编写问题
 */
public class EditQuizActivity extends BaseActivity<XzAskPresenter> implements IAskViewImpl {

    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.quiz_title_ev)
    EditText quizTitleEv;
    @BindView(R.id.quiz_content_ev)
    EditText quizContentEv;
    @BindView(R.id.quiz_picture_iv)
    ImageButton quizPictureIv;
    @BindView(R.id.quiz_picture_rv)
    RecyclerView quizPictureRv;
    @BindView(R.id.quiz_recodes_tv)
    EditText recodesTv;
    @BindView(R.id.quiz_pay_layout)
    RelativeLayout payLayout;
    @BindView(R.id.quiz_userpay_tv)
    TextView quizUserpayTv;
    @BindView(R.id.quiz_choose_layout)
    RelativeLayout quizChooseLayout;

    /**
     * Request code for ChooseRecodeActivity; its result carries the chosen archive ids and the
     * other person's name.
     */
    private static final int QUIZ_REQUEST_CODE = 100;
    /**
     * Request code for BucketListActivity; on return the adapter is rebuilt from
     * ImageUtil.imageList.
     */
    private static final int QUIZ_PIC_REQUEST_CODE = 101;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 102;
    private PopupWindow mImageSelectPopup;
    private XzPayMoneySelectPopupWindow mPaySelectPopup;
    private XzUser mUser;

    /**
     * Comes from the "type" extra: 0 labels the toolbar button "完成" and 1 hides it, so with 1
     * there is no way to post from this screen.
     */
    private int action_type;
    /**
     * Archive id sent as "auid"; sendQuiz stops before sending while it is 0.
     */
    private int auid;
    private Uri fileUri;
    private EditQuizImageAdapter mImageAdapter;
    private Dialog mMessageDialog;
    private ProgressDialog mProgressDialog;
    private String title;
    private String content;
    private int gd;
    /**
     * The other person's archive id, sent only when otherItem is nonzero; it becomes -1 if the
     * chooser result lacks the extra.
     */
    private int oauid;
    private String recodeUserName;
    /**
     * Passed to the chooser and read back from it; nonzero means the question is also about
     * another person.
     */
    private int otherItem;
    //是否已选择星盘档案
    private boolean isSelectRecode = true;
    private WXPayBroad wxPayBroad;
    private XzPayPopupWindow payPopupWindow;
    /**
     * Three fixed slots that map to request keys p1, p2 and p3; empty slots are left out of the
     * request.
     */
    private String[] imageBase64s = new String[3];
    /**
     * Current reward choice; gd is kept equal to its gold value each time this is assigned.
     */
    private XzAskGold mAskGold;

    @Override
    protected XzAskPresenter initPresenter() {
        return new XzAskPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quiz;
    }

    @Override
    protected void init() {
        // May be null when not logged in; posting checks for this before using it.
        mUser = XzUserManager.getInstance().getXzUser();
        action_type = getIntent().getIntExtra("type", 0);
        initViews();
        initData();
        // Registered here and unregistered in onDestroy, so payment results are received only
        // while the screen exists.
        wxPayBroad = new WXPayBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jaldalin.wxpay");
        registerReceiver(wxPayBroad, filter);
    }

    private void initData() {
        // The reward list arrives in onAskGoldResult, which also builds the reward popup.
        getPresenter().loadAskGold();
        startLoadMyGold();

        List<XzAskUser> askUsers = XzUserManager.getInstance().getAskUsers();
        // Archives are fetched from the server only when the cached list is missing or empty;
        // otherwise the cache is used at once.
        if (askUsers == null || askUsers.isEmpty()) {
            XzUserManager.getInstance().getRecodes(this, RxFactory.<List<XzAskUser>>buildObserver(new SimpleObserver<List<XzAskUser>>() {
                @Override
                public void onNext(List<XzAskUser> data) {
                    getAuidFromXzAskUsers(data);
                }
            }));
        } else {
            getAuidFromXzAskUsers(askUsers);
        }
    }

    /**
     * Takes the auid of the first archive with type 1. If none matches, auid keeps its old value
     * (0 at start), and sendQuiz then refuses to post.
     */
    private void getAuidFromXzAskUsers(List<XzAskUser> askUsers) {
        for (XzAskUser user : askUsers) {
            if (user.getType() == 1) {
                auid = user.getAuid();
                break;
            }
        }
    }

    /**
     * 初始化toolbar
     */
    private void initViews() {
        toolbarTitleTv.setText(getResources().getString(R.string.quiz_title));
        toolbarMenu.setVisibility(View.GONE);
        toolbarBtn.setVisibility(View.VISIBLE);
        if (action_type == 0) {
            toolbarBtn.setText("完成");
        } else if (action_type == 1) {
            toolbarBtn.setVisibility(View.GONE);
        }
        recodesTv.setText("我");
    }

    /**
     * 初始化选择图片的RecyclerView
     */
    private void initRecyclerview() {
        // Three columns, matching the three-picture limit; the adapter is only created once the
        // first picture arrives.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mImageAdapter = new EditQuizImageAdapter(this);
        mImageAdapter.showFooterView(false);
        quizPictureRv.setAdapter(mImageAdapter);
        quizPictureRv.setHasFixedSize(true);
        quizPictureRv.setLayoutManager(manager);
    }


    @OnClick({R.id.toolbar_back_ib, R.id.toolbar_btn, R.id.quiz_picture_iv,
            R.id.quiz_choose_layout, R.id.quiz_pay_layout})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.toolbar_back_ib:
                // The static picture list outlives this screen, so it is emptied before finishing.
                ImageUtil.imageList.clear();
                AppUtil.closeInputWindow(getCurrentFocus());
                finish();
                break;
            case R.id.toolbar_btn:
                //发布
                title = quizTitleEv.getText().toString();
                content = quizContentEv.getText().toString();
                // checkQuizString passes a null user through, so the login toast below can report
                // it.
                if (checkQuizString()) {
                    if (mUser == null) {
                        Toast.makeText(mContext, "未登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AppUtil.closeInputWindow(getCurrentFocus());
                    if (checkPayGold()) {
                        // Built lazily; dismissing it later calls the presenter's unbind.
                        if (mProgressDialog == null) initProgressDialog();
                        mProgressDialog.show();
                        if (mImageAdapter != null) {
                            List<String> data = mImageAdapter.getData();
                            // With pictures, posting continues in onEncodeImagesResult; returning
                            // here keeps sendQuiz from also running now without the images.
                            if (data != null && !data.isEmpty()) {
                                getPresenter().encodeImages(data);
                                return;
                            }
                        }
                        sendQuiz();
                    }
                }
                break;
            case R.id.quiz_picture_iv:
                // The count uses the shared list, which holds both album and camera picks.
                if (ImageUtil.imageList.size() >= 3) {
                    Toast.makeText(mContext, "已经选择够3张图片，请先删除再选择", Toast.LENGTH_SHORT).show();
                } else {
                    // The picker popup opens only after both storage permissions are granted.
                    requestPermission(new Runnable() {
                        @Override
                        public void run() {
                            if (mImageSelectPopup == null)
                                initPhotoSelector();
                            mImageSelectPopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                            lightOff();
                        }
                    }, null, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.quiz_pay_layout:
                 /*打开支付金额选择dialog*/
                if (mPaySelectPopup == null) {
                    Toast.makeText(mContext, "悬赏金额获取失败...正在重试", Toast.LENGTH_SHORT).show();
                    getPresenter().loadAskGold();
                } else {
                    mPaySelectPopup.showAtBottom();
                }
                break;
            case R.id.quiz_choose_layout:
            /*对他人提问*/
                if (mUser == null) {
                    Toast.makeText(mContext, "未登录", Toast.LENGTH_SHORT).show();
                } else if (!AppUtil.isNetWorkConnected()) {
                    Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
                } else {
                    // The current otherItem is passed along; the reply is handled in
                    // onActivityResult under QUIZ_REQUEST_CODE.
                    Intent intent = new Intent(mContext, ChooseRecodeActivity.class);
                    intent.putExtra("action", 0);
                    intent.putExtra("other_item", otherItem);
                    startActivityForResult(intent, QUIZ_REQUEST_CODE);
                }
                break;
        }
    }

    /**
     * Builds the request from title and content as read on the last button press, plus gd, the
     * user id and the archive ids.
     */
    private void sendQuiz() {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("tt", title);
        params.put("con", content);
        params.put("gd", String.valueOf(gd));
        params.put("uid", String.valueOf(mUser.getUserid()));
        // oauid is included only for questions about another person.
        if (otherItem != 0) params.put("oauid", String.valueOf(oauid));
        if (auid != 0) {
            params.put("auid", String.valueOf(auid));
        } else {
            Toast.makeText(mContext, "星座档案数据获取异常，请重新选择星座档案~", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only filled slots are sent, so one picture yields just p1.
        if (!TextUtils.isEmpty(imageBase64s[0])) params.put("p1", imageBase64s[0]);
        if (!TextUtils.isEmpty(imageBase64s[1])) params.put("p2", imageBase64s[1]);
        if (!TextUtils.isEmpty(imageBase64s[2])) params.put("p3", imageBase64s[2]);
        getPresenter().sendQuiz(params);
    }

    /**
     * 初始化进度条
     */
    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMessage("发布问题中...");
        // Any dismiss, including a user cancel, runs the listener and calls the presenter's
        // unbind.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getPresenter().unbind();
            }
        });
    }


    /**
     * Checks run in order: title, content, archive chosen, then the reward and balance for a
     * logged-in user. The first failing check shows its toast and the method returns false.
     */
    private boolean checkQuizString() {
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(mContext, "要输入标题内容哦~", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, "要输入问题的详细内容哦~", Toast.LENGTH_SHORT).show();
        } else if (!isSelectRecode) {
            Toast.makeText(mContext, "要选择星盘档案的说~", Toast.LENGTH_SHORT).show();
        } else if (mUser == null || checkPayGold()) {
            return true;
        }
        return false;
    }

    @Override
    public void onEncodeImagesResult(List<String> data) {
        // Copies the encoded images into the three fixed slots in order. Slots past data.size()
        // are emptied, and more than three entries would not fit the array.
        Arrays.fill(imageBase64s, null);
        for (int i = 0; i < data.size(); i++) {
            imageBase64s[i] = data.get(i);
        }
        sendQuiz();
    }

    @Override
    public void onQuesResult(String data) {
        // Result code 4132 tells the caller that a question was posted.
        setResult(4132);
        finish();
    }

    @Override
    public void onAskGoldResult(List<XzAskGold> data) {
        initOfferDialog(data);
        // The middle option becomes the default reward: with 5 options, index 5/2 = 2; with 4
        // options, index 2 as well, the third entry.
        XzAskGold askGold = data.get(data.size() / 2);
        quizUserpayTv.setText("￥" + askGold.getGold());
        mAskGold = askGold;
        gd = mAskGold.getGold();
    }

    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Dismissing here also fires the dismiss listener set in initProgressDialog.
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PermissionUtil sees every result first, then the request codes below are checked one
        // after another.
        PermissionUtil.onActivityResult(requestCode, resultCode, data);
        //选择自己还是他人回调
        if (requestCode == QUIZ_REQUEST_CODE && data != null) {
            otherItem = data.getIntExtra("other_item", 0);
            oauid = data.getIntExtra("oauid", -1);
            auid = data.getIntExtra("auid", 0);
            isSelectRecode = data.getBooleanExtra("select", false);
            recodeUserName = data.getStringExtra("username");
            // Shows "我" alone, or "我 , name" when another person was chosen.
            if (recodeUserName != null)
                recodesTv.setText("我" + " , " + recodeUserName);
            else
                recodesTv.setText("我");
        }
        //拍照回调.
        BitmapUtil.handleResultForTakePhoto(this, requestCode, resultCode, data, new BitmapUtil.OnPhotoFileCallBack() {
            @Override
            public void onFile(File imgFile) {
                fileUri = Uri.fromFile(imgFile);
                if (mImageAdapter == null)
                    initRecyclerview();
                ImageUtil.imageList.add(fileUri.getPath());
                mImageAdapter.addData(fileUri.getPath());
            }
        });
        //本地相册选择图片.
        if (QUIZ_PIC_REQUEST_CODE == requestCode) {
            if (mImageAdapter == null) initRecyclerview();
            mImageAdapter.cleanData();
            mImageAdapter.addDataList(ImageUtil.imageList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static list would otherwise carry picks into the next use of this screen.
        ImageUtil.imageList.clear();
        if (wxPayBroad != null) unregisterReceiver(wxPayBroad);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key clears the picks, as the toolbar back button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageUtil.imageList.clear();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化图片选择对话框
     */
    private void initPhotoSelector() {
        // Two-entry popup: the album opens only when external storage is available, the camera
        // entry calls BitmapUtil.takePhoto, and the third slot is hidden.
        mImageSelectPopup = new XzPopupWindow(this)
                .setIcon(0, R.drawable.personal_info_photo).setTitle(0, "相册选取")
                .setOnClickListener(0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtil.checkExternalStorageState()) {
                            Intent intent = new Intent(mContext, BucketListActivity.class);
                            startActivityForResult(intent, QUIZ_PIC_REQUEST_CODE);
                        } else {
                            Toast.makeText(mContext, "未插入外部储存设备", Toast.LENGTH_SHORT).show();
                        }
                        mImageSelectPopup.dismiss();
                        lightOn();
                    }
                })
                .setTitle(1, "立即拍照").setIcon(1, R.drawable.personal_info_pick)
                .setOnClickListener(1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BitmapUtil.takePhoto(EditQuizActivity.this, true);
                        mImageSelectPopup.dismiss();
                    }
                }).setVisiable(2, View.GONE)
                .build();
    }


    /**
     * 初始化金额选择Dialog
     */
    private void initOfferDialog(List<XzAskGold> datas) {
        // A picked reward updates mAskGold, gd and the price label together.
        mPaySelectPopup = new XzPayMoneySelectPopupWindow(this, datas);
        mPaySelectPopup.setOnPaySelectCompletedListener(new XzPayMoneySelectPopupWindow.OnPaySelectedListener() {
            @Override
            public void onCompleted(XzAskGold askGold) {
                mAskGold = askGold;
                gd = mAskGold.getGold();
                quizUserpayTv.setText("￥" + mAskGold.getGold());
            }
        });
    }

    /**
     * Turns the "errCode" extra (default -1) into handler messages: 0 sends what 1, -1 to -5 send
     * what 2 with a matching text, and any other code sends what 3.
     */
    private class WXPayBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int errCode = intent.getIntExtra("errCode", -1);
                if (errCode == 0) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    if (errCode == -4) {
                        msg.obj = "认证被否决,支付失败!";
                    } else if (errCode == -1) {
                        msg.obj = "一般错误,支付失败!";
                    } else if (errCode == -3) {
                        msg.obj = "发送失败,支付失败!";
                    } else if (errCode == -2) {
                        msg.obj = "用户取消,支付失败!";
                    } else if (errCode == -5) {
                        msg.obj = "不支持错误,支付失败!";
                    } else {
                        mHandler.sendEmptyMessage(3);
                        return;
                    }
                    mHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Bound to the thread that creates the activity. Messages 0 and 1 reload the balance, 2 shows
     * msg.obj, and 3 shows a generic payment error.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    startLoadMyGold();
                    break;
                case 1:
                    Toast.makeText(EditQuizActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                    startLoadMyGold();
                    break;
                case 2:
                    Toast.makeText(EditQuizActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(EditQuizActivity.this, "支付异常，请联系客服!", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Asks XzUserManager to reload the balance, with no callback here.
     */
    private void startLoadMyGold() {
        XzUserManager.getInstance().loadMyGold(null);
    }


    /**
     * Needs a non-null mUser, since its gold is read. Returns true only when a nonzero reward is
     * chosen and the balance covers it. For example, with a balance of 10 and a reward of 20, it
     * shows a toast, opens the payment popup and returns false, so the user must press the button
     * again after paying.
     */
    private boolean checkPayGold() {
        if (mAskGold != null && mAskGold.getGold() != 0) {
            if (mUser.getGold() < mAskGold.getGold()) {
                Toast.makeText(mContext, "余额不足", Toast.LENGTH_SHORT).show();
                if (payPopupWindow == null) {
                    payPopupWindow = new XzPayPopupWindow(this);
                }
                payPopupWindow.showPopup(mAskGold, RxFactory.<String>buildObserver(BucketListActivity.activity, new SimpleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        payPopupWindow.dismiss();
                        // "1" from the payment popup means paid, so the balance is reloaded;
                        // anything else is shown as a cancel.
                        if ("1".equals(data)) {
                            startLoadMyGold();
                        } else {
                            Toast.makeText(EditQuizActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
            } else {
                startLoadMyGold();
                return true;
            }
        } else {
            Toast.makeText(mContext, "请选择悬赏金额。", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
