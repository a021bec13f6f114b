/*
 * Shows a search screen whose mode comes from the int "type" argument: 0 searches content, any
 * other value searches users. On init the presenter loads the saved history for that mode, and
 * onHistoryResult shows either a history list or the empty layout. A new key arrives through
 * update (saved, old rows cleared) or by tapping a history row, and both call loadData with page
 * 0. onSearchResult builds the result list on first use, replaces rows on page 0 and appends them
 * otherwise. The fields key, searchType and mAdapter are shared across these paths.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.SearchBean;
import com.jaldalin.xingzuo.model.greandao.bean.SearchJson;
import com.jaldalin.xingzuo.presenter.SearchPresenter;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.SearchContentAdapter;
import com.jaldalin.xingzuo.views.adapter.SearchUserAdapter;
import com.jaldalin.xingzuo.views.impl.ISearchViewImpl;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import java.util.List;

public class ContentAndUserSearchFragment extends ListFragment<SearchPresenter> implements ISearchViewImpl {
    @BindView(R.id.search_content_rv)
    AutoLoadRecyclerView searchContentRv;
    @BindView(R.id.search_content_text)
    LinearLayout searchContentLayout;
    @BindView(R.id.search_history_rv)
    RecyclerView searchHistoryRv;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;

    /**
     * 0 selects content search with SearchContentAdapter; any other value selects user search. The
     * same value goes to the presenter for history, saving and searching.
     */
    private int searchType;
    private BaseRVAdapter mAdapter;
    /**
     * The current search key, set by update or by a history tap and read by loadData.
     */
    private String key;
    /**
     * History last received by onHistoryResult; it is non-empty whenever showSearchHistoryList
     * reads it.
     */
    private List<SearchBean> searchList;

    @Override
    protected void init(View rootView) {
        // The arguments must hold a "type" value, because a missing value fails when unboxed to
        // int.
        searchType = (int) getArguments().get("type");

        hideLoadingView();
        //加载历史
        getPresenter().loadSearchHistory(searchType);
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return searchContentRv;
    }

    private void showSearchHistoryList() {
        searchHistoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        searchHistoryRv.setItemAnimator(new DefaultItemAnimator());

        // Each history row shows its key and a cancel view that deletes that entry.
        BaseRVAdapter<SearchBean> adapter = new BaseRVAdapter<SearchBean>() {
            @Override
            protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.search_history_item, parent, false);
                return new SparseArrayViewHolder(view);
            }

            @Override
            protected void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
                myHolder.setText(R.id.search_item_key, getData().get(position).getKey());
                // The bean is captured so the cancel click finds the row's current index with
                // indexOf. The bound position goes stale once earlier rows are removed.
                final SearchBean bean = getData().get(position);
                myHolder.getView(R.id.search_item_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = getData().indexOf(bean);
                        // A negative index means the entry is already gone, for example after a
                        // double tap, so no second delete is sent.
                        if (index < 0) {
                            return;
                        }
                        notifyItemRemoved(index);
                        // The presenter gets the entry this row was bound to.
                        getPresenter().deleteKey(bean);
                        getData().remove(index);
                        // Removing the last entry shows the empty layout; the history layout's
                        // visibility is left as it was.
                        if (getData().isEmpty()) {
                            searchContentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        };
        adapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                // A history tap reuses the row's key and loads page 0. Unlike update, it does not
                // save the key, clear the result rows or show the loading view.
                key = adapter.getData().get(position).getKey();
                loadData(0);
            }
        });
        searchHistoryRv.setAdapter(adapter);
        searchHistoryRv.setItemAnimator(new DefaultItemAnimator());

        // searchList was set by onHistoryResult just before this method is called.
        adapter.addDataList(searchList);
        adapter.showFooterView(false);
        searchHistoryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public BaseRVAdapter initAdapter() {
        // In content mode the adapter gets the key, and tapping a result opens QuesDetailActivity
        // with qid and uid, then finishes the host activity. In user mode tapping opens
        // StargazerActivity with name, head and uid, and the host stays open.
        if (searchType == 0) {
            mAdapter = new SearchContentAdapter();
            ((SearchContentAdapter) mAdapter).setKey(key);
            mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
                @Override
                public void onClick(RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(getContext(), QuesDetailActivity.class);
                    // The cast holds because onSearchResult only adds SearchJson items to
                    // mAdapter.
                    SearchJson data = (SearchJson) mAdapter.getData().get(position);
                    intent.putExtra("qid", data.getQid());
                    intent.putExtra("uid", data.getUid());
                    startActivity(intent);
                    getActivity().finish();
                }
            });
        } else {
            mAdapter = new SearchUserAdapter();
            mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
                @Override
                public void onClick(RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(getContext(), StargazerActivity.class);
                    SearchJson data = (SearchJson) mAdapter.getData().get(position);
                    intent.putExtra("name", data.getUsername());
                    intent.putExtra("head", data.getUserhead());
                    intent.putExtra("uid", data.getUid());
                    startActivity(intent);
                }
            });
        }
        return mAdapter;
    }

    @Override
    protected void loadData(int nowPage) {
        getPresenter().unSubscribe();
        getPresenter().loadSearchDatas(this, nowPage, key, searchType);
    }

    //更新关键字
    public void update(String key) {
        // The key is saved under the current mode before searching. In content mode the existing
        // adapter is also given the new key.
        this.key = key;
        getPresenter().saveKey(key, searchType);
        if (mAdapter != null) {
            if (searchType == 0) {
                ((SearchContentAdapter) mAdapter).setKey(this.key);
            }
            // Rows from the previous key are cleared at once, so they do not stay on screen while
            // the new first page loads.
            mAdapter.cleanData();
            mAdapter.notifyDataSetChanged();
        }
        loadData(0);
        // The loading view is shown while the empty layout shows or no result list exists yet: a
        // failure before the first result can only be shown there.
        if (searchContentLayout.getVisibility() == View.VISIBLE || getAdapter() == null) {
            showLoadingView();
            showLoadingViewLoading();
        }
    }

    @Override
    protected SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_search_content;
    }

    @Override
    public void onHistoryResult(List<SearchBean> data) {
        // A null or empty history shows the empty layout and hides the history layout.
        if (data == null || data.isEmpty()) {
            searchContentLayout.setVisibility(View.VISIBLE);
            searchHistoryLayout.setVisibility(View.GONE);
        } else {
            searchList = data;
            // Each non-empty history result builds a fresh history adapter.
            showSearchHistoryList();
            searchContentLayout.setVisibility(View.GONE);
            searchHistoryLayout.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onSearchResult(List<SearchJson> data) {
        // The result list is built only on the first result, before mAdapter is used.
        if (getAdapter() == null) {
            initRecyclerView();
        }
        // On page 0 the rows are replaced. Example: 20 rows from an earlier key are cleared, then
        // the new 10 are added, leaving 10; later pages append instead.
        if (getNowPage() == 0) {
            mAdapter.cleanData();
        }
        // Every result hides both layouts, even when data is empty.
        searchContentLayout.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.GONE);
        mAdapter.addDataList(data);
    }

    @Override
    public void showFailed(String s) {
        super.showFailed(s);
        // After the base failure handling, the loading view is shown in its empty state.
        showLoadingView();
        showLoadingViewEmpty();
    }
}
