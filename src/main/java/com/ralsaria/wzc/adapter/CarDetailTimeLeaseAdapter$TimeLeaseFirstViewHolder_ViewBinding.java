/*
 * Looks up each view of the first time-lease row by its resource id and stores it in the matching
 * field of TimeLeaseFirstViewHolder, then clears those fields again in unbind. The constructor
 * runs when the holder's constructor calls ButterKnife.bind, so every field is set before the
 * adapter first binds the row. unbind may be called only once: a second call finds the target
 * already null and throws.
 */
package com.ralsaria.wzc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class CarDetailTimeLeaseAdapter$TimeLeaseFirstViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private CarDetailTimeLeaseAdapter.TimeLeaseFirstViewHolder target;

  /**
   * Every lookup is required. If the inflated row lacks any of these ids, or the view found there
   * has another type, Butterknife throws and the holder is never built. The quoted string only
   * names the field in that error message.
   */
  public CarDetailTimeLeaseAdapter$TimeLeaseFirstViewHolder_ViewBinding(CarDetailTimeLeaseAdapter.TimeLeaseFirstViewHolder target,
      View source) {
    this.target = target;

    target.tv_template_name = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tv_template_name'", TextView.class);
    target.tv_duration_price = Utils.findRequiredViewAsType(source, R.id.tv_duration_price, "field 'tv_duration_price'", TextView.class);
    target.tv_start_price = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tv_start_price'", TextView.class);
    target.tv_start_price_label = Utils.findRequiredViewAsType(source, R.id.tv_start_price_label, "field 'tv_start_price_label'", TextView.class);
    // The two power rows are read from the rl_ ids into the ll_ fields, so renaming either side
    // means changing this line to match.
    target.ll_power_ran_you = Utils.findRequiredViewAsType(source, R.id.rl_power_ran_you, "field 'll_power_ran_you'", RelativeLayout.class);
    target.ll_power_dian_dong = Utils.findRequiredViewAsType(source, R.id.rl_power_dian_dong, "field 'll_power_dian_dong'", RelativeLayout.class);
    target.tv_mileage_price_power_ran_you = Utils.findRequiredViewAsType(source, R.id.tv_mileage_price_power_ran_you, "field 'tv_mileage_price_power_ran_you'", TextView.class);
    target.tv_mileage_price_power_dian_dong = Utils.findRequiredViewAsType(source, R.id.tv_mileage_price_power_dian_dong, "field 'tv_mileage_price_power_dian_dong'", TextView.class);
    target.tv_capped_label = Utils.findRequiredViewAsType(source, R.id.tv_capped_label, "field 'tv_capped_label'", TextView.class);
    target.tv_capped_price = Utils.findRequiredViewAsType(source, R.id.tv_capped_price, "field 'tv_capped_price'", TextView.class);
    target.iv_day_use_car = Utils.findRequiredViewAsType(source, R.id.iv_day_use_car, "field 'iv_day_use_car'", ImageView.class);
    target.ll_outline = Utils.findRequiredViewAsType(source, R.id.ll_outline, "field 'll_outline'", LinearLayout.class);
    target.lv_other_fei = Utils.findRequiredViewAsType(source, R.id.lv_other_fei, "field 'lv_other_fei'", ListView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.rl_move = Utils.findRequiredViewAsType(source, R.id.rl_move, "field 'rl_move'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the clears below can still
    // reach the holder.
    CarDetailTimeLeaseAdapter.TimeLeaseFirstViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be freed even while the holder object
    // itself stays alive.
    target.tv_template_name = null;
    target.tv_duration_price = null;
    target.tv_start_price = null;
    target.tv_start_price_label = null;
    target.ll_power_ran_you = null;
    target.ll_power_dian_dong = null;
    target.tv_mileage_price_power_ran_you = null;
    target.tv_mileage_price_power_dian_dong = null;
    target.tv_capped_label = null;
    target.tv_capped_price = null;
    target.iv_day_use_car = null;
    target.ll_outline = null;
    target.lv_other_fei = null;
    target.tv_more = null;
    target.iv_more = null;
    target.rl_move = null;
  }
}
