/*
 * Lists the child replies under one parent reply to a question, and lets the user answer the
 * parent or a child, or accept the parent reply. init reads the parent and ids from intent extras,
 * and the presenter loads pages into the adapter through onRefreshData, onRepliesResult or
 * showFailed, with onCompleted ending each request. Replying starts in editReply, which reveals
 * the input bar and points the send button at the chosen reply. sendReply then hands the text to
 * the presenter, and onSendResult hides the bar, reloads page 0 and broadcasts a refresh.
 * Acceptance goes from the adapter's accept click through a confirmation dialog to
 * presenter.accept and onAcceptSuccess.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;
import com.jaldalin.xingzuo.presenter.QuesCommentPresenter;
import com.jaldalin.xingzuo.views.activities.base.ListActivity;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.QuesCommentAdapter;
import com.jaldalin.xingzuo.views.impl.ICommentViewImpl;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import java.util.List;

/**
 * 回复的回复列表
 */

public class QuesCommentActivity extends ListActivity<QuesCommentPresenter> implements ICommentViewImpl {
    /**
     * Built in initAdapter. Every result callback writes to it, so it must exist before the first
     * result arrives.
     */
    private QuesCommentAdapter mAdapter;
    @BindView(R.id.quescomment_reply_layout)
    RelativeLayout etLayout;
    @BindView(R.id.quescomment_reply_et)
    EditText replyEt;
    @BindView(R.id.quescomment_reply_send_btn)
    Button sendBtn;
    @BindView(R.id.comment_rv)
    AutoLoadRecyclerView commentRv;
    @BindView(R.id.comment_ptr)
    SwipeRefreshLayout commentPtr;

    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;

    /**
     * Parent reply taken from the "parent" extra. Its rid keys every page load, and it is the
     * reply that toolbar, header and send-button actions answer by default.
     */
    private ReplyJson mParentReply;
    //回复内容
    private String replyStr;
    LinearLayout popupCopyLayout;
    LinearLayout popuppelylayout;
    private PopupWindow myPopupwindow;
    /**
     * Menu popup for replying to a given reply. It is built on first use and reused afterwards.
     */
    private PopupWindow otherPopupwindow;//底部popup
    /**
     * Accept confirmation dialog, built again on each accept click.
     */
    private Dialog mMessageDialog;
    private Button dialognormalcancel, dialognormalgo;
    private TextView acceptmessage;
    /**
     * Created lazily on the first send and reused. onCompleted dismisses it.
     */
    private ProgressDialog mProgressDialog;//发送评论dialog
    TextView replyText;
    /**
     * All come from intent extras that default to 0, except rid, which comes from the parent
     * reply.
     */
    private int rid, qid, quesUid, qStatus,gold;
    @Override
    protected QuesCommentPresenter initPresenter() {
        return new QuesCommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quescomment;
    }

    @Override
    protected void init() {
        // gold comes from the "pay" extra and only appears in the accept dialog's message.
        mParentReply = (ReplyJson) getIntent().getSerializableExtra("parent");
        gold = getIntent().getIntExtra("pay",0);
        quesUid = getIntent().getIntExtra("quesUid", 0);
        qStatus = getIntent().getIntExtra("qstatus", 0);
        qid = getIntent().getIntExtra("qid", 0);
        // rid falls back to 0 when the parent is missing. accept sends this value.
        rid = mParentReply == null ? 0 : mParentReply.getRid();
        initviews();
        // loadData dereferences mParentReply, so page 0 is requested only when a parent was passed
        // in.
        if (mParentReply == null) {
            Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
        }else {
            loadData(0);
        }
    }

