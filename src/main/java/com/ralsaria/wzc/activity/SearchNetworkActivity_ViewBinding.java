/*
 * Connects SearchNetworkActivity's view fields to views in its layout and detaches them again. The
 * constructor looks up each view by id, casting it to the field's type. It gives the back image a
 * debounced click listener that calls the activity's onClick. unbind reverses this and may run
 * only once.
 */
package com.ralsaria.wzc.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.widget.NoScrollViewPager;

/**
 * Binds SearchNetworkActivity's title bar, tabs and pager, and routes back-button clicks to
 * onClick.
 */
public class SearchNetworkActivity_ViewBinding implements Unbinder {
  private SearchNetworkActivity target;

  /**
   * Kept so unbind can still reach the back view and remove the click listener set on it.
   */
  private View ivBackView;

  @UiThread
  public SearchNetworkActivity_ViewBinding(SearchNetworkActivity target) {
    // The window's decor view is the search root, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNetworkActivity_ViewBinding(final SearchNetworkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without it fails while binding
    // rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUse = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'ivUse'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.infoViewpager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'infoViewpager'", NoScrollViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchNetworkActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivUse = null;
    target.tabLayout = null;
    target.infoViewpager = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
