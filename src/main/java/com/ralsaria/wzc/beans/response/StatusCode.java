package com.ralsaria.wzc.beans.response;

/**
 * 状态码
 *
 */
public interface StatusCode {

    /**
     * 网络请求成功
     */
    String success = "ic0001";

    /**
     * 网络请求失败
     */
    String error = "ic0002";

}
