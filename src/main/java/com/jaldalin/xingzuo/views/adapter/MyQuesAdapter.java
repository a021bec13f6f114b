/*
 * Fills a RecyclerView list of the user's own questions, showing the title, reply count, reward
 * gold and a relative creation time in each row.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

/**
 * 我的问题界面的adapter
 */
public class MyQuesAdapter extends BaseRVAdapter<XzQuesJson> {
    private LayoutInflater inflater;
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Created from the parent's context on the first row and reused for all later rows.
        if (inflater==null){
            inflater=LayoutInflater.from(parent.getContext());
        }
       View view=inflater.inflate(R.layout.activity_me_myques_item,parent,false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myholder= (SparseArrayViewHolder) holder;
        XzQuesJson data=getData().get(position);
        // String.valueOf turns the numeric reply count and gold into display text, e.g. 3 becomes
        // "3"; getTimeForNow renders createtime relative to now.
        myholder.setText(R.id.myques_item_title,data.getTitle())
                .setText(R.id.myques_item_answercount,String.valueOf(data.getReplynum()))
                .setText(R.id.myques_item_pay,String.valueOf(data.getGold()))
                .setText(R.id.myques_item_time, TimeUtil.getTimeForNow(data.getCreatetime()))
        ;
    }
}
