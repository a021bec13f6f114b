/*
 * Shows recharge amounts as checkboxes that act as a single choice. The chosen item lives in
 * selectGold. Binding checks the box whose gold value matches it, and a click stores the clicked
 * item, unchecks every collected box, checks the clicked one and passes the item to the listener.
 * setSelectGold preselects an item for the next bind.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值面板适配器
 */
public class RechargeGoldAdapter extends BaseRVAdapter<XzAskGold> {

    /**
     * Filled lazily with each checkbox as it is bound. Holders are recycled, so the same view can
     * be added more than once, which only repeats the uncheck.
     */
    private List<CheckBox> checkBoxList;

    private XzAskGold selectGold;

    private OnCheckBoxClickListener listener;

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.ques_popup_pay_item, parent, false
        );
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (checkBoxList == null) {
            checkBoxList = new ArrayList<>();
        }

        final XzAskGold data = getData().get(position);

        SparseArrayViewHolder viewHolder = (SparseArrayViewHolder) holder;

        final CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.quiz_popup_money_rb);

        checkBoxList.add(checkBox);

        // Matching is by gold value, so a preselected object from elsewhere still checks the box
        // with the same amount.
        if (selectGold != null && data.getGold() == selectGold.getGold()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        checkBox.setText(data.getInfo());

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGold = data;
                for (CheckBox c : checkBoxList) {
                    c.setChecked(false);
                }
                checkBox.setChecked(true);
                if (listener != null) {
                    listener.onSelect(selectGold);
                }


            }
        });

    }

    public XzAskGold getSelectGold() {
        return selectGold;
    }

    public void setSelectGold(XzAskGold data) {
        this.selectGold = data;
    }

    public interface OnCheckBoxClickListener {

        void onSelect(XzAskGold data);

    }

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener listener) {
        this.listener = listener;
    }
}
