package com.ralsaria.wzc.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ralsaria.wzc.dialog.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 含Fragment的Activity基类: the loading dialog as in YwxBaseActivity, and a thread pool for work
 * that must stay off the main thread.
 */
public class BaseFragmentActivity extends FragmentActivity {

    protected Context context;
    protected LoadingDialog loadingDialog;//加载Dialog
    private ExecutorService threadPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    /**
     * 显示进度框; the same lazily created dialog is reused on every call.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏进度框; safe to call before any showLoading.
     */
    public void hiddenLoadingView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Created on first use; tasks already handed in still run after the activity is destroyed.
     */
    public synchronized ExecutorService getThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool();
        }
        return threadPool;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            if (threadPool != null) {
                threadPool.shutdown();
            }
        }
    }

}
