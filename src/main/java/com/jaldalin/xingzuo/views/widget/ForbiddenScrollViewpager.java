/*
 * A ViewPager whose swipe paging can be switched off: while noScroll is true it neither intercepts
 * nor handles touches, so drags go to its children or are dropped, and setNoScroll(false) brings
 * back normal swiping.
 */
package com.jaldalin.xingzuo.views.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止/允许ViewPager 滑动切换Fragment
 */
public class ForbiddenScrollViewpager extends ViewPager {
    /**
     * Starts as true, so swiping stays off until setNoScroll(false) is called.
     */
    private boolean noScroll=true;//来判断是否滑动
    public ForbiddenScrollViewpager(Context context) {//这个不用理
        super(context);
    }

    public ForbiddenScrollViewpager(Context context, AttributeSet attrs) {//这个不用理
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {//触发移动事件,如果不要滑动,return false
        return noScroll ? false : super.onTouchEvent(ev);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {//拦截事件,如果不要滑动,return false
        return noScroll? false : super.onInterceptTouchEvent(ev);
    }
    public void setNoScroll(boolean noScroll) {//设置滑动
        this.noScroll = noScroll;
    }
}
