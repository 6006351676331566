/*
 * Looks up the timed rental views inside source and puts them into the fragment's fields, then
 * forwards clicks on the three clickable views to onClick. unbind clears the five fields and the
 * three listeners, and may run only once.
 */
package com.ralsaria.wzc.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

/**
 * Binds the timed rental page into YwxCarDetailTimeLeaseFragment (it has no @BindView, so the ids
 * are its field names) and sends clicks on the worry-free switch and notes and on tv_use_car, the
 * ids its onClick tests, to onClick.
 */
public class YwxCarDetailTimeLeaseFragment_ViewBinding implements Unbinder {
  private YwxCarDetailTimeLeaseFragment target;

  /**
   * These three fields are kept only so that unbind can detach the listeners.
   */
  private View linearWuyoufuwuView;

  private View imgWyfwView;

  private View tvUseCarView;

  /**
   * Each lookup throws when its id is absent or of another type, so the layout must contain all
   * six ids used here.
   */
  public YwxCarDetailTimeLeaseFragment_ViewBinding(final YwxCarDetailTimeLeaseFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linear_wuyoufuwu, "field 'linear_wuyoufuwu' and method 'onClick'");
    target.linear_wuyoufuwu = Utils.castView(view, R.id.linear_wuyoufuwu, "field 'linear_wuyoufuwu'", LinearLayout.class);
    linearWuyoufuwuView = view;
    // Debounced like the others: a click that arrives before the previous one has been handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_wu_you_fu_wu = Utils.findRequiredViewAsType(source, R.id.ll_wu_you_fu_wu, "field 'll_wu_you_fu_wu'", LinearLayout.class);
    target.tv_wuyou_content = Utils.findRequiredViewAsType(source, R.id.tv_wuyou_content, "field 'tv_wuyou_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_wyfw, "field 'img_wyfw' and method 'onClick'");
    target.img_wyfw = Utils.castView(view, R.id.img_wyfw, "field 'img_wyfw'", ImageView.class);
    imgWyfwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_use_car gets a listener but no field, so the fragment sees it only as the view passed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_use_car, "method 'onClick'");
    tvUseCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YwxCarDetailTimeLeaseFragment target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // tv_use_car has no field to clear; only its listener is removed below.
    target.recyclerView = null;
    target.linear_wuyoufuwu = null;
    target.ll_wu_you_fu_wu = null;
    target.tv_wuyou_content = null;
    target.img_wyfw = null;

    linearWuyoufuwuView.setOnClickListener(null);
    linearWuyoufuwuView = null;
    imgWyfwView.setOnClickListener(null);
    imgWyfwView = null;
    tvUseCarView.setOnClickListener(null);
    tvUseCarView = null;
  }
}
