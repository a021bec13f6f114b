/*
 * Lists one user's answers on the profile page, using the record that StargazerActivity put in the
 * fragment arguments instead of fetching from the network. init reads that record and the uid,
 * sets up the list, adds the answer items, and then reports the load as finished. Tapping an item
 * opens QuesDetailActivity for that question's qid together with the stored uid.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.OtherItem;
import com.jaldalin.xingzuo.model.greandao.bean.OtherUserJson;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.StargazerAnswerAdapter;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

/**
 * 星评者回答界面
 */
public class StargazerAnswerFragment extends ListFragment {

    /**
     * Comes from the "data" argument; its answer list is the only source of rows.
     */
    private OtherUserJson mOtherUser;
    private StargazerAnswerAdapter mAdapter;
    /**
     * The viewed user's id, from the "uid" argument, which is passed on to the question detail
     * screen.
     */
    private int uid;

    @BindView(R.id.fragment_list)
    AutoLoadRecyclerView fragmentList;

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return fragmentList;
    }

    @Override
    protected BasePresenter initPresenter() {
        // The fragment makes no requests of its own, so it has no presenter.
        return null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.stargazer_fragment_list;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        // mAdapter is assigned only here, so this must run before init adds the answer items.
        mAdapter = new StargazerAnswerAdapter();
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), QuesDetailActivity.class);
                // The adapter data is cast to OtherItem to get the tapped question's qid.
                intent.putExtra("qid", ((OtherItem) mAdapter.getData().get(position)).getQid());
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });
        return mAdapter;
    }

    @Override
    protected void init(View rootView) {
        // Requires arguments holding an OtherUserJson under "data" and an int under "uid", as set
        // by StargazerActivity.initViewPager.
        mOtherUser = (OtherUserJson) getArguments().get("data");
        uid = getArguments().getInt("uid");

        initRecyclerView();
        // All answers come from the record already loaded, so the list is filled in one step.
        mAdapter.addDataList(mOtherUser.getAnswerList());

        loadData(0);
    }

    @Override
    protected void loadData(int page) {
        showSuccess();
        onCompleted();
    }
}
