/*
 * Keeps the rows in a private list, returns items by position and stores a click listener for
 * subclasses, which still create and bind the views themselves.
 */
package com.galrotia.cashou.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own copy of the data, so that a caller's list and this one can each
 * remove a row without removing two.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater inflater;
    protected List<T> mList = new ArrayList<>();
    /**
     * Null until setOnItemClickLitener is called, so subclasses must check it before calling.
     */
    protected OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        mOnItemClickLitener = listener;
    }

    public void setData(List<T> data) {
        // Null gives an empty list; notifyDataSetChanged then redraws all rows.
        mList = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Out-of-range positions are ignored; a valid one removes just that row, with its
        // animation.
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
