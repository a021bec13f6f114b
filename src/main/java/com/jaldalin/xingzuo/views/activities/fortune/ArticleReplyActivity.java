/*
 * Shows the replies to one article and lets the user post a reply, either to the article or to one
 * of the listed replies. init reads the article from the intent, hides the reply bar, sets up the
 * list and requests page 0. loadData fetches a page of replies over HTTP: page 0 clears the
 * adapter first, and later pages append to it. The shared replyJson field holds the current reply
 * target. It starts as the article author, a tap on a reply or on its reply button retargets it,
 * and a successful send resets it.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.InfoJson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoReplyJson;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.ArticleViewModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.ListActivity;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.FortuneArticleReplyAdapter;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import java.util.List;
import java.util.Map;

public class ArticleReplyActivity extends ListActivity {

    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.reply_response_send_btn)
    Button replyResponseSendBtn;
    @BindView(R.id.reply_response_tv)
    EditText replyResponseEt;
    @BindView(R.id.reply_edit_layout)
    RelativeLayout replyEditLayout;
    @BindView(R.id.reply_rv)
    AutoLoadRecyclerView replyRv;
    @BindView(R.id.reply_refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Article whose replies are shown. Its inid keys both the reply query and every new reply, and
     * its userid is the default reply target.
     */
    private InfoJson mInfoData;

    /**
     * Taken from the article's replynum when the screen opens; in this class it only feeds the
     * title.
     */
    private int replyCount;
    private FortuneArticleReplyAdapter mAdapter;

    /**
     * Current reply target that sendReply reads rid, fid and uid from. It is first set in init,
     * before the first load.
     */
    private InfoReplyJson replyJson;

    private ArticleViewModel mModel;
    private int action;

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: replies are fetched and sent directly through HttpUtil in this class.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fortune_article_reply;
    }

    @Override
    protected void init() {
        // The intent must carry a serializable InfoJson under "data", because getReplynum is
        // called on it at once. "action" defaults to 0 when the extra is absent.
        mInfoData = (InfoJson) getIntent().getSerializableExtra("data");
        action = getIntent().getIntExtra("action", 0);
        replyCount = mInfoData.getReplynum();
        toolbarBtn.setVisibility(View.GONE);
        toolbarMenu.setVisibility(View.GONE);
        // For an article with replynum 12 the title reads "12条回复".
        toolbarTitleTv.setText(replyCount + "条回复");
        // The reply bar stays hidden until showSuccess makes it visible.
        replyEditLayout.setVisibility(View.GONE);

        setSwipeRefreshLayout(refreshLayout);
        initRecyclerView();
        initReplyJson();
        // The first page, 0, is requested last, after the list and the default reply target are in
        // place.
        loadData(0);
    }

    /**
     * Points the reply target at the article itself: uid and ruid are the article author's id, and
     * rid and flow are null, so sendReply leaves rid out.
     */
    private void initReplyJson() {
        replyJson = new InfoReplyJson();
        replyJson.setUid(mInfoData.getUserid());
        replyJson.setRid(null);
        replyJson.setRuid(mInfoData.getUserid());
        replyJson.setFlow(null);
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return replyRv;
    }

    @Override
    public BaseRVAdapter initAdapter() {

        // Both listeners below do the same three things: make the chosen reply the target, set the
        // input hint to "回复@<flow>:", and open the keyboard 200 ms later through a new Handler.
        mAdapter = new FortuneArticleReplyAdapter();
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, final int position) {
                // position indexes the adapter's current data list.
                replyJson = mAdapter.getData().get(position);
                replyResponseEt.setHint("回复@" + replyJson.getFlow() + ":");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtil.showSoftInputWindow(replyResponseEt);
                    }
                }, 200
                );
            }
        });
        mAdapter.setOnReplyBtnListener(new FortuneArticleReplyAdapter.OnItemBtnClickListener() {
            @Override
            public void onClick(InfoReplyJson data) {
                replyJson = data;
                replyResponseEt.setHint("回复@" + replyJson.getFlow() + ":");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtil.showSoftInputWindow(replyResponseEt);
                    }
                }, 200
                );
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {
        loadMoreReply(page);
    }

    /**
     * The ViewBinding's click listeners on the back and send buttons route here; the two are told
     * apart by view id.
     */
    @OnClick({R.id.toolbar_back_ib, R.id.reply_response_send_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_ib:
                finish();
                break;
            case R.id.reply_response_send_btn:
                String replyText = replyResponseEt.getText().toString();
                // Empty input only shows a toast; nothing is sent and the reply target stays as it
                // is.
                if (TextUtils.isEmpty(replyText)) {
                    Toast.makeText(mContext, "要输入回复内容哦~", Toast.LENGTH_SHORT).show();
                } else {
                    // The text is already held in replyText, so the field can be cleared before
                    // the request starts.
                    replyResponseEt.setText("");
                    sendReply(replyText, replyJson);
                    AppUtil.closeInputWindow(replyResponseEt);
                }
                break;
        }
    }

    /**
     * Builds the form for addArticleReply: uid is the logged-in user, inid the article, con the
     * text and ruid the target's uid. rid and rfid are added only when the target's values are
     * non-null.
     */
    private void sendReply(String replyText, InfoReplyJson replyJson) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        // A logged-in user is required here, since getXzUser() is used directly.
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        params.put("inid", String.valueOf(mInfoData.getInid()));
        Integer rid = replyJson.getRid();
        if (rid != null) {
            params.put("rid", String.valueOf(rid));
        }
        params.put("con", replyText);// 评论内容
        // For the default target this is the article author's id; for a picked reply it is that
        // reply's uid.
        params.put("ruid", String.valueOf(replyJson.getUid()));// 评论对象的用户id
        Integer rfid = replyJson.getFid();
        if (rfid != null) {
            params.put("rfid", String.valueOf(rfid));
        }
        // The response is parsed as List<InfoReplyJson> through the TypeToken and then handed to
        // onNext.
        HttpUtil.createApi().addArticleReply(params)
                .compose(RxFactory.<List<InfoReplyJson>>resultTransform(this, new TypeToken<List<InfoReplyJson>>() {
                }.getType()))
                .subscribe(RxFactory.buildListObserver(this, new SimpleObserver<List<InfoReplyJson>>() {
                    @Override
                    public void onNext(List<InfoReplyJson> data) {
                        // The returned list replaces the whole adapter content instead of being
                        // appended.
                        mAdapter.cleanData();
                        mAdapter.addDataList(data);
                        Toast.makeText(mContext, "发表评论成功", Toast.LENGTH_SHORT).show();
                        // Resetting the target sends the next reply to the article, unless another
                        // reply is picked first.
                        initReplyJson();
                    }
                }));
    }

    @Override
    public void showSuccess() {
        super.showSuccess();
        replyEditLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 加载评论
     */
    private void loadMoreReply(int page) {
        // The model is created on the first load and kept for later calls.
        if (mModel == null) {
            mModel = new ArticleViewModel(this);
        }
        Map<String, String> map = HttpUtil.getInitParamsMap();
        map.put("page", String.valueOf(page));
        map.put("inid", String.valueOf(mInfoData.getInid()));
        HttpUtil.createApi().getFortuneArticleReplies(map)
                .compose(RxFactory.<List<InfoReplyJson>>resultTransform(this, new TypeToken<List<InfoReplyJson>>() {
                }.getType()))
                .subscribe(RxFactory.buildListObserver(this, new SimpleObserver<List<InfoReplyJson>>() {
                    @Override
                    public void onNext(List<InfoReplyJson> data) {
                        // getNowPage() == 0 means a first load or a refresh, so the old list is
                        // cleared. For page 2, the new items go after the existing ones.
                        if (getNowPage() == 0) {
                            mAdapter.cleanData();
                        }
                        mAdapter.addDataList(data);
                    }
                }));
    }
}
