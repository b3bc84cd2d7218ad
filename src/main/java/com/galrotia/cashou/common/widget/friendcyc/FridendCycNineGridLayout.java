/*
 * Keeps up to nine picture URLs and creates an ImageView for each shown URL, loaded through Glide.
 * The views are laid out as square cells in three columns with a 4 dp gap. setIsShowAll must be
 * called before setUrlList, because only setUrlList decides how many views to create. A tap starts
 * WebImgBrowseActivity with the whole URL list and the tapped index.
 */
package com.galrotia.cashou.common.widget.friendcyc;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrotia.cashou.R;
import com.galrotia.cashou.common.base.WebImgBrowseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's pictures in rows of three: up to nine, or one row unless told to show all. A tap opens
 * the pictures full screen at the one tapped.
 */
public class FridendCycNineGridLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX = 9;

    /**
     * Gap between cells in pixels, 4 dp at the screen's density.
     */
    private final int mGap;
    private boolean isShowAll;
    /**
     * The capped URL list. A tap passes a copy of it.
     */
    private final ArrayList<String> mUrlList = new ArrayList<>();

    public FridendCycNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setUrlList(List<String> urlList) {
        mUrlList.clear();
        if (urlList != null) {
            // subList caps the list at nine: from 12 URLs, the first 9 are kept.
            mUrlList.addAll(urlList.subList(0, Math.min(MAX, urlList.size())));
        }
        removeAllViews();
        // Without show-all only the first row is created: 5 URLs show 3 cells, but a tap still
        // passes all 5.
        int shown = isShowAll ? mUrlList.size() : Math.min(COLUMNS, mUrlList.size());
        for (int i = 0; i < shown; i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            // Every cell gets the same id.
            image.setId(R.id.iv_nine_grid_picture);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WebImgBrowseActivity.class);
                    intent.putStringArrayListExtra("urlList", new ArrayList<>(mUrlList));
                    intent.putExtra("position", position);
                    getContext().startActivity(intent);
                }
            });
            addView(image);
            Glide.with(getContext()).load(mUrlList.get(i)).into(image);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cells are square: at a width of 320 px and a gap of 8 px, each is (320 - 16) / 3 = 101
        // px.
        int cell = (width - mGap * (COLUMNS - 1)) / COLUMNS;
        // Rounds the row count up, so 4 children need 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // The height is the rows of cells plus the gaps between them, and 0 with no children: 2
        // rows of 101 px with an 8 px gap give 210.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * mGap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Index 4 is in column 1 and row 1, so left = 1 * (101 + 8) = 109 and top = 109.
            int left = (i % COLUMNS) * (child.getMeasuredWidth() + mGap);
            int top = (i / COLUMNS) * (child.getMeasuredHeight() + mGap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
