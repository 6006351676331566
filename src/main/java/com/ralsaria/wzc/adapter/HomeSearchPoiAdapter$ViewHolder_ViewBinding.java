/*
 * Fills the two address text views of HomeSearchPoiAdapter.ViewHolder from the row view when
 * constructed. unbind releases both views and throws if the binding was already cleared.
 */
package com.ralsaria.wzc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class HomeSearchPoiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSearchPoiAdapter.ViewHolder target;

  public HomeSearchPoiAdapter$ViewHolder_ViewBinding(HomeSearchPoiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names appear only in the error reported when a required view is missing
    // from the layout.
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSearchPoiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.tvAddressName = null;
    target.tvAddress = null;
  }
}
