/*
 * Binds the day-lease fragment's view fields by id and sends taps on the two worry-free service
 * rows and the use-car button to the fragment's single onClick. Every lookup is required, so the
 * root passed in must already contain all six ids. The three clickable views are also kept here so
 * that unbind can detach their listeners after it clears the fragment's fields. Each binding can
 * be unbound once.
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

public class YwxCarDetailDayLeaseFragment_ViewBinding implements Unbinder {
  private YwxCarDetailDayLeaseFragment target;

  /**
   * Held only so unbind can remove the listener, because the fragment's own field is nulled before
   * the listeners are detached.
   */
  private View llWuYouFuWuClickView;

  private View llWuYouFuWuCheckClickView;

  private View tvUseCarClickView;

  public YwxCarDetailDayLeaseFragment_ViewBinding(final YwxCarDetailDayLeaseFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so that the same View instance can fill the field and also
    // receive the click listener. The quoted description names both field and method in the error
    // thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_wu_you_fu_wu, "field 'll_wu_you_fu_wu' and method 'onClick'");
    target.ll_wu_you_fu_wu = Utils.castView(view, R.id.ll_wu_you_fu_wu, "field 'll_wu_you_fu_wu'", LinearLayout.class);
    llWuYouFuWuClickView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous click has been
    // handled. It then passes the tapped view to onClick, which can tell the three views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wu_you_fu_wu_check, "field 'll_wu_you_fu_wu_check' and method 'onClick'");
    target.ll_wu_you_fu_wu_check = Utils.castView(view, R.id.ll_wu_you_fu_wu_check, "field 'll_wu_you_fu_wu_check'", LinearLayout.class);
    llWuYouFuWuCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_tao_can = Utils.findRequiredViewAsType(source, R.id.rv_tao_can, "field 'rv_tao_can'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_use_car, "field 'tv_use_car' and method 'onClick'");
    target.tv_use_car = Utils.castView(view, R.id.tv_use_car, "field 'tv_use_car'", TextView.class);
    tvUseCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_wu_you_fu_wu = Utils.findRequiredViewAsType(source, R.id.iv_wu_you_fu_wu, "field 'iv_wu_you_fu_wu'", ImageView.class);
    target.tv_wuyou_content = Utils.findRequiredViewAsType(source, R.id.tv_wuyou_content, "field 'tv_wuyou_content'", TextView.class);
  }

  @Override
  public void unbind() {
    YwxCarDetailDayLeaseFragment target = this.target;
    // A null target means unbind already ran; throwing makes a repeated unbind fail loudly instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_wu_you_fu_wu = null;
    target.ll_wu_you_fu_wu_check = null;
    target.rv_tao_can = null;
    target.tv_use_car = null;
    target.iv_wu_you_fu_wu = null;
    target.tv_wuyou_content = null;

    // The listeners capture the fragment, so removing them keeps the views from holding it after
    // unbind.
    llWuYouFuWuClickView.setOnClickListener(null);
    llWuYouFuWuClickView = null;
    llWuYouFuWuCheckClickView.setOnClickListener(null);
    llWuYouFuWuCheckClickView = null;
    tvUseCarClickView.setOnClickListener(null);
    tvUseCarClickView = null;
  }
}
