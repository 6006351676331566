/*
 * Shows station rows in a RecyclerView and turns a tap into either a result for the caller or a
 * return-station change. The constructor and addAll fill mList, and onBindViewHolder reads it by
 * position. The click handler reads the row again when it is tapped, so it sees the list as it is
 * at that moment. The mode is read from preferences on each tap, not when the row is bound.
 */
package com.ralsaria.wzc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.fragments.SearchNetMapFragment;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.YwxConstant;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stations of the district chosen in SearchListAdapter1's list: each row is a map with "stationName",
 * "address" and "stationId". Tapping a row returns stationName and stationId to the screen's
 * caller and closes the screen, as SearchNetListActivity's station list does; in "genggai_huan"
 * mode it changes the running order's return station, as the map tab's confirm does.
 */
public class SearchListAdapter2 extends RecyclerView.Adapter<SearchListAdapter2.ViewHolder> {
    /**
     * Owned by the adapter. The constructor and addAll copy entries into it and never keep the
     * caller's list.
     */
    private ArrayList<HashMap<String, Object>> mList = new ArrayList<>();

    private Context mContext;

    /**
     * Copies the data.
     */
    public SearchListAdapter2(Context context, ArrayList<HashMap<String, Object>> data) {
        this.mContext = context;
        mList.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler2, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the rows rather than appending to them. A null list leaves the rows and the display
     * unchanged.
     */
    public void addAll(ArrayList<HashMap<String, Object>> data) {
        if (data == null) {
            return;
        }

        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvAddress.setText("地址：" + mList.get(position).get("address").toString());
        holder.tvPoiname.setText(mList.get(position).get("stationName").toString());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is taken at tap time rather than the bound position, because
                // an addAll after binding can change what this row shows.
                int pos = holder.getLayoutPosition();
                // A missing setting defaults to the empty string, so the tap returns a result as
                // usual.
                if (PreferencesUtil.getString(mContext, YwxConstant.qhtype, "").equals("genggai_huan")) {//更改使用中订单的还车网点
                    SearchNetMapFragment.getchangeStation(mContext, PreferencesUtil.getString(mContext, "order_id", ""), mList.get(pos).get("stationId").toString());
                    // The screen stays open in this mode, and no result is set.
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("stationName", mList.get(pos).get("stationName").toString());
                intent.putExtra("stationId", mList.get(pos).get("stationId").toString());
                // The cast needs the context to be an Activity; any other context throws
                // ClassCastException here.
                Activity activity = (Activity) mContext;
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPoiname;
        TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tvPoiname = itemView.findViewById(R.id.tv_poiname);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
