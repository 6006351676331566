/*
 * Binds the eight views of a TimeLeaseFirstViewHolder to their layout ids, and later releases
 * them. The constructor looks up each view by id inside the source view and casts it to the type
 * of its field. unbind drops the holder and nulls every field it filled, and it can run only once
 * for each binding.
 */
package com.ralsaria.wzc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class CarDetailDayLeaseAdapter$TimeLeaseFirstViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null once unbind has run, and that is how a
   * second unbind is detected.
   */
  private CarDetailDayLeaseAdapter.TimeLeaseFirstViewHolder target;

  @UiThread
  public CarDetailDayLeaseAdapter$TimeLeaseFirstViewHolder_ViewBinding(
      CarDetailDayLeaseAdapter.TimeLeaseFirstViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the source view with the matching widget type. The
    // quoted text names the field in the error raised when it does not.
    target.tv_template_name = Utils.findRequiredViewAsType(source, R.id.tv_template_name, "field 'tv_template_name'", TextView.class);
    target.tv_day_price = Utils.findRequiredViewAsType(source, R.id.tv_day_price, "field 'tv_day_price'", TextView.class);
    target.lv_custom_fei = Utils.findRequiredViewAsType(source, R.id.lv_custom_fei, "field 'lv_custom_fei'", ListView.class);
    target.tv_custom_day = Utils.findRequiredViewAsType(source, R.id.tv_custom_day, "field 'tv_custom_day'", TextView.class);
    target.ll_outline = Utils.findRequiredViewAsType(source, R.id.ll_outline, "field 'll_outline'", LinearLayout.class);
    target.ll_custom_day_right = Utils.findRequiredViewAsType(source, R.id.ll_custom_day_right, "field 'll_custom_day_right'", LinearLayout.class);
    target.ll_custom_day = Utils.findRequiredViewAsType(source, R.id.ll_custom_day, "field 'll_custom_day'", LinearLayout.class);
    target.iv_day_use_car = Utils.findRequiredViewAsType(source, R.id.iv_day_use_car, "field 'iv_day_use_car'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailDayLeaseAdapter.TimeLeaseFirstViewHolder target = this.target;
    // A second call finds the target already null and throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // holder from this point.
    this.target = null;

    target.tv_template_name = null;
    target.tv_day_price = null;
    target.lv_custom_fei = null;
    target.tv_custom_day = null;
    target.ll_outline = null;
    target.ll_custom_day_right = null;
    target.ll_custom_day = null;
    target.iv_day_use_car = null;
  }
}
