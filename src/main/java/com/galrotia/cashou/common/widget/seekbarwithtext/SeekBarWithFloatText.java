/*
 * Compound view that inflates a layout holding a seek bar, a floating progress label and two end
 * labels. It keeps the floating label in step with the bar's value. All constructors lead to the
 * three-argument one, which finds the children and installs a change listener that passes every
 * progress change to the label. setSeekBarMax changes both the bar's maximum and the right label,
 * while setSeekBarMin changes only the left label's text.
 */
package com.galrotia.cashou.common.widget.seekbarwithtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.common.utils.LogUtils;

public class SeekBarWithFloatText extends RelativeLayout {


    private ProgressTextView textView;

    private SeekBar mSeekBar;
    private int mProgress = 0;

    private Context mContext;
    private TextView mTvStart;
    private TextView mTvEnd;

    private int seekBarMax = 100;
    private int seekBarMin = 0;

    public SeekBarWithFloatText(final Context context) {
        this(context, null);
    }

    public SeekBarWithFloatText(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarWithFloatText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so this RelativeLayout becomes the parent of the inflated children
        // and the findViewById calls below search it.
        inflater.inflate(R.layout.seekbar_with_float_text, this, true);
        textView = (ProgressTextView) findViewById(R.id.ptv_open_persentage);
        mSeekBar = (SeekBar) findViewById(R.id.sb_open_persentage);
        mTvStart = (TextView) findViewById(R.id.tv_seekbar_start);
        mTvEnd = (TextView) findViewById(R.id.tv_seekbar_end);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // mProgress records only user drags and setProgress calls, but the label below
                // updates for every change, including programmatic ones.
                if (fromUser) {
                    mProgress = progress;
                }
                LogUtils.e("onProgressChanged", "" + progress);
                // The label shows the raw integer: progress 37 gives "37", with no offset by
                // seekBarMin.
                textView.setProgress(progress, "" + progress);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

            }
        });

        // The labels start at the defaults 0 and 100, which match the seek bar's default maximum
        // of 100.
        mTvStart.setText("" + seekBarMin);
        mTvEnd.setText("" + seekBarMax);

    }


    public void setProgress(int progress) {
        mProgress = progress;
        // This fires onProgressChanged with fromUser false, which refreshes the floating label.
        // The bar clamps the value to its 0..max range.
        mSeekBar.setProgress(progress);
    }

    public void setSeekBarMin(int min){
        seekBarMin = min;
        mTvStart.setText("" + seekBarMin);
    }

    public void setSeekBarMax(int max){
        seekBarMax = max;
        // Set the maximum before calling setProgress with a larger value; otherwise the bar clamps
        // that value to the old maximum.
        mSeekBar.setMax(seekBarMax);
        mTvEnd.setText("" + seekBarMax);
    }
}
