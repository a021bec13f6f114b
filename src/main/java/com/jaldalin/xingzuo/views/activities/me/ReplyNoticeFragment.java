/*
 * Shows a paged list of reply notices for the signed-in user inside a swipe-refresh list built on
 * ListFragment. loadData requests one page with the user id and page number and parses it as a
 * List of ToReplyJson. Page 0 replaces the list and any other page appends to it. Tapping an item
 * opens QuesDetailActivity for that question.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.ToReplyJson;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.activities.ques.QuesDetailActivity;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.ReplyNoticeAdapter;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ReplyNoticeFragment extends ListFragment {

    @BindView(R.id.notice_rv)
    AutoLoadRecyclerView noticeRv;
    @BindView(R.id.notice_ptr)
    SwipeRefreshLayout noticePtr;
    private Type mType;
    private ReplyNoticeAdapter mAdapter;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_me_notice;
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return noticeRv;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        mAdapter = new ReplyNoticeAdapter();
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                // The clicked position indexes the adapter data directly. Each item is a
                // ToReplyJson whose id and userid are passed on as qid and uid, with action set to
                // 1.
                ToReplyJson data = (ToReplyJson) mAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), QuesDetailActivity.class);
                intent.putExtra("qid",data.getId());
                intent.putExtra("uid",data.getUserid());
                intent.putExtra("action",1);
                startActivity(intent);
            }
        });
        return mAdapter;
    }

    @Override
    protected void init(View rootView) {
        // The refresh layout and the recycler are set up before the first request, so page 0 has a
        // list to fill.
        setSwipeRefreshLayout(noticePtr);
        initRecyclerView();
        loadData(0);
    }

    @Override
    protected void loadData(final int page) {
        // The Gson list type is built once and reused for every later page.
        if (mType == null)
            mType = new TypeToken<List<ToReplyJson>>() {}.getType();
        Map<String,String> params = HttpUtil.getInitParamsMap();
        // A signed-in user is required, because getXzUser() is dereferenced to read the user id.
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        params.put("page", String.valueOf(page));
        HttpUtil.get("http://www.xzapp.example:8081/xz/users/toreply", params)
                .compose(RxFactory.<List<ToReplyJson>>resultTransform(this, mType))
                .subscribe(RxFactory.buildListObserver(this, new SimpleObserver<List<ToReplyJson>>() {
                    @Override
                    public void onNext(List<ToReplyJson> data) {
                        // Page 0 replaces the list, so a refresh drops stale entries. Any other
                        // page appends; for example page 1's items follow page 0's.
                        if (page == 0) mAdapter.cleanData();
                        mAdapter.addDataList(data);
                    }
                }));
    }
}
