/*
 * Draws one line of text along the bottom of the view, centred at a point that moves with a
 * progress from 0 to 100.
 */
package com.galrotia.cashou.common.widget.seekbarwithtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The text that floats over a SeekBar's thumb: drawn at progress percent of the width.
 */
public class ProgressTextView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    private String mText = "";

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress, String text) {
        // Clamps the progress, so 150 becomes 100 and -5 becomes 0. A null text draws nothing.
        mProgress = Math.max(0, Math.min(100, progress));
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.measureText(mText) / 2;
        // Keeps the whole text inside the view, since the centre runs from half the text width to
        // the width minus that half. At a width of 300, a text 40 wide and a progress of 50, x =
        // 20 + 260 * 0.5 = 150.
        float x = half + (getWidth() - 2 * half) * mProgress / 100f;
        // The baseline sits the descent above the bottom edge, so letters with tails stay inside
        // the view.
        canvas.drawText(mText, x, getHeight() - mPaint.descent(), mPaint);
    }
}
