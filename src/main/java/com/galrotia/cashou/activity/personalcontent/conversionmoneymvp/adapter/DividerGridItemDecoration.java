/*
 * Reserves room at the right and bottom of each cell in getItemOffsets and paints the divider into
 * that room in onDraw. Both use the same size, so the lines fill the gaps exactly. Without a
 * listDivider in the theme, size is 0 and nothing is drawn.
 */
package com.galrotia.cashou.activity.personalcontent.conversionmoneymvp.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the cells of a grid: one under and one to the right of every cell, drawn with the
 * theme's list divider.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /** The divider's thickness, at least one pixel. */
    private int size() {
        // Drawables with no intrinsic height, such as a plain colour returning -1, still give a
        // 1-pixel line.
        return mDivider == null ? 0 : Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom line runs to right + size, so it also fills the corner square under the
            // right line; for a 100-by-50 cell at (0,0) and size 2, it covers x 0..102 and y
            // 50..52.
            mDivider.setBounds(left, bottom, right + size, bottom + size);
            mDivider.draw(c);
            mDivider.setBounds(right, top, right + size, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        outRect.set(0, 0, size, size);
    }
}
