/*
 * Connects ChooseStoresPoiActivity's view fields to the views with matching IDs. The back button,
 * the location button and the close icon get click listeners that forward to the activity's
 * onClick. unbind clears those fields and listeners. A second unbind call throws, because the
 * target reference is set to null on the first call.
 */
package com.ralsaria.wzc.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralsaria.wzc.R;

public class ChooseStoresPoiActivity_ViewBinding implements Unbinder {
    private ChooseStoresPoiActivity target;

    private View ivBackView;
    private View rlPoiLocationView;
    private View imgCloseView;

    public ChooseStoresPoiActivity_ViewBinding(ChooseStoresPoiActivity target) {
        // With no source view given, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseStoresPoiActivity_ViewBinding(final ChooseStoresPoiActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the layout lacks the ID, so every bound view must exist in
        // the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops rapid repeated clicks before they reach the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields without click handling are looked up and cast to the given type in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPoiSearsh = Utils.findRequiredViewAsType(source, R.id.et_poi_searsh, "field 'etPoiSearsh'", EditText.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", LinearLayout.class);
        target.poiMap = Utils.findRequiredViewAsType(source, R.id.poi_map, "field 'poiMap'", MapView.class);
        view = Utils.findRequiredView(source, R.id.rl_poi_location, "field 'rlPoiLocation' and method 'onClick'");
        target.rlPoiLocation = Utils.castView(view, R.id.rl_poi_location, "field 'rlPoiLocation'", RelativeLayout.class);
        rlPoiLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlUserCar = Utils.findRequiredViewAsType(source, R.id.rl_user_car, "field 'rlUserCar'", LinearLayout.class);
        target.linear_poi_map_bottom = Utils.findRequiredViewAsType(source, R.id.linear_poi_map_bottom, "field 'linear_poi_map_bottom'", LinearLayout.class);
        target.recyclerPoiList = Utils.findRequiredViewAsType(source, R.id.recycler_poi_list, "field 'recyclerPoiList'", RecyclerView.class);
        target.recycler_search_poi_list = Utils.findRequiredViewAsType(source, R.id.recycler_search_poi_list, "field 'recycler_search_poi_list'", RecyclerView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseStoresPoiActivity target = this.target;
        // The target is the guard against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etPoiSearsh = null;
        target.rlSearch = null;
        target.poiMap = null;
        target.rlPoiLocation = null;
        target.imgClose = null;
        target.rlUserCar = null;
        target.linear_poi_map_bottom = null;
        target.recyclerPoiList = null;
        target.recycler_search_poi_list = null;
        target.tvCity = null;

        // Detaching the listeners stops later clicks from calling back into the finished activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlPoiLocationView.setOnClickListener(null);
        rlPoiLocationView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
