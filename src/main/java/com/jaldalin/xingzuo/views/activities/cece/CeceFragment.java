/*
 * Shows a pull-to-refresh, auto-loading list of test items, fetching pages through
 * CeceViewPresenter and getting them back in onTestDataResult. init sets the refresh layout and
 * toolbar, asks for page 0, then sets up the list. getRecyclerView and initAdapter are overrides
 * that hand the base list fragment its list view and a new adapter, which this class also keeps in
 * mFortuneAdapter. Each page result replaces or extends the adapter's rows, depending on the
 * current page.
 */
package com.jaldalin.xingzuo.views.activities.cece;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.XzTestJson;
import com.jaldalin.xingzuo.presenter.CeceViewPresenter;
import com.jaldalin.xingzuo.views.activities.base.ListFragment;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.CeceMainFortuneTypeAdapter;
import com.jaldalin.xingzuo.views.impl.ICeceViewImpl;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;
import com.jaldalin.xingzuo.views.widget.RecyclerViewItemDecoration;

import java.util.List;

public class CeceFragment extends ListFragment<CeceViewPresenter> implements ICeceViewImpl {

    @BindView(R.id.toolbar_layout)
    FrameLayout toolbarLayout;
    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.cece_rv)
    AutoLoadRecyclerView ceceRv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    /**
     * Assigned only in initAdapter. onTestDataResult checks it for null because a result can
     * arrive before the list has been set up.
     */
    private CeceMainFortuneTypeAdapter mFortuneAdapter;
    @BindView(R.id.cece_refresh)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected CeceViewPresenter initPresenter() {
        return new CeceViewPresenter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_cece;
    }


    @Override
    protected void init(View rootView) {
        setSwipeRefreshLayout(refreshLayout);
        initToolBar();
        // Page 0 is requested before initRecyclerView runs, so the result handler must cope with
        // an adapter that does not exist yet.
        loadData(0);
        initRecyclerView();
    }

    private void initToolBar() {
        toolbarBackIb.setVisibility(View.GONE);
        toolbarMenu.setVisibility(View.GONE);
        toolbarBtn.setVisibility(View.GONE);
        toolbarTitleTv.setText(R.string.cece_title);
        setStatuBarPadding(toolbarLayout);
    }

    @Override
    public AutoLoadRecyclerView getRecyclerView() {
        ceceRv.addItemDecoration(new RecyclerViewItemDecoration(getContext(), R.color.color_divider_f7,
                getResources().getDimensionPixelSize(R.dimen.px10), 0));
        return ceceRv;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        mFortuneAdapter = new CeceMainFortuneTypeAdapter(getContext());
        return mFortuneAdapter;
    }

    @Override
    protected void loadData(int page) {
        getPresenter().getTestInfo(page);
    }

    @Override
    public void onTestDataResult(List<XzTestJson> data) {
        if (mFortuneAdapter == null) {
            initRecyclerView();
        }
        // Page 0 means a fresh load or a refresh, so the old rows are cleared first. A refresh
        // returning 10 items leaves exactly those 10, while page 1 appends its items after the
        // rows already shown.
        if (getNowPage() == 0) {
            mFortuneAdapter.cleanData();
        }
        mFortuneAdapter.addDataList(data);
    }
}
