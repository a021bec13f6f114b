package com.jaldalin.xingzuo.views.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;
import com.jaldalin.xingzuo.views.utils.ImageUtil;
import com.jaldalin.xingzuo.views.widget.XzDialog;

public class EditQuizImageAdapter extends BaseRVAdapter<String> {

    private DisplayImageOptions options;
    private ImageLoader mImageLoader;
    private BaseActivity activity;

    public EditQuizImageAdapter(BaseActivity activity) {
        this.activity = activity;
        this.mImageLoader = ImageLoader.getInstance();
        initImageLoader();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                fragment_quiz_picture_item, parent, false);
        return new SparseArrayViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        final ImageView imageView = myHolder.getView(R.id.quiz_picture_item_iv);
        String url = getData().get(position);
        final String item = url;
        if (!url.startsWith("file")) {
            url = "file://" + url;
        }
        // Resumes the shared loader in case it is paused, so that this thumbnail loads.
        mImageLoader.resume();
        mImageLoader.displayImage(url, imageView, options);
        myHolder.getView(R.id.quiz_picture_item_cancle_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time rather than taken from the bound position,
                // because earlier removals shift positions; indexOf finds the first equal path,
                // and -1, for a path already gone, returns without removing anything.
                int index = getData().indexOf(item);
                if (index < 0) {
                    return;
                }
                ImageUtil.imageList.remove(index);
                getData().remove(index);
                notifyItemRemoved(index);
            }
        });
        final String finalUrl = url;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enlarged view opens with the thumbnail's current drawable and the file URI,
                // with its menu hidden.
                new XzDialog.ShowLargePhotoBuilder(activity, imageView.getDrawable())
                        .setShowMenu(false).setLargeImageUrl(finalUrl).show();
            }
        });
    }

    protected void initImageLoader() {
        // Loading, empty and failed images all show the launcher icon. The view is reset before
        // loading so a recycled row does not show its old picture, EXIF orientation is honoured,
        // images are scaled EXACTLY, RGB_565 uses two bytes per pixel, and each image fades in
        // over 100 ms.
        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(100))
                .build();
    }


}
