/*
 * Dialog on dialog_picture with a title, a message and a single cancel area that reports to a
 * DialogInterface. Tapping the cancel area calls OkListener and then dismisses, which fires
 * onDismiss and so DismissListener; any other dismissal calls only DismissListener.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsaria.wzc.R;

public class PictureDialog extends BaseDialog1 implements View.OnClickListener,
        android.content.DialogInterface.OnDismissListener {

    LinearLayout linearCancel;
    TextView dialogTittle;
    TextView tvContent;
    DialogInterface mDialogInterface;

    public PictureDialog(Context context, DialogInterface mDialogInterface) {
        super(context);
        this.mDialogInterface = mDialogInterface;
    }

    @Override
    protected void init() {
        setContentView(R.layout.dialog_picture);
        linearCancel = (LinearLayout) $(R.id.linear_cancel);
        dialogTittle = (TextView) $(R.id.dialog_tittle);
        tvContent = (TextView) $(R.id.tv_content);
        linearCancel.setOnClickListener(this);
        // Registering itself means every dismissal, including the one from onClick, reaches
        // DismissListener.
        this.setOnDismissListener(this);
    }

    /**
     * Writes directly to the view found in init; no copy of the text is kept.
     */
    public void setTitleText(String text) {
        dialogTittle.setText(text);
    }

    public void setMsgText(String text) {
        tvContent.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_cancel:
                mDialogInterface.OkListener();
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        mDialogInterface.DismissListener();
    }
}
