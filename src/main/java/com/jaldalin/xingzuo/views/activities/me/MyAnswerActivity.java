/*
 * Shows the current user's answers as a paged list and opens the question behind an answer when it
 * is tapped. init sets up the toolbar and refresh layout, then requests page 0. loadData posts the
 * user ID and page to the API and feeds each result list to the adapter. The adapter is created
 * lazily, through the inherited initRecyclerView, when the first results arrive. Page 0 replaces
 * the list, and any other page appends to it.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.MyAnswerJson;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.ListActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesDetailActivity;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.MyAnswerAdapter;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 我的回答
 */
public class MyAnswerActivity extends ListActivity {


    /**
     * These fields are filled by MyAnswerActivity_ViewBinding and are null before bind and after
     * unbind.
     */
    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.myanswer_rv)
    AutoLoadRecyclerView myanswerRv;
    @BindView(R.id.myanswer_refresh)
    SwipeRefreshLayout myAnswerRefresh;

    /**
     * No presenter is used; requests are made directly from loadData.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_myanswer;
    }


    @Override
    protected void init() {
        toolbarTitleTv.setText(R.string.myanswer_title);
        // This screen shows only the back button and title, so the toolbar's other controls are
        // hidden.
        toolbarBtn.setVisibility(View.GONE);
        toolbarMenu.setVisibility(View.GONE);
        toolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAnswerActivity.this.finish();
            }
        });

        // Registered with the base class before the first load is started.
        setSwipeRefreshLayout(myAnswerRefresh);

        // Page numbering starts at 0, which also makes onNext clear the adapter before adding
        // rows.
        loadData(0);

    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {

        // Context.getColor exists only from API 23; older devices fall back to Resources.getColor.
        if (Build.VERSION.SDK_INT >= 23) {
            myanswerRv.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(this)
                            .sizeResId(R.dimen.px1)
                            .color(
                                    getColor(R.color.line_dd)
                            )
                            .build()
            );
        } else {
            myanswerRv.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(this)
                            .sizeResId(R.dimen.px1)
                            .color(
                                    getResources().getColor(R.color.line_dd)
                            )
                            .build()
            );
        }

        return myanswerRv;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        // final so the click listener can read the adapter's current data at click time.
        final MyAnswerAdapter answerAdapter = new MyAnswerAdapter();
        answerAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                // position indexes getData() directly, so it must match the row's index in the
                // adapter's data.
                MyAnswerJson data = answerAdapter.getData().get(position);
                Intent intent = new Intent(mContext, QuesDetailActivity.class);
                // Only the question ID is passed on, under the key "qid".
                intent.putExtra("qid", data.getQid());
                startActivity(intent);
            }
        });
        return answerAdapter;
    }

    @Override
    protected void loadData(final int page) {
        // Starts from the shared base parameters and adds uid and page as strings.
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        params.put("page", String.valueOf(page));
        // resultTransform is given a TypeToken so the response parses to the generic
        // List<MyAnswerJson>, which a plain Class object cannot express because of type erasure.
        HttpUtil.createApiMe()
                .getMyAnswer(params)
                .compose(RxFactory.<List<MyAnswerJson>>resultTransform(this, new TypeToken<List<MyAnswerJson>>() {
                }.getType()))
                .subscribe(new Observer<List<MyAnswerJson>>() {
                    @Override
                    public void onCompleted() {
                        showSuccess();
                        // Qualified with MyAnswerActivity.this because an unqualified
                        // onCompleted() here would call this Observer method itself and recurse.
                        MyAnswerActivity.this.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the activity's onCompleted still runs, and it runs before the
                        // failure message is shown.
                        MyAnswerActivity.this.onCompleted();
                        showFailed(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(List<MyAnswerJson> returnJson) {
                        // The adapter and RecyclerView are set up only once results arrive; later
                        // pages reuse them.
                        if (getAdapter() == null) {
                            initRecyclerView();
                        }

                        // page is final so this callback can read it. For example, loadData(0)
                        // clears and then adds, while loadData(2) only appends.
                        if (page == 0) {
                            getAdapter().cleanData();
                        }

                        getAdapter().addDataList(returnJson);
                    }
                });
    }

}
