/*
 * Shared Cordova activity base that keeps one loading dialog, created on the first showLoading
 * call and reused afterwards; hiddenLoading dismisses it and does nothing before that first call.
 */
package com.ralsaria.wzc.activity.base;

import com.ralsaria.wzc.dialog.LoadingDialog;

import org.apache.cordova.CordovaActivity;

/**
 * cordova基类
 */

public class YwxBaseCordovaActivity extends CordovaActivity {

    protected LoadingDialog loadingDialog;//加载Dialog

    public void showLoading() {
        showLoading(null, null);
    }

    public void showLoading(String title, String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hiddenLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
