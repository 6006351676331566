/*
 * Binds the activity's annotated view fields by id and releases them in unbind. The one-argument
 * constructor searches the window's decor view. The back button is stored as a field and wired to
 * the activity's onClick through a debouncing listener, and that view is kept so unbind can detach
 * the listener after the fields are cleared.
 */
package com.ralsaria.wzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class SearchNetListActivity_ViewBinding implements Unbinder {
  private SearchNetListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View view2131230926;

  @UiThread
  public SearchNetListActivity_ViewBinding(SearchNetListActivity target) {
    // For an activity, lookup runs over the whole window, decor view included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNetListActivity_ViewBinding(final SearchNetListActivity target, View source) {
    this.target = target;

    View view;
    target.etSearsh = Utils.findRequiredViewAsType(source, R.id.et_searsh, "field 'etSearsh'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", LinearLayout.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.list_view1, "field 'listView1'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.list_view2, "field 'listView2'", RecyclerView.class);
    // The same view becomes both the ivBack field and the click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230926 = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another, then
    // forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.linear_no = Utils.findRequiredViewAsType(source, R.id.linear_no, "field 'linear_no'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNetListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearsh = null;
    target.rlSearch = null;
    target.listView1 = null;
    target.tvName = null;
    target.listView2 = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.linear = null;
    target.linear_no = null;

    // The listener is removed from the stored view so it stops holding the activity through the
    // listener.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
  }
}
