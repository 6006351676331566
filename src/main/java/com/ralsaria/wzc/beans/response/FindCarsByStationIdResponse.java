/*
 * Carries a list of YwxCar on top of BaseResponse, with a plain getter and setter for data.
 */
package com.ralsaria.wzc.beans.response;

import com.ralsaria.wzc.beans.YwxCar;

import java.util.List;

public class FindCarsByStationIdResponse extends BaseResponse {
    private List<YwxCar> data;

    public List<YwxCar> getData() {
        return data;
    }

    public void setData(List<YwxCar> data) {
        this.data = data;
    }
}
