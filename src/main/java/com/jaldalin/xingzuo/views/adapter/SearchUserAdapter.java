/*
 * Binds user search results into rows with the user's name, info line and a head image loaded by
 * Universal Image Loader. It takes a fresh inflater for each holder and asks AppUtil for head
 * display options on every bind, with no cached fields.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.SearchJson;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

public class SearchUserAdapter extends BaseRVAdapter<SearchJson> {

    public SearchUserAdapter() {
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.search_user_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder mHolder = SparseArrayViewHolder.class.cast(holder);
        SearchJson data = getData().get(position);
        mHolder.setText(R.id.search_user_item_name, data.getUsername()).
                setText(R.id.search_user_item_info , data.getInfo());
        String headStr = data.getUserhead();
        // The stored head value is resolved by StringUtil.getRealUrl into a loadable URL before it
        // is handed to the image loader.
        headStr = StringUtil.getRealUrl(headStr);
        ImageLoader.getInstance().displayImage(headStr, (ImageView)
                mHolder.getView(R.id.search_user_item_header), AppUtil.getHeadImageOptions(0));
    }
}
