/*
 * Base for dialogs whose subclasses build their content in init, which every constructor calls
 * right after storing the context. On creation the window is centered and set to 80% of the screen
 * width, e.g. 864 px on a 1080 px screen. The $ helpers find views with an unchecked cast.
 */
package com.ralsaria.wzc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralsaria.wzc.R;

public abstract class BaseDialog1 extends Dialog
{

    protected Context mContext;

    public BaseDialog1(Context context)
    {
        super(context, R.style.Dialog);
        mContext = context;
        // init runs before the subclass constructor body, so fields the subclass assigns after
        // super() are still null inside init.
        init();
    }

    public BaseDialog1(Context context, int theme)
    {
        super(context, theme);
        mContext = context;
        init();
    }

    protected BaseDialog1(Context f, boolean cancelable, android.content.DialogInterface.OnCancelListener cancelListener)
    {
        super(f, cancelable, cancelListener);
        mContext = f;
        init();
    }

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initWindowParams();
    }

    protected void initWindowParams()
    {
        final Window window = getWindow();

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

        float den = dm.density;
        int width = dm.widthPixels;
        WindowManager.LayoutParams lp = window.getAttributes();

        // 宽度为屏幕宽度的80%
        lp.width = (int) (0.8 * width);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    public <T extends View> T $(int id)
    {
        // A view of another type fails with ClassCastException where the result is assigned, not
        // here.
        return (T) super.findViewById(id);
    }

    public <T extends View> T $(View parent, int id)
    {
        return (T) parent.findViewById(id);
    }

}
