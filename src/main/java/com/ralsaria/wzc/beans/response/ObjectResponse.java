package com.ralsaria.wzc.beans.response;

/**
 * Answer whose data is one object (CommonResponse holds a list).
 */
public class ObjectResponse<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }
}
