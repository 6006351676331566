/*
 * Backs a grid of image paths followed by one trailing default cell. getCount reports one more
 * cell than there are paths, and getItemViewType marks that last cell as type 1 and every image
 * cell as type 2. getView then inflates the matching layout and holder for each type. add and
 * remove change the list and refresh the grid, and each image cell's delete button calls remove
 * with its own position. Each image cell's picture is loaded through GlideUtils from its path.
 */
package com.ralsaria.wzc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    /**
     * The constructor copies the caller's paths into this list. getmList hands out the list
     * itself, so edits made through it skip notifyDataSetChanged.
     */
    private List<String> mList = new ArrayList<>();

    private Context mContext;

    private LayoutInflater inflater;


    public GridViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        mList.addAll(list);
        inflater = LayoutInflater.from(context);
    }

    public void add(String str) {
        mList.add(str);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    public List<String> getmList() {
        return mList;
    }

    @Override
    public int getCount() {
        // Both branches give size + 1. For example, 3 paths make 4 cells: indexes 0–2 are images
        // and 3 is the default cell. No paths make just the default cell.
        return mList.size() == 0 ? 1 : mList.size() + 1;
    }

    @Override
    public String getItem(int i) {
        // An empty list yields an empty string instead of indexing. getView only asks for image
        // positions, which are always below the list size.
        if (mList.size() == 0) {
            return "";
        }
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public int getItemViewType(int position) {
        // A single cell can only be the default one, so type 1 is returned before the position
        // check.
        if (getCount() == 1) {
            return 1;
        }
        if (position == getCount() - 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 1) {
            DefaultViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_car_bao_zhang_default, parent, false);
                holder = new DefaultViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled view may carry the other type's holder in its tag. In that case a
                // fresh view of the right layout is inflated rather than reusing the wrong one.
                if (convertView.getTag() instanceof DefaultViewHolder) {
                    holder = (DefaultViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.item_car_bao_zhang_default, parent, false);
                    holder = new DefaultViewHolder(convertView);
                    convertView.setTag(holder);
                }
            }
        } else if (type == 2) {
            ItemViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_car_bao_zhang_image, parent, false);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                if (convertView.getTag() instanceof ItemViewHolder) {
                    holder = (ItemViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.item_car_bao_zhang_image, parent, false);
                    holder = new ItemViewHolder(convertView);
                    convertView.setTag(holder);
                }
            }
            // The listener is replaced on every bind, so it captures this cell's current position
            // and not the one from the view's earlier use.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing shifts later paths down by one, and the refresh re-binds every cell
                    // with its new position.
                    remove(position);
                }
            });


            // Example: with paths [a, b], position 1 loads b into iv_image.
            String str = getItem(position);
            GlideUtils.loadImage(mContext, holder.iv_image, str);
        }
        return convertView;
    }

    /**
     * Holder for image cells; ButterKnife fills both image views from the view passed in.
     */
    static class ItemViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    static class DefaultViewHolder {
        @BindView(R.id.iv_default)
        ImageView iv_default;

        public DefaultViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
