/*
 * Reserves space around items in getItemOffsets and, in line mode, paints into that space in
 * onDraw. The grid branch needs both MODE_GRID and a GridLayoutManager; in every other case each
 * item, whatever the mode, gets thickness below it.
 */
package com.jaldalin.xingzuo.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线与网格间距
 * <ul>
 * <li>MODE_HORIZONTAL：竖向列表中每项下方一条横线，颜色为 color，粗细为 thickness，两端留 paddingLeft/paddingRight；</li>
 * <li>MODE_GRID：GridLayoutManager 中各格之间留 thickness 的间距（color 不用）。</li>
 * </ul>
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    public static final int MODE_HORIZONTAL = 0;
    public static final int MODE_GRID = 2;

    private final int mode;
    private final int thickness;
    private final int paddingLeft;
    private final int paddingRight;
    private final Paint paint;

    /**
     * 横向分割线
     *
     * @param colorResId 颜色资源
     * @param thickness  线的粗细（px）
     * @param padding    线两端留空（px）
     */
    public RecyclerViewItemDecoration(Context context, int colorResId, int thickness, int padding) {
        this(MODE_HORIZONTAL, ContextCompat.getColor(context, colorResId), thickness, padding, padding);
    }

    /**
     * @param mode         MODE_HORIZONTAL 或 MODE_GRID
     * @param color        横线的颜色值，0 为透明（只留间距）
     * @param thickness    线的粗细或格间距（px）
     * @param paddingLeft  横线左端留空（px）
     * @param paddingRight 横线右端留空（px）
     */
    public RecyclerViewItemDecoration(int mode, int color, int thickness, int paddingLeft, int paddingRight) {
        this.mode = mode;
        this.thickness = thickness;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mode == MODE_GRID && parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = manager.getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            // Full-width items such as headers, and items being removed that have no adapter
            // position, get no space.
            if (position == RecyclerView.NO_POSITION || lp.getSpanSize() == spanCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            int column = lp.getSpanIndex();
            // 每格左右共分 thickness*(spanCount-1)/spanCount，各格宽度相等
            outRect.left = column * thickness / spanCount;
            outRect.right = thickness - (column + 1) * thickness / spanCount;
            // Only rows after the first get space on top, so there is no gap above the first row
            // or below the last.
            outRect.top = manager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) > 0 ? thickness : 0;
            outRect.bottom = 0;
        } else {
            outRect.set(0, 0, 0, thickness);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A colour of 0 skips painting, but getItemOffsets still leaves the gap.
        if (mode == MODE_GRID || paint.getColor() == 0) return;
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line under an item while it animates.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            // Every visible child gets a line, the last one included.
            c.drawRect(left, top, right, top + thickness, paint);
        }
    }
}
