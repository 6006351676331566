/*
 * Connects CarDetectionActivity's annotated fields to the views of its layout and sends clicks on
 * iv_back and tv_jiance to the activity's one onClick, which tells them apart by view id.
 * ButterKnife.bind(this) in onCreate constructs it with the activity. unbind clears every bound
 * field and both listeners, and it may run only once.
 */
package com.ralsaria.wzc.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class CarDetectionActivity_ViewBinding implements Unbinder {
  private CarDetectionActivity target;

  private View ivBackView;

  private View tvJianceView;

  @UiThread
  public CarDetectionActivity_ViewBinding(CarDetectionActivity target) {
    // Searches the activity's window, so setContentView must already have run or the lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetectionActivity_ViewBinding(CarDetectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing, so
    // all sixteen bound ids must exist in activity_car_detection.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove its listener later.
    ivBackView = view;
    // Debouncing is shared by every such listener, so a tap on back and a tap on the check button
    // before the main thread's next pass count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvXihuoType = Utils.findRequiredViewAsType(source, R.id.tv_xihuo_type, "field 'tvXihuoType'", TextView.class);
    target.tvXihuoGb = Utils.findRequiredViewAsType(source, R.id.tv_xihuo_gb, "field 'tvXihuoGb'", TextView.class);
    target.imgXh = Utils.findRequiredViewAsType(source, R.id.img_xh, "field 'imgXh'", ImageView.class);
    target.tvChedengType = Utils.findRequiredViewAsType(source, R.id.tv_chedeng_type, "field 'tvChedengType'", TextView.class);
    target.tvChedengGb = Utils.findRequiredViewAsType(source, R.id.tv_chedeng_gb, "field 'tvChedengGb'", TextView.class);
    target.imgChedeng = Utils.findRequiredViewAsType(source, R.id.img_chedeng, "field 'imgChedeng'", ImageView.class);
    target.tvChemenType = Utils.findRequiredViewAsType(source, R.id.tv_chemen_type, "field 'tvChemenType'", TextView.class);
    target.tvChemenGb = Utils.findRequiredViewAsType(source, R.id.tv_chemen_gb, "field 'tvChemenGb'", TextView.class);
    target.imgChemen = Utils.findRequiredViewAsType(source, R.id.img_chemen, "field 'imgChemen'", ImageView.class);
    target.tvTcqyType = Utils.findRequiredViewAsType(source, R.id.tv_tcqy_type, "field 'tvTcqyType'", TextView.class);
    target.tvTcqyGb = Utils.findRequiredViewAsType(source, R.id.tv_tcqy_gb, "field 'tvTcqyGb'", TextView.class);
    target.imgTcqy = Utils.findRequiredViewAsType(source, R.id.img_tcqy, "field 'imgTcqy'", ImageView.class);
    // tv_jiance is bound both as a field and as a click source, so the activity can change its
    // text, background and clickability and also receive its taps.
    view = Utils.findRequiredView(source, R.id.tv_jiance, "field 'tv_jiance' and method 'onClick'");
    target.tv_jiance = Utils.castView(view, R.id.tv_jiance, "field 'tv_jiance'", TextView.class);
    tvJianceView = view;
    // Setting a click listener makes the view clickable, which is why the activity's init, running
    // after this, sets tv_jiance unclickable again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scan_line = Utils.findRequiredViewAsType(source, R.id.scan_line, "field 'scan_line'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarDetectionActivity target = this.target;
    // A second call fails here, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvXihuoType = null;
    target.tvXihuoGb = null;
    target.imgXh = null;
    target.tvChedengType = null;
    target.tvChedengGb = null;
    target.imgChedeng = null;
    target.tvChemenType = null;
    target.tvChemenGb = null;
    target.imgChemen = null;
    target.tvTcqyType = null;
    target.tvTcqyGb = null;
    target.imgTcqy = null;
    target.tv_jiance = null;
    target.scan_line = null;

    // Removing both listeners drops their references to the activity before the saved views are
    // released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvJianceView.setOnClickListener(null);
    tvJianceView = null;
  }
}
