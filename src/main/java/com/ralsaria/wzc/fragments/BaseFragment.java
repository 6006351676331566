package com.ralsaria.wzc.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.ralsaria.wzc.dialog.LoadingDialog;
import com.ralsaria.wzc.utils.ToastUtils;

/**
 * Fragment基类: the host context, the loading dialog and a toast, shared by the identity and car
 * detail fragments.
 */
public class BaseFragment extends Fragment {

    protected Context context;//宿主Activity
    protected LoadingDialog loadingDialog;//加载Dialog
    /**
     * Set by a subclass once its views are bound, so that setUserVisibleHint, which can arrive
     * before onCreateView, loads data only when the views exist.
     */
    protected boolean isPrepared = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * The message is not shown; the same lazily created dialog is reused on every call, as in
     * YwxBaseActivity.
     */
    public void showLoading(String msg) {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * Safe to call before any showLoading; does nothing until a dialog has been created.
     */
    public void hiddenLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(context, msg);
    }

}
