/*
 * Scroll container for a detail page that decides when a vertical drag should scroll this view
 * instead of the lists in the ViewPager below it. onLayout looks up the content text view and the
 * ViewPager, and setToolBar supplies the toolbar; both must be set before the first move event.
 * While the bottom edge of the text is still below the toolbar's height, any drag past the slop is
 * taken here. Once it reaches the toolbar, the drag is taken only when the current page's list is
 * at its first item.
 */
package com.jaldalin.xingzuo.views.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;

/**
 * 针对主题详情页面自定义的NestedScrollView, 主要是为了嵌套在ViewPager上的RecyclerView，用于手势判断
 */
public class StargazerNestedScrollView extends NestedScrollView {
	private RelativeLayout toolBarLayout;
	private TextView stargazer_content;
	private ViewPager viewPager;
	private int lastDownY;
	/**
	 * Vertical distance in pixels from the down position before a drag is claimed; it is a fixed
	 * value, not the system touch slop.
	 */
	private int mTouchSlop = 20;
	private boolean isScrollUp;
	private RecyclerView recyclerView01;
	private RecyclerView recyclerView02;

	public StargazerNestedScrollView(Context context) {
		super(context);
	}

	public StargazerNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StargazerNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	int[] loc = new int[2];

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		ViewGroup viewGroup = (ViewGroup) this.getChildAt(0);
		ImageView imageView = (ImageView) viewGroup.findViewById(R.id.stargazer_star_iv);
		// Which of the two text views marks the bottom of the content depends on whether the star
		// image is shown.
		if(imageView.getVisibility() == View.VISIBLE){
			stargazer_content = (TextView) viewGroup.findViewById(R.id.stargazer_content2);

		}else{
			stargazer_content = (TextView) viewGroup.findViewById(R.id.stargazer_content1);
		}
		viewPager = (ViewPager) viewGroup.findViewById(R.id.stargazer_viewpager);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action){
			case MotionEvent.ACTION_DOWN:
				lastDownY = (int) ev.getRawY();
				break;

			case MotionEvent.ACTION_MOVE:
				int moveY = (int) ev.getRawY();

				stargazer_content.getLocationInWindow(loc);
				// Below API 19 the window position is moved up by the status bar height before it
				// is compared with the toolbar.
				if(Build.VERSION.SDK_INT < 19){
					loc[1] = loc[1] - AppUtil.getStatuBarHeight();
				}
				// Compared in window coordinates. For example, text at top 300 with height 80 ends
				// at 380; with a 150 px toolbar the header is still visible, so the drag is
				// intercepted.
				if((loc[1] + stargazer_content.getHeight()) > toolBarLayout.getHeight()){

                    /** 继续向上滑动，让详情标题滑到最后, 由于 ViewPager占据屏幕，要(快速往上滑然后往下滑)才可能干扰到 ViewPager*/
                    if(Math.abs(moveY - lastDownY) > mTouchSlop){
						isScrollUp = true;
						return true;
					}
				}else if((loc[1] + stargazer_content.getHeight()) <= toolBarLayout.getHeight()){
					if(Math.abs(moveY - lastDownY) > mTouchSlop){
						isScrollUp = false;
						// Both page lists are fetched lazily from the first two fragments of the
						// FragmentPagerAdapter. A fragment whose view does not exist yet leaves
						// its field null, and the lookup runs again on a later move.
						if(recyclerView01 == null || recyclerView02 == null){
							PagerAdapter pagerAdapter = viewPager.getAdapter();
							if(pagerAdapter instanceof FragmentPagerAdapter){
								FragmentPagerAdapter fadapter = (FragmentPagerAdapter) pagerAdapter;
								Fragment fragment = fadapter.getItem(0);
								View view = fragment.getView();
								if(view != null){
									recyclerView01 = (RecyclerView) view.findViewById(R.id.fragment_list);
								}
								Fragment fragment2 = fadapter.getItem(1);
								View view2 = fragment2.getView();
								if(view2 != null){
									recyclerView02 = (RecyclerView) view2.findViewById(R.id.fragment_list);
								}
							}
						}
						// Intercepting only when the current list shows its first item in full
						// lets the drag scroll the header back down; otherwise the list keeps the
						// gesture. Pages after index 1 are never intercepted.
						if(viewPager.getCurrentItem() == 0 && recyclerView01 != null){
							LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView01.getLayoutManager();
							int position = layoutManager.findFirstCompletelyVisibleItemPosition();
							if(position == 0){
								return true;
							}
						}else if(viewPager.getCurrentItem() == 1 && recyclerView02 != null){
							LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView02.getLayoutManager();
							int position = layoutManager.findFirstCompletelyVisibleItemPosition();
							if(position == 0){
								return true;
							}
						}
					}
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}



	public void setToolBar(RelativeLayout toolBar) {
		this.toolBarLayout = toolBar;
	}
}
