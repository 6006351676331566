/*
 * Loading dialog from dialog_loading that supplies BaseDialog with gravity CENTER and an animation
 * value of 0.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;
import android.view.Gravity;

import com.ralsaria.wzc.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.layout.dialog_loading);
    }

    @Override
    protected int getAnimations() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

}
