/*
 * Table of server endpoints used by the service singletons: a host, a base URL built from it, and
 * relative paths grouped by user, location, car, car control, order, payment and campaign. Each
 * service method passes one of these path constants to OkHttpUtils with its parameters, so
 * changing a value here changes the request for every caller of that endpoint.
 */
package com.ralsaria.wzc.http;

/**
 * Interface fields are implicitly public static final, so each value is a compile-time constant
 * read as YwxUrls.name without any instance.
 */
public interface YwxUrls {
    String host = "carshare.example";
    /**
     * Built from host when the interface is initialised; it has no trailing slash while every
     * relative path starts with one, so baseUrl + logout ends in /app/user/logout.
     */
    String baseUrl = "https://" + host + "/app";

    //用户
    String logout = "/user/logout";
    String getValidateCode = "/user/getValidateCode";
    String newFastLogin = "/user/newFastLogin";
    String userAccountInfo = "/user/center/userAccountInfo";
    String userInfo = "/user/center/userInfo";
    String idCardUpload = "/user/center/idCardUpload";
    String agreement = "/company/agreement";
    String privacy = "/company/privacy";
    String billingRules = "/company/billingRules";
    String getRechargeBond = "/user/center/getRechargeBond";
    String checkStatus = "/user/checkStatus";
    String getServerTime = "/sys/getServerTime";

    String updateAppVersion = "/sys/updateAppVersion";

    String getBizToken = "/user/center/getBizToken";
    String verify = "/user/center/verify";
    String certiReview = "/user/center/certiReview";

    //首页
    String getAdPage = "/sys/getAdPage";

    //首次引导页
    String getGuidePage = "/sys/getGuidePage";
    /**
     * Listed under the guide-page heading but points into the order area, and it is sent by
     * UserService.getNewOrderDetailV2 rather than XcxService.
     */
    String newOrderDetailV2 = "/xcx/order/newOrderDetailV2";

    //城市列表
    String cityList = "/location/cityList";
    String hotCityList = "/location/hotCityList";
    String locationcityinfo = "/location/cityInfo";
    //地图网点
    String stationDetail = "/location/stationDetail";

    //还车区域
    String returnCarStatByCityId = "/location/returnCarStatByCityId";
    //还车区域 查询已开通城市和网点列表
    String returnCarStatRegionListByCityId = "/location/returnCarStatRegionListByCityId";
    //还车区域 查询所有已开通城市和网点列表
    String returnCarStatRegionList = "/location/returnCarStatRegionList";
    //还车区域 查询激活状态
    String returnCarStat = "/location/returnCarStat";
    //获取可用车位数
    String availableParkingNum = "/location/availableParkingNum";
    //切换网点
    String changeStation = "/location/changeStation";

    //查询区县编码
    String districtInfo = "/location/districtInfo";

    //车辆列表
    //根据网点查询车辆
    String findCarsByStationIdv2 = "/car/findCarsByStationId";
    //查询网点列表
    String findCompanyStation = "/car/findCompanyStation";

    //车控部分
    String findCar = "/carControl/findCar";
    String whistled = "/carControl/whistled";
    String openDoor = "/carControl/openDoor";
    String closeDoor = "/carControl/closeDoor";
    String returnCar = "/carControl/returnCar";
    String checkReturnCarArea = "/carControl/checkReturnCarArea";

    //订单
    String newOrderSubmit = "/xcx/order/newOrderSubmit";
    String newOrderSubmitOfPostpaid = "/xcx/order/newOrderSubmitOfPostpaid";
    String newRzOrderSubmit = "/xcx/order/newRzOrderSubmit";
    String getOrderMsg = "/xcx/order/getOrderMsg";
    String cancleOrder = "/xcx/order/cancleOrder";
    String getRealTimeBalance = "/xcx/order/getRealTimeBalance";
    String getAppOrderOverdraft = "/xcx/order/getAppOrderOverdraft";
    String currentOrder = "/xcx/order/currentOrder";
    /**
     * Grouped with the orders, but these two paths start with /file and /order instead of
     * /xcx/order.
     */
    String uploadPicture = "/file/uploadPicture";
    String isUploadPic = "/order/isUploadPic";

    /**
     * Sent by PayService; the two payment variants differ only in the provider segment of the
     * path.
     */
    String wechatCreateOrderByApp = "/payment/wechat/createOrderByApp";
    String aliCreateOrderByApp = "/payment/ali/createOrderByApp";

    String createFreezeOrder = "/freeze/createFreezeOrder";//预授权扣款

    String newCarDetail = "/car/hr/newCarDetail";
    String newUpCarPic = "/car/newUpCarPic";
    String newUpDamagePic = "/car/newUpDamagePic";
    /**
     * Absolute https addresses rather than relative paths; prefixing them with baseUrl would yield
     * a malformed address.
     */
    String ocridcard = "https://api.megvii.com/faceid/v3/ocridcard";
    String ocrdlcard = "https://api.megvii.com/faceid/v2/ocr_driver_license";

    //获取在线客服
    String getComInfo = "/sys/getComInfo";
    String getHelpPhone = "/helpCenter/getHelpPhone";

    String getCampaignById = "/campaign/getCampaignById";
    String getAppAd = "/campaign/getAppAd";

    /**
     * The /cz paths are split across two services: PayService.lengthRentOrderYJ sends
     * createAppOrderYj and CzService.bookAmount sends bookAmount.
     */
    String createAppOrderYj = "/cz/createAppOrderYj";
    String bookAmount = "/cz/bookAmount";
}
