/*
 * Attaches the driver licence page to its fragment. The constructor looks up seven views in
 * source, stores them in the fragment's fields and sets a debounced listener on the three that are
 * clickable. unbind nulls those fields and listeners, and fails if it is called twice.
 */
package com.ralsaria.wzc.fragments.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

/**
 * Binds the fragment's views by id and sends clicks on both licence images and on tv_next to
 * DriverLicenseFragment.onClick.
 */
public class DriverLicenseFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private DriverLicenseFragment target;

  private View ivIdFrontView;

  private View ivIdBackView;

  private View tvNextView;

  /**
   * All seven ids must be present with the expected types, or construction throws.
   */
  public DriverLicenseFragment_ViewBinding(final DriverLicenseFragment target, View source) {
    this.target = target;

    View view;
    // The front and back images share one onClick, which receives the tapped view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'iv_id_front' and method 'onClick'");
    target.iv_id_front = Utils.castView(view, R.id.iv_id_front, "field 'iv_id_front'", ImageView.class);
    ivIdFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'iv_id_back' and method 'onClick'");
    target.iv_id_back = Utils.castView(view, R.id.iv_id_back, "field 'iv_id_back'", ImageView.class);
    ivIdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two RelativeLayouts are bound but get no listener.
    target.rl_id_front = Utils.findRequiredViewAsType(source, R.id.rl_id_front, "field 'rl_id_front'", RelativeLayout.class);
    target.rl_id_back = Utils.findRequiredViewAsType(source, R.id.rl_id_back, "field 'rl_id_back'", RelativeLayout.class);
    // The id tv_next maps to the field tvNext; the quoted name is used only in error messages.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_tip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tv_top_tip'", TextView.class);
    target.tv_bottom_tip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tv_bottom_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverLicenseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields stay null until a new binding is made.
    target.iv_id_front = null;
    target.iv_id_back = null;
    target.rl_id_front = null;
    target.rl_id_back = null;
    target.tvNext = null;
    target.tv_top_tip = null;
    target.tv_bottom_tip = null;

    // Detaching the listeners ends their hold on target, so the old views no longer keep the
    // fragment reachable.
    ivIdFrontView.setOnClickListener(null);
    ivIdFrontView = null;
    ivIdBackView.setOnClickListener(null);
    ivIdBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
