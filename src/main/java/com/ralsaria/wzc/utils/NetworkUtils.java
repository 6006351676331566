package com.ralsaria.wzc.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralsaria.wzc.dialog.NoNetWorkDialog;

/**
 * Network availability checks.
 */
public class NetworkUtils {

    /**
     * True when a network is connected. Otherwise the user is told: an activity shows the
     * no-network dialog, any other context a toast with the same text.
     */
    public static boolean hasInternet(Context context) {
        if (hasInternetNoTip(context)) {
            return true;
        }
        if (context instanceof Activity) {
            // 1: the dialog shows only its positive button
            new NoNetWorkDialog(context, 1).showTip();
        } else {
            ToastUtils.showToast(context, "当前无网络连接");
        }
        return false;
    }

    /**
     * True when a network is connected; says nothing otherwise.
     */
    public static boolean hasInternetNoTip(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
