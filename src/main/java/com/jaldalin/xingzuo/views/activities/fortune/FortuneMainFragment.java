/*
 * Shows a paged, pull-to-refresh list of fortune articles and opens ArticleActivity for the tapped
 * item. loadData asks FortuneViewPresenter for a page, and the presenter answers through
 * onInfosResult. A page-0 result is stored as firstInfo, sets up the list on the first response
 * and clears old items; later pages only append. initAdapter passes firstInfo to the adapter,
 * which is set before initRecyclerView is called.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;
import com.jaldalin.xingzuo.presenter.FortuneViewPresenter;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.FortuneMainAdapter;
import com.jaldalin.xingzuo.views.impl.IForturneViewImpl;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import java.io.Serializable;

/**
 * 运势主界面fragment
 */

public class FortuneMainFragment extends ListFragment<FortuneViewPresenter> implements IForturneViewImpl {

    @BindView(R.id.fortune_rv)
    AutoLoadRecyclerView fortuneRv;
    @BindView(R.id.fortune_refresh)
    SwipeRefreshLayout fortuneRefresh;
    @BindView(R.id.fortune_article_bar)
    FrameLayout fortuneArticleBar;

    /**
     * The latest page-0 response, passed to the adapter when initAdapter runs.
     */
    private InfoTabJson firstInfo;
    private FortuneMainAdapter mAdapter;

    @Override
    protected FortuneViewPresenter initPresenter() {
        return new FortuneViewPresenter();
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_fortune;
    }

    @Override
    protected void init(View rootView) {
        // The refresh layout is handed to the base list fragment before the first load.
        setSwipeRefreshLayout(fortuneRefresh);
        // The list itself is set up only when this first page's result arrives in onInfosResult.
        loadData(0);
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return fortuneRv;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        mAdapter = new FortuneMainAdapter(this, firstInfo);
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), ArticleActivity.class);
                // The tapped item is sent as the "info" extra; the cast requires the adapter's
                // items to be Serializable.
                intent.putExtra("info", (Serializable) mAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {
        getPresenter().getInformation(page);
    }

    @Override
    public void onInfosResult(InfoTabJson data) {
        // Page 0 covers both the first load and a refresh.
        if (getNowPage() == 0) {
            firstInfo = data;
            if (getAdapter() == null) {  //刷新的时候不会去走。只有第一次加载的时候会走
                initRecyclerView();
            }
            // Clearing before appending makes a refresh replace the old items rather than add a
            // second copy after them.
            mAdapter.cleanData();
        }
        // Every page, including page 0, appends its items after anything already in the adapter.
        mAdapter.addDataList(data.getInfoJsonList());
    }
}
