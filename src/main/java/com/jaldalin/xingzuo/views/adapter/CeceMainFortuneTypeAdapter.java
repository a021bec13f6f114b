/*
 * Renders a home list of fortune and test sections in which each row's data type picks its layout:
 * type 0 becomes a paging ad banner, and types 1 and 2 become a section holding its own nested
 * vertical list of tests. The outer adapter maps the data type to a view type, stores it in the
 * item view's tag when the holder is created, and reads that tag back at bind time to choose a
 * branch. Every bind of a section row builds a new inner TypeAdapter and fills it from the
 * section's list. Tapping an inner row or a banner page opens WebActivity with that item's title
 * and share URL. The image loader, the banner options and a single divider decoration are shared
 * by all rows and pages.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.XzTestJson;
import com.jaldalin.xingzuo.views.activities.cece.WebActivity;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;
import com.jaldalin.xingzuo.views.widget.AutoLoadRecyclerView;
import com.jaldalin.xingzuo.views.widget.RecyclerViewItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CeceMainFortuneTypeAdapter extends BaseRVAdapter<XzTestJson> {

    /**
     * The view-type constants 101 to 103 are what onCreateItemViewHolder and onBindItemViewHolder
     * compare against; they are separate from the raw data types 0, 1 and 2 they are mapped from.
     */
    private static final int TYPE_BANNER = 101;
    private static final int TYPE_ITEM1 = 102;
    private static final int TYPE_ITEM2 = 103;

    private ImageLoader mImageloader;
    private DisplayImageOptions bannerOptions;

    /**
     * A single decoration instance is shared by every nested list, which is why
     * initItemRecyclerView removes it before adding it, so a recycled list is not given the
     * divider twice.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    public CeceMainFortuneTypeAdapter(Context context) {
        mImageloader = ImageLoader.getInstance();
        bannerOptions = AppUtil.getImageOptions(R.drawable.cece_default_banner);
        mItemDecoration = new RecyclerViewItemDecoration(context, R.color.color_divider_f7,
                context.getResources().getDimensionPixelSize(R.dimen.px6),0);
    }

    @Override
    public int getRealItemType(int position) {
        // The raw type read from the item decides the row: 0 gives the banner, 1 gives TYPE_ITEM1
        // and 2 gives TYPE_ITEM2, and any other value is left to the base class.
        int viewType = getData().get(position).getType();
        if (viewType == 0) {
            return TYPE_BANNER;
        } else if (viewType == 1) {
            return TYPE_ITEM1;
        } else if (viewType == 2) {
            return TYPE_ITEM2;
        } else {
            return super.getRealItemType(position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_BANNER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cece_type_banner, parent, false);
        } else if (viewType == TYPE_ITEM1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cece_type01, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cece_type02, parent, false);
        }
        SparseArrayViewHolder holder = new SparseArrayViewHolder(view);
        // The view type is kept as an Integer tag so the bind step can recover it from the holder;
        // the int cast in onBindItemViewHolder relies on each outer holder being created here.
        holder.itemView.setTag(viewType);
        return holder;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        XzTestJson data = getData().get(position);
        int viewType = (int) myHolder.itemView.getTag();
        if (viewType == TYPE_BANNER) {
            ConvenientBanner banner = myHolder.getView(R.id.activity_cece_ad_banner);
            // A banner row takes its pages from the same getList() that the section rows use for
            // their inner items.
            initADBanner(banner, data.getList());
        } else {
            AutoLoadRecyclerView rv = myHolder.getView(R.id.item_rv);
            TypeAdapter adapter;
            if (viewType == TYPE_ITEM1) {
                // For type 1 the title is handed to the inner adapter, which writes it into each
                // inner row's cece_sub_title; for type 2 it is set once on the outer row's own
                // cece_sub_title view.
                adapter = new TypeAdapter(viewType, data.getTitle());
            }else {
                myHolder.setText(R.id.cece_sub_title, data.getTitle());
                adapter = new TypeAdapter(viewType);
            }
            initItemRecyclerView(data, adapter, rv);
        }
    }

    /**
     * Wires a nested list: a linear layout manager, nested scrolling turned off so it moves with
     * the outer list, the shared divider, and a click listener; the adapter is attached before
     * addDataList hands it the section's items.
     */
    private void initItemRecyclerView(XzTestJson data, final TypeAdapter adapter, AutoLoadRecyclerView rv) {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setNestedScrollingEnabled(false);
        rv.addOnScrollListener(new AutoLoadRecyclerView.PauseOnScrollListener(true, true) {
        });
        rv.removeItemDecoration(mItemDecoration);
        rv.addItemDecoration(mItemDecoration);
        // A tap records the item as read in this inner adapter and refreshes only that row, so its
        // title is redrawn grey, then opens WebActivity with the "title" and "url" extras.
        adapter.setItemClickListener(new OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                XzTestJson.TestJson item = adapter.getData().get(position);
                adapter.setHeadReadItem(item);
                adapter.notifyItemChanged(position);
                intent.putExtra("title", item.getTitle());
                intent.putExtra("url", item.getShareurl());
                getContext().startActivity(intent);
            }
        });
        // The footer is hidden, since a section shows its whole list at once.
        adapter.unShowFooterView();
        rv.setAdapter(adapter);
        adapter.addDataList(data.getList());
    }

    /**
     * Inner adapter for one section; its type field, TYPE_ITEM1 or TYPE_ITEM2, fixes the row
     * layout, whether subTitle is shown and which placeholder image is used. Because a new
     * instance is made on each outer bind, the read marks in readList last only until the section
     * row is bound again.
     */
    private class TypeAdapter extends BaseRVAdapter<XzTestJson.TestJson> {

        private int type;
        private List<XzTestJson.TestJson> readList;
        private String subTitle;
        private DisplayImageOptions options1;
        private DisplayImageOptions options2;

        public TypeAdapter(int type) {
            this.type = type;
            this.readList = new ArrayList<>();
            this.options1 = AppUtil.getImageOptions(R.drawable.cece_default_365);
            this.options2 = AppUtil.getImageOptions(R.drawable.cece_default_test);
        }

        public TypeAdapter(int type, String subTitle) {
            // Delegates to the one-argument constructor first so readList and both option sets
            // exist; only the TYPE_ITEM1 branch uses this constructor, and only TYPE_ITEM1 rows
            // read subTitle.
            this(type);
            this.subTitle = subTitle;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view;
            // The layout follows the adapter's type field rather than the viewType argument, so
            // all rows in one section share a layout.
            if (type == TYPE_ITEM1) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_cece_type01_item, parent, false);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_cece_type02_item, parent, false);
            }
            SparseArrayViewHolder holder = new SparseArrayViewHolder(view);
            holder.itemView.setTag(viewType);
            return new SparseArrayViewHolder(view);
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            XzTestJson.TestJson json = getData().get(position);
            SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
            // The plain title is set first on each bind, so a recycled row that was greyed for
            // another item loses the colour unless the read check below applies it again; the
            // count shows as, for example, 12 + "人测过".
            myHolder.setText(R.id.cece_item_title, json.getTitle())
                    .setText(R.id.cece_item_test_num, json.getTv() + "人测过")
                    .setText(R.id.cece_item_hot_tv, String.valueOf(json.getHv()));
            if (type == TYPE_ITEM1) {
                myHolder.setText(R.id.cece_sub_title, subTitle);
            }
            int tid = json.getTid();
            String title = json.getTitle();
            // Each read item whose tid matches this row replaces the title with a SpannableString
            // coloured text_a8 over its full length; for a 9-character title the span covers 0 to
            // 9.
            for (XzTestJson.TestJson item : readList) {
                if (item.getTid() == tid) {
                    int color;
                    // Context.getColor(int) exists from API 23, so older versions get the colour
                    // through Resources.
                    if (Build.VERSION.SDK_INT >= 23) {
                        color = getContext().getColor(R.color.text_a8);
                    } else {
                        color = getContext().getResources().getColor(R.color.text_a8);
                    }
                    SpannableString spannable = new SpannableString(title);
                    spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    TextView tv = myHolder.getView(R.id.cece_item_title);
                    tv.setText(spannable);
                }
            }
            ImageView iv = myHolder.getView(R.id.cece_item_iv);
            // The placeholder follows the section's type, as the row layout does.
            if (type == TYPE_ITEM1) {
                mImageloader.displayImage(json.getImage(), iv, options1);
            } else {
                mImageloader.displayImage(json.getImage(), iv, options2);
            }
        }

        public void setHeadReadItem(XzTestJson.TestJson item) {
            readList.add(item);
        }
    }

    /**
     * A null or empty list hides the banner. Two or more pages show indicator dots with a focused
     * drawable, turn automatically every 5000 ms and centre the dots; a single page shows no dots
     * and has looping turned off.
     */
    private void initADBanner(ConvenientBanner banner, List<XzTestJson.TestJson> banners) {
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        if (banners.size() > 1) {
            banner.setPages(new CBViewHolderCreator<Holder>() {
                @Override
                public Holder createHolder() {
                    return new BannerHolder();
                }
            }, banners).setPointViewVisible(true)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .startTurning(5000)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        } else {
            //不需要循环
            banner.setPages(new CBViewHolderCreator<Holder>() {
                @Override
                public Holder createHolder() {
                    return new BannerHolder();
                }
            }, banners).setPointViewVisible(false)
                    .setCanLoop(false);
        }
    }

    /**
     * Page holder the banner creates through the creator above; createView builds a bare ImageView
     * stretched with FIT_XY, and UpdateUI fills it each time a page is bound.
     */
    private class BannerHolder implements Holder<XzTestJson.TestJson> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            this.imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final XzTestJson.TestJson data) {
            // The listener is set again on every update so it opens the data of the page now
            // shown, passing "url", "title" and "image" extras.
            imageView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("url", data.getShareurl());
                            intent.putExtra("title", data.getTitle());
                            intent.putExtra("image", data.getImage());
                            getContext().startActivity(intent);
                        }
                    });
            mImageloader.displayImage(data.getImage(), imageView, bannerOptions);
        }
    }

}
