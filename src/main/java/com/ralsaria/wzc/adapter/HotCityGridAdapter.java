/*
 * Feeds a grid of city names from a list supplied through setData. Each cell's view and its single
 * TextView holder are reused across rebinds. Until setData is called, the grid reports no cells.
 */
package com.ralsaria.wzc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.City;

import java.util.List;

public class HotCityGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<City> mCities;

    public HotCityGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<City> datas) {
        // The list is kept as given, not copied, and the grid redraws at once.
        this.mCities = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not reached before data arrives.
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public City getItem(int position) {
        // Mirrors getCount: with no data this returns null instead of indexing.
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_hot_city_gridview, parent,false);
            holder = new HotCityViewHolder();
            holder.name = convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        } else {
            // Every cell uses the same layout, so a recycled view always carries a
            // HotCityViewHolder tag.
            holder = (HotCityViewHolder) convertView.getTag();
        }

        holder.name.setText(mCities.get(position).getCityName());

        return convertView;
    }

    public static class HotCityViewHolder {
        TextView name;
    }
}
