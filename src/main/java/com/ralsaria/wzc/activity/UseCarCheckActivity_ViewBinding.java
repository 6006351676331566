/*
 * Looks up 37 widgets under a layout root, assigns them to UseCarCheckActivity's fields, and
 * routes clicks on 23 of them into the activity's single onClick(View), which has to tell them
 * apart by view id. The constructor does every lookup and listener hookup once. It keeps each
 * clickable view in its own field so that unbind can later detach that view's listener. unbind
 * then clears both the activity's fields and those stored views, and it can succeed only once for
 * each binding instance.
 */
package com.ralsaria.wzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class UseCarCheckActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It stays non-null from construction until unbind, and
   * unbind relies on that null to detect a second call.
   */
  private UseCarCheckActivity target;

  /**
   * Each view7f… field holds one click-wired view so that unbind can call setOnClickListener(null)
   * on it. The activity's own fields are nulled separately, so they cannot be relied on for that.
   */
  private View view7f0800ce;

  private View view7f08028f;

  private View view7f080290;

  private View view7f080081;

  private View view7f080083;

  private View view7f080080;

  private View view7f080082;

  private View view7f0802da;

  private View view7f0802e6;

  private View view7f0802a1;

  private View view7f0802de;

  private View view7f0802e7;

  private View view7f0802e8;

  private View view7f0802e3;

  private View view7f0802e5;

  private View view7f0802e4;

  private View view7f0802df;

  private View view7f0802e0;

  private View view7f0802db;

  private View view7f0802dd;

  private View view7f0802dc;

  private View view7f080263;

  /**
   * These 23 fields pair one-to-one with the 23 setOnClickListener calls in the constructor and
   * the 23 removals in unbind. Adding or removing a clickable view means changing all three places
   * together.
   */
  private View view7f080262;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView. Otherwise the first required lookup fails.
   */
  @UiThread
  public UseCarCheckActivity_ViewBinding(UseCarCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread before the activity reads any bound field. It stops with an
   * IllegalStateException at the first missing or wrongly typed view, and every field after that
   * point stays unset.
   */
  @UiThread
  public UseCarCheckActivity_ViewBinding(final UseCarCheckActivity target, View source) {
    this.target = target;

    // A single local is reused for every clickable view. It is reassigned before each lookup,
    // store and listener step.
    View view;
    // findRequiredView throws IllegalStateException when R.id.iv_back is not under source, and it
    // quotes the field and method description in the message so the failing binding can be found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView fails the same way if the found view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0800ce = view;
    // The debouncing listener filters rapid repeat clicks and then forwards the click to the
    // activity's onClick(View). It captures the final target, which is why unbind must remove
    // these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call and needs no stored reference for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.linearTpcar = Utils.findRequiredViewAsType(source, R.id.linear_tpcar, "field 'linearTpcar'", LinearLayout.class);
    target.linearLoss = Utils.findRequiredViewAsType(source, R.id.linear_loss, "field 'linearLoss'", LinearLayout.class);
    // tvNext and tvNext1 both forward to the same onClick, so the activity can tell them apart
    // only by v.getId().
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f08028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next1, "field 'tvNext1' and method 'onClick'");
    target.tvNext1 = Utils.castView(view, R.id.tv_next1, "field 'tvNext1'", TextView.class);
    view7f080290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For each of the four frames (left_q, right_q, left_h, right_h), the image and text views are
    // bound without listeners. Only the enclosing FrameLayout gets a click listener here.
    target.img_left_q = Utils.findRequiredViewAsType(source, R.id.img_left_q, "field 'img_left_q'", ImageView.class);
    target.tvLeftQ = Utils.findRequiredViewAsType(source, R.id.tv_left_q, "field 'tvLeftQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_left_q, "field 'frame_left_q' and method 'onClick'");
    target.frame_left_q = Utils.castView(view, R.id.frame_left_q, "field 'frame_left_q'", FrameLayout.class);
    view7f080081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_right_q = Utils.findRequiredViewAsType(source, R.id.img_right_q, "field 'img_right_q'", ImageView.class);
    target.tvRightQ = Utils.findRequiredViewAsType(source, R.id.tv_right_q, "field 'tvRightQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_right_q, "field 'frame_right_q' and method 'onClick'");
    target.frame_right_q = Utils.castView(view, R.id.frame_right_q, "field 'frame_right_q'", FrameLayout.class);
    view7f080083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_left_h = Utils.findRequiredViewAsType(source, R.id.img_left_h, "field 'img_left_h'", ImageView.class);
    target.tvLeftH = Utils.findRequiredViewAsType(source, R.id.tv_left_h, "field 'tvLeftH'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_left_h, "field 'frame_left_h' and method 'onClick'");
    target.frame_left_h = Utils.castView(view, R.id.frame_left_h, "field 'frame_left_h'", FrameLayout.class);
    view7f080080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_right_h = Utils.findRequiredViewAsType(source, R.id.img_right_h, "field 'img_right_h'", ImageView.class);
    target.tvRightH = Utils.findRequiredViewAsType(source, R.id.tv_right_h, "field 'tvRightH'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_right_h, "field 'frame_right_h' and method 'onClick'");
    target.frame_right_h = Utils.castView(view, R.id.frame_right_h, "field 'frame_right_h'", FrameLayout.class);
    view7f080082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From tvYinQingGai through tvHoubaoxian, every text view is its own click target and goes
    // through the same lookup, cast, store and forward sequence as iv_back.
    view = Utils.findRequiredView(source, R.id.tv_yinqinggai, "field 'tvYinQingGai' and method 'onClick'");
    target.tvYinQingGai = Utils.castView(view, R.id.tv_yinqinggai, "field 'tvYinQingGai'", TextView.class);
    view7f0802da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuo_hsj, "field 'tvZuoHsj' and method 'onClick'");
    target.tvZuoHsj = Utils.castView(view, R.id.tv_zuo_hsj, "field 'tvZuoHsj'", TextView.class);
    view7f0802e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qian_bxg, "field 'tvQianBxg' and method 'onClick'");
    target.tvQianBxg = Utils.castView(view, R.id.tv_qian_bxg, "field 'tvQianBxg'", TextView.class);
    view7f0802a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_you_hsj, "field 'tvYouHsj' and method 'onClick'");
    target.tvYouHsj = Utils.castView(view, R.id.tv_you_hsj, "field 'tvYouHsj'", TextView.class);
    view7f0802de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuo_qc, "field 'tvZuoQc' and method 'onClick'");
    target.tvZuoQc = Utils.castView(view, R.id.tv_zuo_qc, "field 'tvZuoQc'", TextView.class);
    view7f0802e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuo_ql, "field 'tvZuoQl' and method 'onClick'");
    target.tvZuoQl = Utils.castView(view, R.id.tv_zuo_ql, "field 'tvZuoQl'", TextView.class);
    view7f0802e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuo_cm, "field 'tvZuoCm' and method 'onClick'");
    target.tvZuoCm = Utils.castView(view, R.id.tv_zuo_cm, "field 'tvZuoCm'", TextView.class);
    view7f0802e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuo_hl, "field 'tvZuoHl' and method 'onClick'");
    target.tvZuoHl = Utils.castView(view, R.id.tv_zuo_hl, "field 'tvZuoHl'", TextView.class);
    view7f0802e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuo_hc, "field 'tvZuoHc' and method 'onClick'");
    target.tvZuoHc = Utils.castView(view, R.id.tv_zuo_hc, "field 'tvZuoHc'", TextView.class);
    view7f0802e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tvYou* views follow the same pattern as the tvZuo* views. Each has its own id and its
    // own stored view field, and all of them share the activity's one onClick.
    view = Utils.findRequiredView(source, R.id.tv_you_qc, "field 'tvYouQc' and method 'onClick'");
    target.tvYouQc = Utils.castView(view, R.id.tv_you_qc, "field 'tvYouQc'", TextView.class);
    view7f0802df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_you_ql, "field 'tvYouQl' and method 'onClick'");
    target.tvYouQl = Utils.castView(view, R.id.tv_you_ql, "field 'tvYouQl'", TextView.class);
    view7f0802e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_you_cm, "field 'tvYouCm' and method 'onClick'");
    target.tvYouCm = Utils.castView(view, R.id.tv_you_cm, "field 'tvYouCm'", TextView.class);
    view7f0802db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_you_hl, "field 'tvYouHl' and method 'onClick'");
    target.tvYouHl = Utils.castView(view, R.id.tv_you_hl, "field 'tvYouHl'", TextView.class);
    view7f0802dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_you_hc, "field 'tvYouHc' and method 'onClick'");
    target.tvYouHc = Utils.castView(view, R.id.tv_you_hc, "field 'tvYouHc'", TextView.class);
    view7f0802dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_houbeixiang, "field 'tvHoubeixiang' and method 'onClick'");
    target.tvHoubeixiang = Utils.castView(view, R.id.tv_houbeixiang, "field 'tvHoubeixiang'", TextView.class);
    view7f080263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last clickable view. After it, all 23 view7f… fields are set and each holds a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_houbaoxian, "field 'tvHoubaoxian' and method 'onClick'");
    target.tvHoubaoxian = Utils.castView(view, R.id.tv_houbaoxian, "field 'tvHoubaoxian'", TextView.class);
    view7f080262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // linear_daojishi is looked up last, as a plain LinearLayout with no listener. If its id is
    // missing, binding still aborts here, after every listener above has been attached.
    target.linear_daojishi = Utils.findRequiredViewAsType(source, R.id.linear_daojishi, "field 'linear_daojishi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCarCheckActivity target = this.target;
    // A second call finds target already null and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a later call sees the unbound state even if something
    // below throws.
    this.target = null;

    // Nulls all 37 activity fields (23 clickable, 14 plain). Any activity code that reads them
    // after unbind gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.linearTpcar = null;
    target.linearLoss = null;
    target.tvNext = null;
    target.tvNext1 = null;
    target.img_left_q = null;
    target.tvLeftQ = null;
    target.frame_left_q = null;
    target.img_right_q = null;
    target.tvRightQ = null;
    target.frame_right_q = null;
    target.img_left_h = null;
    target.tvLeftH = null;
    target.frame_left_h = null;
    target.img_right_h = null;
    target.tvRightH = null;
    target.frame_right_h = null;
    target.tvYinQingGai = null;
    target.tvZuoHsj = null;
    target.tvQianBxg = null;
    target.tvYouHsj = null;
    target.tvZuoQc = null;
    target.tvZuoQl = null;
    target.tvZuoCm = null;
    target.tvZuoHl = null;
    target.tvZuoHc = null;
    target.tvYouQc = null;
    target.tvYouQl = null;
    target.tvYouCm = null;
    target.tvYouHl = null;
    target.tvYouHc = null;
    target.tvHoubeixiang = null;
    target.tvHoubaoxian = null;
    target.linear_daojishi = null;

    // Removing each listener drops that listener's reference to the activity, so a view that is
    // kept alive elsewhere no longer reaches it. The stored field is then cleared too.
    view7f0800ce.setOnClickListener(null);
    view7f0800ce = null;
    view7f08028f.setOnClickListener(null);
    view7f08028f = null;
    view7f080290.setOnClickListener(null);
    view7f080290 = null;
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
    view7f080083.setOnClickListener(null);
    view7f080083 = null;
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f080082.setOnClickListener(null);
    view7f080082 = null;
    view7f0802da.setOnClickListener(null);
    view7f0802da = null;
    view7f0802e6.setOnClickListener(null);
    view7f0802e6 = null;
    view7f0802a1.setOnClickListener(null);
    view7f0802a1 = null;
    view7f0802de.setOnClickListener(null);
    view7f0802de = null;
    view7f0802e7.setOnClickListener(null);
    view7f0802e7 = null;
    view7f0802e8.setOnClickListener(null);
    view7f0802e8 = null;
    view7f0802e3.setOnClickListener(null);
    view7f0802e3 = null;
    view7f0802e5.setOnClickListener(null);
    view7f0802e5 = null;
    view7f0802e4.setOnClickListener(null);
    view7f0802e4 = null;
    view7f0802df.setOnClickListener(null);
    view7f0802df = null;
    view7f0802e0.setOnClickListener(null);
    view7f0802e0 = null;
    view7f0802db.setOnClickListener(null);
    view7f0802db = null;
    view7f0802dd.setOnClickListener(null);
    view7f0802dd = null;
    view7f0802dc.setOnClickListener(null);
    view7f0802dc = null;
    view7f080263.setOnClickListener(null);
    view7f080263 = null;
    view7f080262.setOnClickListener(null);
    view7f080262 = null;
  }
}
