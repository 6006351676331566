/*
 * Binds a YwxHomeActivity to its layout. It finds the tab layout, the view pager and three
 * clickable views by id, stores them in the activity's fields, and sends taps on rl_mine, rl_kefu
 * and tv_city to the activity's single onClick, which tells them apart by view id. The clickable
 * views are also kept here so unbind can detach their listeners later. unbind may run only once.
 */
package com.ralsaria.wzc.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class YwxHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private YwxHomeActivity target;
  private View viewRlMine;
  private View viewRlKefu;
  private View viewTvCity;

  public YwxHomeActivity_ViewBinding(YwxHomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public YwxHomeActivity_ViewBinding(final YwxHomeActivity target, View source) {
    this.target = target;

    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.info_viewpager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'info_viewpager'", ViewPager.class);
    View view;
    // findRequiredView throws if the id is absent, so a layout without rl_mine fails at bind time
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rl_mine' and method 'onClick'");
    target.rl_mine = Utils.castView(view, R.id.rl_mine, "field 'rl_mine'", RelativeLayout.class);
    // Kept as a plain View so unbind can still clear its listener after the typed activity field
    // has been nulled.
    viewRlMine = view;
    // A debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kefu, "field 'rl_kefu' and method 'onClick'");
    target.rl_kefu = Utils.castView(view, R.id.rl_kefu, "field 'rl_kefu'", RelativeLayout.class);
    viewRlKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YwxHomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.info_viewpager = null;
    target.rl_mine = null;
    target.rl_kefu = null;
    target.tv_city = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewRlMine.setOnClickListener(null);
    viewRlMine = null;
    viewRlKefu.setOnClickListener(null);
    viewRlKefu = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
  }
}
