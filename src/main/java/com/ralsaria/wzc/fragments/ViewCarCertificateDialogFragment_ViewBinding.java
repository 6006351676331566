/*
 * Finds the certificate ViewPager in the inflated root and assigns it to the dialog fragment's
 * field. unbind clears that field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.ralsaria.wzc.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsaria.wzc.R;

public class ViewCarCertificateDialogFragment_ViewBinding implements Unbinder {
  private ViewCarCertificateDialogFragment target;

  public ViewCarCertificateDialogFragment_ViewBinding(ViewCarCertificateDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not a
    // ViewPager.
    target.certificate_viewpager = Utils.findRequiredViewAsType(source, R.id.certificate_viewpager, "field 'certificate_viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ViewCarCertificateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificate_viewpager = null;
  }
}
