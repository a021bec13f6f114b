/*
 * Shows the signed-in user's collected questions as a paged, pull-to-refresh list and opens a
 * question's detail screen when a row is tapped. The base list fragment drives paging through
 * loadData, which sends the user id and page number to the collection endpoint; init starts it at
 * page 0. Responses are parsed into CollQuesJson lists through a cached Gson type and then added
 * to the adapter. The adapter is cleared first when the current page is 0, so a refresh replaces
 * the rows instead of appending to them.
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
import com.jaldalin.xingzuo.model.greandao.bean.CollQuesJson;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.activities.ques.QuesDetailActivity;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.CollectQuesAdapter;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 提问收藏列表
 */
public class CollectQuesFragment extends ListFragment {

    /**
     * Filled by the view binder from the fragment_list layout, and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.fragment_list)
    AutoLoadRecyclerView fragmentList;
    @BindView(R.id.fragment_list_refresh)
    SwipeRefreshLayout refreshLayout;

    private CollectQuesAdapter mAdapter;
    /**
     * Gson type for List<CollQuesJson>, built on the first load and then reused. The anonymous
     * TypeToken subclass keeps the generic element type available at runtime.
     */
    private Type collectType;


    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return fragmentList;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used, because loadData calls the API itself.
        return null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_list;
    }

    @Override
    protected void init(View rootView) {
        setSwipeRefreshLayout(refreshLayout);
        // The first request always asks for page 0, so the adapter is also cleared when that
        // result arrives.
        loadData(0);
    }

    @Override
    public BaseRVAdapter initAdapter() {
        mAdapter = new CollectQuesAdapter(this);
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), QuesDetailActivity.class);
                // position indexes the adapter's current data list, so the qid comes from the
                // tapped row's item and is passed under the extra key "qid".
                intent.putExtra("qid", mAdapter.getData().get(position).getQid());
                startActivity(intent);
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        // Requires a signed-in user, because the result of getXzUser() is used without a null
        // check.
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        params.put("page", String.valueOf(page));
        if (collectType == null)
            collectType = new TypeToken<List<CollQuesJson>>(){}.getType();
        HttpUtil.createApi2().loadQuesCollect(params)
                .compose(RxFactory.<List<CollQuesJson>>resultTransform(this, collectType))
                .subscribe(RxFactory.buildListObserver(this, new SimpleObserver<List<CollQuesJson>>() {
                    @Override
                    public void onNext(List<CollQuesJson> data) {
                        // If no adapter exists yet, the recycler view is set up on the first
                        // successful response, before mAdapter is used.
                        if (getAdapter() == null)
                            initRecyclerView();
                        // getNowPage(), not the page argument, decides whether to clear. For
                        // example, a refresh back to page 0 drops the old rows, while a load of
                        // page 2 appends to them.
                        if (getNowPage() == 0)
                            mAdapter.cleanData();
                        mAdapter.addDataList(data);
                    }
                }));
    }
}
