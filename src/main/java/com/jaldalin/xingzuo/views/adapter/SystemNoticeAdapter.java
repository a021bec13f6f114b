/*
 * Shows system messages with title, content, tips and time, each row carrying a delete control. A
 * tap asks XzUserManager to delete the notice by id, passing the owning fragment, then removes the
 * item from this adapter's list and animates the removal.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.MessageJson;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

public class SystemNoticeAdapter extends BaseRVAdapter<MessageJson> {

    /**
     * Fragment handed to XzUserManager with each delete request; the adapter holds it for its
     * whole lifetime.
     */
    private BaseFragment activity;

    public SystemNoticeAdapter(BaseFragment pActivity) {
        this.activity = pActivity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fragment_me_notice_item_type1, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder tmpHolder = SparseArrayViewHolder.class.cast(holder);
        // Declared final so the click listener below can capture the item bound to this row.
        final MessageJson data = getData().get(position);
        tmpHolder.setText(R.id.notice_item_title, data.getTitle()).
                setText(R.id.notice_item_content, data.getContent()).
                setText(R.id.notice_item_message, data.getTips()).
                setText(R.id.notice_item_time, TimeUtil.getTimeForNow(data.getCreatetime()));
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so the captured data always matches what the row shows.
        tmpHolder.getView(R.id.notice_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local list is changed right after this call, without waiting on any result
                // it reports.
                XzUserManager.getInstance().deleteSystemNotice(activity, data.getId());
                // the bound position goes stale once earlier items are removed
                int index = getData().indexOf(data);
                // -1 means the item is already gone, for example after a second tap before the row
                // disappears; skipping then keeps a different row from being removed.
                if (index != -1) {
                    getData().remove(index);
                    notifyItemRemoved(index);
                }
            }
        });
    }
}
