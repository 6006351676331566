package com.ralsaria.wzc.fragments;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.UseCarCheckActivity;
import com.ralsaria.wzc.beans.CompanyStationBean;
import com.ralsaria.wzc.beans.FeiyongygBean;
import com.ralsaria.wzc.beans.IsUploadPicBean;
import com.ralsaria.wzc.beans.JSDangqianOrderBean;
import com.ralsaria.wzc.beans.KefuPhoneBean;
import com.ralsaria.wzc.beans.OpenTheDoolBean;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.dialog.HomeShareDialog;
import com.ralsaria.wzc.dialog.YuGuDialog;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarControlService;
import com.ralsaria.wzc.http.service.HelpService;
import com.ralsaria.wzc.http.service.OrderService;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.utils.BroadCastManager;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.NetworkUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 用车
 */

public class HomeUsingCarFragment extends BaseHomeFragment implements View.OnClickListener, HomeShareDialog.HomeShareInterface {

    //地图
    MapView mapView = null;
    private float currZoomLevel = 14f;
    private AMap aMap = null;
    private Location myLocation = null;
    private YuGuDialog yuGuDialog;

    private Context mContext;
    private List<CompanyStationBean.DataBean> companyStationList;
    private HomeShareDialog shareDialog = null;

    private JSDangqianOrderBean dangqianOrderBean = null;
    private OpenTheDoolBean doolBean;
    public static String currentCityName;
    private String order_id = null;
    private String qcStationId = null;
    private String qcStationName = null;
    private String hcStationId = null;
    private String hcStationName = null;

    LinearLayout home_daojishi;
    TextView tvYijianyc;
    LinearLayout linear_yijianyc;
    LinearLayout ll_home_cars_info;
    LinearLayout homePickCar;
    LinearLayout homeUsingCar;
    private Bundle saveBundle = null;
    private String type1;
    private String type2;
    private String car_type;
    private Double lat_str;
    private Double lng_str;
    private Marker xunche_marker;

    private BleDevice bleDevice;
    private String bleAction;
    private boolean needRefreshMarker;
    private LatLng latLng;
    final Handler handler;

