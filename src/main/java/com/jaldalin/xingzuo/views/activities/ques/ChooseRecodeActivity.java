/*
 * Lists the user's XzAskUser records to choose one, or to manage them when the "action" extra is
 * 1. Records come from the XzUserManager cache when present, and otherwise from the presenter,
 * whose results arrive through onXzAskUsersResult and onCompleted. The adapter is built on the
 * first result. Rows can be selected, deleted after a confirm dialog, edited or added in
 * EditRecodeActivity, and the list reloads when that screen returns. The done button hands back
 * the selected record plus the first record's auid, then finishes.
 */
package com.jaldalin.xingzuo.views.activities.ques;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.presenter.ChooseRecodePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.me.EditRecodeActivity;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.adapter.RecodeAdapter;
import com.jaldalin.xingzuo.views.impl.IChooseRecodeViewImpl;
import com.jaldalin.xingzuo.views.widget.XzDialog;

import java.util.List;

/**
 * 选择档案的Activity
 */
public class ChooseRecodeActivity extends BaseActivity<ChooseRecodePresenter> implements IChooseRecodeViewImpl {

    @BindView(R.id.activity_chooserecode_rv)
    RecyclerView recodeRv;

    @BindView(R.id.activity_chooserecode_add_ib)
    ImageButton addRecodeFab;

