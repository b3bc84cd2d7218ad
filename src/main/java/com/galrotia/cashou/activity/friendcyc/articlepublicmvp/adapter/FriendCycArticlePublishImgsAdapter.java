/*
 * Backs a grid of the pictures picked for a new article, plus one trailing add cell. It holds the
 * same list object the caller passes in or sets, so a delete here also removes the path from the
 * caller's list. Tapping any image, picture or add cell, calls selectClick on the hosting
 * FriendCycArticlePublishActivity. The delete button removes that entry and redraws the grid.
 */
package com.galrotia.cashou.activity.friendcyc.articlepublicmvp.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.galrotia.cashou.R;
import com.galrotia.cashou.activity.friendcyc.articlepublicmvp.view.FriendCycArticlePublishActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FriendCycArticlePublishImgsAdapter extends BaseAdapter {
    private String TAG = "FriendCycArticlePublishImgsAdapter";
    private Context mBaseContext;

    private ArrayList<String> allSelectedPicture = new ArrayList<String>();
    private FriendCycArticlePublishActivity mActivity;
    public LayoutInflater layoutInflater;

    public FriendCycArticlePublishImgsAdapter(Context context, ArrayList<String> allSelectedPicture) {
        this.mBaseContext = context;
        // The context must be a FriendCycArticlePublishActivity, or this cast throws
        // ClassCastException.
        mActivity = (FriendCycArticlePublishActivity) mBaseContext;
        this.allSelectedPicture = allSelectedPicture;

        layoutInflater = LayoutInflater.from(mBaseContext);
    }

    public ArrayList<String> getAllSelectedPicture() {
        return allSelectedPicture;
    }

    public void setAllSelectedPicture(ArrayList<String> allSelectedPicture) {
        this.allSelectedPicture = allSelectedPicture;
    }

    @Override
    public int getCount() {
        // One extra cell holds the add button: 3 pictures give 4 cells, with positions 0 to 2
        // showing pictures and position 3 the add cell.
        return allSelectedPicture.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the picture path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_gv_friendcyc_article_publish, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_gv_friendcyc_article_publish_img);
            holder.btn = (Button) convertView.findViewById(R.id.btn_gv_friendcyc_article_publish_delete);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set on every call, not only when inflating, so a recycled view gets
        // handlers bound to its new position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.selectClick();
            }
        });

        // A recycled view may be the add cell hidden at nine pictures.
        holder.image.setVisibility(View.VISIBLE);
        // The add cell gets the add icon with padding and no delete button; picture cells below
        // undo each of these settings, since views are reused between the two kinds.
        if (position == allSelectedPicture.size()) {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(mBaseContext.getResources(), R.mipmap.icon_gv_addpic));
            holder.image.setPadding(10, 10, 10, 10);
            holder.btn.setVisibility(View.GONE);
            // 已选满九张图片时，把添加图片按钮隐藏
            if (position == 9) {
                holder.image.setVisibility(View.GONE);
            }
        } else {
            holder.image.setPadding(0, 0, 0, 0);
            holder.btn.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("file://" + allSelectedPicture.get(position), holder.image);
        }

        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured when the view was bound. notifyDataSetChanged
                // then rebinds every cell, so deleting index 1 of 4 pictures shifts the later ones
                // up and moves the add cell to position 3.
                allSelectedPicture.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public Button btn;
    }
}
