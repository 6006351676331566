/*
 * Connects the three views of SearchListAdapter1.ViewHolder to the row view when constructed: a
 * plain view v, the text view tv and the linearSearch layout. unbind nulls all three and can run
 * only once.
 */
package com.ralsaria.wzc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class SearchListAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private SearchListAdapter1.ViewHolder target;

  public SearchListAdapter1$ViewHolder_ViewBinding(SearchListAdapter1.ViewHolder target,
      View source) {
    this.target = target;

    // v is fetched as a plain View, so no type check is made for it, unlike tv and linearSearch.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchListAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw.
    this.target = null;

    target.v = null;
    target.tv = null;
    target.linearSearch = null;
  }
}
