/*
 * Connects YwxCarDetailFragment2's car-info, tab and pager fields to views in the inflated root
 * and sends taps on the pricing-rules row and both tab headers to the fragment's onClick. That
 * onClick tells them apart by view id. ButterKnife.bind in onCreateView runs this constructor, and
 * the fragment must not touch these fields before then. The clickable views are also stored here
 * so that unbind can detach their listeners after nulling the fragment's fields. A second unbind
 * throws.
 */
package com.ralsaria.wzc.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.widget.BatteryStatus;

public class YwxCarDetailFragment2_ViewBinding implements Unbinder {
  private YwxCarDetailFragment2 target;

  /**
   * Kept only for unbind, which removes the listener after the fragment's field has been cleared.
   */
  private View linearJjgzClickView;

  private View llTabOneClickView;

  private View llTabTwoClickView;

  public YwxCarDetailFragment2_ViewBinding(final YwxCarDetailFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one call. It throws, naming the field, if the
    // id is absent or the view has another type.
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.ll_yuan_dian_qu_haun = Utils.findRequiredViewAsType(source, R.id.ll_yuan_dian_qu_haun, "field 'll_yuan_dian_qu_haun'", LinearLayout.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    target.relat_xianxing = Utils.findRequiredViewAsType(source, R.id.relat_xianxing, "field 'relat_xianxing'", RelativeLayout.class);
    // The view id battery differs from the field name batteryStatus; the quoted string only names
    // the field in error messages.
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.battery, "field 'batteryStatus'", BatteryStatus.class);
    target.tvElectricPercent = Utils.findRequiredViewAsType(source, R.id.tv_electric_percent, "field 'tvElectricPercent'", TextView.class);
    target.tvLisfl = Utils.findRequiredViewAsType(source, R.id.tv_lisfl, "field 'tvLisfl'", TextView.class);
    // Clickable views are fetched as plain View first so that one instance can be cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.linear_jjgz, "field 'linear_jjgz' and method 'onClick'");
    target.linear_jjgz = Utils.castView(view, R.id.linear_jjgz, "field 'linear_jjgz'", LinearLayout.class);
    linearJjgzClickView = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled,
    // which keeps a double tap from opening the pricing page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_one, "field 'll_tab_one' and method 'onClick'");
    target.ll_tab_one = Utils.castView(view, R.id.ll_tab_one, "field 'll_tab_one'", LinearLayout.class);
    llTabOneClickView = view;
    // The tab headers' taps reach clickTabOne or clickTabTwo through onClick; swipes reach the
    // same methods through the pager listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_two, "field 'll_tab_two' and method 'onClick'");
    target.ll_tab_two = Utils.castView(view, R.id.ll_tab_two, "field 'll_tab_two'", LinearLayout.class);
    llTabTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tab_one = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tv_tab_one'", TextView.class);
    target.tv_tab_two = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tv_tab_two'", TextView.class);
    // The pager must be bound before the fragment's initViewPager sets its adapter, which is why
    // bind precedes it in onCreateView.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YwxCarDetailFragment2 target = this.target;
    // A cleared target means this binding was already released; throwing keeps a double unbind
    // from passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCar = null;
    target.tvCarName = null;
    target.ll_yuan_dian_qu_haun = null;
    target.tvSeriesName = null;
    target.relat_xianxing = null;
    target.batteryStatus = null;
    target.tvElectricPercent = null;
    target.tvLisfl = null;
    target.linear_jjgz = null;
    target.ll_tab_one = null;
    target.ll_tab_two = null;
    target.tv_tab_one = null;
    target.tv_tab_two = null;
    target.viewpager = null;

    // The listeners capture the fragment, so they are removed here to keep the views from holding
    // it after unbind.
    linearJjgzClickView.setOnClickListener(null);
    linearJjgzClickView = null;
    llTabOneClickView.setOnClickListener(null);
    llTabOneClickView = null;
    llTabTwoClickView.setOnClickListener(null);
    llTabTwoClickView = null;
  }
}
