/*
 * The one way out to the server: the okhttputils-style builders (get(), post()) and the service API
 * (getInstance().get/post/postObject/postFile/postAsynHttpCookie). Every request goes through one
 * OkHttpClient; YwxOkhttpCallback and callback.Callback hear the answer on the main thread, the raw
 * okhttp3.Callback of postFile on OkHttp's thread.
 *
 * Server setting: when the system property ywx.server names an origin (e.g. http://127.0.0.1:8080),
 * every request goes to that origin with its own path and query; unset, the URLs stay as written.
 */
package com.ralsaria.wzc.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsaria.wzc.builder.GetBuilder;
import com.ralsaria.wzc.builder.PostFormBuilder;
import com.ralsaria.wzc.callback.Callback;
import com.ralsaria.wzc.appliacation.YwxApplication;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.LogUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    /**
     * Name of the system property holding the server origin.
     */
    public static final String SERVER_PROPERTY = "ywx.server";

    private static OkHttpUtils instance;

    private OkHttpClient okHttpClient;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Executor delivery = new Executor() {
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(toServer(chain.request()));
            }
        }).build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static OkHttpUtils getInstances() {
        return getInstance();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public Executor getDelivery() {
        return delivery;
    }

    /**
     * Points the request at the ywx.server origin when it is set, keeping path and query.
     */
    private static Request toServer(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return request;
        }
        HttpUrl origin = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
        return request.newBuilder().url(url).build();
    }

    /**
     * The URL as the server setting points it (see toServer); the H5 pages load through it.
     */
    public static String serverUrl(String url) {
        return toServer(new Request.Builder().url(url).build()).url().toString();
    }

    /**
     * Service API paths are relative to YwxUrls.baseUrl; full URLs stay as they are.
     */
    private static String fullUrl(String url) {
        return url.startsWith("http") ? url : YwxUrls.baseUrl + url;
    }

    /**
     * A request of the service API, carrying the login cookie when there is one.
     */
    private Request.Builder newRequest(HttpUrl url) {
        Request.Builder builder = new Request.Builder().url(url);
        // the login cookie that CacheUtil keeps, in the application's preferences
        Context context = YwxApplication.getContext();
        String cookie = context == null ? "" : CacheUtil.getInstance().getCookie(context);
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", "JSESSIONID=" + cookie);
        }
        return builder;
    }

    public void get(String url, Map<String, String> params, YwxOkhttpCallback callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(fullUrl(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(newRequest(urlBuilder.build()).get().build(), callback);
    }

    public void post(String url, Map<String, String> params, YwxOkhttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        enqueue(newRequest(HttpUrl.get(fullUrl(url))).post(body.build()).build(), callback);
    }

    /**
     * POST whose values may be any object; each is sent as its String form.
     */
    public void postObject(String url, Map<String, Object> params, YwxOkhttpCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueue(newRequest(HttpUrl.get(fullUrl(url))).post(body.build()).build(), callback);
    }

    public void postAsynHttpCookie(String url, Map<String, String> params, YwxOkhttpCallback callback) {
        post(url, params, callback);
    }

    /**
     * Uploads the body; the callback runs on OkHttp's thread, as the callers expect.
     */
    public void postFile(String url, RequestBody requestBody, okhttp3.Callback callback) {
        okHttpClient.newCall(newRequest(HttpUrl.get(fullUrl(url))).post(requestBody).build()).enqueue(callback);
    }

    private void enqueue(final Request request, final YwxOkhttpCallback callback) {
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                LogUtils.e(request.url() + " " + e);
                delivery.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(call, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final int code = response.code();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                delivery.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callback.onSuccess(call, body);
                        } else {
                            callback.onFailure(call, "HTTP " + code);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a request built by the builders; parsing runs here, the answer is delivered on the main
     * thread.
     */
    public void execute(Request request, final int id, final Callback callback) {
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sendFailResult(call, e, id, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFailResult(call, new IOException("HTTP " + response.code()), id, callback);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    delivery.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendFailResult(call, e, id, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFailResult(final Call call, final Exception e, final int id, final Callback callback) {
        delivery.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
