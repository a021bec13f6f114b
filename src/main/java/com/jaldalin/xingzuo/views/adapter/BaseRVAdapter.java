/*
 * Base RecyclerView adapter that lays out optional header rows, then data items, then an optional
 * footer row showing loading, all-loaded, no-data, error or no-network states. Adapter positions
 * run as headers 0..h-1, items h..h+n-1, footer at h+n; getItemViewType turns these into view
 * types, which onCreateViewHolder uses to return a stored header holder, the single shared footer
 * holder, or a subclass item holder. Subclasses create and bind item holders; callers append data
 * through addDataList, where each batch's size against dataCountInOnePage decides whether the
 * footer keeps showing loading.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter{

    /**
     * View type of the footer row; checked before any header or item type, so it wins even if a
     * subclass item type collides with it.
     */
    private static final int FOOTER_TYPE = 1000002;
    private int headViewCount = 0;  //有N个View就为N
    private Context mContext;
    /**
     * Footer view and holder are created once, on the first footer request, and reused; every
     * showFooter method changes this one holder.
     */
    private View footerView;
    private RecyclerView.ViewHolder footerHolder;
    protected boolean isShowFooter = true;

    private List<T> data = new ArrayList<>();

    /**
     * Header views and holders keyed by header index 0..headViewCount-1; both arrays are created
     * on the first addHeader.
     */
    private SparseArrayCompat<View> headViews;
    private SparseArrayCompat<RecyclerView.ViewHolder> headViewHolders;
    /**
     * Set by addDataList: true while the last batch filled a whole page of dataCountInOnePage
     * items.
     */
    private boolean isMoreData = true;
    private int dataCountInOnePage = 30;

    public int getHeadViewCount() {
        return headViewCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is kept for footer inflation and getContext.
        if (mContext == null) {
            mContext = parent.getContext();
        }

        RecyclerView.ViewHolder holder;
        if (viewType == FOOTER_TYPE) {
            if (footerView == null)
                initFooterView(mContext, parent);

            holder = footerHolder;
        }
        else if (headViewCount != 0) {
            // A header's view type equals its index, so the stored holder for that index is
            // returned; each header row therefore has one holder instance.
            if (viewType < headViewCount) {
                for (int i = 0; i < headViewCount; i++) {
                    if (i == viewType) {
                        return headViewHolders.get(viewType);
                    }
                }
            }
            holder = onCreateItemViewHolder(parent, viewType);
        } else {
            holder = onCreateItemViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerView.ViewHolder finalHolder = holder;
        // The last data row sits one position earlier when a footer follows. Example: 2 headers, 3
        // items, footer gives a count of 6, so items occupy positions 2..4 (4 = 6 - 2) and fpos
        // runs 0..2.
        int index = isShowFooter ? 2 : 1;

        if (position < headViewCount) {
            onBindHeadViewHolder(holder, position);
        }
        if (position >= headViewCount && position <= getItemCount() - index) {
            final int fpos = position - headViewCount;
            onBindItemViewHolder(holder, fpos);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives fpos, the data index, not the adapter position.
                        itemClickListener.onClick(finalHolder, fpos);
                    }
                });
            }
        }
        if (isShowFooter && position == (getItemCount() - 1)) {
            // A subclass that binds the footer itself returns true and skips the default state
            // choice below: more data shows loading, otherwise an empty list shows no data and a
            // non-empty one shows all loaded.
            if (!onBindFooterViewHolder(holder, position)) {
                if (isMoreData()) {
                    showFooterLoading();
                } else {
                    if (getData().isEmpty()) {
                        showFooterNoData();
                    } else {
                        if (!isMoreData())
                            showFooterLoadCompleted();
                    }
                }
            }
        }
    }

    protected boolean onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        return false;
    }


    protected void onBindHeadViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                                 int position);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {

        // Headers plus items plus one for the footer; the example above gives 2 + 3 + 1 = 6.
        int count = headViewCount == 0 ? 0 : headViewCount;

        return isShowFooter ? data.size() + 1 + count : data.size() + count;
    }


    @Override
    public int getItemViewType(int position) {
        if (isShowFooter) {
            if (position == (getItemCount() - 1)) {
                return FOOTER_TYPE;
            }
        }

        int type;
        if (headViewCount > 0) {
            // Headers use their own positions as types; items default to their adapter position,
            // headers included, unless getRealItemType is overridden.
            type = position < headViewCount ? position : getRealItemType(position);
        }
        else
            type = getRealItemType(position);

        return type;
    }

    public int getRealItemType(int position) {
        return position;
    }

    /**
     * Null view or holder is ignored. The header takes the next index and sends no change
     * notification.
     */
    public void addHeader(View view, RecyclerView.ViewHolder viewHolder) {
        if (view != null && viewHolder != null) {
            if (headViews == null) {
                headViews = new SparseArrayCompat<>();
                headViewHolders = new SparseArrayCompat<>();
            }
            headViews.append(headViewCount, view);
            headViewHolders.append(headViewCount, viewHolder);
            headViewCount++;
        }
    }

    public void setDataCountInOnePage(int dataCountInOnePage) {
        this.dataCountInOnePage = dataCountInOnePage;
    }

    public void addDataList(List<T> data) {
        if (data != null && !data.isEmpty()) {
            int oldSize = this.data.size();
            this.data.addAll(data);
            // Example with the default page size 30: a batch of 30 keeps the loading footer, a
            // batch of 12 switches to all loaded.
            isMoreData = data.size() >= dataCountInOnePage;
            // The first batch into an empty list refreshes everything; later batches notify the
            // appended range, after the headers, and the footer.
            if (oldSize == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(oldSize + headViewCount, data.size());
                // 刷新最后一项(footer)的状态
                notifyItemChanged(getItemCount() - 1);
            }
        } else {
            // A null or empty batch ends paging; refreshing the footer then shows no data if the
            // list is still empty, or all loaded otherwise.
            this.isMoreData = false;
            // 刷新最后一项(footer)的状态
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Goes through addDataList as a one-item batch, so with a page size above 1 it also sets
     * isMoreData to false.
     */
    public void addData(T data) {
        List<T> datas = new ArrayList<>();
        datas.add(data);
        addDataList(datas);
    }

    /**
     * Clears in place without notifying and leaves isMoreData unchanged, so the view updates only
     * when the caller notifies.
     */
    public void cleanData() {
        if (data != null)
            data.clear();
    }

    /**
     * Keeps the caller's list object itself, so later addDataList and cleanData calls modify that
     * list; no notification is sent.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public boolean isMoreData() {
        return isMoreData;
    }

    private OnRvItemClickListener itemClickListener;

    public void setItemClickListener(OnRvItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Changes getItemCount and the type of the last position, but sends no notification.
     */
    public void showFooterView(boolean isShow){
        isShowFooter = isShow;
    }

    public interface OnRvItemClickListener {
        void onClick(RecyclerView.ViewHolder holder, int position);
    }

    private View.OnClickListener footerClickListener;

    public void setFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public void unShowFooterView() {
        isShowFooter = false;
    }

    /**
     * Inflated against parent without attaching, so the parent's layout params apply;
     * footerClickListener is attached only if it was set before this first footer request.
     */
    private void initFooterView(Context context, ViewGroup parent) {
        footerView = LayoutInflater.from(context).inflate(R.layout.recyclerview_footer, parent, false);
        footerHolder = new DefaultFooterHolder(footerView);
        if (footerClickListener != null)
            footerHolder.itemView.setOnClickListener(footerClickListener);
    }

    /**
     * Custom footer texts; while one is null its state uses the built-in text.
     */
    private String loadingMsg;
    private String loadcompletedMsg;
    private String noDataMsg;

    public void setLoadingMsg(String loadingMsg) {
        this.loadingMsg = loadingMsg;
    }

    public void setLoadcompletedMsg(String loadcompletedMsg) {
        this.loadcompletedMsg = loadcompletedMsg;
    }

    public void setNoDataMsg(String noDataMsg) {
        this.noDataMsg = noDataMsg;
    }

    /**
     * Looks up the gif, message and progress views of the inflated footer layout by id.
     */
    static class DefaultFooterHolder extends RecyclerView.ViewHolder {
        GifImageView gifView;
        TextView messageView;
        ProgressBar progressBar;
        DefaultFooterHolder(View itemView) {
            super(itemView);
            gifView = (GifImageView) itemView.findViewById(R.id.footer_gif_iv);
            messageView = (TextView) itemView.findViewById(R.id.footer_message_tv);
            progressBar = (ProgressBar) itemView.findViewById(R.id.footer_progress);
        }
    }

    /**
     * Each showFooter method does nothing until the footer holder has been created.
     */
    public void showFooterNoData() {
        if (footerHolder instanceof DefaultFooterHolder) {
            DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
            holder.itemView.setVisibility(View.VISIBLE);
            holder.gifView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            String noDataMsg = "没有数据";
            if (this.noDataMsg != null) noDataMsg = this.noDataMsg;
            holder.messageView.setText(noDataMsg);
            holder.itemView.setEnabled(false);
        }
    }

    public void showFooterLoadCompleted() {
        if (footerHolder instanceof DefaultFooterHolder) {
            DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
            holder.itemView.setVisibility(View.VISIBLE);
            holder.gifView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            String loadcompletedMsg = "已经加载全部";
            if (this.loadcompletedMsg != null) loadcompletedMsg = this.loadcompletedMsg;
            holder.messageView.setText(loadcompletedMsg);
            holder.itemView.setEnabled(false);
        }
    }

    public void showFooterLoading() {
        if (footerHolder instanceof DefaultFooterHolder) {
            DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
            holder.itemView.setVisibility(View.VISIBLE);
            holder.gifView.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            String loadingMsg = "正在加载中...";
            if (this.loadingMsg != null) loadingMsg = this.loadingMsg;
            holder.messageView.setText(loadingMsg);
            holder.itemView.setEnabled(false);
        }
    }

    public void showFooterError() {
        if (footerHolder instanceof DefaultFooterHolder) {
            DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
            holder.itemView.setVisibility(View.VISIBLE);
            holder.gifView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.messageView.setText("点击重新加载");
            // The error state is the only one that enables the footer, so only it responds to taps
            // through footerClickListener.
            holder.itemView.setEnabled(true);
        }
    }

    public void showFooterNoNetWork() {
        if (footerHolder instanceof DefaultFooterHolder) {
            DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
            holder.itemView.setVisibility(View.VISIBLE);
            holder.gifView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.messageView.setText("当前网络不可用");
            holder.itemView.setEnabled(false);
        }
    }

    /**
     * Only hides the view; the footer row still counts in getItemCount.
     */
    public void hideFooter() {
        if (footerHolder instanceof DefaultFooterHolder) {
            DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
            holder.itemView.setVisibility(View.GONE);
        }
    }
}
