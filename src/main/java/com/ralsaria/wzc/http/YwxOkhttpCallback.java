/*
 * Abstract callback each service request takes; subclasses receive the response as a String or an
 * error message, plus the Call.
 */
package com.ralsaria.wzc.http;

import okhttp3.Call;

public abstract class YwxOkhttpCallback {
    /**
     * 网络请况成功
     *
     * @param response
     */
    protected abstract void onSuccess(Call call, String response);

    /**
     * 网络请求失败
     *
     * @param errorMsg 错误信息
     */
    protected abstract void onFailure(Call call, String errorMsg);
}
