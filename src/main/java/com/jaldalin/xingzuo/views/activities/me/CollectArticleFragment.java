/*
 * Lists the current user's collected articles with pull-to-refresh and page-by-page loading, and
 * opens an article when an item is tapped. loadData asks the API for one page of the signed-in
 * user's collection and parses the body as a list of CollInfoJson. The list is then handed to the
 * adapter. Page 0 resets the page counter and replaces the list, and other pages append to it.
 * init starts the first load, and the recycler view is set up only when the first result arrives.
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
import com.jaldalin.xingzuo.model.greandao.bean.CollInfoJson;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.activities.fortune.ArticleActivity;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.CollectArticleAdapter;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class CollectArticleFragment extends ListFragment {

    @BindView(R.id.fragment_list)
    AutoLoadRecyclerView fragmentList;
    @BindView(R.id.fragment_list_refresh)
    SwipeRefreshLayout refreshLayout;
    private CollectArticleAdapter mAdapter;
    /**
     * Gson type for List<CollInfoJson>; it is built on the first load and reused after that.
     */
    private Type collectType;
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_list;
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return fragmentList;
    }

    @Override
    protected void init(View rootView) {
        setSwipeRefreshLayout(refreshLayout);
        loadData(0);
    }

    @Override
    public BaseRVAdapter initAdapter() {
        mAdapter = new CollectArticleAdapter(this);
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's data list, and that item's inid goes to
                // ArticleActivity under the "inid" extra.
                int inid = mAdapter.getData().get(position).getInid();
                Intent intent = new Intent(getContext(), ArticleActivity.class);
                intent.putExtra("inid", inid);
                getContext().startActivity(intent);
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {
        // Resetting the page before the request makes onNext treat the reply as a fresh first page
        // and clear the old items.
        if (page == 0) {
            setNowPage(0);
        }
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        params.put("page", String.valueOf(page));
        if (collectType == null) {
            // An anonymous TypeToken subclass keeps the generic element type, which type erasure
            // would otherwise hide from Gson.
            collectType = new TypeToken<List<CollInfoJson>>() {
            }.getType();
        }
        HttpUtil.createApi2()
                .loadArticleCollect(params)
                .compose(RxFactory.<List<CollInfoJson>>resultTransform(this, collectType))
                .subscribe(RxFactory.buildListObserver(this, new SimpleObserver<List<CollInfoJson>>() {
                    @Override
                    public void onNext(List<CollInfoJson> data) {
                        // The adapter and recycler view are created here, once the first data
                        // arrives, not in init.
                        if (getAdapter() == null) {
                            initRecyclerView();
                        }
                        // A refresh replaces the list, while later pages keep what is already
                        // shown.
                        if (getNowPage() == 0) {
                            mAdapter.cleanData();
                        }
                        mAdapter.addDataList(data);
                    }
                }));
    }
}
