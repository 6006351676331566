/*
 * Base Activity that adds three helpers: an optional translucent status bar, hiding the soft
 * keyboard when a touch-down lands outside the focused EditText, and a loading dialog that is
 * created once and then reused. The keyboard check runs inside dispatchTouchEvent before normal
 * dispatch, so the touch still reaches its target. setHalfTransparent only takes effect if a
 * subclass calls it.
 */
package com.ralsaria.wzc.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralsaria.wzc.dialog.LoadingDialog;

public class YwxBaseActivity extends Activity {

    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On API 21 and up, content is laid out behind the status bar and the translucent flag is set.
     * On API 19–20 only the flag is set, and below 19 nothing changes.
     */
    protected void setHalfTransparent() {
        // 5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4到5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 监听Activity的触屏事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Checks only ACTION_DOWN, so the hide check runs at most once per gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取目前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside. For example, an EditText at left 100, top 200, width 300 and
            // height 50 spans to right 400 and bottom 250. A touch at (250,225) keeps the keyboard
            // up, while (250,250) or (250,300) hides it.
            return event.getX() <= left || event.getX() >= right
                    || event.getY() <= top || event.getY() >= bottom;
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // With no window token there is nothing to hide, so the call does nothing.
        if (null != token) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showLoading(){showLoading(null,null);}
    /**
     * 显示进度框
     */
    public void showLoading(String title, String msg) {
            // The dialog is created on the first call and reused afterwards. Every call shows that
            // same instance.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
    }


    /**
     * 隐藏进度框
     */

    public void hiddenLoading() {
        // Does nothing if showLoading has never run on this activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void finishActivity() {
        finish();
    }

}
