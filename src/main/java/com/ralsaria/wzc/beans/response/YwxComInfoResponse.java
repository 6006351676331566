package com.ralsaria.wzc.beans.response;

import com.ralsaria.wzc.beans.YwxComInfo;

/**
 * Response whose payload is the company settings, YwxComInfo.
 */
public class YwxComInfoResponse extends BaseResponse {

    /**
     * The settings as the server sends them under data, read through getYwxComInfo.
     */
    private YwxComInfo data;

    public YwxComInfo getYwxComInfo() {
        return data;
    }
}
