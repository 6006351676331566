/*
 * Connects a CarDetailListAdapter.ViewHolder to the image, name, price and container views of a
 * combo row. The constructor looks up each view by id in the source view. unbind nulls the fields
 * and throws if it is called again.
 */
package com.ralsaria.wzc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class CarDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarDetailListAdapter.ViewHolder target;

  @UiThread
  public CarDetailListAdapter$ViewHolder_ViewBinding(CarDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The field names differ from the ids: tvName comes from tv_name and tvPrice from tv_price.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailListAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvName = null;
    target.tvPrice = null;
    target.linear = null;
  }
}
