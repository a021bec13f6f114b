/*
 * Shows the user's gold pocket, meaning income, balance and a paged list of gold history entries,
 * in a swipe-refreshable AutoLoadRecyclerView backed by PocketAdapter. init sets up the toolbar,
 * seeds mGsJson with zero totals, builds the list and requests page 0. Each server response
 * replaces the adapter's totals and appends its history entries; only page 0 clears the list
 * first. The toolbar button opens RechargeActivity with request code 101. A result with status "1"
 * reloads the list from page 0.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.GsJson;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.ListActivity;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.PocketAdapter;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;

import java.util.Map;

/**
 * 我的金币
 */
public class PocketActivity extends ListActivity {
    /**
     * Created in initAdapter and used in every loadData callback, so it must exist before any
     * response arrives.
     */
    private PocketAdapter mAdapter;
    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.pocket_rv)
    AutoLoadRecyclerView pocketRv;
    @BindView(R.id.pocket_refresh_layout)
    SwipeRefreshLayout pocketRefreshLayout;
    /**
     * Makes the refresh spinner show only on the first window focus, not each time the window
     * regains focus.
     */
    private boolean isFirstIn = true;
    /**
     * Latest GsJson from the server; until the first response it is the zero-filled placeholder
     * set in init.
     */
    private GsJson mGsJson;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        return pocketRv;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        // Takes mGsJson at construction, so the placeholder set in init has to exist before the
        // adapter is built.
        mAdapter = new PocketAdapter(this, mGsJson);
        mAdapter.showFooterView(false);
        return mAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_pocket;
    }

    @Override
    protected void init() {
        setSwipeRefreshLayout(pocketRefreshLayout);
        toolbarTitleTv.setText(R.string.me_pocket_title);
        toolbarMenu.setVisibility(View.GONE);
        toolbarBtn.setVisibility(View.VISIBLE);
        toolbarBtn.setText(R.string.voucher_center);

        // Zero totals and a null history list let the adapter start with empty values before the
        // first response.
        mGsJson = new GsJson();
        mGsJson.setIncome(0);
        mGsJson.setBalance(0);
        mGsJson.setXzGoldhistoryList(null);

        initRecyclerView();
        loadData(0);
    }

    @Override
    protected void loadData(final int page) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("page", String.valueOf(page));
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        HttpUtil.createApiMe().getMyPocket(params).compose(RxFactory.resultTransform(this, GsJson.class))
                .subscribe(RxFactory.buildObserver(this, new SimpleObserver<GsJson>() {
                    @Override
                    public void onNext(GsJson data) {
                        mGsJson = data;
                        // Totals are replaced on every page, not only on page 0, so they always
                        // match the latest response.
                        mAdapter.setGoldJson(data);
                        if (page == 0) {
                            mAdapter.cleanData();
                        }
                        mAdapter.addDataList(data.getXzGoldhistoryList());
                    }
                }));
    }

    @OnClick({R.id.toolbar_back_ib, R.id.toolbar_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_ib:
                finish();
                break;
            case R.id.toolbar_btn:
                Intent intent = new Intent(mContext, RechargeActivity.class);
                // Request code 101 must match the check in onActivityResult, or the reload after
                // recharging won't happen.
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only turns on the spinner; the page-0 request was already started in init.
        if (hasFocus && isFirstIn) {
            isFirstIn = false;
            pocketRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 with a non-null Intent whose "status" extra is exactly "1" reloads; any
        // other result leaves the list as it is.
        if (requestCode == 101 && data != null) {
            String status = data.getStringExtra("status");
            if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "1")) {
                pocketRefreshLayout.setRefreshing(true);
                loadData(0);
            }
        }
    }
}
