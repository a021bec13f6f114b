/*
 * Shows a refreshable, auto-loading list of questions fetched through QuesListPresenter and opens
 * QuesDetailActivity for a tapped row. init wires the loading-view retry, swipe refresh, image
 * loader and recycler view, then asks for data with loadData(0). The presenter answers through
 * onRefreshData, which replaces the adapter's list, or onLoadMoreData, which appends to it. The
 * adapter from initAdapter is kept in mAdapter, and both the click handler and the data callbacks
 * read its list.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.presenter.QuesListPresenter;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.MainFQuesAdapter;
import com.jaldalin.xingzuo.views.impl.IQuiesListViewImpl;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;
import com.jaldalin.xingzuo.views.widget.RecyclerViewItemDecoration;

import java.util.List;

public class QuesListFragment extends ListFragment<QuesListPresenter> implements IQuiesListViewImpl {

    @BindView(R.id.fragment_queslist_rv)
    AutoLoadRecyclerView queslistRv;
    /**
     * Assigned in init before initRecyclerView, and initAdapter hands it to MainFQuesAdapter, so
     * it must be set before the adapter is built.
     */
    ImageLoader mImageLoader;
    @BindView(R.id.fragment_queslist_refresh)
    SwipeRefreshLayout queslistRefresh;

    private MainFQuesAdapter mAdapter;

    @Override
    protected QuesListPresenter initPresenter() {
        return new QuesListPresenter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_queslist;
    }

    @Override
    protected void init(View rootView) {
        // The retry button shows the loading state again and repeats the same loadData(0) request
        // used on first load.
        setOnLoadingViewButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingViewLoading();
                loadData(0);
            }
        });
        setSwipeRefreshLayout(queslistRefresh);
        mImageLoader = ImageLoader.getInstance();
        initRecyclerView();
        loadData(0);
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        // Each call adds a divider decoration in color_divider_f7 with px12 spacing before
        // returning the list.
        queslistRv.addItemDecoration(new RecyclerViewItemDecoration(getContext(),R.color.color_divider_f7, getResources().getDimensionPixelSize(R.dimen.px12),0));
        return queslistRv;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        mAdapter = new MainFQuesAdapter(mImageLoader);
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), QuesDetailActivity.class);
                // position indexes the adapter's own data list, so the row tapped and the question
                // sent always come from the same list.
                XzQuesJson xzQuesJson = mAdapter.getData().get(position);
                // The question id and its author's user id travel as the "qid" and "uid" extras.
                intent.putExtra("qid", xzQuesJson.getQid());
                intent.putExtra("uid", xzQuesJson.getUserid());
                startActivity(intent);
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int loadType) {
        // The load type is passed to the presenter unchanged.
        getPresenter().loadQuies(loadType);
    }

    @Override
    public void onRefreshData(List<XzQuesJson> data) {
        // Whether or not the adapter starts empty, the clear and add that follow leave it holding
        // exactly data.
        if (mAdapter.getData().isEmpty()) mAdapter.addDataList(data);
        mAdapter.cleanData();
        mAdapter.addDataList(data);
    }


    @Override
    public void onLoadMoreData(List<XzQuesJson> data) {
        // Pages after the first are appended after the rows already shown.
        mAdapter.addDataList(data);
    }

    @Override
    public void showFailed(String message) {
        super.showFailed(message);
        // A toast appears only when the loading view is not on screen; otherwise only
        // super.showFailed handles the message.
        if (!isLoadingViewShow())
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code reloads from loadData(0); any other code does nothing beyond the
        // super call.
        if (resultCode == 4132) {
            loadData(0);
            return;
        }
    }

    /**
     * A DiffUtil callback that matches questions by qid. It also judges contents by qid alone, so
     * matched rows never count as changed. Example: old qids [a, b] and new [b, c] give a removed,
     * c inserted and b kept.
     */
    class XzQuesJsonDiffCallBack extends DiffUtil.Callback {
        private List<XzQuesJson> oldData, newData;

        public XzQuesJsonDiffCallBack(List<XzQuesJson> oldData, List<XzQuesJson> newData) {
            this.oldData = oldData;
            this.newData = newData;
        }

        @Override
        public int getOldListSize() {
            // A null list counts as size 0, so DiffUtil never calls get on it.
            return oldData != null ? oldData.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return newData != null ? newData.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            XzQuesJson oldBean = oldData.get(oldItemPosition);
            XzQuesJson newBean = newData.get(newItemPosition);
            // The old item's qid must be non-null, or equals throws.
            return oldBean.getQid().equals(newBean.getQid());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            XzQuesJson oldBean = oldData.get(oldItemPosition);
            XzQuesJson newBean = newData.get(newItemPosition);
            return oldBean.getQid().equals(newBean.getQid());
        }

        /**
         * The setters let one callback be reused for another diff without building a new one.
         */
        public void setOldData(List<XzQuesJson> oldData) {
            this.oldData = oldData;
        }

        public void setNewData(List<XzQuesJson> newData) {
            this.newData = newData;
        }
    }
}
