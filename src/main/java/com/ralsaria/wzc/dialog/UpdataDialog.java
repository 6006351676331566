/*
 * Non-cancelable update prompt from dialog_new_version with scrollable release notes, an update
 * button and an optional ignore button. Update calls OkListener and then dismisses, while ignore
 * only dismisses; both end in onDismiss, which calls DismissListener. setUpdata decides whether
 * ignore is offered.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsaria.wzc.R;

public class UpdataDialog extends BaseDialog1 implements View.OnClickListener,
        android.content.DialogInterface.OnDismissListener {


    Button btnIgnore;
    Button btnUpdate;
    TextView tvUpdateContent;
    ImageView ivUpdata;

    private DialogInterface mDialogInterface;

    public UpdataDialog(Context context, DialogInterface mDialogInterface) {
        super(context);
        this.mDialogInterface=mDialogInterface;
    }

    @Override
    protected void init() {
        setContentView(R.layout.dialog_new_version);

        tvUpdateContent = (TextView) $(R.id.tv_update_content);
        // Lets notes longer than the view scroll inside it instead of being cut off.
        tvUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        btnUpdate = (Button) $(R.id.btn_update);
        btnIgnore = (Button) $(R.id.btn_ignore);
        ivUpdata = (ImageView) $(R.id.iv_updata);

        btnIgnore.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        this.setOnDismissListener(this);
        // The back key and outside taps no longer close the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false);
    }

    /**
     * 更新对话框显示判断 即是否显示忽略按钮
     */
    public void setUpdata(Boolean isOrdinar) {
        // A null argument throws NullPointerException here; true shows the ignore button, and
        // false removes it from the layout.
        if (isOrdinar.equals(true)) {
            btnIgnore.setVisibility(View.VISIBLE);
        } else {
            btnIgnore.setVisibility(View.GONE);
        }
    }

    public void setTvVersion(String version) {
    }

    /**
     * 更新内容
     */
    public void setTvUpdateContent(String text) {
        tvUpdateContent.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ignore:
                dismiss();
                break;
            case R.id.btn_update:
                // OkListener runs before dismiss, so the caller sees the update request before
                // DismissListener.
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
