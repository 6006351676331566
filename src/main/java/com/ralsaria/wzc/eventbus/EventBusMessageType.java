/*
 * Integer codes carried as an EventBus message's type. Subscribers compare a message's getType()
 * against them to choose an action, for example Hide_Car_Certificate_Fragment closes the
 * certificate image viewer.
 */
package com.ralsaria.wzc.eventbus;

/**
 * EventBus 信息管理类
 */
public interface EventBusMessageType {

    int Bus_Type_Hide_Outlet = 0;

    int Bus_Type_Reset_Map = 1;

    int Poi_Search = 2;
    int Refresh_Car_detail_Title = 3;
    int Hide_Car_Certificate_Fragment = 4;
    int Refresh_Html5_Activity = 5;

    int Search_Network_Activity_Get_StationId = 6;
    int Search_Network_Activity_Finish = 7;
}