    private void initviews() {
        setSwipeRefreshLayout(commentPtr);
        toolbarMenu.setImageResource(R.drawable.comment_icon_add_selector);
        toolbarTitleTv.setText(R.string.comment_title);
        int color ;
        // Context.getColor(int) exists from API 23. Older devices go through Resources.getColor.
        if (Build.VERSION.SDK_INT >= 23)
            color = getColor(R.color.text_33);
        else
            color= getResources().getColor(R.color.text_33);
        toolbarTitleTv.setTextColor(color);
        toolbarBackIb.setImageResource(R.drawable.icon_back_arrow_gray_selector);
        // The input bar stays hidden until editReply or showSuccess reveals it.
        etLayout.setVisibility(View.GONE);
        initRecyclerView();
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return commentRv;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        // The adapter gets the parent reply, the question owner's id and the question status.
        // Clicking the header replies to the parent, just as the toolbar menu does.
        mAdapter = new QuesCommentAdapter(this, mParentReply, quesUid, qStatus);
        mAdapter.setOnReplyClickListener(new QuesCommentAdapter.OnReplyClickListener() {
            @Override
            public void onClick( final ReplyJson data) {
                editReply(data);
            }
        });
        mAdapter.setOnAcceptClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting requires a logged-in user. Otherwise the login popup opens with code
                // 0, whereas the toolbar menu passes 1235.
                if (XzUserManager.getInstance().getXzUser() == null) {
                    XzUserManager.openLoginPopupWindow(QuesCommentActivity.this, null,0);
                }else {
                    // The dialog is rebuilt on every click, so its message picks up the current
                    // parent username and gold.
                    initAcceptDialog();
                    mMessageDialog.show();
                }
            }
        });
        mAdapter.setNoDataMsg(getString(R.string.reply_list_empty));
        mAdapter.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editReply(mParentReply);

            }
        });
        return mAdapter;
    }

    private void initAcceptDialog() {
        //初始化AlertDialog
        View normalDialogView = getLayoutInflater().inflate(R.layout.ques_accept_dialog, (ViewGroup) getContentView(), false);
        dialognormalgo = (Button) normalDialogView.findViewById(R.id.dialog_normal_go);
        dialognormalcancel = (Button) normalDialogView.findViewById(R.id.dialog_normal_cancel);
        acceptmessage = (TextView) normalDialogView.findViewById(R.id.accept_message);
        mMessageDialog = new AlertDialog.Builder(this, R.style.NormalDialog)
                .setView(normalDialogView)
                .create();
        dialognormalgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the question id, the parent's rid and the current user's id. The dialog
                // stays open until onAcceptSuccess dismisses it; a failure only reaches
                // showFailed.
                getPresenter().accept(qid,rid, (int) XzUserManager.getInstance().getXzUser().getUserid());
            }
        });

        // With a parent user "A" and gold 50 this reads "如采取该回答, A 将获得您的50金币赏金。".
        acceptmessage.setText("如采取该回答, " + mParentReply.getUsername() + " 将获得您的" + gold + "金币赏金。");

        dialognormalcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMessageDialog.dismiss();
            }
        });
    }

    @Override
    protected void loadData(int page) {
                    // Requires mParentReply to be non-null. init and onSendResult both call this
                    // with page 0.
                    getPresenter().getChildReplies(page, mParentReply.getRid(), qid);
    }

    @OnClick({R.id.toolbar_back_ib, R.id.toolbar_menu, R.id.quescomment_reply_send_btn})
    public void onClick(View view) {
        // Reached through the ButterKnife bindings for these three ids.
        switch (view.getId()) {
            case R.id.toolbar_back_ib:
            finish();
            break;
            case R.id.toolbar_menu: {
                // Writing a reply requires login. Otherwise the login popup opens with code 1235.
                if (XzUserManager.getInstance().getXzUser() == null) {
                    XzUserManager.openLoginPopupWindow(QuesCommentActivity.this, null,1235);
                }else {
                    editReply(mParentReply);
                }
            }
            break;
            case R.id.quescomment_reply_send_btn:
                // Sends against the parent only while ButterKnife's listener is still on the
                // button. editReply replaces that listener, so after it has run this case is no
                // longer reached.
                sendReply(mParentReply);
                break;
        }
    }

    private void sendReply(ReplyJson data) {
        // Empty input only shows a toast and sends nothing.
        replyStr = replyEt.getText().toString();
        if (TextUtils.isEmpty(replyStr)) {
            Toast.makeText(mContext, R.string.uncomment_message, Toast.LENGTH_SHORT).show();
        } else {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMessage("发送中...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            }
            mProgressDialog.show();
            // The field is cleared as soon as the request is issued, before any result comes back.
            replyEt.setText("");
            // Passes both the parent and the reply being answered. When the user answers the
            // parent, these are the same object.
            getPresenter().sendChildReply(qid, mParentReply, data, replyStr);
        }
    }


/**
 * 底部回复时弹窗
 */
    private void showOtherPopupWindos(final ReplyJson data) {

        // Popup views and fixed listeners are created once. Per-call state is set below on every
        // show.
        if (otherPopupwindow == null) {
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.activity_quescomment_menu_popup, (ViewGroup) getContentView(), false);
            LinearLayout popupcannellayout = (LinearLayout) popupView.findViewById(R.id.quescomment_popup_cannel_layout);
            LinearLayout popupreportlayout = (LinearLayout) popupView.findViewById(R.id.quescomment_popup_report_layout);
            popuppelylayout = (LinearLayout) popupView.findViewById(R.id.quescomment_popup_reply_layout);
            replyText = (TextView) popupView.findViewById(R.id.quescomment_popup_reply_tv);

            //按钮监听
            popupcannellayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    otherPopupwindow.dismiss();
                }
            });
            popupreportlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //创建PopupWindow
            otherPopupwindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //给PopupWindow绑定布局
            otherPopupwindow.setContentView(popupView);
            //设置点击空白处，是否显示关闭popupWindow，true可以关闭，
            otherPopupwindow.setFocusable(true);
            otherPopupwindow.setOutsideTouchable(true);
            otherPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lightOn();
                }
            });
            otherPopupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
            otherPopupwindow.setAnimationStyle(R.style.Animation_Popwindow_anim_bottom);

        }
        // Identity comparison: the parent gets the plain "评论" label, and any other reply is
        // labelled with its getFlow value.
        if (data == mParentReply) {
            replyText.setText("评论");
        } else {
            replyText.setText("回复" + data.getFlow() + "的评论");
        }
        // Rebound on every show so the click answers the reply passed in this time, not the first
        // one.
        popuppelylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editReply(data);
                otherPopupwindow.dismiss();
            }
        });
        // lightOff while shown pairs with lightOn in the dismiss listener.
        otherPopupwindow.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        lightOff();
    }

    /**
     * 底部自己的弹窗
     */
    private void showMyPopupWindow(final ReplyJson data) {

        // Built once and reused, like the other popup.
        if (myPopupwindow == null) {
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.activity_quescomment_mine_popup, (ViewGroup) getContentView(), false);
            LinearLayout popupcannellayout = (LinearLayout) popupView.findViewById(R.id.quescomment_popup_cannel_layout);
            LinearLayout popupDeletelayout = (LinearLayout) popupView.findViewById(R.id.quescomment_popup_delete_layout);
            popupCopyLayout = (LinearLayout) popupView.findViewById(R.id.quescomment_popup_copy_layout);
            //按钮监听
            popupcannellayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myPopupwindow.dismiss();
                }
            });
            popupDeletelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //创建PopupWindow
            myPopupwindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //给PopupWindow绑定布局
            myPopupwindow.setContentView(popupView);
            //设置点击空白处，是否显示关闭popupWindow，true可以关闭，
            myPopupwindow.setFocusable(true);
            myPopupwindow.setOutsideTouchable(true);
            myPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lightOn();
                }
            });
            myPopupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
            myPopupwindow.setAnimationStyle(R.style.Animation_Popwindow_anim_bottom);
        }
        // Rebound on every show so copying uses the current reply's content.
        popupCopyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.copyToBoard(QuesCommentActivity.this, data.getContent());
                myPopupwindow.dismiss();
            }
        });
        myPopupwindow.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        lightOff();

    }

    /**
     * 打开评论框
     */
    private void editReply(final ReplyJson data) {
        // A null reply leaves the input bar untouched.
        if (data == null) {
            return;
        }

        // Identity check against the parent. A child with flow 3 from user "B" gives the hint
        // "回复3@B:", and the parent from "A" gives "回复楼主@A".
        if (data == mParentReply) {
            replyEt.setHint("回复楼主@" + data.getUsername());
        } else {
            replyEt.setHint("回复" + data.getFlow() + "@" + data.getUsername() + ":");

        }
        etLayout.setVisibility(View.VISIBLE);
        replyEt.setFocusable(true);
        replyEt.setFocusableInTouchMode(true);
        replyEt.requestFocus();
        // This replaces the listener ButterKnife set, so from now on send answers this reply.
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 发送评论
                 */
                sendReply(data);
            }
        });
        // Waits 200 ms so the newly visible, focused field is in place before the soft keyboard is
        // requested for it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(replyEt, 0);
            }
        }, 200);
    }

    @Override
    public void onRepliesResult(List<ReplyJson> data) {
        // Appends a further page after the rows already shown.
        mAdapter.addDataList(data);

    }

    @Override
    public void onRefreshData(List<ReplyJson> data) {
        // A refresh replaces every row instead of appending.
        mAdapter.cleanData();
        mAdapter.addDataList(data);

    }

    @Override
    public void onSendResult(String data) {
        // After a successful send the server message is toasted, the bar and keyboard are hidden,
        // page 0 is reloaded so the new reply appears, and a refresh broadcast goes out to any
        // registered receiver.
        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
        etLayout.setVisibility(View.GONE);
        AppUtil.closeInputWindow(replyEt);
        loadData(0);
        sendBroadcast(new Intent("com.jaldalin.quzdetail.refresh"));
    }

    @Override
    public void onAcceptSuccess(String data) {
        // Marks the parent accepted and redraws adapter position 0, the header row for the parent.
        mParentReply.setStatus(1);
        mAdapter.notifyItemChanged(0);
        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
        mMessageDialog.dismiss();
    }

    @Override
    public void showFailed(String msg) {
        // Only this exact message switches the footer to "no data". Other failures, such as a
        // refused reply or acceptance, are toasted.
        if (msg.equals("没有数据")) {
            mAdapter.showFooterNoData();
        } else {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCompleted() {
        // Runs at the end of any request. It clears the load-more flag and closes the sending
        // dialog if one exists.
        super.onCompleted();
        commentRv.setIsloadingMore(false);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showSuccess() {
        super.showSuccess();
        // A successful request brings the input bar back into view.
        etLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back while a send is in progress calls unSubscribed on the presenter before the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                getPresenter().unSubscribed();
            }
        return super.onKeyDown(keyCode, event);
    }
}
