/*
 * Binds the POI list row's two address TextViews onto a SearchPoiAdapter.ViewHolder and clears
 * them on unbind; ButterKnife.bind in the ViewHolder constructor creates it.
 */
package com.ralsaria.wzc.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class SearchNetMapFragment$SearchPoiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchNetMapFragment.SearchPoiAdapter.ViewHolder target;

  public SearchNetMapFragment$SearchPoiAdapter$ViewHolder_ViewBinding(SearchNetMapFragment.SearchPoiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or not a TextView, naming the field in
    // the message.
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchNetMapFragment.SearchPoiAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressName = null;
    target.tvAddress = null;
  }
}
