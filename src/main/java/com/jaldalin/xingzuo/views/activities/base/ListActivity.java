/*
 * Base activity for a paged list: subclasses supply the AutoLoadRecyclerView, the adapter and
 * loadData, and this class keeps the current page index plus the list's loading flag, which stops
 * requests from overlapping. Pull-to-refresh restarts at page 0, while a footer tap or scrolling
 * to the end asks for nowPage + 1. Results come back through onCompleted, which clears the flag,
 * or onGetDataListFailed, which steps the page back and sends the error either to the full-screen
 * loading view or to the list footer. initRecyclerView must run before the footer and scroll paths
 * work, and setSwipeRefreshLayout is optional.
 */
package com.jaldalin.xingzuo.views.activities.base;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

/**
 * RecyclerView封装
 */

public abstract class ListActivity<P extends BasePresenter> extends BaseActivity<P> implements IListViewImpl {
    private BaseRVAdapter adapter;
    private AutoLoadRecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Zero-based index of the last page requested; it goes up before a next-page request and back
     * down when that request fails.
     */
    private int nowPage = 0;
    /**
     * Static, so a value set through setPageItemCount is shared by every ListActivity instance; it
     * is only read when initRecyclerView runs.
     */
    private static int PAGE_ITEM_COUNT = 30;

    public int getNowPage() {
        return nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary,
                R.color.colorPrimaryLight);
        // Refresh is dropped while a next-page load holds the loading flag, and ignored while the
        // full-screen loading view is shown; otherwise it takes the flag itself so the scroll and
        // footer paths wait for it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a list yet, the full-screen loading view stands in for the spinner and
                // page 0 is requested.
                if (mRecyclerView == null){
                    showLoadingViewLoading();
                    nowPage = 0;
                    loadData(nowPage);
                } else {
                    if (mRecyclerView.isloadingMore()){
                        ListActivity.this.swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    if (isLoadingViewShow()) return;
                    mRecyclerView.setIsloadingMore(true);
                    nowPage = 0;
                    loadData(nowPage);
                    // With nowPage back at 0 the footer is hidden while the first page reloads.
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
        // The retry button on the loading view always starts over from page 0.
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

    /**
     * Only has effect if called before initRecyclerView, since that is the one place the value is
     * handed to the adapter.
     */
    public void setPageItemCount(int count){
        PAGE_ITEM_COUNT = count;
    }

    public abstract AutoLoadRecyclerView getRecyclerView();

    public abstract BaseRVAdapter initAdapter();

    protected abstract void loadData(int pageNum);

    protected void initRecyclerView(){
        adapter = initAdapter();
        mRecyclerView = getRecyclerView();
        // A footer tap asks for the next page only when no load is running and the adapter reports
        // more data; nowPage is pre-incremented, so from page 2 it requests page 3.
        adapter.setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRecyclerView.isloadingMore() && adapter.isMoreData()) {
                    mRecyclerView.setIsloadingMore(true);
                    loadData(++nowPage);
                    adapter.showFooterLoading();
                }
            }
        });
        adapter.setDataCountInOnePage(PAGE_ITEM_COUNT);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Kept in the public onScrollListener field; onLoadMore advances nowPage only while the
        // adapter reports more data, so reaching the end of a finished list leaves the page
        // unchanged.
        onScrollListener = new AutoLoadRecyclerView.PauseOnScrollListener(false,

                false) {
            @Override
            protected void onLoadMore() {
                // The listener has checked and set the loading flag before it calls this.
                if (adapter.isMoreData()) {
                    loadData(++nowPage);
                }
            }
        };
        mRecyclerView.addOnScrollListener(onScrollListener);
        mRecyclerView.setAdapter(adapter);
    }

    //事件监听器
    public RecyclerView.OnScrollListener onScrollListener;

    @Override
    public void showFailed(String msg) {
        // The full-screen error is used before the list exists, or while the loading view is loading
        // and the list has no items. Otherwise the failure goes to the footer and the items stay.
        if (adapter == null || (isLoadingViewLoading() && (adapter.getData() == null || adapter.getData().isEmpty()))) {
            super.showFailed(msg);
        } else   {
            // The exact no-data message marks the end of the list rather than an error, so no
            // toast is shown.
            if ("没有数据".equals(msg)){
                adapter.showFooterNoData();
            } else {
                // Any other message puts the footer in its error state and also shows the text as
                // a toast.
                adapter.showFooterError();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onGetDataListFailed(Throwable e) {
        // Undoes the increment made for the failed request so a retry asks for the same page: a
        // failed load of page 3 leaves nowPage at 2 and the next footer tap requests 3 again; page
        // 0 is never decremented.
        if (nowPage > 0) {
            nowPage--;
        }
        // HTTP errors count as no network, timeouts and connection failures use their own string
        // resources, and anything else shows the exception's message.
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
    public void onCompleted() {
        super.onCompleted();
        // The spinner is stopped 500 ms later on a Handler for the calling thread, while the
        // loading flag below is cleared at once so the next page can be requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 500);

        if (mRecyclerView != null) {
            mRecyclerView.setIsloadingMore(false);
        }
    }




    @Override
    protected void onRestart() {
        super.onRestart();
        // On return, a loading view that is still shown and not in its empty state is switched to
        // the failed state with a reload prompt; otherwise a page load left running shows the
        // footer error.
        if (isLoadingViewShow() && !isLoadingViewShowEmpty()) {
            showLoadingViewFailed("请重新加载");
        } else if (adapter != null && mRecyclerView.isloadingMore()) {
            adapter.showFooterError();
        }
    }

    @Override
    public void showNoNetWork() {
        // Once the list exists, the no-network state goes to the footer and the full-screen
        // loading view is hidden so loaded items stay visible.
        if (adapter != null) {
            adapter.showFooterNoNetWork();
            hideLoadingView();
        } else {
            super.showNoNetWork();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the loading flag on leaving, so a load cut short does not block later refresh,
        // footer or scroll requests.
        if (mRecyclerView != null) {
            mRecyclerView.setIsloadingMore(false);
        }
    }


}
