/*
 * Connects the activity's three view fields to views found under a root view. Clicks on the back
 * row go to the activity's onClick through a debouncing listener. unbind undoes this by clearing
 * the fields and the listener, and it can run only once per binding.
 */
package com.ralsaria.wzc.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class YwxShowHtmlActivity_ViewBinding implements Unbinder {
  private YwxShowHtmlActivity target;

  private View view7f080127;

  @UiThread
  public YwxShowHtmlActivity_ViewBinding(YwxShowHtmlActivity target) {
    // Looks the views up in the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YwxShowHtmlActivity_ViewBinding(final YwxShowHtmlActivity target, View source) {
    this.target = target;

    View view;
    target.wv_show_html = Utils.findRequiredViewAsType(source, R.id.wv_show_html, "field 'wv_show_html'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ll_back, "field 'ivBack'", LinearLayout.class);
    // Kept so that unbind can detach the click listener again.
    view7f080127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    YwxShowHtmlActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_show_html = null;
    target.ivBack = null;
    target.tv_title = null;

    view7f080127.setOnClickListener(null);
    view7f080127 = null;
  }
}
