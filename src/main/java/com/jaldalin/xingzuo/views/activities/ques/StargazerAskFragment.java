/*
 * Shows a user's asked questions as a list: init reads an OtherUserJson and a uid from the
 * fragment arguments, sets up the list, and fills the adapter from the user's ask list in one
 * batch. No further pages are requested, since loadData only reports success and completion.
 * Tapping a row opens QuesDetailActivity with that question's qid and the uid.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.OtherUserJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.StargazerAskAdapter;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

public class StargazerAskFragment extends ListFragment {

    @BindView(R.id.fragment_list)
    AutoLoadRecyclerView fragmentList;
    private StargazerAskAdapter mAdapter;
    private OtherUserJson mOtherUser;
    private int uid;

    /**
     * No presenter is created; this fragment fetches nothing itself.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.stargazer_fragment_list;
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return fragmentList;
    }

    @Override
    public BaseRVAdapter initAdapter() {

        mAdapter = new StargazerAskAdapter();
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), QuesDetailActivity.class);
                intent.putExtra("qid", ((XzQuesJson) mAdapter.getData().get(position)).getQid());
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });

        return mAdapter;
    }

    @Override
    protected void init(View rootView) {
        mOtherUser = (OtherUserJson) getArguments().get("data");
        uid = getArguments().getInt("uid");
        initRecyclerView();

        // mAdapter is assigned only in initAdapter, which has to have run by this point or this
        // call throws.
        mAdapter.addDataList(mOtherUser.getAskList());
        loadData(0);
    }

    @Override
    protected void loadData(int page) {
        showSuccess();
        onCompleted();
    }
}
