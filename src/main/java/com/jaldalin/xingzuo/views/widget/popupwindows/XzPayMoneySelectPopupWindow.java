/*
 * Shows a bottom sheet where the user picks one gold package from a three-column grid and confirms
 * it. The constructor inflates the layout, and initPopupWindow builds PayGoldAdapter over the
 * given list, shows the current user's gold balance and wires the OK and cancel buttons. The
 * adapter holds the chosen XzAskGold, and OK passes it to the OnPaySelectedListener before
 * dismissing. showAtBottom dims the activity, and the dismiss listener undims it unless the pay
 * window is showing.
 */
package com.jaldalin.xingzuo.views.widget.popupwindows;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.widget.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class XzPayMoneySelectPopupWindow extends PopupWindow {

    private View rootView;
    private BaseActivity activity;
    private PayGoldAdapter mGoldAdapter;
    private XzAskGold selectAskGold;
    private OnPaySelectedListener listener;
    private XzPayPopupWindow payPopupWindow;
    private XzUser mUser;
    /**
     * Gold amount of the last confirmed package, copied on OK after the listener has run.
     */
    private int gold;

    public XzPayMoneySelectPopupWindow(BaseActivity activity, List<XzAskGold> datas) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.ques_pay_popup, (ViewGroup) activity.getContentView(), false);
        initPopupWindow(activity, datas);
    }

    private void initPopupWindow(final BaseActivity activity, final List<XzAskGold> datas) {

        RecyclerView quizpopuppayrv = (RecyclerView) rootView.findViewById(R.id.quiz_popup_pay_rv);
        quizpopuppayrv.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        // Three columns per row, each cell bound by PayGoldAdapter; the decoration spaces the
        // cells.
        quizpopuppayrv.addItemDecoration(new RecyclerViewItemDecoration(2, 0, 50, 0, 0));
        mGoldAdapter = new PayGoldAdapter(datas);
        mGoldAdapter.showFooterView(false);
        quizpopuppayrv.setHasFixedSize(true);
        quizpopuppayrv.setAdapter(mGoldAdapter);

        mUser = XzUserManager.getInstance().getXzUser();

        TextView rechargeTv = (TextView) rootView.findViewById(R.id.quiz_popup_money_tv);
        // With no logged-in user the balance text keeps whatever the layout gives it.
        if (mUser != null) {
            rechargeTv.setText(String.valueOf(mUser.getGold()));
        }
        //点击确定按钮，返回金额
        Button ok_btn = (Button) rootView.findViewById(R.id.quiz_popup_ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The adapter always starts with a middle item selected, and clicks only replace
                // it, so this holds the last package the user tapped or that default.
                selectAskGold = mGoldAdapter.getSelectAskGold();
                if (listener != null) {
                    // The listener is called before dismiss, so it runs while this popup is still
                    // showing.
                    listener.onCompleted(selectAskGold);
                }
                gold = selectAskGold.getGold();
                dismiss();
            }
        });

        ImageButton cancel_btn = (ImageButton) rootView.findViewById(R.id.quiz_popup_cancel);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.Animation_Popwindow_anim_bottom);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(activity.mContext.getResources(), ""));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // lightOn is skipped only while payPopupWindow is non-null and showing, so the dim
                // carries over into that window instead of flickering.
                if(payPopupWindow == null || !payPopupWindow.isShowing()){
                    activity.lightOn();
                }
            }
        });
    }

    public void setOnPaySelectCompletedListener(OnPaySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPaySelectedListener {
        void onCompleted(XzAskGold xzAskGold);
    }

    /**
     * Unlike the login menu this shows without checking whether the activity is active.
     */
    public PopupWindow showAtBottom() {
        showAtLocation(activity.getContentView(), Gravity.BOTTOM, 0, 0);
        activity.lightOff();
        return this;
    }

    /**
     * Tracks a single selection and emulates radio-button behaviour with CheckBoxes by unchecking
     * every recorded box before checking the tapped one.
     */
    class PayGoldAdapter extends BaseRVAdapter<XzAskGold> {
        private List<CheckBox> checkBoxList;

        public XzAskGold getSelectAskGold() {
            return askGold;
        }

        public void setSelectAskGold(XzAskGold selectAskGold) {
            this.askGold = selectAskGold;
        }

        private XzAskGold askGold;

        public PayGoldAdapter(List<XzAskGold> datas) {
            // Preselects the middle entry: with 5 packages, 5 / 2 = 2 picks the third; with 4,
            // index 2 picks the third as well. The list must be non-empty, or get(0) throws.
            askGold = datas.get(datas.size() / 2);
            addDataList(datas);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ques_popup_pay_item, parent, false);
            return new SparseArrayViewHolder(view);
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (checkBoxList == null) {
                checkBoxList = new ArrayList<>();
            }
            final XzAskGold data = getData().get(position);
            final CheckBox checkBox = (CheckBox) ((SparseArrayViewHolder) holder).getView(R.id.quiz_popup_money_rb);

            // Every bind adds the box, so the list may hold recycled views more than once; the
            // uncheck loop below still covers each visible box.
            checkBoxList.add(checkBox);

            // Matches by gold value, not by object, so any entries sharing the selected gold
            // amount all show as checked.
            if (askGold != null && data.getGold() == askGold.getGold()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setText(data.getInfo());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the CheckBox has already toggled; isChecked true
                    // means it was unchecked before, so it becomes the selection and all boxes are
                    // cleared. If the tap unchecked the current selection, only the recheck below
                    // runs, so the selection can never be cleared.
                    if (checkBox.isChecked()) {
                        askGold = data;
                        for (CheckBox cb : checkBoxList) {
                            cb.setChecked(false);
                        }
                    }
                    // Rechecks the tapped box after the loop, which also unchecked it.
                    checkBox.setChecked(true);
                }
            });
        }
    }

}
