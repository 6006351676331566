/*
 * Two-button dialog built from dialog_button that reports clicks to the package's DialogInterface.
 * OK and cancel each call their listener method and then dismiss, and every dismissal calls
 * DismissListener, so a click yields two callbacks. setCancelable(false) leaves the buttons as the
 * only way to close it. Setters change the title, message and button texts, and the cancel button
 * can be hidden.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsaria.wzc.R;

public class ButtonDialog extends BaseDialog1 implements View.OnClickListener,
        android.content.DialogInterface.OnDismissListener  {
    private TextView okbtn;
    private TextView cancelbtn;
    private TextView title;
    private TextView msg;

    private  DialogInterface mDialogInterface;

    public ButtonDialog(Context context,DialogInterface mDialogInterface) {
        super(context);
        // init has already run in the super constructor; mDialogInterface is only needed later,
        // when a click or dismissal happens.
        this.mDialogInterface = mDialogInterface;
    }

    @Override
    protected void init() {
        setContentView(R.layout.dialog_button);
        okbtn = $(R.id.ok_bt);
        okbtn.setOnClickListener(this);
        cancelbtn = $(R.id.cancle_bt);
        cancelbtn.setOnClickListener(this);
        title = $(R.id.dialog_tittle);
        msg = $(R.id.tv_msg);
        setOnDismissListener(this);
        setCancelable(false);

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

                // With a null DialogInterface this call throws NullPointerException.
                mDialogInterface.OkListener();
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
