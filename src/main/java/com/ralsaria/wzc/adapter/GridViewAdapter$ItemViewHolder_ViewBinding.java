/*
 * Finds the iv_image and iv_delete image views of a GridViewAdapter.ItemViewHolder in the source
 * view when constructed. unbind nulls both fields so the holder no longer refers to those views.
 */
package com.ralsaria.wzc.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class GridViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.ItemViewHolder target;

  public GridViewAdapter$ItemViewHolder_ViewBinding(GridViewAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error reported when the id is missing from the inflated
    // layout.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridViewAdapter.ItemViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.iv_delete = null;
  }
}
