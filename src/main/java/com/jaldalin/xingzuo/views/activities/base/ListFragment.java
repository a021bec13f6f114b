/*
 * Fragment counterpart of the paged list base: it keeps the page index, the loading flag on the
 * AutoLoadRecyclerView and the same failure routing, with a fixed page size of 30. Refresh resets
 * to page 0, footer taps and reaching the end load nowPage + 1, onCompleted clears the flag and
 * stops the spinner, and onGetDataListFailed steps the page back before choosing between the
 * full-screen loading view and the footer. isFirstIn keeps onResume from treating the first
 * display as a return to an interrupted load.
 */
package com.jaldalin.xingzuo.views.activities.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.MyApplication;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.impl.IListViewImpl;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

public abstract class ListFragment<T extends BasePresenter> extends BaseFragment<T> implements IListViewImpl {
    public int getNowPage() {
        return nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    private BaseRVAdapter adapter;
    private AutoLoadRecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int nowPage = 0;
    /**
     * True until the first onResume finishes, so that first resume does not replace an ongoing
     * initial load with the reload prompt.
     */
    private boolean isFirstIn = true;

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary,
                R.color.colorPrimaryLight);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a list yet, the loading view stands in for the spinner and page 0 is
                // requested.
                if (mRecyclerView == null){
                    showLoadingViewLoading();
                    nowPage = 0;
                    loadData(nowPage);
                } else {
                    // A running next-page load takes priority: the spinner is stopped and the
                    // refresh dropped.
                    if (mRecyclerView.isloadingMore()){
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    // Unlike the activity, a visible loading view does not block the refresh; it
                    // is switched to its loading state and the reload goes on.
                    if (isLoadingViewShow()){
                        showLoadingViewLoading();
                    }
                    // Takes the loading flag so footer and scroll requests wait for this reload.
                    mRecyclerView.setIsloadingMore(true);
                    nowPage = 0;
                    loadData(nowPage);
                    if (nowPage == 0){
                        adapter.hideFooter();
                    } else adapter.showFooterLoading();
                }
            }
        });
    }

    @Override
    protected void initLoadingView() {
        super.initLoadingView();
        setOnLoadingViewButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(0);
                showLoadingViewLoading();
            }
        });
    }

    public BaseRVAdapter getAdapter() {
        return adapter;
    }

    public abstract AutoLoadRecyclerView getRecyclerView();

    public abstract BaseRVAdapter initAdapter();

    protected abstract void loadData(int pageNum);

    protected void initRecyclerView(){
        adapter = initAdapter();
        // An already set list is kept, so a repeated call reuses it instead of asking
        // getRecyclerView again.
        if (mRecyclerView == null) {
            mRecyclerView = getRecyclerView();
        }
        adapter.setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next page only when idle and more data is reported; the footer is hidden rather
                // than showing a loading state while the request runs.
                if (!mRecyclerView.isloadingMore() && adapter.isMoreData()) {
                    mRecyclerView.setIsloadingMore(true);
                    loadData(++nowPage);
                    adapter.hideFooter();
                }
            }
        });
        adapter.setDataCountInOnePage(30);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置触底自动加载事件
        mRecyclerView.addOnScrollListener(new AutoLoadRecyclerView.PauseOnScrollListener(true, true) {
            @Override
            protected void onLoadMore() {
                loadData(++nowPage);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void showFailed(String msg) {
        // The full-screen error is used before the list exists, or while the loading view is shown
        // and the list is empty. Otherwise the footer shows the error and the items stay.
        if (adapter == null || (isLoadingViewShow() && (adapter.getData() == null || adapter.getData().isEmpty()))) {
            super.showFailed(msg);
        } else   {
            // The exact no-data message ends the list quietly in the footer; any other message
            // shows the footer error plus a toast.
            if ("没有数据".equals(msg)){
                adapter.showFooterNoData();
            } else {
                adapter.showFooterError();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onGetDataListFailed(Throwable e) {
        // Undoes the pre-increment of the failed request: a failed load of page 3 leaves nowPage
        // at 2, so the next request asks for 3 again; page 0 stays at 0.
        if (nowPage > 0) {
            nowPage--;
        }
        if (e instanceof HttpException){
            showNoNetWork();
        } else if (e instanceof SocketTimeoutException){
            showFailed(MyApplication.getInstance().getString(R.string.timeout_error));
        } else if (e instanceof ConnectException){
            showFailed(MyApplication.getInstance().getString(R.string.connectError));
        }else {
            showFailed(e.getMessage());
        }
    }

    @Override
    public void showNoNetWork() {
        // Both targets can be updated: the loading view if it is showing, and the footer whenever
        // the list exists.
        if (isLoadingViewShow()) 
            super.showNoNetWork();
        if (adapter != null){
            adapter.showFooterNoNetWork();
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        if (mRecyclerView != null) {
            mRecyclerView.setIsloadingMore(false);
        }
            // Unlike the activity, the spinner is stopped at once.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a later resume, a shown loading view not in its empty state becomes the failed state
        // with the reload prompt; otherwise an interrupted page load shows the footer error, and
        // either way the loading flag is cleared so a new request can start.
        if (adapter != null && (isLoadingViewShow() && !isLoadingViewShowEmpty() && !isFirstIn)) {
            showLoadingViewFailed("请重新加载");
            mRecyclerView.setIsloadingMore(false);
        } else if (adapter != null && mRecyclerView.isloadingMore() && !isFirstIn) {
            adapter.showFooterError();
            mRecyclerView.setIsloadingMore(false);
        }
        isFirstIn = false;
    }

}
