/*
 * Connects IDFragment's view fields to the views in the inflated layout and routes taps on the
 * front image, back image and next button to its onClick. Each findRequired call throws when the
 * id is missing or has the wrong type, and its message names the field. unbind reverses the wiring
 * once by clearing the fields and listeners.
 */
package com.ralsaria.wzc.fragments.identity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class IDFragment_ViewBinding implements Unbinder {
  private IDFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View ivIdFrontView;
  private View ivIdBackView;
  private View tvNextView;

  @UiThread
  public IDFragment_ViewBinding(final IDFragment target, View source) {
    this.target = target;

    View view;
    target.rl_id_front = Utils.findRequiredViewAsType(source, R.id.rl_id_front, "field 'rl_id_front'", RelativeLayout.class);
    target.rl_id_back = Utils.findRequiredViewAsType(source, R.id.rl_id_back, "field 'rl_id_back'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'iv_id_front' and method 'onClick'");
    target.iv_id_front = Utils.castView(view, R.id.iv_id_front, "field 'iv_id_front'", ImageView.class);
    ivIdFrontView = view;
    // DebouncingOnClickListener drops a tap that comes right after another before forwarding it to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'iv_id_back' and method 'onClick'");
    target.iv_id_back = Utils.castView(view, R.id.iv_id_back, "field 'iv_id_back'", ImageView.class);
    ivIdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_top_tip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tv_top_tip'", TextView.class);
    target.tv_bottom_tip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tv_bottom_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    IDFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_id_front = null;
    target.rl_id_back = null;
    target.iv_id_front = null;
    target.iv_id_back = null;
    target.tvNext = null;
    target.tv_top_tip = null;
    target.tv_bottom_tip = null;

    // Removing the listeners stops these views from holding a reference to the fragment.
    ivIdFrontView.setOnClickListener(null);
    ivIdFrontView = null;
    ivIdBackView.setOnClickListener(null);
    ivIdBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
