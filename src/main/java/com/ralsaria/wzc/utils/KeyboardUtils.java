/*
 * Hides the soft keyboard using the focused view's window token. Shows it for an EditText after
 * first giving that EditText focus, either at once or 200 ms later.
 */
package com.ralsaria.wzc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    /**
     * 隐藏Activity所属的Window中的软键盘
     * 默认EditText会获取焦点
     * 正常情况下，返回键会让软键盘消失。代码隐藏需要处理
     *
     * @param activity Activity
     */
    public static void hideSoftInput(Activity activity) {

        // With nothing focused there is no window token to use, so the call does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            // 默认EditText会获取焦点
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly showed it.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    public static void showSoftInputDelay(EditText editText) {
        // Posting to the view runs showSoftInput on the UI thread 200 ms later.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(editText);
            }
        }, 200);
    }

}
