/*
 * Binds a YwxLoginActivity to its layout. The constructor finds thirteen views by id and stores
 * them in the activity's fields. Five of them, the back icon, send button, two policy links and
 * refresh text, also get listeners that forward taps to the activity's onClick, which tells them
 * apart by view id. Those five views are also kept in this object so unbind can detach their
 * listeners. unbind may run only once; it clears every field it set, and a second call throws.
 */
package com.ralsaria.wzc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.widget.EditTextWithDel;
import com.ralsaria.wzc.widget.PhoneCode;

public class YwxLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it first and treats null as already
   * cleared.
   */
  private YwxLoginActivity target;
  /**
   * These five fields hold only the views that have click listeners, which are exactly the ones
   * unbind must detach.
   */
  private View viewIvBack;
  private View viewBtnSmsicode;
  private View viewTvUserAgree;
  private View viewTvPrivacyPolicy;
  private View viewRefreshSmsCode;

  public YwxLoginActivity_ViewBinding(YwxLoginActivity target) {
    // The decor view is the lookup root, so setContentView must have run first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public YwxLoginActivity_ViewBinding(final YwxLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed or removed view
    // fails here and not later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing wrapper drops rapid repeat taps, so one burst of taps becomes one onClick,
    // for example on the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step and are not kept in this
    // object.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.btn_smsicode, "field 'btnSmsicode' and method 'onClick'");
    target.btnSmsicode = Utils.castView(view, R.id.btn_smsicode, "field 'btnSmsicode'", TextView.class);
    viewBtnSmsicode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agree, "field 'tv_user_agree' and method 'onClick'");
    target.tv_user_agree = Utils.castView(view, R.id.tv_user_agree, "field 'tv_user_agree'", TextView.class);
    viewTvUserAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy' and method 'onClick'");
    target.tv_privacy_policy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
    viewTvPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBeforeSend = Utils.findRequiredViewAsType(source, R.id.ll_before_send, "field 'llBeforeSend'", LinearLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    // The PhoneCode cast means the layout must declare that widget type under this id, or binding
    // throws.
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phoneCode, "field 'phoneCode'", PhoneCode.class);
    view = Utils.findRequiredView(source, R.id.refreshSmsCode, "field 'refreshSmsCode' and method 'onClick'");
    target.refreshSmsCode = Utils.castView(view, R.id.refreshSmsCode, "field 'refreshSmsCode'", TextView.class);
    viewRefreshSmsCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSendSuccess = Utils.findRequiredViewAsType(source, R.id.ll_send_success, "field 'llSendSuccess'", LinearLayout.class);
    target.refreshSmsCode60 = Utils.findRequiredViewAsType(source, R.id.refreshSmsCode60, "field 'refreshSmsCode60'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    YwxLoginActivity target = this.target;
    // Reading target into a local first lets the activity's fields be cleared after the marker is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.btnSmsicode = null;
    target.tv_user_agree = null;
    target.tv_privacy_policy = null;
    target.llBeforeSend = null;
    target.tvPhoneNum = null;
    target.phoneCode = null;
    target.refreshSmsCode = null;
    target.llSendSuccess = null;
    target.refreshSmsCode60 = null;
    target.tv_phone = null;

    // Removing each listener drops the anonymous class that holds the activity. The view
    // references are nulled afterward, so a second unbind would never reach these calls.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSmsicode.setOnClickListener(null);
    viewBtnSmsicode = null;
    viewTvUserAgree.setOnClickListener(null);
    viewTvUserAgree = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
    viewRefreshSmsCode.setOnClickListener(null);
    viewRefreshSmsCode = null;
  }
}
