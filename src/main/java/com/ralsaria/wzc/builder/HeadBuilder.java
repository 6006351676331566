/*
 * Reuses GetBuilder's url, tag, params, headers and id but builds the call through OtherRequest
 * with method HEAD.
 */
package com.ralsaria.wzc.builder;

import com.ralsaria.wzc.request.OtherRequest;
import com.ralsaria.wzc.request.RequestCall;

public class HeadBuilder extends GetBuilder{

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
