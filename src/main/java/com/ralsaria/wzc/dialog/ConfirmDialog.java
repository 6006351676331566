/*
 * Shows a title, message and two buttons in a DialogFragment whose views ButterKnife binds through
 * ConfirmDialog_ViewBinding. Callers set texts and a listener beforehand; the values live in
 * fields and onResume copies them into the views, so later calls to the text setters show only at
 * the next resume. Clicks on the left and right buttons go to the listener, and the dialog does
 * not dismiss itself.
 */
package com.ralsaria.wzc.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsaria.wzc.R;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener {

    private String title;
    private String content;
    private String leftText;
    private String rightText;
    TextView tv_content;
    TextView tv_cancel;
    TextView tv_confirm;
    TextView tv_title;
    LinearLayout ll_right;
    private ConfirmDialogClickListener listener;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public ConfirmDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.style_confirm_dialog);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, null);
        // Binding fills tv_title, tv_content, tv_cancel, tv_confirm and ll_right and wires the two
        // button clicks to onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 显示时刷新界面内容
     */
    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }
    private void initViews(){
        tv_title.setText(title);
        tv_content.setText(content);
        // Null button texts keep whatever the layout defines, while title and content are written
        // even when null.
        if (leftText != null){
            tv_cancel.setText(leftText);
        }
        if (rightText != null){
            tv_confirm.setText(rightText);
        }
    }

    /**
     * 隐藏右按钮
     */
    public void hideRightButton(){
        // ll_right is bound only in onCreateView, so calling this earlier throws
        // NullPointerException.
        ll_right.setVisibility(View.GONE);
    }
    /**
     * 隐藏左按钮
     */
    private void hideLeftButton(){
        tv_cancel.setVisibility(View.GONE);
    }
    /**
     * 设置标题内容
     */
    public void setTitle(String title){
        // A null argument is ignored here and in the other setters, so none of them can clear a
        // value once set.
        if (title == null){
            return;
        }
        this.title = title;
    }

    /**
     * 设置内容
     */
    public void setContent(String content){
        if (content == null){
            return;
        }
        this.content = content;
    }
    /**
     * 设置取消按钮名称
     */
    public void setLeftButtonText(String leftText){
        if (leftText == null){
            return;
        }
        this.leftText = leftText;
    }
    /**
     * 设置确定按钮内容
     */
    public void setRightButtonText(String rightText){
        if (rightText == null){
            return;
        }
        this.rightText = rightText;
    }

    /**
     * 设置按钮监听
     * @param listener
     */
    public void setOnClickListener(ConfirmDialogClickListener listener){
        if (listener == null){
            return;
        }
        this.listener = listener;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                // Without a listener set, clicks throw NullPointerException here.
                listener.clickLeftBtn();
                break;
            case R.id.tv_confirm:
                listener.clickRightBtn();
                break;
        }
    }

    public interface ConfirmDialogClickListener{
        void clickLeftBtn();
        void clickRightBtn();
    }
}
