/*
 * Two-button dialog over dialog_button1 that reports clicks to the package's DialogInterface. Each
 * button calls its listener method and then dismisses, and each dismissal fires DismissListener.
 * Unlike ButtonDialog it keeps Dialog's default cancelability, so the back key can close it,
 * firing only DismissListener.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsaria.wzc.R;

public class ButtonDialog1 extends BaseDialog1 implements View.OnClickListener,
        android.content.DialogInterface.OnDismissListener  {
    private TextView okbtn;
    private TextView cancelbtn;
    private TextView title;
    private TextView msg;

    private  DialogInterface mDialogInterface;

    public ButtonDialog1(Context context, DialogInterface mDialogInterface) {
        super(context);
        // Assigned after init has run from the super constructor; init does not touch it, only
        // later clicks and dismissals do.
        this.mDialogInterface = mDialogInterface;
    }

    @Override
    protected void init() {
        setContentView(R.layout.dialog_button1);
        okbtn = $(R.id.ok_bt);
        okbtn.setOnClickListener(this);
        cancelbtn = $(R.id.cancle_bt);
        cancelbtn.setOnClickListener(this);
        title = $(R.id.dialog_tittle);
        msg = $(R.id.tv_msg);
        setOnDismissListener(this);
    }
    public TextView getOkbtn() {
        return okbtn;
    }

    public void setTitleText(String titlestr) {
        title.setText(titlestr);
    }

    public void hideCancelButton(){
        cancelbtn.setVisibility(View.GONE);
    }

    public  void setMsgText(String msgstr){
        msg.setText(msgstr);
    }

    public void setOkButton(String okStr){
        okbtn.setText(okStr);
    }

    public void setCancelBtnText(String cancelStr){
        cancelbtn.setText(cancelStr);
    }

    public TextView getMsgTextView(){
        return msg;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ok_bt:

                mDialogInterface.OkListener();
                // Dismissing triggers onDismiss, so an OK click reports OkListener then
                // DismissListener.
                dismiss();
                break;
            case R.id.cancle_bt:
               mDialogInterface.CancelListener();
                dismiss();
                break;
        }
    }


    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        /**
         * 对话框关闭时通知回调
         */
        mDialogInterface.DismissListener();

    }
}
