/*
 * Drives the wallet screen: three header rows come first (balance and income with the user's name
 * and avatar, a second header with no bound data, and a toggle header for the income and expense
 * record), followed by one row per gold history entry. The record rows stay hidden until the
 * toggle header is tapped. isRecodeShowed holds that state: getItemCount returns only the headers
 * while it is false, and each tap flips it, switches the footer and calls notifyDataSetChanged.
 * Balance figures come from the GsJson given to the constructor or setGoldJson, while the user's
 * name and avatar are read from XzUserManager at bind time.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.GsJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzGoldHistory;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 钱包界面的adapter
 */
public class PocketAdapter extends BaseRVAdapter<XzGoldHistory> {
    /**
     * Supplies the balance, the income and the history list that the toggle checks; replaced by
     * setGoldJson.
     */
    private GsJson goldJson;
    private Context mContext;
    LayoutInflater inflater;
    public PocketAdapter(final BaseActivity activity, GsJson data) {
        this.goldJson = data;
        mContext=activity;
        inflater=LayoutInflater.from(activity);
         // The activity's content view is passed as parent only so the inflated headers get
         // matching layout params; attachToRoot is false, so they are not added to it.
         final ViewGroup views= (ViewGroup) activity.getContentView();
        //基本信息
         View view = inflater.inflate(R.layout.activity_me_pocket_header0, views, false);
        // onBindHeadViewHolder treats position 0 as the info header and position 2 as the toggle,
        // so the order of these addHeader calls has to stay in step with those checks.
        addHeader(view, new SparseArrayViewHolder(view));
        view = inflater.inflate(R.layout.activity_me_pocket_header1, views, false);
        addHeader(view, new SparseArrayViewHolder(view));
        //收支文字
        view = inflater.inflate(R.layout.activity_me_pocket_header2, views, false);
        addHeader(view, new SparseArrayViewHolder(view));

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_me_pocket_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        XzGoldHistory data = getData().get(position);
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        myHolder.setText(R.id.pocket_item_reason, data.getInfo());
        String time = data.getCreatetime();
        // With this pattern, createtime is parsed as "yyyy-MM-dd HH:mm". On a parse failure only
        // the stack trace is printed, so the day and time views keep whatever text they held
        // before.
        SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        dateFormat.applyPattern("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(dateFormat.parse(time));
            // Calendar months count from 0, so one is added: January is 0 and shows as "01".
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            myHolder.setText(R.id.pocket_item_day, fillUp(month) + "/" + fillUp(day));
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int min = c.get(Calendar.MINUTE);
            myHolder.setText(R.id.pocket_item_time, fillUp(hour) + ":" + fillUp(min));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A positive amount is shown in the primary color, and zero or a negative amount in
        // text_33. For example, gold 50 gives "￥50" in the primary color and -20 gives "￥-20" in
        // text_33.
        Integer pay = data.getGold();
        SpannableString span = new SpannableString("￥" + pay);
        int color;
        if (pay > 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                color = getContext().getColor(R.color.colorPrimary);
            } else {
                color = getContext().getResources().getColor(R.color.colorPrimary);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                color = getContext().getColor(R.color.text_33);
            } else {
                color = getContext().getResources().getColor(R.color.text_33);
            }
        }

        // The span covers the whole string, currency sign included.
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        TextView textView = (TextView) ((SparseArrayViewHolder) holder).getView(R.id.pocket_item_money);
        textView.setText(span);

        // Rows are also hidden one by one while the record is collapsed, matching getItemCount,
        // which then counts only the headers.
        if (isRecodeShowed) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks whether the history rows are expanded; it starts false, so the list first shows only
     * the headers.
     */
    private boolean isRecodeShowed;

    /**
     * Pads 0 to 9 with a leading zero, e.g. 7 becomes "07" while 12 stays "12"; negative numbers
     * are left unpadded.
     */
    private String fillUp(int num) {
        return num < 10 && num >= 0 ? "0" + num : num + "";
    }

    @Override
    protected void onBindHeadViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        // Position 0 fills the balance and income from goldJson, and the name and avatar from the
        // current XzUser.
        if (position == 0) {
            XzUser user = XzUserManager.getInstance().getXzUser();
            myHolder.setText(R.id.pocket_difference, "￥" + goldJson.getBalance())
                    .setText(R.id.pocket_earnings, "￥" + goldJson.getIncome())
                    .setText(R.id.pocket_name_tv, user.getUsername());
            View imageview = myHolder.getView(R.id.pocket_head_iv);
            String head = user.getUserhead();
            head= StringUtil.getRealUrl(head);
            ImageLoader.getInstance().displayImage(head, (ImageView) imageview, AppUtil.getHeadImageOptions(0));
        } else if (position == 2) {
            // The toggle collapses the record when it is expanded. It expands only when goldJson
            // has a history list; otherwise a toast says there is no record and the state stays
            // collapsed.
            myHolder.getView(R.id.pocket_header02_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isRecodeShowed) {
                        isRecodeShowed = false;
                        showFooterView(false);
                        //设置图标
                        ImageView view = (ImageView) myHolder.getView(R.id.pocket_header02_iv);
                        // Context.getDrawable exists from API 21, so older versions go through
                        // Resources.
                        if (Build.VERSION.SDK_INT >= 21) {
                            view.setImageDrawable(getContext().getDrawable(R.drawable.icon_arrow_right));
                        } else {
                            view.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_arrow_right));
                        }
                    } else {
                        if (goldJson.getXzGoldhistoryList() != null) {
                            isRecodeShowed = true;
                            showFooterView(true);
                            ImageView view = (ImageView) myHolder.getView(R.id.pocket_header02_iv);
                            if (Build.VERSION.SDK_INT >= 21) {
                                view.setImageDrawable(getContext().getDrawable(R.drawable.icon_arrow_down));
                            } else {
                                view.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_arrow_down));
                            }
                        }else{
                            //这时候是没有记录的

                            Toast.makeText(getContext(), "没有记录", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs on every tap, including the no-record case, so getItemCount is read
                    // again and the rows appear or disappear.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 刷新goldJson
     *
     * @param goldJson
     */
    public void setGoldJson(GsJson goldJson) {
        // Only swaps the reference; the shown figures change when the rows are next bound, for
        // example after notifyDataSetChanged.
        this.goldJson = goldJson;
    }


    @Override
    public int getItemCount() {
        // While the record is collapsed, only the header count is reported, so no item rows are
        // requested; otherwise the base class count applies.
        if (!isRecodeShowed) {
            return getHeadViewCount();
        }
        return super.getItemCount();
    }
}
