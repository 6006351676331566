/*
 * Base for alert dialogs whose subclasses supply title and message text and may rename the two
 * buttons. The constructor fills dialog_custom from these hooks, wires both buttons to onClick
 * and, when nOnlyButton is 1, hides the negative button and divider. Clicks go to the given
 * listener with this dialog, which the listener must dismiss itself.
 */
package com.ralsaria.wzc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsaria.wzc.R;

public abstract class CustomDialog extends Dialog implements View.OnClickListener
{

    /**
     * 子类实现返回字符串
     *
     * @return
     */
    protected abstract String setTitleText();

    /**
     * 子类实现返回字符串
     *
     * @return
     */
    protected abstract String setMessageText();

    /**
     * 确定按钮的默认名称
     *
     * @return
     */
    public String setPositiveText()
    {
        return "确定";
    }

    public String setNegativeText()
    {
        return "取消";
    }

    public CustomDialog(Context context, int nOnlyButton, CusomAlertDialogClickListener listener)
    {
        super(context, R.style.CustomDialog);

        cusomAlertDialogClickListener = listener;

        setContentView(R.layout.dialog_custom);
        TextView title = findViewById(R.id.dialog_tittle);
        TextView message = findViewById(R.id.dialog_message);
        try
        {
            // The hooks run inside the superclass constructor, before any subclass field is
            // assigned, so they must not depend on subclass state.
            title.setText(setTitleText());
            message.setText(setMessageText());
        } catch (Exception e)
        {
            // If only setMessageText throws, the title already set is overwritten with this
            // fallback.
            title.setText("提示");
            message.setText("无法获得错误信息");
        }

        // 确定按钮监听
        Button btnPositive = findViewById(R.id.dialog_btn_positive);
        btnPositive.setOnClickListener(this);

        Button btnNeagative = findViewById(R.id.dialog_btn_negative);
        btnNeagative.setOnClickListener(this);
        // 设置按钮名称
        try
        {
            // Same fallback as above: a throwing hook resets both button texts to the defaults.
            btnPositive.setText(setPositiveText());
            btnNeagative.setText(setNegativeText());
        } catch (Exception e)
        {
            btnPositive.setText("确定");
            btnNeagative.setText("取消");
        }

        // Any value other than 1 keeps both buttons; the single positive button gets the
        // shape_dialog_bottom background.
        if (nOnlyButton == 1)
        {
            btnNeagative.setVisibility(View.GONE);
            btnPositive.setBackgroundResource(R.drawable.shape_dialog_bottom);
            View line = findViewById(R.id.dialog_bottom_line);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCancelable(boolean cancelable)
    {
        // The argument is ignored and true always passed, so callers cannot make this dialog
        // non-cancelable.
        super.setCancelable(true);
    }

    /**
     * 定义回调事件，用于dialog的点击事件
     */
    public interface CusomAlertDialogClickListener
    {

        /**
         * 点击“确定”按钮
         */
        void onPositivieButtonClicked(CustomDialog dialog);

        /**
         * 点击“取消”按钮
         */
        void onNegativeButtonClicked(CustomDialog dialog);

    }

    // 在自定义 Dialog 内部又定义了一个回调接口
    private CusomAlertDialogClickListener cusomAlertDialogClickListener;

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.dialog_btn_positive:
                // A null listener makes both buttons do nothing, as neither branch dismisses.
                if (cusomAlertDialogClickListener != null)
                    cusomAlertDialogClickListener.onPositivieButtonClicked(CustomDialog.this);
                break;
            case R.id.dialog_btn_negative:
                if (cusomAlertDialogClickListener != null)
                    cusomAlertDialogClickListener.onNegativeButtonClicked(CustomDialog.this);
                break;
        }
    }

}
