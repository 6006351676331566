/*
 * Inflates a layout into a dialog, sizes and places its window from overridable hooks, lets
 * subclasses set up views, then shows itself at once. Subclasses pick the animation and may change
 * width, height and gravity; by default the width comes from CommonUtils.getScreentWidth, the
 * height wraps the content and the window sits centered. The hooks and initViews run inside this
 * constructor, so a subclass's own fields are not yet set when they are called.
 */
package com.ralsaria.wzc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.utils.CommonUtils;

public abstract class BaseDialog extends Dialog {

    protected View mContentView;

    public BaseDialog(Context context, int layoutId) {
        super(context, R.style.MyCustomDialog);
        // With a null parent the layout's root size attributes are dropped; the window size set
        // below decides instead.
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mContentView);
        setCanceledOnTouchOutside(true); //触摸对话框外部取消
        Window dialogWindow = getWindow();
        // 对话框位置
        dialogWindow.setGravity(getGravity()); //对话框显示位置
        dialogWindow.setWindowAnimations(getAnimations());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 对话框宽度
        lp.width = getContentWidth(context);
        // 对话框高度
        lp.height = getContentHeight(context);
        dialogWindow.setAttributes(lp);

        initViews(mContentView);
        try {
            // A failure to show is printed and swallowed, leaving the dialog built but not shown.
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViews(View contentView) {
    }


    //获取根布局对象
    protected View getContentView() {
        return mContentView;
    }

    protected int getContentWidth(Context context) {
        return CommonUtils.getScreentWidth(context);
    }

    protected int getContentHeight(Context context) {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    //获取动画，子类具体实现
    protected abstract int getAnimations();

    public void setDialogTitle(String title) {
        TextView tvQhsbDialogTitle = mContentView.findViewById(R.id.tv_loading);
        if (tvQhsbDialogTitle != null) {
            tvQhsbDialogTitle.setText(title);
        }
    }

}
