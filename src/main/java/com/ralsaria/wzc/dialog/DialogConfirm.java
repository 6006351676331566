/*
 * Builds a centered confirm dialog with a title, a message and two text buttons, laid out from
 * dialog_with_confirm and wired through ButterKnife. Callers store the title, content and button
 * labels through the setters, and show() copies them into the views, so those values must be set
 * before show(). A tap on either button goes through the generated binding into onClick, which
 * forwards it to the ConfirmDialogClickListener; the dialog never dismisses itself.
 */
package com.ralsaria.wzc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.utils.CommonUtils;

public class DialogConfirm extends Dialog implements View.OnClickListener {

    protected View mContentView;

    /**
     * Package-private so the generated DialogConfirm_ViewBinding can assign these views directly
     * when ButterKnife.bind runs.
     */
    TextView tv_title;
    TextView tv_content;
    TextView tv_cancel;
    TextView tv_confirm;
    LinearLayout ll_right;

    private String title;
    /**
     * Starts as an empty string so show() sets empty text rather than null when setContent was
     * never called.
     */
    private String content = "";

    private String leftText;

    private String rightText;

    private ConfirmDialogClickListener listener;



    public DialogConfirm(Context context) {
        super(context, R.style.MyCustomDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_with_confirm, null);
        setContentView(mContentView);

        // Must follow setContentView, because the binding searches the window's decor view for the
        // layout's ids.
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setWindowAnimations(0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Both sizing hooks run inside the constructor, so a subclass override still sees its
            // own fields unset. Example: on a 1080-pixel-wide screen the width is (int)(1080*0.7)
            // = 756.
            lp.width = getContentWidth(context);
            lp.height = getContentHeight(context);
            dialogWindow.setAttributes(lp);
        }

    }

    protected int getContentHeight(Context context) {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getContentWidth(Context context) {
        return (int) (CommonUtils.getScreentWidth(context) * 0.7);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void show() {
        super.show();
        initViews(mContentView);

    }

    protected void initViews(View view) {
        // Runs after super.show() on every show, so the latest stored title and content are
        // applied; a null leftText or rightText keeps the layout's default label.
        tv_title.setText(title);

        tv_content.setText(content);

        if (leftText != null) {
            tv_cancel.setText(leftText);
        }

        if (rightText != null) {
            tv_confirm.setText(rightText);
        }

    }

    public void hideRightButton(){
      ll_right.setVisibility(View.GONE);
    }

    private void hideLeftButton(){
        tv_cancel.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        this.title = title;
    }


    /**
     * Writes straight to the view, so a call made before show() is overwritten when initViews
     * resets tv_content from the content field; call it after show().
     */
    public void setSpannableStringContent(SpannableStringBuilder content) {
        tv_content.setText(content);
    }

    public TextView getTv_content(){
       return tv_content;
    }

    public void setContent(String content) {
        if (content == null) {
            return;
        }
        this.content = content;
    }

    public void setLeftButtonText(String text) {
        if (text == null) {
            return;
        }
        this.leftText = text;
    }

    public void setRightButtonText(String text) {
        if (text == null) {
            return;
        }
        this.rightText = text;
    }


    /**
     * A null listener is ignored and any previous one is kept; onClick calls the listener without
     * a null check, so one must be set before a button is tapped.
     */
    public void setOnClickListener(ConfirmDialogClickListener listener) {
        if (listener == null) {
            return;
        }
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            listener.clickLeftBtn();

        } else if (id == R.id.tv_confirm) {
            listener.clickRightBtn();

        }
    }

    public interface ConfirmDialogClickListener {
        void clickLeftBtn();

        void clickRightBtn();
    }

}
