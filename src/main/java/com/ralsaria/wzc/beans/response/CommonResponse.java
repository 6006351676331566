/*
 * Wraps a list of any element type on top of BaseResponse; setCompanyStations fills it and getData
 * reads it.
 */
package com.ralsaria.wzc.beans.response;

import java.util.List;

/**
 * 公共实体类<br>
 *
 */
public class CommonResponse<T> extends BaseResponse {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setCompanyStations(List<T> companyStations) {
        this.data = companyStations;
    }

}
