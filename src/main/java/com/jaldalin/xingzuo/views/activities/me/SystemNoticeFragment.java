/*
 * Shows the current user's system notices as a paged, pull-to-refresh list and opens the screen
 * each notice points to. init hands the SwipeRefreshLayout to ListFragment and requests page 0;
 * loadData fetches a page for the user's uid, and each result either replaces the adapter's data
 * on page 0 or is appended for later pages. Completion and error both end in the fragment's
 * onCompleted, and tapping a row picks the target activity from the notice's type.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.MessageJson;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.activities.fortune.ArticleActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesDetailActivity;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.SystemNoticeAdapter;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class SystemNoticeFragment extends ListFragment {

    @BindView(R.id.notice_rv)
    AutoLoadRecyclerView noticeRv;
    @BindView(R.id.notice_ptr)
    SwipeRefreshLayout noticePtr;


    private Type mType;
    private SystemNoticeAdapter mAdapter;


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_me_notice;
    }

    @Override
    protected void init(View rootView) {
        setSwipeRefreshLayout(noticePtr);
        loadData(0);
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        noticeRv.setItemAnimator(new DefaultItemAnimator());
        noticeRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).sizeResId(R.dimen.px1).colorResId(R.color.line_dd).build());
        return noticeRv;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        mAdapter = new SystemNoticeAdapter(this);
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                Intent intent = null;
                // Items come from the adapter's own list, cast to MessageJson, so position must
                // index that list.
                MessageJson messageJson = (MessageJson) mAdapter.getData().get(position);
                // Type 0 opens a question with mid as qid, type 1 an article with mid as inid, and
                // type 2 the pocket screen with no extras.
                if(messageJson.getType() == 0){
                    //问题详情
                    intent = new Intent(getContext(),QuesDetailActivity.class);
                    intent.putExtra("qid",messageJson.getMid());
                }else if(messageJson.getType() == 1){
                    //资讯详情
                    intent = new Intent(getContext(), ArticleActivity.class);
                    intent.putExtra("inid",messageJson.getMid());
                }else if(messageJson.getType() == 2){
                    //口袋
                    intent = new Intent(getContext(), PocketActivity.class);
                }

                // unknown message types have no target screen
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        params.put("page", String.valueOf(page));

        // The Gson type for List<MessageJson> is built once and reused for later pages; the
        // anonymous TypeToken subclass keeps the element type that erasure would drop.
        if (mType == null) {
            mType = new TypeToken<List<MessageJson>>() {
            }.getType();
        }
        // resultTransform is given this fragment and mType and yields the notice list that onNext
        // receives.
        HttpUtil.get("http://www.api.example:8081/xz/msg/list", params)
                .compose(RxFactory.<List<MessageJson>>resultTransform(this, mType))
                .subscribe(new Observer<List<MessageJson>>() {
                    @Override
                    public void onCompleted() {

                        showSuccess();
                        SystemNoticeFragment.this.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors are shown as a message, and onCompleted still runs so the
                        // fragment's completion handling happens on both paths.
                        showFailed(e.getLocalizedMessage());
                        SystemNoticeFragment.this.onCompleted();
                    }

                    @Override
                    public void onNext(List<MessageJson> toReplyJsons) {

                        // The recycler view is set up on the first result rather than in init.
                        if (getAdapter() == null) {
                            initRecyclerView();
                        }

                        // Page 0 is a fresh load or a refresh, so old notices are cleared before
                        // the new ones are added; getNowPage decides this, not the page argument.
                        if (getNowPage() == 0) {
                            mAdapter.cleanData();
                        }
                        mAdapter.addDataList(toReplyJsons);
                    }
                });


    }
}
