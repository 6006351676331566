package com.ralsaria.wzc.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Base of the request callbacks: the body is parsed on OkHttp's thread by parseNetworkResponse, then
 * onResponse or onError runs on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Download or upload progress, called on the main thread.
     */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
