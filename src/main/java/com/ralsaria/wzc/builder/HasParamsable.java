/*
 * Lets a builder take request parameters singly or as a map, returning an OkHttpRequestBuilder.
 */
package com.ralsaria.wzc.builder;

import java.util.Map;

public interface HasParamsable {
    // 添加单个参数
    public OkHttpRequestBuilder addParams(String key, String val);

    // 批量设置参数
    public OkHttpRequestBuilder params(Map<String, String> params);

}
