package com.ralsaria.wzc.request;

import com.ralsaria.wzc.callback.Callback;
import com.ralsaria.wzc.http.OkHttpUtils;

/**
 * The built request, sent by execute; the callback hears about it on the main thread.
 */
public class RequestCall {
    private OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public void execute(Callback callback) {
        OkHttpUtils.getInstances().execute(okHttpRequest.generateRequest(), okHttpRequest.getId(), callback);
    }
}
