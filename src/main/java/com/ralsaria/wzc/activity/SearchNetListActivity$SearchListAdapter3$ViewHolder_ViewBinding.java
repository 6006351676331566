/*
 * Binds the three views of one station-list row to its holder and releases them again. The
 * constructor looks each view up by id in the row and casts it to the field's type, and unbind
 * clears those fields so the holder no longer keeps the row's views.
 */
package com.ralsaria.wzc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class SearchNetListActivity$SearchListAdapter3$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SearchNetListActivity.SearchListAdapter3.ViewHolder target;

  @UiThread
  public SearchNetListActivity$SearchListAdapter3$ViewHolder_ViewBinding(SearchNetListActivity.SearchListAdapter3.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row layout or the view has another
    // type. The quoted text names the field in that error.
    target.tvPoiname = Utils.findRequiredViewAsType(source, R.id.tv_poiname, "field 'tvPoiname'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNetListActivity.SearchListAdapter3.ViewHolder target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoiname = null;
    target.tvAddress = null;
    target.rlSearch = null;
  }
}
