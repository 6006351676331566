/*
 * Fills the three view fields of TimeLeaseLastViewHolder, the custom-day row, from its inflated
 * layout and nulls them in unbind. A missing id or a wrong view type throws while the holder is
 * being built.
 */
package com.ralsaria.wzc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class CarDetailTimeLeaseAdapter$TimeLeaseLastViewHolder_ViewBinding implements Unbinder {
  private CarDetailTimeLeaseAdapter.TimeLeaseLastViewHolder target;

  public CarDetailTimeLeaseAdapter$TimeLeaseLastViewHolder_ViewBinding(CarDetailTimeLeaseAdapter.TimeLeaseLastViewHolder target,
      View source) {
    this.target = target;

    target.tv_tian = Utils.findRequiredViewAsType(source, R.id.tv_tian, "field 'tv_tian'", TextView.class);
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.ll_custom_time = Utils.findRequiredViewAsType(source, R.id.ll_custom_time, "field 'll_custom_time'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarDetailTimeLeaseAdapter.TimeLeaseLastViewHolder target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tian = null;
    target.iv_check = null;
    target.ll_custom_time = null;
  }
}
