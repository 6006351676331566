/*
 * Binds the eight view fields of ViewHolder, the package row holder, to views in its layout and
 * nulls them again in unbind. The lookups happen in the constructor, which is reached from the
 * holder's ButterKnife.bind call. A missing or mistyped view stops the holder from being created.
 */
package com.ralsaria.wzc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class CarDetailTimeLeaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarDetailTimeLeaseAdapter.ViewHolder target;

  public CarDetailTimeLeaseAdapter$ViewHolder_ViewBinding(CarDetailTimeLeaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // Field names and ids differ here: tvName comes from tv_name and tvPrice from tv_price.
    // Renaming a field means changing its quoted name as well.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.tv_time_and_mileage = Utils.findRequiredViewAsType(source, R.id.tv_time_and_mileage, "field 'tv_time_and_mileage'", TextView.class);
    target.tv_tao_can_desc = Utils.findRequiredViewAsType(source, R.id.tv_tao_can_desc, "field 'tv_tao_can_desc'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.rl_desc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rl_desc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CarDetailTimeLeaseAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice. The target is cleared before the fields, so any later call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvName = null;
    target.tvPrice = null;
    target.linear = null;
    target.tv_time_and_mileage = null;
    target.tv_tao_can_desc = null;
    target.ll_other = null;
    target.rl_desc = null;
  }
}
