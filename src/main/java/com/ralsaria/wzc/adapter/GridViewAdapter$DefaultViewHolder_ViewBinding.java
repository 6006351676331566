/*
 * Binds the iv_default image view of a GridViewAdapter.DefaultViewHolder from a source view when
 * constructed, and clears that field in unbind.
 */
package com.ralsaria.wzc.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class GridViewAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.DefaultViewHolder target;

  public GridViewAdapter$DefaultViewHolder_ViewBinding(GridViewAdapter.DefaultViewHolder target,
      View source) {
    this.target = target;

    target.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridViewAdapter.DefaultViewHolder target = this.target;
    // Because target is set to null right after this check, a second unbind call throws, so each
    // binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_default = null;
  }
}
