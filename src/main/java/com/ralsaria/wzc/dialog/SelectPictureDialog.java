/*
 * Bottom sheet from dialog_select_picture offering a photo library choice and a camera choice.
 * Each choice reports its SelectPictureDialogType to the listener given at construction and leaves
 * the dialog open, so the caller decides when to dismiss.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;
import android.view.View;

import com.ralsaria.wzc.R;

/**
 * 图片选择对话框
 */
public class SelectPictureDialog extends BottomDialog implements View.OnClickListener {

    private Context context;
    private SelectPictureDialogInterface dialogInterface;

    public SelectPictureDialog(Context context, SelectPictureDialogInterface listener) {
        super(context, R.layout.dialog_select_picture);
        this.context = context;
        this.dialogInterface = listener;
        // Called after dialogInterface is assigned because both click handlers read it.
        initView();

    }

    private void initView() {

        View contentView = getContentView();
        contentView.findViewById(R.id.photolib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.onClick(SelectPictureDialogType.PHOTO);
            }
        });
        contentView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.onClick(SelectPictureDialogType.CAMERA);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dismisses only when the clicked view has the share_cancle id.
        if (v.getId() == R.id.share_cancle) {
            SelectPictureDialog.this.dismiss();
        }
    }


    /**
     *  子视图的点击事件的回调接口
     */
    public interface SelectPictureDialogInterface {

        void onClick(SelectPictureDialogType type);
    }

    /**
     * Values passed to SelectPictureDialogInterface.onClick; the handlers here send PHOTO and
     * CAMERA.
     */
    public enum SelectPictureDialogType{

        PHOTO, CAMERA,CANCle
    }
}
