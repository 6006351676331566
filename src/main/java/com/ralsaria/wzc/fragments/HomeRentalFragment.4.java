package com.ralsaria.wzc.fragments;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.amap.overlay.RideRouteOverlay;
import com.ralsaria.wzc.beans.DangqianOrderBean;
import com.ralsaria.wzc.beans.ParkingNumBean;
import com.ralsaria.wzc.beans.SiteDetailBean;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.dialog.YuGuDialog;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.LocationService;
import com.ralsaria.wzc.service.bluetooth.LeMessage;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PeterTimeCountRefresh;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeRentalFragment extends BaseHomeFragment implements View.OnClickListener, AMapLocationListener {

    //地理围栏
    GeoFenceClient mGeoFenceClient = null;

    private RouteSearch mRouteSearch;
    private RideRouteOverlay drivingRouteOverlay;

    private ParkingNumBean parkingNumBean;
    private SiteDetailBean siteDetailBean;
    private Marker car_marker;
    LinearLayout homePickCar;
    LinearLayout homeUsingCar;
    LinearLayout linearDaojishi;
    LinearLayout linearChangduanzu;
    LinearLayout linearChangduanzu1;
    LinearLayout linearChangduanzu2;
    RelativeLayout fragmentCdzUsingCar;
    ImageView iv_shouye_right_dh;
    TextView tvTcwNumUser;
    TextView tvEwaiMoneyUser;

    private String order_id, arrearsAmount;
    private DangqianOrderBean dangqianOrderBean;
    private PeterTimeCountRefresh timer;

    private YuGuDialog yuGuDialog;


    private float fenceRadius = 0;
    private float currZoomLevel = 14;

    private AMap aMap = null;


    private BleDevice bleDevice;
    private String bleAction;

    /**
     * Subscribes to notifications on the FFF1 characteristic of the FFF0 service of bleDevice.
     * Every callback hides the loading indicator, so a spinner shown before this call ends on
     * success, on failure or on the first data packet.
     */
    private void notifyBle() {

        BleManager.getInstance().notify(
                bleDevice,
                "0000FFF0-0000-1000-8000-00805F9B34FB",
                "0000FFF1-0000-1000-8000-00805F9B34FB",
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {

                    hiddenLoading();

                        LogUtils.i("onNotifySuccess");
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {

                        hiddenLoading();

                        LogUtils.i("onNotifyFailure，" + exception.toString());
                    }

                    // Each packet is parsed into a command and a data payload, both turned into
                    // hex strings. bleAction must be set to "openDoor" or "closeDoor" before
                    // packets arrive, because it picks both the handler and the message text.
                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        hiddenLoading();


                        LogUtils.i("onCharacteristicChanged, " + new LeMessage().Hex2String(data));

                        LeMessage.byteToHex(data);

                        LeMessage message = new LeMessage(data);

                        String command = LeMessage.byteToHex(message.getCommand());

                        String accountString = LeMessage.byteToHex(message.getData());

                        LogUtils.i("data = " + accountString);

                        // For command "0001" the payload is passed on unchanged; any other
                        // bleAction value is ignored.
                        if (command.equals("0001")) { // 蓝牙返回开锁
                            if (bleAction.equals("openDoor")) {
                                bleOpenDoor(accountString);
                            } else if (bleAction.equals("closeDoor")) {
                                bleCloseDoor(accountString);
                            }
                        } else if (command.equals("0003")) { // 蓝牙返回开关门

                            String flag = accountString.substring(2, 4);

                            if (flag.equals("00")) {

                                String msg = "";

                                // Any action other than "openDoor" is reported as a locking
                                // result.
                                if (bleAction.equals("openDoor")) {
                                    msg = "开锁成功";
                                } else {
                                    msg = "锁门成功";
                                }

                                getPictureDialog(msg);

                            } else {

                                String msg = "";

                                if (bleAction.equals("openDoor")) {
                                    msg = "开锁失败";
                                } else {
                                    msg = "锁门失败";
                                }
                                //关锁关门失败
                                getPictureDialog(msg);
                            }
                        }
                    }
                });
    }

    /**
     * Turns a bare MAC string into the colon form used by the scan rule. A colon goes after every
     * odd index except the last, so "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6". The input must be
     * a plain hex string with no separators, or extra colons appear.
     */
    private void initBleConfig(String mac) {

        mac = mac.toUpperCase();
        int length = mac.length();
        StringBuilder tmp = new StringBuilder();
        for (int i = 0; i < length; i++) {
            tmp.append(mac.charAt(i));
            if (i % 2 != 0 && i < length - 1) {
                tmp.append(":");
            }
        }

        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceMac(tmp.toString())
                .setScanTimeOut(10000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

    }


    /**
     * Resets the home screen to the no-order state. It clears the stored order_id, shows only the
     * rental panels, removes every geofence and stops the countdown. Any exception is swallowed,
     * so a view that is not yet bound leaves the reset half done with no error.
     */
    private void initial() {
        try {
            PreferencesUtil.saveString(context, "order_id", "");
            {// 初始化
                linearChangduanzu.setVisibility(View.VISIBLE);
                linearChangduanzu1.setVisibility(View.VISIBLE);
                linearChangduanzu2.setVisibility(View.GONE);
                fragmentCdzUsingCar.setVisibility(View.GONE);
                linearDaojishi.setVisibility(View.GONE);
                homePickCar.setVisibility(View.GONE);
                homeUsingCar.setVisibility(View.GONE);

                if (mGeoFenceClient != null) {
                    mGeoFenceClient.removeGeoFence();
                }
                if (timer != null) {
                    timer.cancel();
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * 设置中心点和地图缩放级别
     *
     * @param newLocation
     */
    private void changeMapCenter(Location newLocation) {
        // The camera is placed first with zoom 0 and no tilt or bearing, then zoomed to
        // currZoomLevel (14 by default). Both moves need aMap; when it is null nothing happens.
        try {
            LatLng latlon = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());

            CameraUpdate update = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(latlon, 0, 0, 0));

            if (null != aMap) {
                aMap.moveCamera(update);
                aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));
            }
        } catch (Exception e) {

        }

    }

    private void initRouteSearch() {
        mRouteSearch = new RouteSearch(context);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            // Only one riding route is drawn at a time: the old overlay is removed before the new
            // one is built, and only the first returned path is used. errorCode is not checked.
            @Override
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {
                if (drivingRouteOverlay != null) {
                    drivingRouteOverlay.removeFromMap();
                }
                RidePath drivePath = result.getPaths()
                        .get(0);
                drivingRouteOverlay = new RideRouteOverlay(
                        context, aMap, drivePath,
                        result.getStartPos(),
                        result.getTargetPos());
                drivingRouteOverlay.setNodeIconVisibility(false);
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
            }
        });
    }

    /**
     * Plans a riding route from the map's current location to the marker. The answer arrives later
     * in onRideRouteSearched. If there is no location fix yet, the exception is swallowed and no
     * route is requested.
     */
    private void searchRidingRoute(Marker marker) {
        try {
            LatLonPoint mStartPoint = new LatLonPoint(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());//定位的坐标

            LatLonPoint mEndPoint = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);//目的地坐标

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPoint,
                    mEndPoint);

            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示计算路径的模式

            mRouteSearch.calculateRideRouteAsyn(query);

        } catch (Exception e) {

        }
    }


    /**
     * Loads a station, redraws its geofences and the return marker, and routes to the pick-up
     * point.
     */
    private void getStationDetail(String stationId) {

        LogUtils.e("home网点stationId--" + stationId);

        LocationService.getInstance().getStationDetail(stationId, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String msg) {
                LogUtils.e("home网点详情接口请求失败--" + msg);
            }

            @Override
            protected void onSuccess(Call call, String data) {

                LogUtils.e("home网点详情接口请求数据--" + data);

                // Old fences are removed before new ones are added, so repeated loads do not stack
                // duplicates.
                if (mGeoFenceClient != null) {
                    mGeoFenceClient.removeGeoFence();//解除关联
                }

                try {
                    siteDetailBean = new Gson().fromJson(data, SiteDetailBean.class);

                    // Only the status code "ic0001" is handled; any other code leaves the map and
                    // fences as they are.
                    if (siteDetailBean.getStatus().getCode().equals("ic0001")) {

                        // 设置网点头像
                        if (!TextUtils.isEmpty(order_id)) {
                            iv_shouye_right_dh.setVisibility(View.VISIBLE);
                            String avatar = siteDetailBean.getData().getPictureList().get(0);
                            GlideUtils.setUrlNoPicture(context, iv_shouye_right_dh, avatar);
                        } else {
                            iv_shouye_right_dh.setVisibility(View.GONE);
                        }

                        // 设置地理围栏
                        LogUtils.e("设置地理围栏111");
                        if (siteDetailBean.getData().getAppEnclosureVoList() != null && siteDetailBean.getData()
                                .getAppEnclosureVoList().size() > 0) {

                            for (int i = 0; i < siteDetailBean.getData().getAppEnclosureVoList().size(); i++) {
                                // Type 2 is a circle. Any other type is drawn as a polygon from
                                // all of its coordinates.
                                if (siteDetailBean.getData().getAppEnclosureVoList().get(i).getType() == 2) {
                                    //圆形围栏 2
                                    DPoint centerPoint = null;
                                    // The circle centre ends up as the last coordinate in the
                                    // list. An empty list leaves it null.
                                    for (int p = 0; p < siteDetailBean.getData().getAppEnclosureVoList().get(i)
                                            .getCoordVOs().size(); p++) {
                                        centerPoint = new DPoint(siteDetailBean.getData().getAppEnclosureVoList()
                                                .get(i).getCoordVOs().get(p).getLat(), siteDetailBean.getData()
                                                .getAppEnclosureVoList().get(i).getCoordVOs().get(p).getLng());
                                    }
                                    // The radius goes through String.valueOf so that any numeric
                                    // type the bean returns becomes a float.
                                    fenceRadius = Float.parseFloat(String.valueOf(siteDetailBean.getData()
                                            .getAppEnclosureVoList().get(i).getRadius()));

                                    // 添加圆形围栏
                                    mGeoFenceClient.addGeoFence(centerPoint, fenceRadius, "0");
                                } else {
                                    //多边形围栏
                                    List<DPoint> list = new ArrayList<DPoint>();
                                    for (int p = 0; p < siteDetailBean.getData()
                                            .getAppEnclosureVoList().get(i)
                                            .getCoordVOs().size(); p++) {

                                        list.add(new DPoint(siteDetailBean.getData().getAppEnclosureVoList().get(i)
                                                .getCoordVOs().get(p).getLat(), siteDetailBean.getData()
                                                .getAppEnclosureVoList().get(i).getCoordVOs().get(p).getLng()));
                                    }
                                    mGeoFenceClient.addGeoFence(list, "0");
                                    LogUtils.e("设置地理围栏222");
                                }
                            }
                        }

                        // The return marker needs both dangqianOrderBean and parkingNumBean loaded
                        // first, since it reads the return coordinates and the free-space count.
                        if (null != aMap) {
                            LatLng mylocation = new LatLng(Double.valueOf(dangqianOrderBean.getData()
                                    .getReturnCarLatitude()), Double.valueOf(dangqianOrderBean.getData()
                                    .getReturnCarLongitude()));

                            CameraUpdate update = CameraUpdateFactory
                                    .newCameraPosition(new CameraPosition(mylocation, 0, 0, 0));
                            aMap.moveCamera(update);
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));


                            // clear(true) removes all overlays but keeps the my-location layer, so
                            // the location dot survives the redraw.
                            aMap.clear(true);


                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions
                                    .position(mylocation)
                                    .icon(BitmapDescriptorFactory.fromView(getHomeMarkerView(String.valueOf(parkingNumBean
                                            .getData().getAvailableParkingNum()))));

                            car_marker = aMap.addMarker(markerOptions);

                        }


                        // The pick-up marker is found by exact double equality with the order's
                        // pick-up coordinates, so it must sit at exactly those values. Only the
                        // first match starts a route.
                        for (Marker marker : aMap.getMapScreenMarkers()) {
                            LatLng markerLatLng = marker.getPosition();
                            if (markerLatLng.latitude == Double.parseDouble(dangqianOrderBean.getData()
                                    .getPickCarLatitude()) && markerLatLng.longitude == Double
                                    .parseDouble(dangqianOrderBean.getData().getPickCarLongitude())) {
                                searchRidingRoute(marker);
                                changeMapCenter(aMap.getMyLocation());
                                break;
                            }
                        }

                    }
                } catch (Exception e) {
                    LogUtils.e("home网点详情接口请求数据--" + e.toString());
                }


            }
        });
    }

    /**
     * Picks the marker picture by free-space count: 0 to 5 each have their own icon, and anything
     * else, including negative values, gets the "more" icon. carNums must be an integer string or
     * parseInt throws.
     */
    private View getHomeMarkerView(String carNums) {
        View marker = getLayoutInflater().inflate(R.layout.home_marker, null);
        ImageView image = (ImageView) marker.findViewById(R.id.image);

        int carInt = Integer.parseInt(carNums);
        if (carInt == 0) {
            image.setBackgroundResource(R.mipmap.home_size_0);
        } else if (carInt == 1) {
            image.setBackgroundResource(R.mipmap.home_size_1);
        } else if (carInt == 2) {
            image.setBackgroundResource(R.mipmap.home_size_2);
        } else if (carInt == 3) {
            image.setBackgroundResource(R.mipmap.home_size_3);
        } else if (carInt == 4) {
            image.setBackgroundResource(R.mipmap.home_size_4);
        } else if (carInt == 5) {
            image.setBackgroundResource(R.mipmap.home_size_5);
        } else {
            image.setBackgroundResource(R.mipmap.home_size_5_more);
        }

        return marker;
    }

    /**
     * Warns that the advance limit has been exceeded. OK opens the recharge page in the H5
     * activity and closes the dialog. Cancel does nothing, and tapping outside cannot close it.
     */
    private void getVerdraftDialog() {
        yuGuDialog = new YuGuDialog(context, new DialogInterface() {
            @Override
            public void OkListener() {
                Intent yuE = new Intent(context, YwxHTML5ApplicationActivity.class);
                yuE.putExtra("url", "personCenter/myBurse/recharge");
                startActivity(yuE);
                yuGuDialog.dismiss();
            }

            @Override
            public void CancelListener() {

            }

            @Override
            public void DismissListener() {

            }
        });
        yuGuDialog.setTitleText("超额提醒");
        yuGuDialog.setTimeText("尊敬的客户你好，您已超过最大订单预支额度" + arrearsAmount + "元，请在30分钟内完成充值，充值完成后，方可继续用车，感谢你的配合。");
        yuGuDialog.getFeiyongTextView().setVisibility(View.GONE);
        yuGuDialog.setOkButton("去充值");
        yuGuDialog.setCanceledOnTouchOutside(false);
        yuGuDialog.show();
    }

    /**
     * Fetches free parking spaces at the order's return station. Status "1" shows the count and
     * the fee and redraws the return marker. Any other status only checks the return area, and
     * only while the order status is "2".
     */
    private void getAvailableParkingNum(String status) {

        Map<String, String> map = new HashMap<>();
        map.put("stationId", dangqianOrderBean.getData().getReturnStationId());

        LocationService.getInstance().getavailableParkingNum(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String msg) {
                LogUtils.e("获取网点剩余免费可用车位数量请求失败" + msg);
            }

            @Override
            protected void onSuccess(Call call, String data) {
                LogUtils.e("获取网点剩余免费可用车位数量请求数据" + data);
                try {
                    parkingNumBean = new Gson().fromJson(data, ParkingNumBean.class);

                    if (status.equals("1")) {

                        // The padding spaces around the values are kept for the surrounding text
                        // layout.
                        tvTcwNumUser.setText(" " + parkingNumBean.getData().getAvailableParkingNum() + " ");
                        tvEwaiMoneyUser.setText(" " + parkingNumBean.getData().getParkExpenses() + " ");

                        if (null != aMap) {
                            LatLng mylocation = new LatLng(Double.valueOf(dangqianOrderBean.getData()
                                    .getReturnCarLatitude()), Double.valueOf(dangqianOrderBean.getData()
                                    .getReturnCarLongitude()));

                            CameraUpdate update = CameraUpdateFactory
                                    .newCameraPosition(new CameraPosition(mylocation, 0, 0, 0));
                            aMap.moveCamera(update);
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));


                            // Same redraw as the station-detail path: the camera moves to the
                            // return point, overlays are cleared except the location layer, and
                            // one count marker is added.
                            aMap.clear(true);


                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions
                                    .position(mylocation)
                                    .icon(BitmapDescriptorFactory.fromView(getHomeMarkerView(String.valueOf(parkingNumBean
                                            .getData().getAvailableParkingNum()))));

                            car_marker = aMap.addMarker(markerOptions);

                        }

                    } else {
                        // This inner catch keeps a failed area check from being hidden by the
                        // outer empty catch.
                        try {
                            if (dangqianOrderBean.getData().getStatus().equals("2")) {
                                getCheckReturnCarArea(status);
                            }
                        } catch (Exception e) {
                            LogUtils.e(e.toString());
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }


}
