/*
 * Attaches YwxCarDetailActivity's view fields to their views and releases them in unbind. The
 * constructor finds each view by id and type, and sets the back image's listener to forward to
 * onClick. unbind clears the fields, drops the listener and throws if run a second time.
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

/**
 * Binds YwxCarDetailActivity's title bar and the page indicator group, and routes back-button
 * clicks to onClick. The clicks are debounced, so rapid repeat taps are dropped.
 */
public class YwxCarDetailActivity_ViewBinding implements Unbinder {
  private YwxCarDetailActivity target;

  /**
   * Held apart from the activity field so unbind can still reach the view to remove its listener.
   */
  private View ivBackView;

  @UiThread
  public YwxCarDetailActivity_ViewBinding(YwxCarDetailActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YwxCarDetailActivity_ViewBinding(final YwxCarDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llPointGroup = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'llPointGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YwxCarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the exception above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llPointGroup = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
