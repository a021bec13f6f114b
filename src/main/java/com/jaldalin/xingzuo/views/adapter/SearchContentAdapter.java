/*
 * Shows search hits as rows whose title and content have every occurrence of the current search
 * key tinted with the primary color, plus a reply count. The key is set from outside through
 * setKey and read on each bind. getKeySignSpan calls key.length(), so setKey must be called before
 * any row is bound.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.greandao.bean.SearchJson;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

public class SearchContentAdapter extends BaseRVAdapter<SearchJson> {

    /**
     * Search term to highlight; it is only read during binding, so calling setKey alone does not
     * repaint rows already on screen.
     */
    private String key;

    public SearchContentAdapter() {
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.search_content_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder mHolder = SparseArrayViewHolder.class.cast(holder);
        SearchJson data = getData().get(position);
        //匹配文字，并改颜色
        String content = data.getContent();
        SpannableString sb = getKeySignSpan(content, key);
        TextView tvContent = (TextView) mHolder.getView(R.id.search_content_item_content);
        tvContent.setText(sb);
        sb = getKeySignSpan(data.getTitle(), key);
        TextView tvTitle = (TextView) mHolder.getView(R.id.search_content_item_title);
        tvTitle.setText(sb);
        // Reply count followed by the label 个回答, so 3 becomes "3个回答".
        mHolder.setText(R.id.search_content_item_info, data.getreplynum() + "个回答");
    }

    /**
     * Cuts content after the end of each match, so indexOf always searches the remainder; oldP[1]
     * holds the absolute end of the previous match, which turns the relative index back into an
     * absolute offset. For content "abcab" and key "ab": the first match at 0 gives span 0–2 and
     * leaves "cab"; the next match at 1 gives 1+2=3, span 3–5. Matches never overlap, and an empty
     * key skips the loop and returns the text unstyled.
     */
    private SpannableString getKeySignSpan(String content, String key) {
        int color;
        // The overload taking a theme exists from API 23; older releases fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = getContext().getResources().getColor(R.color.colorPrimary, null);
        } else {
            color = getContext().getResources().getColor(R.color.colorPrimary);
        }
        SpannableString sb = new SpannableString(content);
        int index;
        int lenth = key.length();
        int[] oldP = new int[2];
        while (lenth > 0 && (index = content.indexOf(key)) != -1) {
            oldP[0] = index + oldP[1];
            oldP[1] = oldP[0] + lenth;
            sb.setSpan(new ForegroundColorSpan(color), oldP[0], oldP[1],
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            content = content.substring(index + key.length());
        }
        return sb;
    }

}
