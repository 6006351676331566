/*
 * Carries a StationBean list on top of BaseResponse; getCompanyStations and setCompanyStations
 * read and write the field data.
 */
package com.ralsaria.wzc.beans.response;

import com.ralsaria.wzc.beans.StationBean;

import java.util.List;

/**
 * 车站实体类<br>
 *
 */
public class CompanyStationResponse extends BaseResponse {

    private List<StationBean> data;

    public List<StationBean> getCompanyStations() {
        return data;
    }

    public void setCompanyStations(List<StationBean> companyStations) {
        this.data = companyStations;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so a null list shows as data=null.
        return "CompanyStationResponse{" +
                "data=" + data +
                '}';
    }
}
