package com.ralsaria.wzc.dialog;

/**
 * Callbacks for the confirm, cancel and dismissal events of the dialogs that take it.
 */
public interface DialogInterface {
    /**
     * 确定
     */
    void OkListener();

    /**
     * 取消
     */
    void CancelListener();

    //Dialog消失
    void DismissListener();

}
