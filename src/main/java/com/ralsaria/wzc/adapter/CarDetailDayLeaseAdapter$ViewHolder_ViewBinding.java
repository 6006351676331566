/*
 * Connects a CarDetailDayLeaseAdapter.ViewHolder to the image, name, price and container views of
 * a package row. The constructor fills each field by id from the source view. unbind nulls the
 * fields again and throws if it is called a second time.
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

public class CarDetailDayLeaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarDetailDayLeaseAdapter.ViewHolder target;

  @UiThread
  public CarDetailDayLeaseAdapter$ViewHolder_ViewBinding(CarDetailDayLeaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // Field names and ids differ here: tvName comes from tv_name and tvPrice from tv_price.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailDayLeaseAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so this call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvName = null;
    target.tvPrice = null;
    target.linear = null;
  }
}
