/*
 * Shows one picture per map in the caller's list, inflating the cell layout only when no view is
 * recycled. The list is held, not copied, so the screen edits it and then calls
 * notifyDataSetChanged to redraw the grid.
 */
package com.galrotia.cashou.activity.personalcontent.advicemvp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galrotia.cashou.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The feedback screen's picture grid: each item's "itemImage" is the Bitmap its cell shows (item 0
 * is the "+" cell).
 */
public class UploadImgAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<HashMap<String, Object>> mItems;

    public UploadImgAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.mInflater = LayoutInflater.from(context);
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_upload_img, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_upload_img);
        // A map without "itemImage" yields null and leaves the cell empty; a value of another type
        // fails the cast.
        imageView.setImageBitmap((Bitmap) mItems.get(position).get("itemImage"));
        return convertView;
    }
}
