/*
 * Shows a BaseDialog anchored to the bottom of the screen with the my_dialog_style animation. Its
 * width and height overrides return the same screen width and WRAP_CONTENT as the base defaults.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.utils.CommonUtils;

/**
 * 底部对话框
 *
 */
public class BottomDialog extends BaseDialog{

    public BottomDialog(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected int getContentWidth(Context context) {
        return CommonUtils.getScreentWidth(context);

    }

    @Override
    protected int getAnimations() {//获取动画
        return R.style.my_dialog_style;
    }

    @Override
    protected int getContentHeight(Context context) {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }


}
