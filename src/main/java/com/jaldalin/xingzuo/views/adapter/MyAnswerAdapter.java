/*
 * Fills a RecyclerView list of the user's answers. Each row gets the title, content, an
 * answer-count text and a relative creation time, all set through SparseArrayViewHolder.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.MyAnswerJson;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

public class MyAnswerAdapter extends BaseRVAdapter<MyAnswerJson> {
    private LayoutInflater inflater;
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created on the first view request from the adapter's context and reused
        // for every later row.
        if (inflater==null){
            inflater=LayoutInflater.from(getContext());
        }

        View view=inflater.inflate(R.layout.activity_me_myanswer_item,parent,false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder= (SparseArrayViewHolder) holder;
        MyAnswerJson data=getData().get(position);
        // getAnswertxt is placed in the count field as it comes, while getTimeForNow renders
        // createtime relative to now.
        myHolder.setText(R.id.myanswer_item_title,data.getTitle())
                .setText(R.id.myanswer_item_content,data.getContent())
                .setText(R.id.myanswer_item_answercount,data.getAnswertxt())
                .setText(R.id.myanswer_item_time, TimeUtil.getTimeForNow(data.getCreatetime()))
        ;
    }

}
