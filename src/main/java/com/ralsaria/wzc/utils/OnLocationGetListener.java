/*
 * Callbacks that receive a PositionEntity once a location is obtained, and again through
 * onRegecodeGet.
 */
package com.ralsaria.wzc.utils;

import com.ralsaria.wzc.beans.PositionEntity;

public interface OnLocationGetListener {

    //定位成功后回调函数
    void onLocationGet(PositionEntity entity);
    void onRegecodeGet(PositionEntity entity);

}
