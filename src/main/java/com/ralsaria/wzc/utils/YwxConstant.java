package com.ralsaria.wzc.utils;

/**
 * Preference keys and fixed values shared by the screens. A key that one screen writes as a
 * literal and another reads through this class holds that same literal.
 */
public class YwxConstant {

    // Preference keys
    public static final String GOTO_PERSON_CENTER = "GOTO_PERSON_CENTER";
    public static final String aliPayType = "aliPayType";
    public static final String cityId = "cityId";
    public static final String orderid = "order_id";
    public static final String helpPhone = "helpPhone";
    public static final String qhtype = "qhtype";
    public static final String taocan_type = "taocan_type";
    public static final String qcStationId = "qcStationId";
    public static final String hcStationId = "hcStationId";
    public static final String hcname = "hcname";
    public static final String Latitude = "latitude";
    public static final String Longitude = "longitude";
    public static final String idStatus = "idStatus";
    public static final String driverStatus = "driverStatus";
    public static final String faceState = "faceState";
    public static final String zmStatus = "zmStatus";

    // Fixed values sent to the servers
    /**
     * visitSource of a request from the Android app, the value UseCarCheckActivity sends too.
     */
    public static final String visitSourceAndroid = "3";
    public static final String wx_appId = "YOUR_WX_APP_ID";
    public static final String face_api_key = "YOUR_FACE_API_KEY";
    public static final String face_api_secret = "YOUR_FACE_API_SECRET";
}
