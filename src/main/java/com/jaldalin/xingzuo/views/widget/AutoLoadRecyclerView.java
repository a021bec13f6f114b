package com.jaldalin.xingzuo.views.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;

public class AutoLoadRecyclerView extends RecyclerView {

    private static final String TAG = AutoLoadRecyclerView.class.getSimpleName();

    private boolean isloadingMore;

    public AutoLoadRecyclerView(Context context) {
        super(context);
    }

    public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isloadingMore() {
        return isloadingMore;
    }

    public void setIsloadingMore(boolean isloadingMore) {
        this.isloadingMore = isloadingMore;
    }

    /**
     * Scroll listener that pauses/resumes ImageLoader and triggers loading more items
     */
    public static abstract class PauseOnScrollListener extends RecyclerView.OnScrollListener {
        private BaseRVAdapter mAdapter;

        boolean isPauseOnScroll;
        boolean pauseOnFling;
        boolean pauseOnDrage;

        private ImageLoader mImageLoader = ImageLoader.getInstance();

        /**
         * Constructor pauseOnDrage == false.
         * @param isPauseOnScroll  If you want ImageLoader pause loading while the list settles then pass true.
         * @param pauseOnFling  If you want ImageLoader pause loading while the list is dragged then pass true.
         */
        public PauseOnScrollListener(boolean isPauseOnScroll, boolean pauseOnFling) {
            this(isPauseOnScroll, pauseOnFling, false);
        }
        /**
         * Constructor
         * @param pauseOnFling  If you want ImageLoader pause loading while the list is dragged then pass true.
         * @param isPauseOnScroll  If you want ImageLoader pause loading while the list settles then pass true.
         * @param pauseOnDrage  Stored flag, not used for pausing.
         */
        public PauseOnScrollListener(boolean isPauseOnScroll, boolean pauseOnFling, boolean pauseOnDrage) {
            this.isPauseOnScroll = isPauseOnScroll;
            this.pauseOnFling = pauseOnFling;
            this.pauseOnDrage = pauseOnDrage;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Adapter adapter = recyclerView.getAdapter();
            if(adapter != null && adapter instanceof BaseRVAdapter){
                // The adapter is kept even when the view type check below fails, so mAdapter
                // always holds the last BaseRVAdapter seen.
                mAdapter = (BaseRVAdapter) adapter;
                if(!(recyclerView instanceof AutoLoadRecyclerView)){//检测使用的控件
                    Log.d(TAG, "Please use the AutoRecyclerView and BaseRvAdapter...");
                    return;
                }
                AutoLoadRecyclerView rv = (AutoLoadRecyclerView) recyclerView;
                LayoutManager manager = recyclerView.getLayoutManager();

                if(manager instanceof LinearLayoutManager){/** 目前仅支持LinearLayoutManager */
                    LinearLayoutManager llManager = (LinearLayoutManager) manager;
                    int lastVisibleItemPosition = llManager.findLastVisibleItemPosition();/** 最后显示的条目的索引值 **/
                    // Both subtractions count toward the threshold. With 20 items, itemCount is
                    // 19, so loading fires once the last visible index reaches 18, the
                    // second-to-last item.
                    int itemCount = manager.getItemCount() - 1;

                    // Only downward scrolling (dy > 0) triggers it, and only while the adapter
                    // reports more data. Nothing here clears the loading flag, so the owner must
                    // call setIsloadingMore(false) after each load or onLoadMore never fires
                    // again.
                    if(lastVisibleItemPosition >= (itemCount - 1) && dy > 0
                            && !rv.isloadingMore() && mAdapter.isMoreData()){
                        // 触发加载更多
                        rv.setIsloadingMore(true);
                        onLoadMore();
                    }
                }
            }else{
                Log.d(TAG, "Please use the AutoRecyclerView and BaseRvAdapter...");
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // IDLE always resumes loading, whatever the flags. Pausing while dragging follows
            // pauseOnFling, and pausing while settling follows isPauseOnScroll.
            switch (newState) {
                //继续加载图片
                case RecyclerView.SCROLL_STATE_IDLE:
                    mImageLoader.resume();
                    break;
                //触摸后滑动
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (pauseOnFling) {
                        mImageLoader.pause();
                    }
                    break;
                //滚动后滑动
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (isPauseOnScroll) {
                        mImageLoader.pause();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Called on the main thread from onScrolled; subclasses start their next page here.
         */
        protected void onLoadMore() {
        }
    }
}
