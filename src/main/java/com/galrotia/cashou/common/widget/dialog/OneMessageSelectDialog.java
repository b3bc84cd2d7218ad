/*
 * Shows a list of strings in a dialog with no title and hands the tapped string to a listener,
 * then dismisses itself. setData must be called before the dialog is shown, because onCreateView
 * builds the list right away from mData. The listener must be set before any tap, since the click
 * handler calls it directly. setCurrentItem affects only where the list first scrolls to.
 */
package com.galrotia.cashou.common.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galrotia.cashou.R;

import java.util.List;

public class OneMessageSelectDialog extends DialogFragment {

    private View mView;
    private ListView mLvSelect;
    private List<String> mData;
    private OnSelectListener mListener;
    /**
     * Used only to compute the initial scroll index, with a default of 20.
     */
    private int currentItem = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = inflater.inflate(R.layout.dialog_one_message_select, container);
        initView();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return mView;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    private void initView() {
        mLvSelect = (ListView) mView.findViewById(R.id.lv_one_message_slect);
        // The adapter is backed by mData itself, so list positions match mData indices.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_expandable_list_item_1, mData);
        mLvSelect.setAdapter(adapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Below five items the list wraps its content; otherwise it keeps the height from the
        // layout XML.
        if (mData.size() < 5) {
            mLvSelect.setLayoutParams(layoutParams);
        }
        mLvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mListener.onSelectResult(mData.get(i));
                dismiss();
            }
        });

        // Scrolls to the absolute difference between the item count and currentItem. For example,
        // 30 items with the default 20 gives index 10.
        mLvSelect.setSelection(Math.abs(mData.size() - currentItem));

    }

    public void setData(List<String> mData) {
        this.mData = mData;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    class SelectAdapter extends BaseAdapter {
        List<String> adapterData;


        @Override
        public int getCount() {
            return adapterData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }

        public void setAdapterData(List<String> adapterData) {
            this.adapterData = adapterData;
        }
    }


    /**
     * Receives the chosen string; the dialog dismisses itself right after this call returns.
     */
    public interface OnSelectListener {
        void onSelectResult(String result);
    }
}
