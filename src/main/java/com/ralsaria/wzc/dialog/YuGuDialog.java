/*
 * Notice dialog from dialog_yugu showing a title, a tv_time line and a tv_feiyong line, with one
 * acknowledge button. The acknowledge tap calls OkListener and then dismisses, and every dismissal
 * reaches DismissListener through onDismiss. Getters hand out the tv_time and tv_feiyong views so
 * callers can style them beyond plain text.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsaria.wzc.R;

public class YuGuDialog extends BaseDialog1 implements View.OnClickListener,
        android.content.DialogInterface.OnDismissListener {

    private TextView tv_know;
    private TextView tv_time;
    private TextView tv_feiyong;
    private TextView title;

    private DialogInterface mDialogInterface;

    public YuGuDialog(Context context, DialogInterface mDialogInterface) {
        super(context);
        this.mDialogInterface = mDialogInterface;
    }

    @Override
    protected void init() {
        setContentView(R.layout.dialog_yugu);
        tv_know = (TextView) $(R.id.tv_know);
        tv_know.setOnClickListener(this);
        title = (TextView) $(R.id.tv_title);
        tv_time = (TextView) $(R.id.tv_time);
        tv_feiyong = (TextView) $(R.id.tv_feiyong);
        // Registering itself means dismissals from onClick and from any other path reach
        // DismissListener.
        this.setOnDismissListener(this);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setTimeText(String text) {
        tv_time.setText(text);
    }

    /**
     * Returns the live view, so changes made through it appear at once while the dialog is
     * visible.
     */
    public TextView geTimeTextView() {
        return tv_time;
    }

    public void setFeiyongText(String text) {
        tv_feiyong.setText(text);
    }

    public TextView getFeiyongTextView() {
        return tv_feiyong;
    }

    /**
     * Replaces only the acknowledge button's label; its click behaviour stays the same.
     */
    public void setOkButton(String text) {
        tv_know.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:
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
