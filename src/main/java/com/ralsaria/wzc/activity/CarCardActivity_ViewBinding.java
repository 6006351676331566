/*
 * Connects CarCardActivity's annotated fields to views in its layout and routes iv_back clicks to
 * the activity's onClick. ButterKnife.bind(this) constructs it with the activity, and the
 * activity's window is the view searched. unbind clears those fields and the click listener, and
 * it may run only once.
 */
package com.ralsaria.wzc.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;
import com.youth.banner.Banner;

public class CarCardActivity_ViewBinding implements Unbinder {
  private CarCardActivity target;

  private View ivBackView;

  @UiThread
  public CarCardActivity_ViewBinding(CarCardActivity target) {
    // Searches the whole window, so setContentView must already have run or every lookup below
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCardActivity_ViewBinding(CarCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing,
    // so every bound id must exist in activity_carcard.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the listener it is about to receive.
    ivBackView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llNoImg = Utils.findRequiredViewAsType(source, R.id.ll_no_img, "field 'llNoImg'", LinearLayout.class);
    target.llShowCert = Utils.findRequiredViewAsType(source, R.id.ll_show_cert, "field 'llShowCert'", LinearLayout.class);
    target.ivCert = Utils.findRequiredViewAsType(source, R.id.iv_cert, "field 'ivCert'", ImageView.class);
    target.banner_car_card = Utils.findRequiredViewAsType(source, R.id.banner_car_card, "field 'banner_car_card'", Banner.class);
    target.ll_banner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'll_banner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarCardActivity target = this.target;
    // A second call fails here, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llNoImg = null;
    target.llShowCert = null;
    target.ivCert = null;
    target.banner_car_card = null;
    target.ll_banner = null;

    // Removing the listener drops its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
