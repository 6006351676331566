package com.ralsaria.wzc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralsaria.wzc.beans.LocationBean;

import java.util.List;

/**
 * The address rows of HomeSearchPoiAdapter for ChooseStoresPoiActivity. A tap returns the place
 * the way HomeRentalFragment reads a chosen pick-up or return place: its title as "city", its
 * address as "address", and "lat" and "lon"; then the screen closes.
 */
public class ChooseSPoiAdapter extends HomeSearchPoiAdapter {
    private List<LocationBean> list;
    private Activity activity;

    public ChooseSPoiAdapter(Activity activity, List<LocationBean> list) {
        super(activity, list);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (list.size() > 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocationBean location = list.get(position);
                    activity.setResult(Activity.RESULT_OK, new Intent()
                            .putExtra("city", location.getTitle())
                            .putExtra("address", location.getContent())
                            .putExtra("lat", location.getLat() + "")
                            .putExtra("lon", location.getLon() + ""));
                    activity.finish();
                }
            });
        }
    }
}
