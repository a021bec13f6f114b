/*
 * Shows the current user's own questions in a paged list with auto-load and swipe-to-refresh, and
 * opens a question's detail screen when a row is tapped. init sets up the toolbar, passes the
 * refresh layout to the ListActivity base and fetches page 0; later pages arrive through loadData.
 * getMyQues sends uid and page, turns the ReturnJson into a list of XzQuesJson off the main
 * thread, and then on the main thread either replaces the adapter's data (page 0) or appends to
 * it.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.ListActivity;
import com.jaldalin.xingzuo.views.activities.ques.QuesDetailActivity;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.MyQuesAdapter;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyQuesActivity extends ListActivity {

    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.myques_rv)
    AutoLoadRecyclerView myquesRv;
    @BindView(R.id.myques_refresh_layout)
    SwipeRefreshLayout myquesRefreshLayout;

    /**
     * Assigned in initAdapter and shared by the row click listener and the request's onNext.
     */
    private MyQuesAdapter mAdapter;
    /**
     * Created together with mType on the first successful response and reused by later pages.
     */
    private Gson mGson;
    private Type mType;

    @Override
    protected BasePresenter initPresenter() {
        // No presenter: the request is built and handled directly in this activity.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_myques;
    }

    @Override
    protected void init() {
        toolbarTitleTv.setText(R.string.myques_title);
        toolbarBtn.setVisibility(View.GONE);
        toolbarMenu.setVisibility(View.GONE);
        toolbarBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSwipeRefreshLayout(myquesRefreshLayout);
        // The first load is page 0, so any existing adapter data is cleared before the results are
        // added.
        getMyQues(0);
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return myquesRv;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        mAdapter = new MyQuesAdapter();
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's current data, so the tapped row's question id and
                // its author's user id are passed on as "qid" and "uid".
                XzQuesJson data = mAdapter.getData().get(position);
                Intent intent = new Intent(mContext, QuesDetailActivity.class);
                intent.putExtra("qid", data.getQid());
                intent.putExtra("uid", data.getUserid());
                startActivity(intent);
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {
        getMyQues(page);
    }

    /**
     * 获取我的提问
     */
    private void getMyQues(final int page) {
        // Starts from HttpUtil's base parameter map and adds the logged-in user's id and the page,
        // both as strings; for example page 2 is sent as "2".
        final Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        params.put("page", String.valueOf(page));
        HttpUtil.createApiMe().getMyQues(params)
                .subscribeOn(Schedulers.newThread())
                .compose(this.<ReturnJson>bindToLifecycle())
                .flatMap(new Func1<ReturnJson, Observable<List<XzQuesJson>>>() {
                    @Override
                    public Observable<List<XzQuesJson>> call(ReturnJson returnJson) {
                        // A code of 0 means failure: the content is used as the error message and
                        // reaches onError, so showFailed displays it. Any other code treats the
                        // content as a JSON list of questions.
                        if (returnJson.getCode() == 0) {
                            return Observable.error(new Throwable(returnJson.getContent()));
                        } else {
                            // Both fields are set together, so mType is never null once mGson
                            // exists.
                            if (mGson == null) {
                                mGson = new Gson();
                                // The TypeToken keeps the generic List<XzQuesJson> type, which
                                // Gson needs to build typed elements.
                                mType = new TypeToken<List<XzQuesJson>>() {
                                }.getType();
                            }
                            List<XzQuesJson> data = mGson.fromJson(returnJson.getContent(), mType);
                            return Observable.just(data);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<XzQuesJson>>() {
                    @Override
                    public void onCompleted() {
                        showSuccess();
                        // Both terminal callbacks call the activity's own onCompleted, so it runs
                        // once per request whether it succeeded or failed.
                        MyQuesActivity.this.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showFailed(e.getLocalizedMessage());
                        MyQuesActivity.this.onCompleted();
                    }

                    @Override
                    public void onNext(List<XzQuesJson> xzQuesJsons) {
                        // If the base class has no adapter yet, the list is set up first, before
                        // mAdapter is used below.
                        if (getAdapter() == null) {
                            initRecyclerView();
                        }
                        // Page 0 replaces the list, as on the first load or a refresh; any later
                        // page is appended to what is shown.
                        if (page == 0)
                            mAdapter.cleanData();
                        mAdapter.addDataList(xzQuesJsons);
                    }
                });
    }
}
