/*
 * Wires a HomeRentalFragment to the views of an inflated layout and later releases them. The
 * constructor looks up each required id inside the given root view, casts it to the declared
 * widget type and stores it in a field on the fragment. For clickable views it also installs a
 * debouncing listener that forwards every tap to the fragment's single onClick method, and it
 * remembers the view so that listener can be removed later. unbind reverses this: it nulls every
 * injected field on the fragment and then detaches each remembered listener. The constructor must
 * run before the fragment touches any of these fields, and unbind may run only once per instance.
 */
package com.ralsaria.wzc.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.widget.BatteryStatus;

/**
 * Implements Butter Knife's Unbinder, so whoever holds the instance returned at bind time can call
 * unbind when the fragment's view is torn down; no method here binds a second time after that.
 */
public class HomeRentalFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a non-null value means the bindings are still
   * live, and unbind relies on that to detect a repeated call.
   */
  private HomeRentalFragment target;

  /**
   * Each ...BoundView field keeps the one view that received a click listener, 32 in all, so
   * unbind can set that listener back to null. Views bound without a listener get no such field
   * because there is nothing to detach from them.
   */
  private View linearGrYyBoundView;
  private View linearQyYyBoundView;
  private View tvLizcBoundView;
  private View tvQucheCityBoundView;
  private View tvQuchWdBoundView;
  private View tvHuancheCityBoundView;
  private View tvHuanchecheWdBoundView;
  private View liTqcwdBoundView;
  private View linearQcTimeBoundView;
  private View linearHcTimeBoundView;
  private View linearScFuwuBoundView;
  private View linearJcFuwuBoundView;
  private View imgOrderStateBoundView;
  private View rlLocationQBoundView;
  private View rlBanshouBoundView;
  private View tvDetailsBoundView;
  private View tvDaohangPickBoundView;
  private View imgCancleOrderBoundView;
  private View imgYongcheBoundView;
  private View tvMingdiPickBoundView;
  private View rlLocationYBoundView;
  private View tvHuanchewdBoundView;
  private View tvFeiyongygBoundView;
  private View tvCallkefuBoundView;
  private View tvCarcardBoundView;
  private View imgMingdiBoundView;
  private View imgKaisuoBoundView;
  private View imgSuomenBoundView;
  private View tvZhaocheBoundView;
  private View tvGobackcarBoundView;
  private View ivCdzGuanggaoBoundView;
  private View ivShouyeRightDhBoundView;

  /**
   * Runs every lookup eagerly in one pass. Each lookup is the required variant, so a layout that
   * lacks any listed id, or holds it with an incompatible widget class, makes the constructor
   * throw IllegalStateException partway through, leaving the fragment with only the fields
   * assigned before the failure.
   */
  public HomeRentalFragment_ViewBinding(final HomeRentalFragment target, View source) {
    this.target = target;

    // view is a scratch slot reused by every clickable block. Each block copies it into its own
    // bound-view field before the next lookup overwrites it; moving that copy after the next
    // findRequiredView would store the wrong view and detach the wrong listener in unbind.
    View view;
    // The quoted text only matters when the id is absent: it goes into the exception message and
    // names both the field and the handler, so the failing binding can be located. A successful
    // lookup ignores it.
    view = Utils.findRequiredView(source, R.id.linear_gr_yy, "field 'linearGrYy' and method 'onClick'");
    // castView checks the found view against the requested class and throws IllegalStateException
    // on a mismatch. Changing a widget type in the layout therefore means changing the class
    // passed here and the fragment field's declared type together.
    target.linearGrYy = Utils.castView(view, R.id.linear_gr_yy, "field 'linearGrYy'", LinearLayout.class);
    linearGrYyBoundView = view;
    // DebouncingOnClickListener filters a burst of rapid taps before calling doClick, so doClick
    // rather than onClick is the method overridden in every block.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final constructor parameter target, not this.target,
        // so it would keep calling the fragment even after unbind clears the field; only removing
        // the listener in unbind breaks that reference. Every clickable view forwards here with
        // itself as p0, so telling the views apart is left to the fragment's onClick.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_qy_yy, "field 'linearQyYy' and method 'onClick'");
    target.linearQyYy = Utils.castView(view, R.id.linear_qy_yy, "field 'linearQyYy'", LinearLayout.class);
    linearQyYyBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lizc, "field 'tv_lizc' and method 'onClick'");
    target.tv_lizc = Utils.castView(view, R.id.tv_lizc, "field 'tv_lizc'", TextView.class);
    tvLizcBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quche_city, "field 'tvQucheCity' and method 'onClick'");
    target.tvQucheCity = Utils.castView(view, R.id.tv_quche_city, "field 'tvQucheCity'", TextView.class);
    tvQucheCityBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the id differ here (tvQuchWd versus tv_quche_wd); the id decides which
    // view is found, and the field name only decides where it is stored.
    view = Utils.findRequiredView(source, R.id.tv_quche_wd, "field 'tvQuchWd' and method 'onClick'");
    target.tvQuchWd = Utils.castView(view, R.id.tv_quche_wd, "field 'tvQuchWd'", TextView.class);
    tvQuchWdBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huanche_city, "field 'tvHuancheCity' and method 'onClick'");
    target.tvHuancheCity = Utils.castView(view, R.id.tv_huanche_city, "field 'tvHuancheCity'", TextView.class);
    tvHuancheCityBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvHuanchecheWd is bound from tv_huanche_wd. It is a different view from tvHuanchewd, which
    // is bound later from tv_huanchewd, although both forward taps to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_huanche_wd, "field 'tvHuanchecheWd' and method 'onClick'");
    target.tvHuanchecheWd = Utils.castView(view, R.id.tv_huanche_wd, "field 'tvHuanchecheWd'", TextView.class);
    tvHuanchecheWdBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the required lookup and the cast in one call. It is used for
    // views that get no listener, which is why no bound-view field is kept for them.
    target.tvTqcwd = Utils.findRequiredViewAsType(source, R.id.tv_tqcwd, "field 'tvTqcwd'", TextView.class);
    // LiTqcwd is the clickable view of this group, bound from linear_tqcwangdian; tvTqcwd above
    // and imgTqcwd below are bound without listeners.
    view = Utils.findRequiredView(source, R.id.linear_tqcwangdian, "field 'LiTqcwd' and method 'onClick'");
    target.LiTqcwd = Utils.castView(view, R.id.linear_tqcwangdian, "field 'LiTqcwd'", LinearLayout.class);
    liTqcwdBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgTqcwd = Utils.findRequiredViewAsType(source, R.id.img_tqcwd, "field 'imgTqcwd'", ImageView.class);
    target.tvQcDate = Utils.findRequiredViewAsType(source, R.id.tv_qc_date, "field 'tvQcDate'", TextView.class);
    target.tvQcWeekTime = Utils.findRequiredViewAsType(source, R.id.tv_qc_week_time, "field 'tvQcWeekTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_qc_time, "field 'linearQcTime' and method 'onClick'");
    target.linearQcTime = Utils.castView(view, R.id.linear_qc_time, "field 'linearQcTime'", LinearLayout.class);
    linearQcTimeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHcDate = Utils.findRequiredViewAsType(source, R.id.tv_hc_date, "field 'tvHcDate'", TextView.class);
    target.tvHcWeekTime = Utils.findRequiredViewAsType(source, R.id.tv_hc_week_time, "field 'tvHcWeekTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_hc_time, "field 'linearHcTime' and method 'onClick'");
    target.linearHcTime = Utils.castView(view, R.id.linear_hc_time, "field 'linearHcTime'", LinearLayout.class);
    linearHcTimeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgSmScFuwu takes no listener here; the tap handler is installed on the linearSc_fuwu layout
    // bound next, and the same pattern repeats for imgSmJcFuwu and linearJcFuwu.
    target.imgSmScFuwu = Utils.findRequiredViewAsType(source, R.id.img_sm_sc_fuwu, "field 'imgSmScFuwu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_sc_fuwu, "field 'linearSc_fuwu' and method 'onClick'");
    target.linearSc_fuwu = Utils.castView(view, R.id.linear_sc_fuwu, "field 'linearSc_fuwu'", LinearLayout.class);
    linearScFuwuBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSmJcFuwu = Utils.findRequiredViewAsType(source, R.id.img_sm_jc_fuwu, "field 'imgSmJcFuwu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_jc_fuwu, "field 'linearJcFuwu' and method 'onClick'");
    target.linearJcFuwu = Utils.castView(view, R.id.linear_jc_fuwu, "field 'linearJcFuwu'", LinearLayout.class);
    linearJcFuwuBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTongQcwd = Utils.findRequiredViewAsType(source, R.id.rl_tong_qcwd, "field 'rlTongQcwd'", RelativeLayout.class);
    target.linearChangduanzu1 = Utils.findRequiredViewAsType(source, R.id.linear_changduanzu1, "field 'linearChangduanzu1'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // tvCarCardName is bound from tv_car_name, not from an id containing "card"; go by the id when
    // tracing which view on screen this field points at.
    target.tvCarCardName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarCardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_order_state, "field 'imgOrderState' and method 'onClick'");
    target.imgOrderState = Utils.castView(view, R.id.img_order_state, "field 'imgOrderState'", ImageView.class);
    imgOrderStateBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarZidong = Utils.findRequiredViewAsType(source, R.id.tv_car_zidong, "field 'tvCarZidong'", TextView.class);
    target.tvCarZuowei = Utils.findRequiredViewAsType(source, R.id.tv_car_zuowei, "field 'tvCarZuowei'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvQcDidian = Utils.findRequiredViewAsType(source, R.id.tv_qc_didian, "field 'tvQcDidian'", TextView.class);
    // tvQcHidian is bound from tv_hc_didian, while tvQcDidian on the previous line uses
    // tv_qc_didian; the two ids differ in their first part, not only in the field spelling.
    target.tvQcHidian = Utils.findRequiredViewAsType(source, R.id.tv_hc_didian, "field 'tvQcHidian'", TextView.class);
    target.tvQcDate1 = Utils.findRequiredViewAsType(source, R.id.tv_qc_date1, "field 'tvQcDate1'", TextView.class);
    target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", TextView.class);
    target.tvHcDate1 = Utils.findRequiredViewAsType(source, R.id.tv_hc_date1, "field 'tvHcDate1'", TextView.class);
    target.imgCarPick = Utils.findRequiredViewAsType(source, R.id.img_car_pick, "field 'imgCarPick'", ImageView.class);
    target.linearChangduanzu2 = Utils.findRequiredViewAsType(source, R.id.linear_changduanzu2, "field 'linearChangduanzu2'", LinearLayout.class);
    target.linearChangduanzu = Utils.findRequiredViewAsType(source, R.id.linear_changduanzu, "field 'linearChangduanzu'", LinearLayout.class);
    // Only the reference to the AMap MapView is assigned here. None of the map's own lifecycle
    // methods are called by this class, so that work has to be done elsewhere.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", TextView.class);
    target.linearDaojishi = Utils.findRequiredViewAsType(source, R.id.linear_daojishi, "field 'linearDaojishi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_location_q, "field 'rlLocationQ' and method 'onClick'");
    target.rlLocationQ = Utils.castView(view, R.id.rl_location_q, "field 'rlLocationQ'", RelativeLayout.class);
    rlLocationQBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_banshou, "field 'rlBanshou' and method 'onClick'");
    target.rlBanshou = Utils.castView(view, R.id.rl_banshou, "field 'rlBanshou'", RelativeLayout.class);
    rlBanshouBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarCardPick = Utils.findRequiredViewAsType(source, R.id.tv_car_card_pick, "field 'tvCarCardPick'", TextView.class);
    target.tvXianxingPick = Utils.findRequiredViewAsType(source, R.id.tv_xianxing_pick, "field 'tvXianxingPick'", TextView.class);
    target.tvCarnamePick = Utils.findRequiredViewAsType(source, R.id.tv_carname_pick, "field 'tvCarnamePick'", TextView.class);
    // batteryPick, and later batteryUser, use the app's BatteryStatus widget; castView accepts the
    // layout element only if it is that class or a subclass of it.
    target.batteryPick = Utils.findRequiredViewAsType(source, R.id.battery_pick, "field 'batteryPick'", BatteryStatus.class);
    target.tvDianlaingPick = Utils.findRequiredViewAsType(source, R.id.tv_dianlaing_pick, "field 'tvDianlaingPick'", TextView.class);
    target.tvXuhangPick = Utils.findRequiredViewAsType(source, R.id.tv_xuhang_pick, "field 'tvXuhangPick'", TextView.class);
    target.tvWdNamePick = Utils.findRequiredViewAsType(source, R.id.tv_wd_name_pick, "field 'tvWdNamePick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'onClick'");
    target.tvDetails = Utils.castView(view, R.id.tv_details, "field 'tvDetails'", TextView.class);
    tvDetailsBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daohang_pick, "field 'tvDaohangPick' and method 'onClick'");
    target.tvDaohangPick = Utils.castView(view, R.id.tv_daohang_pick, "field 'tvDaohangPick'", TextView.class);
    tvDaohangPickBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancleOrder, "field 'imgCancleOrder' and method 'onClick'");
    target.imgCancleOrder = Utils.castView(view, R.id.img_cancleOrder, "field 'imgCancleOrder'", ImageView.class);
    imgCancleOrderBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_yongche, "field 'imgYongche' and method 'onClick'");
    target.imgYongche = Utils.castView(view, R.id.img_yongche, "field 'imgYongche'", ImageView.class);
    imgYongcheBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Despite the tv prefix, tvMingdiPick is cast to ImageView, and so is tvZhaoche further down.
    // The class passed here has to agree with both the fragment field's declared type and the
    // element in the layout, whatever the field is called.
    view = Utils.findRequiredView(source, R.id.tv_mingdi_pick, "field 'tvMingdiPick' and method 'onClick'");
    target.tvMingdiPick = Utils.castView(view, R.id.tv_mingdi_pick, "field 'tvMingdiPick'", ImageView.class);
    tvMingdiPickBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCarPick1 = Utils.findRequiredViewAsType(source, R.id.img_car_pick1, "field 'imgCarPick1'", ImageView.class);
    target.homePickCar = Utils.findRequiredViewAsType(source, R.id.home_pick_car, "field 'homePickCar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_location_y, "field 'rlLocationY' and method 'onClick'");
    target.rlLocationY = Utils.castView(view, R.id.rl_location_y, "field 'rlLocationY'", RelativeLayout.class);
    rlLocationYBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCarNameUser and tvCarnameUser, two lines apart, are different fields bound to different
    // ids (tv_car_name_user and tv_carname_user). They differ only in letter case, so any edit
    // must match the exact spelling.
    target.tvCarNameUser = Utils.findRequiredViewAsType(source, R.id.tv_car_name_user, "field 'tvCarNameUser'", TextView.class);
    target.tvXianxingUser = Utils.findRequiredViewAsType(source, R.id.tv_xianxing_user, "field 'tvXianxingUser'", TextView.class);
    target.tvCarnameUser = Utils.findRequiredViewAsType(source, R.id.tv_carname_user, "field 'tvCarnameUser'", TextView.class);
    target.batteryUser = Utils.findRequiredViewAsType(source, R.id.battery_user, "field 'batteryUser'", BatteryStatus.class);
    target.tvDianlaingUser = Utils.findRequiredViewAsType(source, R.id.tv_dianlaing_user, "field 'tvDianlaingUser'", TextView.class);
    target.tvXuhangUser = Utils.findRequiredViewAsType(source, R.id.tv_xuhang_user, "field 'tvXuhangUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_huanchewd, "field 'tvHuanchewd' and method 'onClick'");
    target.tvHuanchewd = Utils.castView(view, R.id.tv_huanchewd, "field 'tvHuanchewd'", TextView.class);
    tvHuanchewdBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feiyongyg, "field 'tvFeiyongyg' and method 'onClick'");
    target.tvFeiyongyg = Utils.castView(view, R.id.tv_feiyongyg, "field 'tvFeiyongyg'", TextView.class);
    tvFeiyongygBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_callkefu, "field 'tvCallkefu' and method 'onClick'");
    target.tvCallkefu = Utils.castView(view, R.id.tv_callkefu, "field 'tvCallkefu'", TextView.class);
    tvCallkefuBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carcard, "field 'tvCarcard' and method 'onClick'");
    target.tvCarcard = Utils.castView(view, R.id.tv_carcard, "field 'tvCarcard'", TextView.class);
    tvCarcardBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mingdi, "field 'imgMingdi' and method 'onClick'");
    target.imgMingdi = Utils.castView(view, R.id.img_mingdi, "field 'imgMingdi'", ImageView.class);
    imgMingdiBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kaisuo, "field 'imgKaisuo' and method 'onClick'");
    target.imgKaisuo = Utils.castView(view, R.id.img_kaisuo, "field 'imgKaisuo'", ImageView.class);
    imgKaisuoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_suomen, "field 'imgSuomen' and method 'onClick'");
    target.imgSuomen = Utils.castView(view, R.id.img_suomen, "field 'imgSuomen'", ImageView.class);
    imgSuomenBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhaoche, "field 'tvZhaoche' and method 'onClick'");
    target.tvZhaoche = Utils.castView(view, R.id.tv_zhaoche, "field 'tvZhaoche'", ImageView.class);
    tvZhaocheBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gobackcar, "field 'tvGobackcar' and method 'onClick'");
    target.tvGobackcar = Utils.castView(view, R.id.tv_gobackcar, "field 'tvGobackcar'", TextView.class);
    tvGobackcarBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTcwNumUser = Utils.findRequiredViewAsType(source, R.id.tv_tcw_num_user, "field 'tvTcwNumUser'", TextView.class);
    target.tvEwaiMoneyUser = Utils.findRequiredViewAsType(source, R.id.tv_ewai_money_user, "field 'tvEwaiMoneyUser'", TextView.class);
    target.imgCarUser = Utils.findRequiredViewAsType(source, R.id.img_car_user, "field 'imgCarUser'", ImageView.class);
    target.homeUsingCar = Utils.findRequiredViewAsType(source, R.id.home_using_car, "field 'homeUsingCar'", LinearLayout.class);
    target.fragmentCdzUsingCar = Utils.findRequiredViewAsType(source, R.id.fragment_cdz_using_car, "field 'fragmentCdzUsingCar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cdz_guanggao, "field 'iv_cdz_guanggao' and method 'onClick'");
    target.iv_cdz_guanggao = Utils.castView(view, R.id.iv_cdz_guanggao, "field 'iv_cdz_guanggao'", ImageView.class);
    ivCdzGuanggaoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_mmchuxing_q = Utils.findRequiredViewAsType(source, R.id.img_mmchuxing_q, "field 'img_mmchuxing_q'", ImageView.class);
    target.img_mmchuxing_h = Utils.findRequiredViewAsType(source, R.id.img_mmchuxing_h, "field 'img_mmchuxing_h'", ImageView.class);
    // Last clickable binding. Any new clickable view needs the same three parts kept in step: a
    // bound-view field, a lookup, cast and listener block like this one, and the matching clearing
    // lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_shouye_right_dh, "field 'iv_shouye_right_dh' and method 'onClick'");
    target.iv_shouye_right_dh = Utils.castView(view, R.id.iv_shouye_right_dh, "field 'iv_shouye_right_dh'", ImageView.class);
    ivShouyeRightDhBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases what the constructor set up in two phases: first every injected field on the
   * fragment, then every installed listener together with the reference this object kept to its
   * view.
   */
  @Override
  public void unbind() {
    HomeRentalFragment target = this.target;
    // The target field is the once-only guard: a second unbind on the same instance finds it null
    // and throws IllegalStateException with this message instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that any later call trips the guard above and this object
    // stops referring to the fragment.
    this.target = null;

    // Nulls the 82 fields the constructor assigned on the fragment, clickable and listener-free
    // alike, so the fragment no longer refers to the old view tree. Fragment code that runs after
    // unbind must expect every one of these fields to be null.
    target.linearGrYy = null;
    target.linearQyYy = null;
    target.tv_lizc = null;
    target.tvQucheCity = null;
    target.tvQuchWd = null;
    target.tvHuancheCity = null;
    target.tvHuanchecheWd = null;
    target.tvTqcwd = null;
    target.LiTqcwd = null;
    target.imgTqcwd = null;
    target.tvQcDate = null;
    target.tvQcWeekTime = null;
    target.linearQcTime = null;
    target.tvDay = null;
    target.tvHcDate = null;
    target.tvHcWeekTime = null;
    target.linearHcTime = null;
    target.imgSmScFuwu = null;
    target.linearSc_fuwu = null;
    target.imgSmJcFuwu = null;
    target.linearJcFuwu = null;
    target.rlTongQcwd = null;
    target.linearChangduanzu1 = null;
    target.iv = null;
    target.tv = null;
    target.tvCarCardName = null;
    target.imgOrderState = null;
    target.tvCarZidong = null;
    target.tvCarZuowei = null;
    target.tvOrderNum = null;
    target.tvQcDidian = null;
    target.tvQcHidian = null;
    target.tvQcDate1 = null;
    target.tvDay1 = null;
    target.tvHcDate1 = null;
    target.imgCarPick = null;
    target.linearChangduanzu2 = null;
    target.linearChangduanzu = null;
    // Only the field is cleared; the MapView object itself is neither paused nor destroyed by this
    // line.
    target.mapView = null;
    target.tvDaojishi = null;
    target.linearDaojishi = null;
    target.rlLocationQ = null;
    target.rlBanshou = null;
    target.tvCarCardPick = null;
    target.tvXianxingPick = null;
    target.tvCarnamePick = null;
    target.batteryPick = null;
    target.tvDianlaingPick = null;
    target.tvXuhangPick = null;
    target.tvWdNamePick = null;
    target.tvDetails = null;
    target.tvDaohangPick = null;
    target.imgCancleOrder = null;
    target.imgYongche = null;
    target.tvMingdiPick = null;
    target.imgCarPick1 = null;
    target.homePickCar = null;
    target.rlLocationY = null;
    target.tvCarNameUser = null;
    target.tvXianxingUser = null;
    target.tvCarnameUser = null;
    target.batteryUser = null;
    target.tvDianlaingUser = null;
    target.tvXuhangUser = null;
    target.tvHuanchewd = null;
    target.tvFeiyongyg = null;
    target.tvCallkefu = null;
    target.tvCarcard = null;
    target.imgMingdi = null;
    target.imgKaisuo = null;
    target.imgSuomen = null;
    target.tvZhaoche = null;
    target.tvGobackcar = null;
    target.tvTcwNumUser = null;
    target.tvEwaiMoneyUser = null;
    target.imgCarUser = null;
    target.homeUsingCar = null;
    target.fragmentCdzUsingCar = null;
    target.iv_cdz_guanggao = null;
    target.img_mmchuxing_q = null;
    target.img_mmchuxing_h = null;
    target.iv_shouye_right_dh = null;

    // Detaching each listener is what actually cuts the link from the view back to the fragment,
    // because every anonymous listener holds the captured target. The bound-view reference is
    // dropped right after, so once unbind finishes this object holds no views at all.
    linearGrYyBoundView.setOnClickListener(null);
    linearGrYyBoundView = null;
    linearQyYyBoundView.setOnClickListener(null);
    linearQyYyBoundView = null;
    tvLizcBoundView.setOnClickListener(null);
    tvLizcBoundView = null;
    tvQucheCityBoundView.setOnClickListener(null);
    tvQucheCityBoundView = null;
    tvQuchWdBoundView.setOnClickListener(null);
    tvQuchWdBoundView = null;
    tvHuancheCityBoundView.setOnClickListener(null);
    tvHuancheCityBoundView = null;
    tvHuanchecheWdBoundView.setOnClickListener(null);
    tvHuanchecheWdBoundView = null;
    liTqcwdBoundView.setOnClickListener(null);
    liTqcwdBoundView = null;
    linearQcTimeBoundView.setOnClickListener(null);
    linearQcTimeBoundView = null;
    linearHcTimeBoundView.setOnClickListener(null);
    linearHcTimeBoundView = null;
    linearScFuwuBoundView.setOnClickListener(null);
    linearScFuwuBoundView = null;
    linearJcFuwuBoundView.setOnClickListener(null);
    linearJcFuwuBoundView = null;
    imgOrderStateBoundView.setOnClickListener(null);
    imgOrderStateBoundView = null;
    rlLocationQBoundView.setOnClickListener(null);
    rlLocationQBoundView = null;
    rlBanshouBoundView.setOnClickListener(null);
    rlBanshouBoundView = null;
    tvDetailsBoundView.setOnClickListener(null);
    tvDetailsBoundView = null;
    tvDaohangPickBoundView.setOnClickListener(null);
    tvDaohangPickBoundView = null;
    imgCancleOrderBoundView.setOnClickListener(null);
    imgCancleOrderBoundView = null;
    imgYongcheBoundView.setOnClickListener(null);
    imgYongcheBoundView = null;
    tvMingdiPickBoundView.setOnClickListener(null);
    tvMingdiPickBoundView = null;
    rlLocationYBoundView.setOnClickListener(null);
    rlLocationYBoundView = null;
    tvHuanchewdBoundView.setOnClickListener(null);
    tvHuanchewdBoundView = null;
    tvFeiyongygBoundView.setOnClickListener(null);
    tvFeiyongygBoundView = null;
    tvCallkefuBoundView.setOnClickListener(null);
    tvCallkefuBoundView = null;
    tvCarcardBoundView.setOnClickListener(null);
    tvCarcardBoundView = null;
    imgMingdiBoundView.setOnClickListener(null);
    imgMingdiBoundView = null;
    imgKaisuoBoundView.setOnClickListener(null);
    imgKaisuoBoundView = null;
    imgSuomenBoundView.setOnClickListener(null);
    imgSuomenBoundView = null;
    tvZhaocheBoundView.setOnClickListener(null);
    tvZhaocheBoundView = null;
    tvGobackcarBoundView.setOnClickListener(null);
    tvGobackcarBoundView = null;
    ivCdzGuanggaoBoundView.setOnClickListener(null);
    ivCdzGuanggaoBoundView = null;
    // Every bound-view field from the constructor has to appear in this list. One left out would
    // keep its listener, and a tap on that view would still reach the fragment's onClick after
    // unbind.
    ivShouyeRightDhBoundView.setOnClickListener(null);
    ivShouyeRightDhBoundView = null;
  }
}
