/*
 * Shows one fortune article and its replies in a list. The bottom bar swaps its share, collect and
 * reply buttons for a send button whenever the reply box holds text. init takes the article from
 * an InfoJson extra or just its id, then loadData(0) asks the presenter for the detail.
 * onDetailResult stores the article, builds the list on the first result, sets the collect box and
 * reply count, and replaces the rows. Load-more requests later reply pages, which arrive in
 * onReplyResult, and every button except back does nothing until mInfo is set.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.InfoJson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.presenter.ArticleViewPresenter;
import com.jaldalin.xingzuo.views.activities.base.ListActivity;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.FortuneArticleAdapter;
import com.jaldalin.xingzuo.views.impl.IArticleViewImpl;
import com.jaldalin.xingzuo.views.utils.PermissionUtil;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzSharePopupWindow;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import rx.functions.Action1;

/**
 * 星座运势内容详情页
 */
public class ArticleActivity extends ListActivity<ArticleViewPresenter> implements IArticleViewImpl {

    @BindView(R.id.fortune_article_rv)
    AutoLoadRecyclerView fortuneArticleRv;
    @BindView(R.id.fortune_article_back)
    ImageButton fortuneArticleBack;
    @BindView(R.id.article_share)
    ImageButton fortuneArticleShare;
    @BindView(R.id.article_comment)
    ImageButton articleComment;
    @BindView(R.id.article_comment_count)
    TextView commentCountTv;
    @BindView(R.id.article_reply)
    FrameLayout articleReply;
    @BindView(R.id.article_collect)
    CheckBox articleCollect;
    @BindView(R.id.article_et)
    EditText articleEt;
    @BindView(R.id.article_menu_layout)
    RelativeLayout menulayout;
    @BindView(R.id.article_reply_send_btn)
    Button sendBtn;
    @BindView(R.id.fortune_article_refresh)
    SwipeRefreshLayout refreshLayout;

    private FortuneArticleAdapter mAdapter;
    /**
     * Article id sent with every presenter request. It is taken from mInfo when an article extra
     * is given, otherwise from the "inid" int extra, defaulting to 0.
     */
    private int inid;
    /**
     * Article being shown. It stays null until onDetailResult unless it was passed in the intent,
     * and onBtnClick ignores every button but back while it is null.
     */
    private InfoJson mInfo;


    @Override
    protected ArticleViewPresenter initPresenter() {
        return new ArticleViewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fortune_article;
    }

