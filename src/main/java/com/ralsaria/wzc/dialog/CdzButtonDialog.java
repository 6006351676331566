/*
 * Two-button dialog over cdz_dialog_button that forwards clicks to the package's DialogInterface.
 * OK and cancel call OkListener or CancelListener, then dismiss; every dismissal, by button or by
 * the back key since the dialog stays cancelable, calls DismissListener. It offers text setters
 * but no way to hide a button or reach the OK view.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsaria.wzc.R;

public class CdzButtonDialog extends BaseDialog1 implements View.OnClickListener,
        android.content.DialogInterface.OnDismissListener
{
    private TextView okbtn;
    private TextView cancelbtn;
    private TextView title;
    private TextView msg;

    private DialogInterface mDialogInterface;

    public CdzButtonDialog(Context context, DialogInterface mDialogInterface)
    {
        super(context);
        // init already ran inside the super constructor, so the interface is in place only for
        // later clicks and dismissals.
        this.mDialogInterface = mDialogInterface;
    }

    @Override
    protected void init()
    {
        setContentView(R.layout.cdz_dialog_button);
        okbtn = $(R.id.ok_bt);
        okbtn.setOnClickListener(this);
        cancelbtn = $(R.id.cancle_bt);
        cancelbtn.setOnClickListener(this);
        title = $(R.id.dialog_tittle);
        msg = $(R.id.tv_msg);
        setOnDismissListener(this);
    }

    public void setTitleText(String titlestr)
    {
        title.setText(titlestr);
    }

    public void setMsgText(String msgstr)
    {
        msg.setText(msgstr);
    }

    public void setOkButton(String okStr)
    {
        okbtn.setText(okStr);
    }

    public void setCancelBtnText(String cancelStr)
    {
        cancelbtn.setText(cancelStr);
    }

    public TextView getMsgTextView()
    {
        return msg;
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ok_bt:

                mDialogInterface.OkListener();
                dismiss();
                break;
            case R.id.cancle_bt:
                mDialogInterface.CancelListener();
                // dismiss leads to onDismiss, so cancel reports CancelListener followed by
                // DismissListener.
                dismiss();
                break;
        }
    }


    @Override
    public void onDismiss(android.content.DialogInterface dialog)
    {
        /**
         * 对话框关闭时通知回调
         */
        mDialogInterface.DismissListener();

    }
}
