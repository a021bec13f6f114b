/*
 * A question-rank list screen built on ListFragment: it gives the base class a new
 * QuesListPresenter and the fragment_quiesranklist layout. As IQuiesListViewImpl, it receives
 * question lists for a refresh through onRefreshData and for a further page through
 * onLoadMoreData.
 */
package com.jaldalin.xingzuo.views.activities.framgent;

import android.view.View;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.presenter.QuesListPresenter;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.impl.IQuiesListViewImpl;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import java.util.List;

public class QuesRankListFragment extends ListFragment<QuesListPresenter> implements IQuiesListViewImpl{
    @Override
    protected void init(View view) {

    }

    @Override
    protected QuesListPresenter initPresenter() {
        // Each call returns a fresh presenter; this fragment keeps no cached copy.
        return new QuesListPresenter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_quiesranklist;
    }

    @Override
    public void onRefreshData(List<XzQuesJson> questions) {

    }

    @Override
    public void onLoadMoreData(List<XzQuesJson> questions) {

    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        return null;
    }

    @Override
    protected void loadData(int loadpage) {

    }


}
