/*
 * Connects IdentityAuthenticationActivity's view fields to the views in its layout when
 * ButterKnife.bind runs, and sends clicks on the back button and the three tab containers to the
 * activity's onClick. The constructor looks up each view by id and fails if one is missing or has
 * the wrong type. The four clickable views are also kept in fields so unbind can remove their
 * listeners. unbind may run only once: it clears the target's fields and detaches the listeners.
 */
package com.ralsaria.wzc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
  private IdentityAuthenticationActivity target;

  /**
   * Each of these four fields holds a clickable view so unbind can clear its listener later.
   */
  private View view2131230926;

  private View view2131231032;

  private View view2131231030;

  private View view2131231031;

  /**
   * Searches from the window's decor view, so it finds ids anywhere in the content set by
   * setContentView, which must already have run.
   */
  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityAuthenticationActivity_ViewBinding(final IdentityAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, naming both the field and the
    // onClick method in its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131230926 = view;
    // The debouncing listener filters out rapid repeat clicks before passing the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.info_viewpager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'info_viewpager'", ViewPager.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_driver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tv_driver'", TextView.class);
    target.tv_face = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tv_face'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_identity_id, "field 'll_identity_id' and method 'onClick'");
    target.ll_identity_id = Utils.castView(view, R.id.ll_identity_id, "field 'll_identity_id'", LinearLayout.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_identity_driver, "field 'll_identity_driver' and method 'onClick'");
    target.ll_identity_driver = Utils.castView(view, R.id.ll_identity_driver, "field 'll_identity_driver'", LinearLayout.class);
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_identity_face, "field 'll_identity_face' and method 'onClick'");
    target.ll_identity_face = Utils.castView(view, R.id.ll_identity_face, "field 'll_identity_face'", LinearLayout.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_title_container = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'll_title_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IdentityAuthenticationActivity target = this.target;
    // Calling unbind a second time throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.info_viewpager = null;
    target.tv_id = null;
    target.tv_driver = null;
    target.tv_face = null;
    target.ll_identity_id = null;
    target.ll_identity_driver = null;
    target.ll_identity_face = null;
    target.ll_title_container = null;

    // Removing the listeners drops the anonymous classes' reference to target, so these views no
    // longer hold the activity.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
  }
}