    @BindView(R.id.choose_recode_refresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Stays null until the first result arrives, so several methods check it first.
     */
    private RecodeAdapter mAdapter;

    /**
     * Holds the most recent delete dialog, which is dismissed on reload and on failure.
     */
    private AlertDialog mDeleteDialog;

    //是界面的意图，选择还是管理档案
    private int flag;

    //要显示的另一个选中缩影
    private int otherItem = -1;

    //前去添加档案的请求码
    private static final int ADD_RECODE_REQUESRCODE = 100;


    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;

    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;

    @Override
    protected ChooseRecodePresenter initPresenter() {
        return new ChooseRecodePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_record;
    }

    @Override
    protected void init() {
        // Action 1 is manage mode with no done button; any other value is selection mode with a
        // done button.
        flag = getIntent().getIntExtra("action", 0);
        // Preselects this row when the list is shown; -1 means none.
        otherItem = getIntent().getIntExtra("other_item", -1);
        if (flag == 1) {
            toolbarTitleTv.setText(R.string.xingzuomenager_title);
            toolbarMenu.setVisibility(View.GONE);
            toolbarBtn.setVisibility(View.GONE);
        } else {
            toolbarTitleTv.setText(getString(R.string.chooserecod_title));
            toolbarMenu.setVisibility(View.GONE);
            toolbarBtn.setVisibility(View.VISIBLE);
            toolbarBtn.setText("完成");
        }
        getRecodes();
        initEvents();
    }

    private void initEvents() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorPrimaryLight);
        // Pull-to-refresh always asks the presenter and skips the cache.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getPresenter().getRecodes(ChooseRecodeActivity.this);
            }
        });
    }

    /**
     * Turns the spinner on, closes any delete dialog and clears the shown rows before loading
     * again.
     */
    private void getRecodes() {
        mRefreshLayout.setRefreshing(true);

        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
        }

        if (mAdapter != null) {
            mAdapter.cleanData();
            mAdapter.notifyDataSetChanged();
        }

        List<XzAskUser> list = XzUserManager.getInstance().getAskUsers();
        // A cached list is shown at once and onCompleted stops the spinner. With no cache the
        // presenter is asked, and the spinner stays on until onCompleted runs.
        if (list != null) {
            onXzAskUsersResult(list);
            onCompleted();
        } else {
            getPresenter().getRecodes(ChooseRecodeActivity.this);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recodeRv.setLayoutManager(manager);
        recodeRv.setHasFixedSize(true);
        recodeRv.setItemAnimator(new DefaultItemAnimator());

        // The adapter gets the mode, and the preselected row from the intent.
        mAdapter = new RecodeAdapter(flag);
        mAdapter.setSelectItem(otherItem);
        mAdapter.showFooterView(false);
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                // Tapping the selected row clears the selection (-1), and tapping any other row
                // selects it.
                if (position == mAdapter.getSelectItem()) {
                    mAdapter.setSelectItem(-1);
                } else {
                    mAdapter.setSelectItem(position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setDeleteBtnClickListener(new RecodeAdapter.OnDeleteBtnClickListener() {
            @Override
            public void onClick(final int position, final int auid) {
                // The dialog keeps the row's position and auid from when it opened.
                mDeleteDialog = new XzDialog.DeleteDialogBuilder(ChooseRecodeActivity.this)
                        .setOnDeleteListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPresenter().deleteRecode(ChooseRecodeActivity.this, auid);
                                // The row is removed locally right after the delete request is
                                // sent, without waiting for onDeleteAskResult.
                                mAdapter.getData().remove(position);
                                mAdapter.notifyDataSetChanged();
                                mDeleteDialog.dismiss();
                            }
                        })
                        .create();
                mDeleteDialog.show();
            }
        });
        mAdapter.setEditBtnClickListener(new RecodeAdapter.OnEditBtnClickListener() {
            @Override
            public void onClick(XzAskUser askUser) {
                Intent intent = new Intent(mContext, EditRecodeActivity.class);
                intent.putExtra("askuser", askUser);
                // Edit uses the same request code as add, so returning from either reloads the
                // list.
                startActivityForResult(intent, ADD_RECODE_REQUESRCODE);
            }
        });
        recodeRv.setAdapter(mAdapter);

        recodeRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll that starts, by drag or by settling, closes open "more" panels.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    hintMoreLayouts(recyclerView);
                }
            }
        });
    }

    /**
     * Only children attached to the RecyclerView are checked; each holder is cast to
     * SparseArrayViewHolder to find its panel.
     */
    private void hintMoreLayouts(RecyclerView recyclerView) {
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = recyclerView.getChildAt(i);
            View layoutView = ((SparseArrayViewHolder) recyclerView.getChildViewHolder(view)).getView(R.id.choose_recode_item_more_layout);
            // This local flag holds the panel's visibility and shadows the mode field.
            int flag = layoutView.getVisibility();
            if (flag == View.VISIBLE) {
                mAdapter.startCloseAnimation(view);
            }
        }
    }

    @OnClick({R.id.toolbar_back_ib, R.id.toolbar_btn, R.id.activity_chooserecode_add_ib})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_chooserecode_add_ib:
                Intent intent = new Intent(mContext, EditRecodeActivity.class);
                intent.putExtra("title", "添加档案");
                startActivityForResult(intent, ADD_RECODE_REQUESRCODE);
                break;
            case R.id.toolbar_back_ib:
                finish();
                break;
            case R.id.toolbar_btn:
                Intent data = new Intent();
                int selectItem = mAdapter.getSelectItem();
                // Only an index above 0 adds the selection extras, so row 0 and -1 add none;
                // selecting row 2 sends other_item 2 with that record's auid and username.
                if (selectItem > 0) {
                    XzAskUser askUser = mAdapter.getData().get(mAdapter.getSelectItem());
                    data.putExtra("other_item", selectItem);
                    data.putExtra("oauid", askUser.getAuid());
                    data.putExtra("username", askUser.getUsername());
                }
                // Row 0 is sent as auid when the list holds at least one record.
                if (!mAdapter.getData().isEmpty()) {
                    data.putExtra("auid", mAdapter.getData().get(0).getAuid());
                }
                data.putExtra("select", true);
                // The extras are returned under RESULT_CANCELED, not RESULT_OK.
                setResult(Activity.RESULT_CANCELED, data);
                finish();
                break;
        }
    }

    /**
     * Stops the spinner after the base class has run.
     */
    public void onCompleted() {
        super.onCompleted();
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Shows the message and closes any delete dialog; the spinner is not stopped here.
     */
    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
        }
    }

    @Override
    public void onDeleteAskResult(String data) {
        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onXzAskUsersResult(List<XzAskUser> data) {
        // The first result sets up the RecyclerView; every result replaces the shown data.
        if (mAdapter == null) {
            initRecyclerView();
        }
        mAdapter.cleanData();
        mAdapter.addDataList(data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // While no data has arrived yet, regaining focus turns the spinner back on.
        if (hasFocus && mAdapter == null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the edit screen, whatever its result code, clears the selection and
        // reloads.
        if (requestCode == ADD_RECODE_REQUESRCODE) {
            mAdapter.setSelectItem(-1);
            mAdapter.notifyDataSetChanged();
            getRecodes();
        }
    }
}
