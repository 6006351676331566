/*
 * Wires the car detail layout into the fragment. The constructor looks up each view by id inside
 * source and stores it in the fragment's field of the same name. For the seven clickable views it
 * also keeps the view in a field of its own and installs a listener that forwards the click to
 * target.onClick. unbind undoes both, so the constructor must run after the layout exists, and
 * unbind may run once afterwards.
 */
package com.ralsaria.wzc.fragments;

import android.support.v7.widget.RecyclerView;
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

/**
 * Binds the car detail page into YwxCarDetailFragment and sends clicks on the package rows, the
 * day count, the worry-free service, the pricing rules and the use-car button to onClick.
 */
public class YwxCarDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as cleared.
   */
  private YwxCarDetailFragment target;

  /**
   * These seven fields each hold a clickable view only so that unbind can remove its listener;
   * they are not read outside unbind.
   */
  private View linear1View;

  private View lineatTianView;

  private View tvTianView;

  private View imgWyfwView;

  private View linearJjgzView;

  private View linearWuyoufuwuView;

  private View tvbtnUsecarView;

  /**
   * source is the inflated root view. Every lookup below throws if its id is missing or the view
   * has another type, so the layout must contain all twenty-two views bound here.
   */
  public YwxCarDetailFragment_ViewBinding(final YwxCarDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup, which is then cast for the
    // field and kept for unbind.
    View view;
    // The quoted description appears only in the exception message when the view is missing.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tvSeriesName, "field 'tvSeriesName'", TextView.class);
    target.tvElectricPercent = Utils.findRequiredViewAsType(source, R.id.tvElectricPercent, "field 'tvElectricPercent'", TextView.class);
    target.tvLisfl = Utils.findRequiredViewAsType(source, R.id.tvLisfl, "field 'tvLisfl'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    // Clickable views are found first as a plain View, so the same object can be cast into the
    // typed field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'onClick'");
    target.linear1 = Utils.castView(view, R.id.linear1, "field 'linear1'", LinearLayout.class);
    linear1View = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it
    // after the previous one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the view that was clicked, so the fragment
        // must tell the sources apart from that view.
        target.onClick(p0);
      }
    });
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name1_price = Utils.findRequiredViewAsType(source, R.id.tv_name1_price, "field 'tv_name1_price'", TextView.class);
    target.tv_name1_content = Utils.findRequiredViewAsType(source, R.id.tv_name1_content, "field 'tv_name1_content'", TextView.class);
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.imgCar, "field 'imgCar'", ImageView.class);
    // lineat_tian and tv_tian both get listeners, so a tap on either reaches onClick with its own
    // view.
    view = Utils.findRequiredView(source, R.id.lineat_tian, "field 'lineat_tian' and method 'onClick'");
    target.lineat_tian = Utils.castView(view, R.id.lineat_tian, "field 'lineat_tian'", LinearLayout.class);
    lineatTianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tian, "field 'tv_tian' and method 'onClick'");
    target.tv_tian = Utils.castView(view, R.id.tv_tian, "field 'tv_tian'", TextView.class);
    tvTianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_tianshu = Utils.findRequiredViewAsType(source, R.id.img_tianshu, "field 'img_tianshu'", ImageView.class);
    // img_wyfw is clickable, while relative_wuyoufuwu below is only bound and gets no listener.
    view = Utils.findRequiredView(source, R.id.img_wyfw, "field 'img_wyfw' and method 'onClick'");
    target.img_wyfw = Utils.castView(view, R.id.img_wyfw, "field 'img_wyfw'", ImageView.class);
    imgWyfwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_jjgz, "field 'linear_jjgz' and method 'onClick'");
    target.linear_jjgz = Utils.castView(view, R.id.linear_jjgz, "field 'linear_jjgz'", LinearLayout.class);
    linearJjgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative_wuyoufuwu = Utils.findRequiredViewAsType(source, R.id.relative_wuyoufuwu, "field 'relative_wuyoufuwu'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_wuyoufuwu, "field 'linear_wuyoufuwu' and method 'onClick'");
    target.linear_wuyoufuwu = Utils.castView(view, R.id.linear_wuyoufuwu, "field 'linear_wuyoufuwu'", LinearLayout.class);
    linearWuyoufuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_wuyou_content = Utils.findRequiredViewAsType(source, R.id.tv_wuyou_content, "field 'tv_wuyou_content'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvbtn_usecar, "field 'tvbtn_usecar' and method 'onClick'");
    target.tvbtn_usecar = Utils.castView(view, R.id.tvbtn_usecar, "field 'tvbtn_usecar'", TextView.class);
    tvbtnUsecarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // BatteryStatus is the app's own view type; the cast fails if the layout declares another
    // class for this id.
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.batteryStatus, "field 'batteryStatus'", BatteryStatus.class);
    target.relat_xianxing = Utils.findRequiredViewAsType(source, R.id.relat_xianxing, "field 'relat_xianxing'", RelativeLayout.class);
  }

  /**
   * Reverses the constructor in two passes: first the fragment's fields, then the listeners. After
   * that, neither the fragment nor the views refer to each other.
   */
  @Override
  public void unbind() {
    YwxCarDetailFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old views. Code that reads these
    // fields afterwards gets null.
    target.tvCarName = null;
    target.tvSeriesName = null;
    target.tvElectricPercent = null;
    target.tvLisfl = null;
    target.img1 = null;
    target.linear1 = null;
    target.tv_name1 = null;
    target.tv_name1_price = null;
    target.tv_name1_content = null;
    target.imgCar = null;
    target.lineat_tian = null;
    target.tv_tian = null;
    target.img_tianshu = null;
    target.img_wyfw = null;
    target.linear_jjgz = null;
    target.relative_wuyoufuwu = null;
    target.linear_wuyoufuwu = null;
    target.tv_wuyou_content = null;
    target.recyclerView = null;
    target.tvbtn_usecar = null;
    target.batteryStatus = null;
    target.relat_xianxing = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer reach the fragment.
    linear1View.setOnClickListener(null);
    linear1View = null;
    lineatTianView.setOnClickListener(null);
    lineatTianView = null;
    tvTianView.setOnClickListener(null);
    tvTianView = null;
    imgWyfwView.setOnClickListener(null);
    imgWyfwView = null;
    linearJjgzView.setOnClickListener(null);
    linearJjgzView = null;
    linearWuyoufuwuView.setOnClickListener(null);
    linearWuyoufuwuView = null;
    tvbtnUsecarView.setOnClickListener(null);
    tvbtnUsecarView = null;
  }
}
