/*
 * Shows one question with its replies and lets the user collect it, share it and post a reply with
 * up to three images. init reads the qid, uid and action extras and calls loadData(0), which asks
 * the presenter for the question detail. onQuesDetailResult stores mData, rebuilds the list and
 * fills in the first replies; later pages come through getReplyList and onReplyListResult. A reply
 * is drafted in a popup, with images held in the static ImageUtil.imageList. Sending either
 * encodes the images first (onBase64StrResult then sendResponse) or sends the text directly, and a
 * success clears the draft and reloads from page 0.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.utils.BitmapUtil;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.presenter.QuesDetailPresenter;
import com.jaldalin.xingzuo.views.activities.base.ListActivity;
import com.jaldalin.xingzuo.views.activities.nativephoto.BucketListActivity;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.EditQuizImageAdapter;
import com.jaldalin.xingzuo.views.adapter.QuesDetailAdapter;
import com.jaldalin.xingzuo.views.impl.IQuesDetailViewImpl;
import com.jaldalin.xingzuo.views.utils.ImageUtil;
import com.jaldalin.xingzuo.views.utils.PermissionUtil;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;
import com.jaldalin.xingzuo.views.widget.XzDialog;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzPopupWindow;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzSharePopupWindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QuesDetailActivity extends ListActivity<QuesDetailPresenter> implements IQuesDetailViewImpl, View.OnClickListener {

    private QuesDetailAdapter mAdapter;
    /**
     * Question id from the intent, 0 when the extra is absent; every presenter load uses it.
     */
    private int qid;
    @BindView(R.id.quesdetail_back_ib)
    ImageButton quesdetailBackIb;
    @BindView(R.id.quesdetail_title)
    TextView titleTv;
    @BindView(R.id.quesdetail_like)
    CheckBox quesdetailLike;
    @BindView(R.id.quesdetail_menu)
    ImageButton quesdetailMenu;
    @BindView(R.id.quesdetail_ptr)
    SwipeRefreshLayout quesDetailPtr;
    @BindView(R.id.quesdetail_rv)
    AutoLoadRecyclerView quesdetailRv;
    @BindView(R.id.quiz_layout01)
    RelativeLayout quizLayout01;

    /**
     * Stays null until the first detail result arrives, so click handlers that read it check for
     * null first.
     */
    private XzQuesJson mData;
    /**
     * Starts as the uid extra and is replaced by the question author's id on every detail result;
     * compared with the logged-in user to decide what the menu shows.
     */
    private int uid;

    private PopupWindow menuPopup;
    @BindView(R.id.quesdetail_response_tv)
    TextView responseTv;
    @BindView(R.id.quesdetail_edit_layout)
    RelativeLayout editLayout;

    private PopupWindow mEditPopup;
    private EditText editpopupcontentet;
    private RecyclerView editpopuprv;
    private Dialog mImageSelectDialog;
    private Uri fileUri;

    private PopupWindow mImageSelectPopup;
    private EditQuizImageAdapter mImageAdapter;
    private XzUser mUser;
    /**
     * Draft text kept across popup openings: the edit popup's dismiss listener saves it here and
     * showEditPopupWindow puts it back.
     */
    private String replyContent;
    private PopupWindow sharePopup;
    /**
     * Set after a successful send so that the next detail result scrolls to the user's own reply;
     * cleared once used.
     */
    private boolean isRefreshAfterReply;

    /**
     * Nonzero makes initRecyclerView scroll the list to adapter position 2.
     */
    private int action;

    /**
     * One slot per encoded image, filled by index in onBase64StrResult; slots with no image stay
     * null and are sent that way.
     */
    private String[] imageStrs=new String[3];

    @Override
    protected QuesDetailPresenter initPresenter() {
        return new QuesDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quesdetail;
    }

    @Override
    protected void init() {
        qid = getIntent().getIntExtra("qid", 0);
        uid = getIntent().getIntExtra("uid", 0);
        action = getIntent().getIntExtra("action", 0);
        setSwipeRefreshLayout(quesDetailPtr);
        mUser = XzUserManager.getInstance().getXzUser();
        // Only when the extra uid is nonzero and equals the logged-in user's id is the title
        // changed and the like box hidden; a missing extra (0) or no login counts as someone
        // else's question.
        if (uid != 0 && mUser != null && uid == mUser.getUserid()) {
            titleTv.setText(R.string.quesdetail_title_me);
            quesdetailLike.setVisibility(View.GONE);
        } else {
            quesdetailLike.setVisibility(View.VISIBLE);
        }
        // The reply bar stays hidden until a detail result makes it visible, so no reply can be
        // started while mData is still null.
        responseTv.setVisibility(View.GONE);
        loadData(0);
        // Registered here and unregistered in onDestroy; any broadcast with this action reloads
        // from page 0.
        refreshBroadcast = new RefreshBroadCastReceiver();
        IntentFilter filter = new IntentFilter("com.jaldalin.quzdetail.refresh");
        registerReceiver(refreshBroadcast, filter);
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return quesdetailRv;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        // The adapter is built around whatever mData holds at this moment.
        mAdapter = new QuesDetailAdapter(this, mData);
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                // Opens the comment screen for the tapped reply and passes the question's author,
                // gold, id and status along with it.
                Intent intent = new Intent(mContext, QuesCommentActivity.class);
                intent.putExtra("parent", (Serializable) mAdapter.getData().get(position));
                intent.putExtra("quesUid", mData.getUserid());
                intent.putExtra("pay", mData.getGold());
                intent.putExtra("qid", mData.getQid());
                intent.putExtra("qstatus", mData.getStatus());
                startActivity(intent);
            }
        });
        mAdapter.setNoDataMsg(getString(R.string.reply_list_empty));
        return mAdapter;
    }

    private void refreshData() {
        // Resets the page counter before reloading, so auto-loading starts again after the first
        // page.
        setNowPage(0);
        loadData(0);
    }

    @Override
    protected void loadData(int page) {
        // Page 0 fetches the whole question detail, including its first replies; any later page
        // fetches only the reply list for that page.
        if (page == 0) {
            getPresenter().getQuesDetail(qid);
        } else {
            getPresenter().getReplyList(page, qid);
        }
    }

    private ProgressDialog mSendingDialog;

    private void initProgressDialog() {
        mSendingDialog = new ProgressDialog(this);
        mSendingDialog.setIndeterminate(false);
        mSendingDialog.setMessage("提交回答中...");
        // Dismissing the dialog unsubscribes the presenter, whether the user cancels it or
        // onCompleted closes it.
        mSendingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getPresenter().unSubscribed();
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // A nonzero action puts adapter position 2 at the top with zero offset; the cast needs a
        // LinearLayoutManager or a subclass such as GridLayoutManager.
        if (action != 0) {
            ((LinearLayoutManager) quesdetailRv.getLayoutManager()).scrollToPositionWithOffset(2, 0);
        }
    }

    @Override
    public void onQuesDetailResult(XzQuesJson data) {
        mData = data;
        // Every detail result rebuilds the list, including the refresh that follows a reply.
        initRecyclerView();
        // From here on uid is the question author's id, whatever the intent carried.
        uid = data.getUserid();
        // A null isCol or any value other than 1 shows as not collected.
        if (mData.getIsCol() != null && mData.getIsCol() == 1) {
            quesdetailLike.setChecked(true);
        } else {
            quesdetailLike.setChecked(false);
        }
        mAdapter.addDataList(data.getReplyList());
        // Runs once per send: the flag is cleared right after the scroll.
        if (isRefreshAfterReply) {
            moveToPosition();
            isRefreshAfterReply = false;
        }
        responseTv.setVisibility(View.VISIBLE);
        //有分享地址时显示分享按钮
        if (!TextUtils.isEmpty(mData.getShareuri())) {
            quesdetailMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSendResponseResult(String data) {
        // After a successful send the text, the shared image list, the encoded slots and the bar
        // hint are all reset before the page reloads.
        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
        editpopupcontentet.setText("");
        replyContent = "";
        ImageUtil.imageList.clear();
        imageStrs = new String[3];
        responseTv.setText(R.string.ques_detail_edit_hint);
        Logger.d(" refresh data.");
        refreshData();
        isRefreshAfterReply = true;
    }

    private void moveToPosition() {
        // Finds the first loaded reply written by the logged-in user and adds the header count to
        // get its adapter position; with one header and a match at data index 3 the list scrolls
        // to position 4.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (((ReplyJson) mAdapter.getData().get(i)).getUid() == XzUserManager.getInstance().getXzUser().getUserid()) {
                quesdetailRv.scrollToPosition(mAdapter.getHeadViewCount() + i);
                break;
            }
        }
    }

    @Override
    public void onReplyListResult(List<ReplyJson> data) {
        // Page 0 replaces the list; any other page is appended.
        if (getNowPage() == 0) {
            mAdapter.cleanData();
        }
        mAdapter.addDataList(data);
    }

    @Override
    public void onBase64StrResult(List<String> s) {
        // Copies the encoded strings into the slots in order, then sends the reply with them.
        for (int i = 0; i < s.size(); i++) {
            imageStrs[i] = s.get(i);
        }
        sendResponse();
    }

    BroadcastReceiver refreshBroadcast;

    @OnClick({R.id.quesdetail_back_ib, R.id.quesdetail_like, R.id.quesdetail_lx, R.id.quesdetail_menu, R.id.quesdetail_response_tv})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.quesdetail_back_ib:
                finish();
                break;
            case R.id.quesdetail_like:
                if (mData != null) {
                    int isCol;
                    // A CheckBox has already toggled itself when the click reaches here, so 0 is
                    // sent when the box is now checked and 1 when it is now unchecked.
                    if (quesdetailLike.isChecked()) {
                        isCol = 0;
                    } else {
                        isCol = 1;
                    }
                    XzUser mUser=XzUserManager.getInstance().getXzUser();
                    if (mUser != null) {
                        XzUserManager.getInstance().collect(this, 0, mData.getQid(), isCol);
                    }else{
                        Toast.makeText(mContext,"请登录",Toast.LENGTH_SHORT).show();
                        quesdetailLike.setChecked(false);
                    }
                }
                break;
            case R.id.quesdetail_menu:
                if (mData != null) {
                    showSharePopup();
                }
                break;
            case R.id.quesdetail_response_tv:
                // Without a login the login popup opens instead of the reply editor.
                if (XzUserManager.getInstance().getXzUser() == null) {
                    XzUserManager.openLoginPopupWindow(this, null, 0);
                } else {
                    showEditPopupWindow();
                }
                break;
            default:
                break;
        }
    }

    private void sendResponse() {
        getPresenter().sendResponse(mData, replyContent, imageStrs);
    }

    private void showEditPopupWindow() {
        // The popup view is built once and reused until a send sets mEditPopup to null; the next
        // opening then inflates a fresh view and points editpopupcontentet at it.
        if (mEditPopup == null) {
            View view = getLayoutInflater().inflate(R.layout.activity_quesdetail_edit_popup, (ViewGroup) getContentView(), false);
            editpopupcontentet = (EditText) view.findViewById(R.id.edit_popup_content_et);
            ImageButton editpopupphotobtn = (ImageButton) view.findViewById(R.id.edit_popup_photo_btn);
            ImageButton editpopupcanclebtn = (ImageButton) view.findViewById(R.id.edit_popup_cancle_btn);
            editpopuprv = (RecyclerView) view.findViewById(R.id.edit_popup_rv);
            Button editpopupsendbtn = (Button) view.findViewById(R.id.edit_popup_send_btn);
            mEditPopup = new PopupWindow(ListPopupWindow.MATCH_PARENT, ListPopupWindow.WRAP_CONTENT);
            mEditPopup.setContentView(view);
            mEditPopup.setFocusable(true);
            mEditPopup.setOutsideTouchable(true);
            // A background drawable lets outside touches dismiss the focusable popup.
            mEditPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
            mEditPopup.setAnimationStyle(R.style.Animation_Popwindow_anim_bottom);
            mEditPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Saves the draft on every dismiss and shows it in the bar, or the hint when
                    // it is empty, then undims the screen and shows the bar again.
                    replyContent = editpopupcontentet.getText().toString();
                    if(TextUtils.isEmpty(replyContent)){
                        responseTv.setText(R.string.ques_detail_edit_hint);
                    }else{
                        responseTv.setText(replyContent);
                    }
                    lightOn();
                    editLayout.setVisibility(View.VISIBLE);
                }
            });

            editpopupcanclebtn.setOnClickListener(this);
            editpopupphotobtn.setOnClickListener(this);
            editpopupsendbtn.setOnClickListener(this);
        }
        // Each opening restores the saved text and rebuilds the image grid from the shared list,
        // so photos added while the popup was closed appear.
        editpopupcontentet.setText(replyContent);
        initImageviews();
        mImageAdapter.cleanData();
        mImageAdapter.addDataList(ImageUtil.imageList);
        mEditPopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        editpopupcontentet.requestFocus();
        // The keyboard is requested 100 ms later, once the popup is showing and the text field has
        // focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                methodManager.showSoftInput(editpopupcontentet, 0);
            }
        },100);

        // Hides the bar while editing; the dismiss listener shows it again.
        editLayout.setVisibility(View.GONE);
        lightOff();
    }

    private void initImageviews() {
        // Creates a new four-column image adapter each time, replacing any earlier one.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        mImageAdapter = new EditQuizImageAdapter(this);
        mImageAdapter.showFooterView(false);
        editpopuprv.setAdapter(mImageAdapter);
        editpopuprv.setHasFixedSize(true);
        editpopuprv.setLayoutManager(manager);
    }

    private void showMenuPopupWindow() {
        // Built once; slot 0 shares, slot 2 closes, and slot 1 is shown only when uid is 0, there
        // is no login, or the question is not the user's own.
        if (menuPopup == null) {
            XzPopupWindow builder = new XzPopupWindow(this).setVisiable(1, View.GONE).setIcon(0, R.drawable.quesdetail_icon_share).setTitle(0, "分享").setOnClickListener(0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSharePopup();
                }
            }).setIcon(2, R.drawable.quesdetail_icon_cannel).setTitle(2, "取消").setOnClickListener(2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dimissPopupWindow();
                }
            });
            if (uid == 0 || mUser == null || uid != mUser.getUserid()) {
                menuPopup = builder.setVisiable(1, View.VISIBLE).setIcon(1, R.drawable.quesdetail_icon_report)
                        .setTitle(1, "举报").setOnClickListener(1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).build();
            } else {
                menuPopup = builder.build();
            }
            menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Keeps the screen dimmed when the share popup is the one now showing.
                    if (sharePopup == null ||  !sharePopup.isShowing()) {
                        lightOn();
                    }
                }
            });
        }
        menuPopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        lightOff();
    }

    private void showSharePopup() {
        // Scrolls to the top first; the 50 ms delay lets the list settle before a screenshot may
        // be taken.
        quesdetailRv.scrollToPosition(0);
        quesdetailRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                UMImage image;
                // Uses the question's share image URL after getRealUrl; if that is empty, a
                // screenshot of this activity is shared instead.
                String url=mData.getShareimg();
                url= StringUtil.getRealUrl(url);
                if (!TextUtils.isEmpty(url)) {
                    image = new UMImage(QuesDetailActivity.this, url);
                } else {
                    Bitmap bitmap = BitmapUtil.takeScreenShot(QuesDetailActivity.this);
                    image = new UMImage(QuesDetailActivity.this, bitmap);
                }
                // Builds a new share popup each time, using the question's title, share text and
                // share URL.
                sharePopup = new XzSharePopupWindow(QuesDetailActivity.this)
                        .setRequestCode(0)
                        .setTitle(mData.getTitle())
                        .setText(mData.getSharecontent())
                        .setTargetUrl(mData.getShareuri())
                        .setImage(image)
                        .build();
                sharePopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                lightOff();
            }
        }, 50);

    }

    private void dimissPopupWindow() {
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Closing the sending dialog also fires its dismiss listener, which unsubscribes the
        // presenter.
        if (mSendingDialog != null) {
            mSendingDialog.dismiss();
        }
    }

    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image list is static, so it is cleared here to keep drafts from carrying over into
        // the next screen.
        ImageUtil.imageList.clear();
        unregisterReceiver(refreshBroadcast);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the share SDK, the permission helper and the photo handler, in
        // that order.
        UMShareAPI.get(QuesDetailActivity.this).onActivityResult(requestCode, resultCode, data);
        PermissionUtil.onActivityResult(requestCode,resultCode,data);
        BitmapUtil.handleResultForTakePhoto(this, requestCode, resultCode, data, new BitmapUtil.OnPhotoFileCallBack() {
            @Override
            public void onFile(File imgFile) {
                // A new photo file goes into both the shared list and the grid; the grid is
                // created first if the edit popup has not been opened yet.
                fileUri = Uri.fromFile(imgFile);
                if (mImageAdapter == null) {
                    initImageviews();
                }
                ImageUtil.imageList.add(fileUri.getPath());
                mImageAdapter.addData(fileUri.getPath());
            }
        });

        // Request code 101 reloads the whole grid from the shared list.
        if (101 == requestCode) {
            if (mImageAdapter == null) {
                initImageviews();
            }
            mImageAdapter.cleanData();
            mImageAdapter.addDataList(ImageUtil.imageList);
        }
        // Request code 100 shows the menu popup again.
        if (requestCode == 100) {
            menuPopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_popup_cancle_btn:
                mEditPopup.dismiss();
                break;
            case R.id.edit_popup_photo_btn:
                if(mImageSelectDialog == null) {
                    mImageSelectDialog = new XzDialog.PhotoPickBuilder(QuesDetailActivity.this, null).create();
                }
                mImageSelectDialog.show();
                break;
            case R.id.edit_popup_send_btn:
                replyContent = editpopupcontentet.getText().toString();
                // Text is required: images alone do not start a send.
                if (TextUtils.isEmpty(replyContent)) {
                    Toast.makeText(mContext, R.string.uncomment_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mSendingDialog == null) {
                    initProgressDialog();
                }
                // The dialog stays up until onCompleted closes it.
                mSendingDialog.show();
                //有图片时先编码图片再提交，否则直接提交内容
                if(ImageUtil.imageList != null && !ImageUtil.imageList.isEmpty()){
                    getPresenter().encodeImages(ImageUtil.imageList);
                }else{
                    sendResponse();
                }
                AppUtil.closeInputWindow(responseTv);
                // The popup is dismissed first, which saves the text through its listener, and
                // then dropped so the next opening builds a new view.
                mEditPopup.dismiss();
                mEditPopup = null;
                break;
            default:
                break;
        }
    }

    private void initPhotoSelector() {
        // The album option needs external storage and starts the bucket list with request code
        // 102; the popup is closed either way.
        mImageSelectPopup = new XzPopupWindow(this).setIcon(0, R.drawable.personal_info_photo).setTitle(0, "相册选取").setOnClickListener(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.checkExternalStorageState()) {
                    Intent intent = new Intent(mContext, BucketListActivity.class);
                    startActivityForResult(intent, 102);
                } else {
                    Toast.makeText(mContext, "未插入外部储存设备", Toast.LENGTH_SHORT).show();
                }
                mImageSelectPopup.dismiss();
                lightOn();
            }
        }).setTitle(1, "立即拍照").setIcon(1, R.drawable.personal_info_pick).setOnClickListener(1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera option does nothing without external storage; otherwise it makes sure
                // the DCIM directory exists.
                if (AppUtil.checkExternalStorageState()) {
                    String path = AppUtil.getDCIMDir();
                    File dir = new File(path);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat.getInstance();
                    dateFormat.applyPattern("yyyy-MM-dd_HH_mm_ss");
                    // The file is named "xz_" plus the time in the yyyy-MM-dd_HH_mm_ss pattern
                    // plus ".jpg", and the camera writes to that file's Uri with request code 102.
                    String url = dateFormat.format(new Date(System.currentTimeMillis()));
                    File f = new File(dir, "xz_" + url + ".jpg");
                    fileUri = Uri.fromFile(f);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, 0);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(intent, 102);
                    mImageSelectPopup.dismiss();
                }
            }
        }).setVisiable(2, View.GONE).build();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pressing Back during a send cancels the presenter's work; the event still goes to
            // super, so the activity closes as usual.
            if (mSendingDialog != null && mSendingDialog.isShowing()) {
                getPresenter().unSubscribed();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads the question from page 0 whenever the refresh broadcast arrives.
     */
    class RefreshBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    }
}
