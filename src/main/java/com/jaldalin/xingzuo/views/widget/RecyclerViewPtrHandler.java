/*
 * Pull-to-refresh handler that allows a refresh as soon as a RecyclerView using a
 * LinearLayoutManager shows its first item in full, and otherwise falls back to the default
 * PtrDefaultHandler check.
 */
package com.jaldalin.xingzuo.views.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 针对RecyclerView的，下拉刷新的手势检测，避免父布局(ListView/RecyclerView)内部嵌套使用出现的问题
 */
public abstract class RecyclerViewPtrHandler extends PtrDefaultHandler {

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		if(content instanceof RecyclerView){
			RecyclerView recyclerView = (RecyclerView) content;

			RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
			if(layoutManager instanceof LinearLayoutManager){
				LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
				int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
				// A fully visible position 0 means the list is at its top. A result of -1 (no item
				// fully visible) or any later position leaves the decision to the default check.
				if(firstVisiblePosition == 0){
					return true;
				}
			}
		}
		return super.checkCanDoRefresh(frame, content, header);
	}
}
