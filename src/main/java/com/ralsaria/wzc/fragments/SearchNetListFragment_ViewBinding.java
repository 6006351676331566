/*
 * Binds the five view fields of SearchNetListFragment from its inflated layout, and sets them back
 * to null when unbound.
 */
package com.ralsaria.wzc.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class SearchNetListFragment_ViewBinding implements Unbinder {
  private SearchNetListFragment target;

  @UiThread
  public SearchNetListFragment_ViewBinding(SearchNetListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.etSearsh = Utils.findRequiredViewAsType(source, R.id.et_searsh, "field 'etSearsh'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", LinearLayout.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.list_view1, "field 'listView1'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.list_view2, "field 'listView2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchNetListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a later call hits the check above.
    this.target = null;

    target.etSearsh = null;
    target.rlSearch = null;
    target.listView1 = null;
    target.tvName = null;
    target.listView2 = null;
  }
}
