/*
 * Wires the views of a HomeUsingCarFragment layout into the fragment's fields and sends clicks on
 * 35 of them to the fragment's single onClick(View) method. The constructor looks up each view by
 * id under the source view and checks its type. It stores the view on the target, and for each
 * clickable one also keeps a private reference and attaches a debouncing listener that forwards to
 * target.onClick. unbind should run once, after binding and before the fragment lets go of its
 * views: it nulls the 69 target fields, detaches every listener it installed and drops the private
 * references. A lookup whose id is absent or whose view has the wrong type throws during
 * construction, and any target fields already assigned stay set.
 */
package com.ralsaria.wzc.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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
 * Holds the fragment being bound plus one View reference per clickable view, so unbind can remove
 * exactly the listeners this constructor installed even though the fragment's own fields are
 * cleared first.
 */
public class HomeUsingCarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses its null value to detect a
   * repeated call.
   */
  private HomeUsingCarFragment target;

  /**
   * Each view-named field holds a view that received a click listener in the constructor; they
   * exist only so unbind can still reach those views after it nulls the matching target fields.
   */
  private View view2131231142;

  private View view2131231143;

  private View view2131231141;

  private View view2131231134;

  private View view2131231155;

  private View view2131231162;

  private View view2131231157;

  private View view2131231427;

  private View view2131231149;

  private View view2131230955;

  private View view2131231473;

  private View view2131231075;

  private View view2131230860;

  private View view2131230861;

  private View view2131231123;

  private View view2131230891;

  private View view2131231122;

  private View view2131231299;

  private View view2131230882;

  private View view2131230917;

  private View view2131231305;

  private View view2131231334;

  private View view2131231318;

  private View view2131231269;

  private View view2131231280;

  private View view2131230896;

  private View view2131230893;

  private View view2131230910;

  private View view2131231457;

  private View view2131231322;

  private View view2131231364;

  private View view2131230956;

  private View view2131230957;

  private View view2131230944;

  private View view2131230889;

  /**
   * source must be the inflated root containing every id looked up below. target's fields are
   * assigned directly, so each one must accept the class passed to the matching lookup or cast.
   */
  public HomeUsingCarFragment_ViewBinding(HomeUsingCarFragment target, View source) {
    // Kept for unbind only; the listeners below capture the constructor parameter, not this field,
    // so they keep forwarding to the fragment until unbind removes them from their views.
    this.target = target;

    // findRequiredViewAsType does the lookup and cast in one call; the quoted description is used
    // only in the IllegalStateException message when the id is absent or the view is not a
    // MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // Reused for every clickable lookup, so each block copies it into its own field before the
    // next reassignment overwrites it.
    View view;
    // findRequiredView throws IllegalStateException if source has no view with this id; the
    // description names both the field and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_location_q, "field 'rl_location_q' and method 'onClick'");
    // castView throws IllegalStateException, quoting the field description, if the found view is
    // not a RelativeLayout or a subclass of it.
    target.rl_location_q = Utils.castView(view, R.id.rl_location_q, "field 'rl_location_q'", RelativeLayout.class);
    // Saved here because target.rl_location_q is nulled in unbind before the listener on this view
    // is cleared.
    view2131231142 = view;
    // In ButterKnife, a debouncing listener calls doClick and then ignores clicks on every such
    // listener until a re-enable posted to the view's message queue runs. A fast double tap, or
    // taps on two bound views in the same frame, therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. Every listener here passes it on unchanged, so onClick must tell
        // the 35 sources apart by the view itself, for example by its id.
        target.onClick(p0);
      }
    });
    // Same pattern as the block above: required lookup, RelativeLayout cast, saved reference, then
    // a forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_location_y, "field 'rl_location_y' and method 'onClick'");
    target.rl_location_y = Utils.castView(view, R.id.rl_location_y, "field 'rl_location_y'", RelativeLayout.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Another RelativeLayout with a forwarding listener; if this id is missing, the lookup throws
    // before any later field gets assigned.
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rl_location' and method 'onClick'");
    target.rl_location = Utils.castView(view, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_banshou is bound and made clickable like the other rl_ views; onClick receives this view
    // as p0.
    view = Utils.findRequiredView(source, R.id.rl_banshou, "field 'rl_banshou' and method 'onClick'");
    target.rl_banshou = Utils.castView(view, R.id.rl_banshou, "field 'rl_banshou'", RelativeLayout.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_refresh follows the same RelativeLayout pattern; its click is debounced together with all
    // other bound clicks.
    view = Utils.findRequiredView(source, R.id.rl_refresh, "field 'rl_refresh' and method 'onClick'");
    target.rl_refresh = Utils.castView(view, R.id.rl_refresh, "field 'rl_refresh'", RelativeLayout.class);
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields get no listener and no private reference; unbind just nulls them
    // on the target.
    target.ll_home_cars_info = Utils.findRequiredViewAsType(source, R.id.ll_home_cars_info, "field 'll_home_cars_info'", LinearLayout.class);
    // Bound as the support-library v7 RecyclerView, so the layout element must be that class or a
    // subclass.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Binding resumes for clickable views after the plain lookups; rl_user_car must be a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_user_car, "field 'rl_user_car' and method 'onClick'");
    target.rl_user_car = Utils.castView(view, R.id.rl_user_car, "field 'rl_user_car'", RelativeLayout.class);
    view2131231162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain TextView binding; no click handling is attached to tv_yijianyc.
    target.tvYijianyc = Utils.findRequiredViewAsType(source, R.id.tv_yijianyc, "field 'tvYijianyc'", TextView.class);
    target.linear_yijianyc = Utils.findRequiredViewAsType(source, R.id.linear_yijianyc, "field 'linear_yijianyc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_same_get, "field 'rl_same_get' and method 'onClick'");
    // Despite the rl_ prefix, this cast requires a LinearLayout; a RelativeLayout here would make
    // castView throw.
    target.rl_same_get = Utils.castView(view, R.id.rl_same_get, "field 'rl_same_get'", LinearLayout.class);
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tong, "field 'tvTong' and method 'onClick'");
    // A clickable TextView; its clicks reach the same onClick as the layout containers.
    target.tvTong = Utils.castView(view, R.id.tv_tong, "field 'tvTong'", TextView.class);
    view2131231427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_return_car, tv_get_car_address and tv_return_address are bound as fields only, with no
    // listener.
    target.iv_return_car = Utils.findRequiredViewAsType(source, R.id.iv_return_car, "field 'iv_return_car'", ImageView.class);
    target.tv_get_car_address = Utils.findRequiredViewAsType(source, R.id.tv_get_car_address, "field 'tv_get_car_address'", TextView.class);
    target.tv_return_address = Utils.findRequiredViewAsType(source, R.id.tv_return_address, "field 'tv_return_address'", TextView.class);
    // rl_mylocation is a clickable RelativeLayout; its reference is kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_mylocation, "field 'rl_mylocation' and method 'onClick'");
    target.rl_mylocation = Utils.castView(view, R.id.rl_mylocation, "field 'rl_mylocation'", RelativeLayout.class);
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_friend, "field 'iv_share_friend' and method 'onClick'");
    // iv_share_friend must be an ImageView; clicks on it forward to onClick.
    target.iv_share_friend = Utils.castView(view, R.id.iv_share_friend, "field 'iv_share_friend'", ImageView.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_home_top_tip = Utils.findRequiredViewAsType(source, R.id.ll_home_top_tip, "field 'll_home_top_tip'", LinearLayout.class);
    // userCar is a clickable LinearLayout looked up under a camel-case id.
    view = Utils.findRequiredView(source, R.id.userCar, "field 'userCar' and method 'onClick'");
    target.userCar = Utils.castView(view, R.id.userCar, "field 'userCar'", LinearLayout.class);
    view2131231473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notRegister, "field 'notRegister' and method 'onClick'");
    // notRegister is bound the same way as userCar, as a clickable LinearLayout.
    target.notRegister = Utils.castView(view, R.id.notRegister, "field 'notRegister'", LinearLayout.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_home_wzwzf is a plain LinearLayout binding with no listener.
    target.ll_home_wzwzf = Utils.findRequiredViewAsType(source, R.id.ll_home_wzwzf, "field 'll_home_wzwzf'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.hone_illegal, "field 'hone_illegal' and method 'onClick'");
    // hone_illegal and the next block bind two clickable LinearLayouts whose field names match
    // their ids exactly.
    target.hone_illegal = Utils.castView(view, R.id.hone_illegal, "field 'hone_illegal'", LinearLayout.class);
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hone_weizhifu_order, "field 'hone_weizhifu_order' and method 'onClick'");
    target.hone_weizhifu_order = Utils.castView(view, R.id.hone_weizhifu_order, "field 'hone_weizhifu_order'", LinearLayout.class);
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name relaSearchNetwork differs from the id rela_search_network; exception messages
    // quote the field name, not the id.
    view = Utils.findRequiredView(source, R.id.rela_search_network, "field 'relaSearchNetwork' and method 'onClick'");
    target.relaSearchNetwork = Utils.castView(view, R.id.rela_search_network, "field 'relaSearchNetwork'", RelativeLayout.class);
    view2131231123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gtxiangqing, "field 'imgGtXiangqing' and method 'onClick'");
    // imgGtXiangqing is bound from the id img_gtxiangqing and must be an ImageView.
    target.imgGtXiangqing = Utils.castView(view, R.id.img_gtxiangqing, "field 'imgGtXiangqing'", ImageView.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // relaHcwd comes from the id rela_hcwd and must be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rela_hcwd, "field 'relaHcwd' and method 'onClick'");
    target.relaHcwd = Utils.castView(view, R.id.rela_hcwd, "field 'relaHcwd'", RelativeLayout.class);
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field home_daojishi is filled from the id linear_daojishi, so renaming either side means
    // editing this line.
    target.home_daojishi = Utils.findRequiredViewAsType(source, R.id.linear_daojishi, "field 'home_daojishi'", LinearLayout.class);
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", TextView.class);
    target.homePickCar = Utils.findRequiredViewAsType(source, R.id.home_pick_car, "field 'homePickCar'", LinearLayout.class);
    target.img_mmchuxing_q = Utils.findRequiredViewAsType(source, R.id.img_mmchuxing_q, "field 'img_mmchuxing_q'", ImageView.class);
    // tv_daohang_pick is a clickable TextView bound between the plain homePickCar and homeUsingCar
    // lookups.
    view = Utils.findRequiredView(source, R.id.tv_daohang_pick, "field 'tv_daohang_pick' and method 'onClick'");
    target.tv_daohang_pick = Utils.castView(view, R.id.tv_daohang_pick, "field 'tv_daohang_pick'", TextView.class);
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // homeUsingCar and img_mmchuxing_h are plain bindings; the next clickable view is
    // img_cancleOrder.
    target.homeUsingCar = Utils.findRequiredViewAsType(source, R.id.home_using_car, "field 'homeUsingCar'", LinearLayout.class);
    target.img_mmchuxing_h = Utils.findRequiredViewAsType(source, R.id.img_mmchuxing_h, "field 'img_mmchuxing_h'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_cancleOrder, "field 'imgCancleOrder' and method 'onClick'");
    // imgCancleOrder is bound from the id img_cancleOrder as a clickable ImageView.
    target.imgCancleOrder = Utils.castView(view, R.id.img_cancleOrder, "field 'imgCancleOrder'", ImageView.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_yongche, "field 'imgYongche' and method 'onClick'");
    // imgYongche is a clickable ImageView; its listener is cleared in unbind along with the
    // others.
    target.imgYongche = Utils.castView(view, R.id.img_yongche, "field 'imgYongche'", ImageView.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'onClick'");
    // tvDetails, tvHuanchewd, tvFeiyongyg, tvCallkefu and tvCarcard are five clickable TextViews
    // bound one after another.
    target.tvDetails = Utils.castView(view, R.id.tv_details, "field 'tvDetails'", TextView.class);
    view2131231305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huanchewd, "field 'tvHuanchewd' and method 'onClick'");
    target.tvHuanchewd = Utils.castView(view, R.id.tv_huanchewd, "field 'tvHuanchewd'", TextView.class);
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feiyongyg, "field 'tvFeiyongyg' and method 'onClick'");
    target.tvFeiyongyg = Utils.castView(view, R.id.tv_feiyongyg, "field 'tvFeiyongyg'", TextView.class);
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_callkefu, "field 'tvCallkefu' and method 'onClick'");
    target.tvCallkefu = Utils.castView(view, R.id.tv_callkefu, "field 'tvCallkefu'", TextView.class);
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carcard, "field 'tvCarcard' and method 'onClick'");
    target.tvCarcard = Utils.castView(view, R.id.tv_carcard, "field 'tvCarcard'", TextView.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mingdi, "field 'imgMingdi' and method 'onClick'");
    // imgMingdi, imgKaisuo and imgSuomen are three clickable ImageViews that all share the same
    // onClick.
    target.imgMingdi = Utils.castView(view, R.id.img_mingdi, "field 'imgMingdi'", ImageView.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kaisuo, "field 'imgKaisuo' and method 'onClick'");
    target.imgKaisuo = Utils.castView(view, R.id.img_kaisuo, "field 'imgKaisuo'", ImageView.class);
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_suomen, "field 'imgSuomen' and method 'onClick'");
    target.imgSuomen = Utils.castView(view, R.id.img_suomen, "field 'imgSuomen'", ImageView.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhaoche, "field 'tvZhaoche' and method 'onClick'");
    // The cast requires an ImageView even though the field name starts with tv; a TextView at
    // tv_zhaoche would make castView throw.
    target.tvZhaoche = Utils.castView(view, R.id.tv_zhaoche, "field 'tvZhaoche'", ImageView.class);
    view2131231457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gobackcar, "field 'tvGobackcar' and method 'onClick'");
    // tvGobackcar is a clickable TextView, the last click target before the pick-panel fields.
    target.tvGobackcar = Utils.castView(view, R.id.tv_gobackcar, "field 'tvGobackcar'", TextView.class);
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Seven plain lookups for the pick panel; none gets a listener, and unbind only nulls them.
    target.tvCarCardPick = Utils.findRequiredViewAsType(source, R.id.tv_car_card_pick, "field 'tvCarCardPick'", TextView.class);
    target.tvXianxingPick = Utils.findRequiredViewAsType(source, R.id.tv_xianxing_pick, "field 'tvXianxingPick'", TextView.class);
    target.tvCarnamePick = Utils.findRequiredViewAsType(source, R.id.tv_carname_pick, "field 'tvCarnamePick'", TextView.class);
    // BatteryStatus is the app's own widget class, and the view at battery_pick must be that class
    // or a subclass.
    target.batteryPick = Utils.findRequiredViewAsType(source, R.id.battery_pick, "field 'batteryPick'", BatteryStatus.class);
    target.tvDianlaingPick = Utils.findRequiredViewAsType(source, R.id.tv_dianlaing_pick, "field 'tvDianlaingPick'", TextView.class);
    target.tvXuhangPick = Utils.findRequiredViewAsType(source, R.id.tv_xuhang_pick, "field 'tvXuhangPick'", TextView.class);
    target.tvWdNamePick = Utils.findRequiredViewAsType(source, R.id.tv_wd_name_pick, "field 'tvWdNamePick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mingdi_pick, "field 'tvMingdiPick' and method 'onClick'");
    // Bound as an ImageView despite the tv prefix, and given a forwarding listener.
    target.tvMingdiPick = Utils.castView(view, R.id.tv_mingdi_pick, "field 'tvMingdiPick'", ImageView.class);
    view2131231364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCarPick = Utils.findRequiredViewAsType(source, R.id.img_car_pick, "field 'imgCarPick'", ImageView.class);
    // tvCarNameUser and tvCarnameUser are two separate fields that differ only in letter case,
    // each bound to its own id.
    target.tvCarNameUser = Utils.findRequiredViewAsType(source, R.id.tv_car_name_user, "field 'tvCarNameUser'", TextView.class);
    target.tvXianxingUser = Utils.findRequiredViewAsType(source, R.id.tv_xianxing_user, "field 'tvXianxingUser'", TextView.class);
    target.tvCarnameUser = Utils.findRequiredViewAsType(source, R.id.tv_carname_user, "field 'tvCarnameUser'", TextView.class);
    // Like batteryPick, batteryUser must be a BatteryStatus.
    target.batteryUser = Utils.findRequiredViewAsType(source, R.id.battery_user, "field 'batteryUser'", BatteryStatus.class);
    target.tvDianlaingUser = Utils.findRequiredViewAsType(source, R.id.tv_dianlaing_user, "field 'tvDianlaingUser'", TextView.class);
    target.tvXuhangUser = Utils.findRequiredViewAsType(source, R.id.tv_xuhang_user, "field 'tvXuhangUser'", TextView.class);
    target.tvTcwNumUser = Utils.findRequiredViewAsType(source, R.id.tv_tcw_num_user, "field 'tvTcwNumUser'", TextView.class);
    target.tvEwaiMoneyUser = Utils.findRequiredViewAsType(source, R.id.tv_ewai_money_user, "field 'tvEwaiMoneyUser'", TextView.class);
    target.imgCarUser = Utils.findRequiredViewAsType(source, R.id.img_car_user, "field 'imgCarUser'", ImageView.class);
    // iv_shouye_right and iv_shouye_right_dh are two separate clickable ImageViews under separate
    // ids.
    view = Utils.findRequiredView(source, R.id.iv_shouye_right, "field 'iv_shouye_right' and method 'onClick'");
    target.iv_shouye_right = Utils.castView(view, R.id.iv_shouye_right, "field 'iv_shouye_right'", ImageView.class);
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shouye_right_dh, "field 'iv_shouye_right_dh' and method 'onClick'");
    target.iv_shouye_right_dh = Utils.castView(view, R.id.iv_shouye_right_dh, "field 'iv_shouye_right_dh'", ImageView.class);
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_js_guanggao, "field 'iv_js_guanggao' and method 'onClick'");
    // iv_js_guanggao is a clickable ImageView, bound just before the fragm_banner FrameLayout.
    target.iv_js_guanggao = Utils.castView(view, R.id.iv_js_guanggao, "field 'iv_js_guanggao'", ImageView.class);
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragm_banner = Utils.findRequiredViewAsType(source, R.id.fragm_banner, "field 'fragm_banner'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    // img_close is the last binding; if every lookup before it succeeded, the constructor returns
    // with all 69 fields set.
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the bound fields and removes the listeners; it must run at most once per binding object.
   */
  @Override
  public void unbind() {
    // Copied to a local variable because the field is nulled next, yet the fragment is still
    // needed to clear its fields.
    HomeUsingCarFragment target = this.target;
    // A second call finds target null and throws, so callers must not unbind the same binding
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields so a call that re-enters or repeats unbind fails at the
    // check above.
    this.target = null;

    // Nulling these lets the detached view hierarchy be released while the fragment object lives
    // on; the order of these assignments does not matter.
    target.mapView = null;
    target.rl_location_q = null;
    target.rl_location_y = null;
    target.rl_location = null;
    target.rl_banshou = null;
    target.rl_refresh = null;
    target.ll_home_cars_info = null;
    target.recyclerView = null;
    target.rl_user_car = null;
    target.tvYijianyc = null;
    target.linear_yijianyc = null;
    target.rl_same_get = null;
    target.tvTong = null;
    target.iv_return_car = null;
    target.tv_get_car_address = null;
    target.tv_return_address = null;
    target.rl_mylocation = null;
    target.iv_share_friend = null;
    target.ll_home_top_tip = null;
    target.userCar = null;
    target.notRegister = null;
    target.ll_home_wzwzf = null;
    target.hone_illegal = null;
    target.hone_weizhifu_order = null;
    target.relaSearchNetwork = null;
    target.imgGtXiangqing = null;
    target.relaHcwd = null;
    target.home_daojishi = null;
    target.tvDaojishi = null;
    // These plain bindings were never given listeners, so nulling the field is all unbind does for
    // them.
    target.homePickCar = null;
    target.img_mmchuxing_q = null;
    target.tv_daohang_pick = null;
    target.homeUsingCar = null;
    target.img_mmchuxing_h = null;
    target.imgCancleOrder = null;
    target.imgYongche = null;
    target.tvDetails = null;
    target.tvHuanchewd = null;
    target.tvFeiyongyg = null;
    target.tvCallkefu = null;
    target.tvCarcard = null;
    target.imgMingdi = null;
    target.imgKaisuo = null;
    target.imgSuomen = null;
    target.tvZhaoche = null;
    target.tvGobackcar = null;
    target.tvCarCardPick = null;
    target.tvXianxingPick = null;
    target.tvCarnamePick = null;
    target.batteryPick = null;
    target.tvDianlaingPick = null;
    target.tvXuhangPick = null;
    target.tvWdNamePick = null;
    target.tvMingdiPick = null;
    target.imgCarPick = null;
    target.tvCarNameUser = null;
    target.tvXianxingUser = null;
    target.tvCarnameUser = null;
    target.batteryUser = null;
    target.tvDianlaingUser = null;
    target.tvXuhangUser = null;
    target.tvTcwNumUser = null;
    target.tvEwaiMoneyUser = null;
    target.imgCarUser = null;
    target.iv_shouye_right = null;
    target.iv_shouye_right_dh = null;
    target.iv_js_guanggao = null;
    target.fragm_banner = null;
    // After this point every view field on the fragment reads null until a new binding is made.
    target.img_close = null;

    // Each listener holds the fragment through the captured constructor parameter; removing it
    // from the view drops that link.
    view2131231142.setOnClickListener(null);
    // Cleared after its listener is removed, so this binding object no longer refers to any view.
    view2131231142 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131231427.setOnClickListener(null);
    view2131231427 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131231473.setOnClickListener(null);
    view2131231473 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    // Listener clearing follows the same order as binding in the constructor, though any order
    // would work.
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    // tvZhaoche's view is cleared here like any other clickable view; this step does not depend on
    // its ImageView type.
    view2131231457.setOnClickListener(null);
    view2131231457 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;
    view2131231364.setOnClickListener(null);
    view2131231364 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    // Last listener removed; the binding now holds no fragment and no views, and any further
    // unbind call throws.
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
