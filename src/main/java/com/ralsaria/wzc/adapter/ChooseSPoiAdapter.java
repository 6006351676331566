/*
 * Adds to the inherited search rows a click that either returns the place at once or first prices
 * delivery to it. The mode comes from the hosting activity's "type" intent extra, read on each
 * tap. Both paths end in choose, which sets the activity's result and finishes it. The adapter
 * keeps its own reference to the list it was given, and choose and bookAmount index that list by
 * the bound position.
 */
package com.ralsaria.wzc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.ralsaria.wzc.beans.BookAmountBean;
import com.ralsaria.wzc.beans.LocationBean;
import com.ralsaria.wzc.dialog.ButtonDialog;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CzService;
import com.ralsaria.wzc.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The address rows of HomeSearchPoiAdapter for ChooseStoresPoiActivity. A tap returns the place
 * the way HomeRentalFragment reads a chosen pick-up or return place: its title as "city", its
 * address as "address", and "lat" and "lon"; then the screen closes. A delivery address
 * ("quche_type") is priced first (CzService.bookAmount) and returned only once the user accepts
 * the delivery fee in HomeSearchPoiAdapter's dialog.
 */
public class ChooseSPoiAdapter extends HomeSearchPoiAdapter {
    /**
     * Indexed by the position captured in each row's click listener.
     */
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
        // With an empty list a bound row gets no click listener, so a tap on it does nothing.
        if (list.size() > 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra is read from the activity's intent at tap time, not at binding.
                    // The compare is false when the extra is missing, which leads to choose.
                    if ("quche_type".equals(activity.getIntent().getStringExtra("type"))) {
                        bookAmount(position);
                    } else {
                        choose(position);
                    }
                }
            });
        }
    }

    private void choose(int position) {
        LocationBean location = list.get(position);
        // lat and lon are turned into text by concatenating them with an empty string; for example
        // 30.5 becomes "30.5".
        activity.setResult(Activity.RESULT_OK, new Intent()
                .putExtra("city", location.getTitle())
                .putExtra("address", location.getContent())
                .putExtra("lat", location.getLat() + "")
                .putExtra("lon", location.getLon() + ""));
        // Finishing right after setResult hands the result to the caller.
        activity.finish();
    }

    private void bookAmount(final int position) {
        LocationBean location = list.get(position);
        Map<String, String> params = new HashMap<>();
        // The request names the longitude "lng", while the result extra is named "lon".
        params.put("lat", location.getLat() + "");
        params.put("lng", location.getLon() + "");
        params.put("address", location.getContent());
        CzService.getInstance().bookAmount(params, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.e("送车上门费--" + response);
                BookAmountBean bookAmountBean = new Gson().fromJson(response, BookAmountBean.class);
                // priced is true only for code "ic0001". Any other code still opens the dialog,
                // but with the other mode.
                final boolean priced = "ic0001".equals(bookAmountBean.getStatus().getCode());
                // A new dialog is made for each reply. OK returns the place only when the fee was
                // priced, so confirming after a failed pricing leaves the screen open.
                buttonDialog = new ButtonDialog(activity, new DialogInterface() {
                    @Override
                    public void OkListener() {
                        if (priced) {
                            choose(position);
                        }
                    }

                    @Override
                    public void CancelListener() {
                    }

                    @Override
                    public void DismissListener() {
                    }
                });
                // The mode argument is "0" for a priced reply and "1" otherwise; it goes to the
                // inherited getButtonDialog together with the whole bean.
                getButtonDialog(position, priced ? "0" : "1", bookAmountBean);
            }

            @Override
            protected void onFailure(Call call, String errorMsg) {
                // A failed request only logs. No dialog opens, nothing is returned and the screen
                // stays open.
                LogUtils.e("送车上门费请求失败--" + errorMsg);
            }
        });
    }
}
