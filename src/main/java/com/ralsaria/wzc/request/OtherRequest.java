/*
 * Builds a request whose method the caller names. A body passed in is sent as it is; otherwise the
 * text content becomes a UTF-8 plain-text body.
 */
package com.ralsaria.wzc.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request of any method (HEAD, POST, ...) with the given body, or the given text as body.
 */
public class OtherRequest extends OkHttpRequest {
    private RequestBody requestBody;
    private String method;
    private String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.method = method;
        this.content = content;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // A given body wins over content, and the created body is kept in the field for later
        // calls. With both null the body stays null, which OkHttp's method() accepts only for
        // methods that take no body, such as GET or HEAD.
        if (requestBody == null && content != null) {
            requestBody = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        }
        return requestBody;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.method(method, requestBody).build();
    }
}