    @Override
    protected void init() {
        setStatusBarPadding(fortuneArticleBack);
        // The "info" extra wins. For example, a launch carrying only "inid"=42 leaves mInfo null
        // and requests article 42.
        mInfo = (InfoJson) getIntent().getSerializableExtra("info");
        if(mInfo != null){
            inid = mInfo.getInid();
        }else {
            inid = getIntent().getIntExtra("inid", 0);
        }
        // Each text change toggles the bar: any non-empty text shows the send button, and an empty
        // box restores share, collect and reply.
        RxTextView.textChangeEvents(articleEt)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        if(!TextUtils.isEmpty(articleEt.getText().toString())){
                            showSendButton();
                        }else {
                            showBottomMenu();
                        }

                    }
                });
        // The menu stays hidden until showSuccess is called.
        menulayout.setVisibility(View.GONE);
        // Tapping the box while it still holds text brings the send button back, since a fling may
        // have switched to the bottom menu while text remained.
        articleEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(articleEt.getText())){
                    showSendButton();
                }
            }
        });
        setSwipeRefreshLayout(refreshLayout);
        // Page 0 requests the article detail rather than a reply page; see loadData.
        loadData(0);
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return fortuneArticleRv;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Removes the inherited onScrollListener before adding this replacement, which also
        // handles load-more.
        fortuneArticleRv.removeOnScrollListener(onScrollListener);
        fortuneArticleRv.addOnScrollListener(new AutoLoadRecyclerView.PauseOnScrollListener(true, false) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a fling starts settling, the bottom menu returns and the keyboard is closed
                // 10 ms later on the main looper.
                if(newState == RecyclerView.SCROLL_STATE_SETTLING){
                    showBottomMenu();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtil.closeInputWindow(articleEt);
                        }
                    }, 10);

                }
            }

            @Override
            protected void onLoadMore() {
                // The page is advanced before the request, so from page 0 the first load-more asks
                // for reply page 1.
                final int page = getNowPage() + 1;
                setNowPage(page);
                loadData(page);
            }

        });
    }


    /**
     * Hides share, collect and reply so that send takes their place; showBottomMenu below reverses
     * exactly these four views.
     */
    private void showSendButton(){
        fortuneArticleShare.setVisibility(View.GONE);
        articleCollect.setVisibility(View.GONE);
        articleReply.setVisibility(View.GONE);
        sendBtn.setVisibility(View.VISIBLE);
    }

    private void showBottomMenu(){
        fortuneArticleShare.setVisibility(View.VISIBLE);
        articleCollect.setVisibility(View.VISIBLE);
        articleReply.setVisibility(View.VISIBLE);
        sendBtn.setVisibility(View.GONE);
    }

    @Override
    public BaseRVAdapter initAdapter() {
        // The adapter is built with whatever mInfo holds at that moment; when onDetailResult
        // triggers the setup, mInfo is already the loaded article.
        mAdapter = new FortuneArticleAdapter(this, mInfo);
        // Message the adapter shows when there are no replies.
        mAdapter.setNoDataMsg("说点什么呗");
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {

            }
        });
        // The loading view stays up until the adapter reports that its web view has finished, not
        // when the data arrives.
        mAdapter.setLoadCompleteListener(new FortuneArticleAdapter.OnWebViewLoadCompleteListener() {
            @Override
            public void onLoadComplete() {
                hideLoadingView();
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {
        // Page 0 fetches the whole article, whose reply list fills the rows in onDetailResult. Any
        // higher page fetches only replies, which arrive in onReplyResult.
        if(page == 0){
            getPresenter().loadArticleDetail(inid);
        }else {
            getPresenter().loadReply(page, inid);
        }
    }

    @OnClick({R.id.fortune_article_back, R.id.article_comment, R.id.article_reply, R.id.article_share, R.id.article_collect, R.id.article_et, R.id.article_reply_send_btn})
    public void onBtnClick(View v){

        int id = v.getId();
        // Back always works. Every other button reads mInfo, so those buttons are ignored until an
        // article is known.
        if(mInfo != null || id == R.id.fortune_article_back){
            switch (id){
                case R.id.fortune_article_back:
                    finish();
                    break;
                case R.id.article_comment:
                case R.id.article_reply:
                    startToCommentView();
                    break;
                case R.id.article_share:
                    String photo = mInfo.getTopimg();
                    // The top image address is passed through getRealUrl before it is used for the
                    // share image.
                    photo = StringUtil.getRealUrl(photo);
                    UMImage image = new UMImage(this, photo);
                    PopupWindow sharePopup = new XzSharePopupWindow(this)
                            .setTitle(mInfo.getTitle())
                            .setText(mInfo.getTitle())
                            .setTargetUrl(mInfo.getShareurl())
                            .setImage(image)
                            .build();
                    sharePopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                    // Dims the page behind the share popup.
                    lightOff();
                    break;
                case R.id.article_collect:
                    int isCol;
                    // By the time the click is handled the box already shows its new state:
                    // checked sends 0 to collect, unchecked sends 1.
                    if(articleCollect.isChecked()){
                        isCol = 0;
                    }else {
                        isCol = 1;
                    }
                    if(XzUserManager.getInstance().getXzUser() != null){
                        XzUserManager.getInstance().collect(this, 1, mInfo.getInid(), isCol);
                    }else {
                        // Without a logged-in user the box is reset to unchecked, so it cannot
                        // show a collect that was never sent.
                        Toast.makeText(mContext, "请登录", Toast.LENGTH_SHORT).show();
                        articleCollect.setChecked(false);
                    }
                    break;
                case R.id.article_reply_send_btn:
                    String replyStr = articleEt.getText().toString();
                    if(!TextUtils.isEmpty(replyStr)){
                        //清空当前页码，再次获取评论时，从第一页开始获取
                        setNowPage(0);
                        // Clearing the box also fires the text watcher, which restores the bottom
                        // menu.
                        articleEt.setText("");
                        Toast.makeText(mContext, "发送中...", Toast.LENGTH_SHORT).show();
                        getPresenter().sendReply(replyStr, mInfo);
                        // The keyboard is closed after the request is handed off; the page reset
                        // above makes the next onReplyResult replace the list instead of
                        // appending.
                        AppUtil.closeInputWindow(sendBtn);
                    }else {
                        Toast.makeText(mContext, "要输入评论内容哦~", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }


    }

    private void startToCommentView(){
        XzUser user = XzUserManager.getInstance().getXzUser();
        // A logged-out user gets the login popup with request code 1235 instead of the reply
        // screen.
        if(user == null){
            XzUserManager.openLoginPopupWindow(ArticleActivity.this, null, 1235);
        }else {
            Intent intent = new Intent(mContext, ArticleReplyActivity.class);
            intent.putExtra("data", mInfo);
            startActivity(intent);
        }
    }

    @Override  //详情获取成功回调
    public void onDetailResult(InfoJson data) {
        mInfo = data;
        // The list is set up only on the first detail result, which is what lets the adapter
        // receive the loaded article.
        if(getAdapter() == null){
            initRecyclerView();
        }
        // getIscol is boxed, so it is null-checked before comparing. This only ever checks the
        // box; a value other than 1 leaves it as it was.
        if(mInfo.getIscol() != null && mInfo.getIscol() == 1){
            articleCollect.setChecked(true);
        }
        if(data.getReplynum() != 0) {
            commentCountTv.setVisibility(View.VISIBLE);
            // Counts are capped for display, e.g. 1500 shows "999". A count of 0 hides the label.
            if (data.getReplynum() > 999) {
                commentCountTv.setText("999");
            }else {
                commentCountTv.setText(data.getReplynum()+"");
            }
        }else {
            commentCountTv.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(mInfo.getShareurl())){
            fortuneArticleShare.setVisibility(View.VISIBLE);
        }

        // A detail result replaces all rows with the reply list it carries.
        mAdapter.cleanData();
        mAdapter.addDataList(data.getReplyList());

    }

    @Override  //评论获取成功回调
    public void onReplyResult(List<InfoReplyJson> data) {

        // More than two replies opens the full reply screen with action 1 instead of adding them
        // here. For example, 3 replies open that screen, while 2 are appended.
        if(data.size() > 2){
            Intent intent = new Intent(this, ArticleReplyActivity.class);
            intent.putExtra("data", mInfo);
            intent.putExtra("action", 1);
            startActivity(intent);
        }else {

            // After a reply is sent the page is 0, so the list is replaced rather than appended.
            // The view then scrolls to the last row.
            if(getNowPage() == 0){
                mAdapter.cleanData();
            }
            mAdapter.addDataList(data);
            fortuneArticleRv.getLayoutManager().scrollToPosition(mAdapter.getItemCount()-1);
        }

    }

    @Override
    public void showSuccess() {
        // Reveals the menu that init hid.
        menulayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK and to PermissionUtil so that their flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        PermissionUtil.onActivityResult(requestCode, resultCode , data);
    }
}