    /**
     * Closes the door of the current order's car. With internet it asks the server and sends the
     * current position with the order id, so myLocation and dangqianOrderBean must already be set.
     * Without internet it falls back to Bluetooth. btn_type "0" only reports the result; any other
     * value goes on to the pick/return photo check for car_type.
     */
    private void getcloseDoor(final String btn_type) {
        if (NetworkUtils.hasInternetNoTip(mContext)) {
            Map<String, String> params = new HashMap<>();
            params.put("longitude", myLocation.getLongitude() + "");
            params.put("latitude", myLocation.getLatitude() + "");
            params.put("orderId", dangqianOrderBean.getData().getOrderId());
            showLoading("关门中...");
            // Every server answer hides the loading view first, so the spinner shown above never
            // stays up on failure or on an unexpected response.
            CarControlService.getInstance().closeDoor(params, new YwxOkhttpCallback() {
                @Override
                protected void onFailure(Call call, String errorInfo) {
                    hiddenLoading();
                    LogUtils.e("关门请求失败--" + errorInfo);
                    ToastUtils.showToast(context, "关门失败！");

                }

                @Override
                protected void onSuccess(Call call, String responseString) {
                    try {
                        hiddenLoading();
                        LogUtils.e("关门请求数据--" + responseString);
                        Gson gson = new Gson();
                        OpenTheDoolBean bean = gson.fromJson(responseString, OpenTheDoolBean.class);
                        // Only the code "ic0001" counts as success; any other code shows the
                        // failure dialog instead of moving on.
                        if (bean.getStatus().getCode().equals("ic0001")) {
                            if (btn_type.equals("0")) {
                                getPictureDialog("关门成功");
                            } else {
                                getisUploadPic(car_type);
                            }
                        } else {
                            getPictureDialog("关门失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // bleAction records which command to send once a Bluetooth link exists, so the same
            // action runs whichever of the three paths below is taken.
            bleAction = "closeDoor";
            if (bleDevice != null) {
                // A device that is still connected goes straight to the random-number step; a
                // known but dropped device is reconnected; with no device a scan starts first.
                if (BleManager.getInstance().isConnected(bleDevice)) {//判断是否保持连接
                    getBleRandom();
                } else {
                    connectBleDevice(bleDevice);
                }
            } else {
                bleAction = "closeDoor";
                scanAndConnect();
            }
        }

    }

    /**
     * Puts the car's reported position on the map as a marker.
     */
    private void getfindCar() {
        // The old marker is removed before the request, so at most one find-car marker is on the
        // map, even if the request fails.
        if (xunche_marker != null) {
            xunche_marker.remove();
        }

        Map<String, String> params = new HashMap<>();
        params.put("orderId", dangqianOrderBean.getData().getOrderId());
        CarControlService.getInstance().findCar(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String errorInfo) {
                LogUtils.e("寻车请求失败" + errorInfo);
            }

            @Override
            protected void onSuccess(Call call, String responseString) {
                LogUtils.e("寻车请求数据" + responseString);
                Gson gson = new Gson();
                doolBean = gson.fromJson(responseString, OpenTheDoolBean.class);
                if (doolBean.getStatus().getCode().equals("ic0001")) {

                    MarkerOptions options = new MarkerOptions();
                    options.position(new LatLng(Double.parseDouble(doolBean.getData().getLatitude()), Double.parseDouble(doolBean.getData().getLongitude())))
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car_icon)));
                    if (aMap != null) {
                        xunche_marker = aMap.addMarker(options);
                        // The marker carries the response bean, so later code can read the car
                        // data back from the marker.
                        xunche_marker.setObject(doolBean);
                    }

                }
            }
        });

    }

    /**
     * Asks the server for the service hotline and opens the dialer with it; an empty number opens
     * nothing.
     */
    private void getHelpPhone() {
        HashMap<String, String> map = new HashMap<>();
        HelpService.getInstance().getHelpPhone(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String errorInfo) {
                LogUtils.e("客服中心电话请求失败" + errorInfo);
            }

            @Override
            protected void onSuccess(Call call, String responseString) {
                LogUtils.e("客服中心电话请求数据" + responseString);
                Gson gson = new Gson();
                KefuPhoneBean phoneBean = gson.fromJson(responseString, KefuPhoneBean.class);
                if (phoneBean.getStatus().getCode().equals("ic0001")) {
                    if (!TextUtils.isEmpty(phoneBean.getData())) {
                        startPhone(context, phoneBean.getData());
                    }
                }
            }
        });
    }

    /**
     * ACTION_DIAL only fills in the number and leaves the call to the user, so no call permission
     * is needed. FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
     */
    public static void startPhone(Context context, String number) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Shows driving minutes and estimated cost for the current order in a dialog; nothing is shown
     * unless the code is "ic0001".
     */
    private void getgetRealTimeBalance() {
        LogUtils.e("order_id--" + dangqianOrderBean.getData().getOrderId());
        Map<String, String> params = new HashMap<>();
        params.put("orderId", dangqianOrderBean.getData().getOrderId());
        XcxService.getInstance().getRealTimeBalance(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String errorInfo) {
                LogUtils.e("费用预估请求失败--" + errorInfo);
            }

            @Override
            protected void onSuccess(Call call, String responseString) {
                LogUtils.e("费用预估请求数据--" + responseString);
                Gson gson = new Gson();
                FeiyongygBean stopOrderBean = gson.fromJson(responseString, FeiyongygBean.class);
                if (stopOrderBean.getStatus().getCode().equals("ic0001")) {
                    yuGuDialog = new YuGuDialog(context, new DialogInterface() {
                        @Override
                        public void OkListener() {
                            yuGuDialog.dismiss();
                        }

                        @Override
                        public void CancelListener() {

                        }

                        @Override
                        public void DismissListener() {

                        }
                    });

                    yuGuDialog.setTimeText("行驶时间：" + stopOrderBean.getData().getDrivingTime() + "分钟");
                    yuGuDialog.setFeiyongText("预估费用：" + stopOrderBean.getData().getVehicleExpenses() + "元");

                    yuGuDialog.show();
                }
            }
        });
    }

    /**
     * Asks whether photos are needed for this pick or return step, then always opens the check
     * screen. The only difference between the two branches is the "img_type" extra, passed as the
     * string "true" or "false". The result comes back with request code 1.
     */
    private void getisUploadPic(final String s_type) {
        showLoading();
        // carId is read before the request, so both branches pass the same car even if the order
        // bean changes while waiting.
        final String carId = dangqianOrderBean.getData().getCarId();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", order_id);
        params.put("carId", carId);
        params.put("type", s_type);
        OrderService.getInstance().isUploadPic(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String errorInfo) {
                LogUtils.e("是否需要上传取还车照片请求失败--" + errorInfo);
                hiddenLoading();
            }

            @Override
            protected void onSuccess(Call call, String responseString) {
                LogUtils.e("是否需要上传取还车照片请求数据--" + responseString);
                hiddenLoading();
                Gson gson = new Gson();
                IsUploadPicBean bean = gson.fromJson(responseString, IsUploadPicBean.class);
                LogUtils.e("是否需要上传取还车照片--" + bean.getStatus().isSuccess());
                if (bean.getStatus().isSuccess()) {
                    Intent intent = new Intent(getContext(), UseCarCheckActivity.class);
                    intent.putExtra("type", s_type);
                    intent.putExtra("type1", type1);
                    intent.putExtra("type2", type2);
                    intent.putExtra("img_type", "true");
                    intent.putExtra("orderId", order_id);
                    intent.putExtra("carId", carId);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(getContext(), UseCarCheckActivity.class);
                    intent.putExtra("type", s_type);
                    intent.putExtra("type1", type1);
                    intent.putExtra("type2", type2);
                    intent.putExtra("img_type", "false");
                    intent.putExtra("orderId", order_id);
                    intent.putExtra("carId", carId);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    /**
     * The current order is reloaded after any answer from the server, so the screen follows the
     * server's state whatever the response holds.
     */
    private void getCancleOrder(final String order_id) {
        LogUtils.e("取消订单order_id--" + order_id);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", order_id);
        XcxService.getInstance().cancleOrder(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String errorInfo) {
                LogUtils.e("取消订单接口请求失败--" + errorInfo);
            }

            @Override
            protected void onSuccess(Call call, String responseString) {
                LogUtils.e("取消订单接口请求数据--" + responseString);
                getUserCurrentOrder();
            }
        });


    }

    /**
     * The dialog is built once and reused on later calls.
     */
    private void showSharedDialog() {
        if (null == shareDialog) {
            shareDialog = new HomeShareDialog(getContext(), this);
            shareDialog.show();
        } else {
            shareDialog.show();
        }
    }

    public void initMaps() {
        initMaps(saveBundle);
    }

    /**
     * mapView.onCreate must run before getMap, and aMap is kept after the first call, so calling
     * this again reuses the same map object.
     */
    private void initMaps(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        mapView.loadWorldVectorMap(false);

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // currZoomLevel also acts as the last seen zoom in the camera listener, so it has to match
        // the zoom set here.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));
        //定位蓝点样式：透明精度圈
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true); //設置是否顯示定位小點
        // The location is refreshed every 10000 ms, which is 10 seconds.
        myLocationStyle.interval(10000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_icon)));
        myLocationStyle.myLocationType(0);
        // A fully transparent stroke and fill hide the accuracy circle and leave only the custom
        // location icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        //点击网点标记：有车则展示车辆信息，否则清空所选网点
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Station taps are ignored while an order is active, and returning true consumes
                // the tap either way.
                if (TextUtils.isEmpty(order_id)) {

                    marker.showInfoWindow();

                    // The station markers must carry a CompanyStationBean.DataBean object for this
                    // cast to work.
                    CompanyStationBean.DataBean dataBean = (CompanyStationBean.DataBean) marker.getObject();

                    if (dataBean.getAvaliableCarNum() > 0) {
                        searchRidingRoute(marker);
                        showCarList(dataBean);

                        qcStationId = dataBean.getStationId();
                        qcStationName = dataBean.getStationName();

                        // The return station starts out the same as the pick station.
                        hcStationId = qcStationId;
                        hcStationName = qcStationName;
                        selectReturnCarSameAsPickCarStation();
                    } else {
                        tvYijianyc.setText("一键用车");
                        linear_yijianyc.setVisibility(View.VISIBLE);
                        ll_home_cars_info.setVisibility(View.GONE);
                        home_daojishi.setVisibility(View.GONE);
                        homePickCar.setVisibility(View.GONE);
                        homeUsingCar.setVisibility(View.GONE);
                        ToastUtils.showToast(mContext, "当前网点车辆为0");
                        // A station with no cars clears both stations to empty strings rather than
                        // null, so later emptiness checks treat them as unselected.
                        qcStationId = "";
                        hcStationId = "";
                        qcStationName = "";
                        hcStationName = "";
                        unSelectReturnCarSameAsPickCarStation();
                    }


                }
                return true;
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                latLng = cameraPosition.target;
                // Markers are reworked only when no order is active, the car info panel is hidden
                // and the zoom actually changed. Panning at the same zoom does nothing here.
                if (TextUtils.isEmpty(order_id) && ll_home_cars_info.getVisibility() == View.GONE && !(currZoomLevel == cameraPosition.zoom)) {
                    currZoomLevel = cameraPosition.zoom;
                    // Below zoom 10 a district overview is loaded and needRefreshMarker is set.
                    // The first time the zoom is 10 or more again, the station markers are redrawn
                    // once from companyStationList.
                    if (cameraPosition.zoom < 10) {
                        needRefreshMarker = true;
                        getdistrictInfo();
                    } else {
                        if (needRefreshMarker) {
                            needRefreshMarker = false;
                            addMarker(companyStationList);
                        }
                    }
                }
            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                LogUtils.e("地图定位监听--" + location);
                if (null != location) {
                    myLocation = location;
                    // Fixes without extras are skipped entirely, so the position is not saved and
                    // no stations are looked up for them.
                    if (myLocation.getExtras() != null) {
                        changeMapCenter(location);
                        LogUtils.e("地图定位监听myLocation--" + myLocation.toString());
                        handler.sendMessage(createMessage(200, myLocation));
                        // Coordinates are stored as strings in preferences so other screens can
                        // read the last known position.
                        PreferencesUtil.saveString(context, YwxConstant.Longitude, myLocation.getLongitude() + "");
                        PreferencesUtil.saveString(context, YwxConstant.Latitude, myLocation.getLatitude() + "");
                        lat_str = myLocation.getLatitude();
                        lng_str = myLocation.getLongitude();

                        //城市
                        final GeocodeSearch search = new GeocodeSearch(context);
                        LatLonPoint latLonPoint = new LatLonPoint(myLocation.getLatitude(), myLocation.getLongitude());
                        // Reverse geocoding uses a 500 metre radius around the current position.
                        // Only result code 1000 with a formatted address is used.
                        final RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);

                        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                LogUtils.e("iCode--" + i);
                                if (i == 1000) {
                                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                                        LogUtils.e("逆地理编码获取当前城市--" + regeocodeResult.getRegeocodeAddress().getCity());
                                        currentCityName = regeocodeResult.getRegeocodeAddress().getCity();
                                        // Nearby stations are loaded only when no order is active,
                                        // but the city name is still broadcast in every case.
                                        if (TextUtils.isEmpty(order_id)) {
                                            findCompanyStation(currentCityName, lat_str, lng_str, "1");
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("type", "cityName");
                                        intent.putExtra("city_name", currentCityName);
                                        intent.setAction("fragment_homeusingCar");
                                        BroadCastManager.getInstance().sendBroadCast(getActivity(), intent);
                                        changeMapCenter(aMap.getMyLocation());

                                    }

                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }
                        });
                        search.getFromLocationAsyn(query);
                    }
                }
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map clears the saved pick and return stations and the return
                // station name, then hides the car panel.
                PreferencesUtil.saveString(getContext(), YwxConstant.qcStationId, "");
                PreferencesUtil.saveString(getContext(), YwxConstant.hcStationId, "");
                PreferencesUtil.saveString(getContext(), "hcname", "");
                hideCarsInfo();
            }
        });
        initRouteSearch();
    }

}
