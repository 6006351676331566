/*
 * Binds the view fields of SearchNetMapFragment and routes clicks on tv_change_sure to its
 * onClick. unbind clears the fields and detaches that listener.
 */
package com.ralsaria.wzc.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralsaria.wzc.R;

public class SearchNetMapFragment_ViewBinding implements Unbinder {
  private SearchNetMapFragment target;

  /**
   * The clickable view is kept here so unbind can remove its listener after the target's fields
   * are nulled.
   */
  private View tvChangeSureView;

  @UiThread
  public SearchNetMapFragment_ViewBinding(final SearchNetMapFragment target, View source) {
    this.target = target;

    View view;
    target.etSearsh = Utils.findRequiredViewAsType(source, R.id.et_searsh, "field 'etSearsh'", EditText.class);
    // findRequiredView fetches the plain View first, so the same object can be cast to TextView
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_change_sure, "field 'tvChangeSure' and method 'onClick'");
    target.tvChangeSure = Utils.castView(view, R.id.tv_change_sure, "field 'tvChangeSure'", TextView.class);
    tvChangeSureView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so target.onClick
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyelerView = Utils.findRequiredViewAsType(source, R.id.recyeler_view, "field 'recyelerView'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    SearchNetMapFragment target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearsh = null;
    target.tvChangeSure = null;
    target.recyelerView = null;
    target.rlSearch = null;
    target.mapView = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by this
    // view.
    tvChangeSureView.setOnClickListener(null);
    tvChangeSureView = null;
  }
}
