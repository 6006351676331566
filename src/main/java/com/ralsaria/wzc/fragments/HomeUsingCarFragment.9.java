package com.ralsaria.wzc.fragments;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.YwxCarDetailActivity2;
import com.ralsaria.wzc.adapter.HomeCarAdapter;
import com.ralsaria.wzc.amap.overlay.RideRouteOverlay;
import com.ralsaria.wzc.beans.CityInfoBean;
import com.ralsaria.wzc.beans.CompanyStationBean;
import com.ralsaria.wzc.beans.DistrictInfoBean;
import com.ralsaria.wzc.beans.YwxCar;
import com.ralsaria.wzc.beans.response.CommonResponse;
import com.ralsaria.wzc.beans.response.CompanyStationResponse;
import com.ralsaria.wzc.dialog.HomeShareDialog;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.http.service.LocationService;
import com.ralsaria.wzc.utils.FileUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.NetworkUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 描述:首页-起租(获取门店列表数据、地图看车)逻辑处理
 */
public class HomeUsingCarFragment extends BaseHomeFragment implements View.OnClickListener ,HomeShareDialog.HomeShareInterface{

    RecyclerView recyclerView;
    LinearLayout ll_home_cars_info;
    TextView tv_get_car_address;
    TextView tv_return_address;
    ImageView iv_return_car;
    TextView tvTong;
    LinearLayout homePickCar;
    LinearLayout homeUsingCar;

    private Context mContext;
    private String TAG = HomeUsingCarFragment.class.getName();

    private float currZoomLevel = 14;  //当前地图显示缩放级别
    public static String currentCityName;
    private AMap aMap = null;
    private Location myLocation = null;

    private HomeCarAdapter adapter;
    private List<YwxCar.DataBean> cars = new ArrayList<>();


    private CompanyStationResponse response;
    private CompanyStationBean companyStationBean;
    private List<CompanyStationBean.DataBean> companyStationList;
    private String getCarAddress = "";

    private String order_id = null;
    private String qcStationId = null;
    private String hcStationId = null;
    private String strhomecity;
    private String poi_type;

    final Handler handler;

    //广告位接口回调方法  currentCityName为当前城市名称，lat为当前纬度，lon为当前经度
    public void getAPPAD(String currentCityName, double lat, double lon) {

        LogUtils.e("广告位cityName--"+currentCityName);
        // ggtype "1" marks this lookup as coming from the ad path, which allows the ad request
        // after the city id arrives.
        getCityInfoByLatLnt(lat, lon,"1");

    }
    //创建一个新消息设置标识符
    private Message createMessage(int what, Object object) {
        // A fresh Message is built each time rather than taken from the pool.
        Message msg = new Message();
        msg.what = what;
        msg.obj = object;
        return msg;
    }


    private String cityId;
    private void getCityInfoByLatLnt(double lat, double lon,String ggtype) {

        final Map<String, String> map = new HashMap<>();

        LogUtils.e("获取城市id-纬度--"+lat+"--经度--"+lon);

        map.put("longitude", String.valueOf(lon));
        map.put("latitude", String.valueOf(lat));

        LocationService.getInstance().locationcityinfo(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                LogUtils.e("获取城市信息请求失败--"+error);
            }

            @Override
            protected void onSuccess(Call call, String table) {

                CityInfoBean citybean;
                try {
                    LogUtils.e("获取城市信息请求数据--"+table);
                    // An empty body is ignored without touching the saved city id.
                    if (TextUtils.isEmpty(table)) return;
                    citybean = new Gson().fromJson(table, CityInfoBean.class);
                    // Only status code ic0001 with non-null data updates the city id, the saved
                    // prefs and the cached locationcityinfo.json.
                    if (citybean.getStatus().getCode().equals("ic0001")) {

                        CityInfoBean.DataBean data = citybean.getData();
                        if (data != null) {
                            cityId = data.getCityId();
                            LogUtils.e("获取城市id--cityId---"+cityId);
                            LogUtils.e("获取城市id--cityName---"+data.getCityName());
                            PreferencesUtil.saveString(getActivity(), YwxConstant.cityId, cityId);

                            // 保存城市信息到json文件
                            FileUtils.writeObjectToJsonFile(getActivity(), "locationcityinfo.json", table);

                            //广告位请求接口
                            if (ggtype.equals("1")&&TextUtils.isEmpty(order_id)){
                                getAppAd(cityId);
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //调用接口--根据经纬度获取城市区县信息
    private void getdistrictInfo() {

        LogUtils.e("根据经纬度获取城市区县--strhomecity---"+strhomecity);

        LogUtils.e("根据经纬度获取城市区县--currentCityName---"+currentCityName);


        double latitude;
        double longitude;

        // In the home city the live location is used. Otherwise the coordinates saved under
        // home_latitude and home_longitude are used. If those were never saved, parsing the empty
        // default throws.
        if (strhomecity.equals(currentCityName)){
            latitude = myLocation.getLatitude();
            longitude = myLocation.getLongitude();
        }else {
            latitude = Double.parseDouble(PreferencesUtil.getString(context, "home_latitude", ""));
            longitude = Double.parseDouble(PreferencesUtil.getString(context, "home_longitude", ""));
        }
        Map<String, String> map = new HashMap<>();
        map.put("longitude", "" + longitude);
        map.put("latitude", "" + latitude);
        LocationService.getInstance().districtInfo(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                LogUtils.e("根据经纬度获取城市区县市信息请求失败--"+error);

            }

            @Override
            protected void onSuccess(Call call, String table) {
                LogUtils.e("根据经纬度获取城市区县市信息请求数据--"+table);
                DistrictInfoBean districtInfoBean = new Gson().fromJson(table, DistrictInfoBean.class);
                if (aMap != null) {
                    // Old markers are cleared before district markers are drawn, so stations and
                    // districts never show together.
                    aMap.clear(true);
                    for (int j = 0; j < districtInfoBean.getData().getDistricts().size(); j++) {
                        LatLng latLng = new LatLng(districtInfoBean.getData().getDistricts().get(j).getLatitude(), districtInfoBean.getData().getDistricts().get(j).getLongitude());
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.position(latLng)
                                .icon(BitmapDescriptorFactory.fromView(getDistrictMarkerView(String.valueOf(districtInfoBean.getData().getDistricts().size()), districtInfoBean.getData().getDistricts().get(j).getDistrictName())));
                        address_marker = aMap.addMarker(markerOption);
                        // Every district marker carries the whole response, not its own district
                        // entry.
                        address_marker.setObject(districtInfoBean);
                    }
                }
            }
        });

    }

    /**
     * 取车门店
     */
    private void showCarList(CompanyStationBean.DataBean dataBean) {
        // The chosen station is both the pick-up station and, by default, the return station. Its
        // id is saved as qcStationId.
        getCarAddress = dataBean.getStationName();
        tv_get_car_address.setText(getCarAddress);
        tv_return_address.setText(getCarAddress);
        PreferencesUtil.saveString(context,"qcStationId",dataBean.getStationId());
        PreferencesUtil.saveString(context,"qcname",getCarAddress);

        // Both labels were just set to the same station name, so this comparison normally matches
        // and the return station id is copied from the pick-up id saved above. The else branch
        // clears the return label, which later blocks opening car details.
        LogUtils.e("还车网点---"+tv_return_address.getText().toString());
        LogUtils.e("取车网点---"+tv_get_car_address.getText().toString());
        if (tv_return_address.getText().toString().equals(tv_get_car_address.getText().toString())){
            iv_return_car.setBackgroundResource(R.mipmap.icon_right_sel);
            iv_return_car.setTag("1");
            tvTong.setTextColor(getResources().getColor(R.color.black));

            // This local shadows the field of the same name. It reads back the value saved a few
            // lines earlier rather than the field.
            String qcStationId = PreferencesUtil.getString(getContext(), "qcStationId", "");
            PreferencesUtil.saveString(getContext(), YwxConstant.hcStationId, qcStationId);

        }else {
            iv_return_car.setBackgroundResource(R.mipmap.icon_right);
            iv_return_car.setTag("0");
            tv_return_address.setText("");
            tvTong.setTextColor(getResources().getColor(R.color.grey_text));
            PreferencesUtil.saveString(getContext(), YwxConstant.hcStationId,"");
        }
        // Business type "3" is passed with the station's Baidu coordinates to fetch its cars.
        getStationDetailById(dataBean.getStationId(), "3", dataBean.getBaiduLongitude(), dataBean.getBaiduLatitude());

        LogUtils.e("网点的车辆信息-StationId--"+dataBean.getStationId());
        LogUtils.e("网点的车辆信息-businessType--"+"3");
        LogUtils.e("网点的车辆信息-getBaiduLongitude--"+dataBean.getBaiduLongitude());
        LogUtils.e("网点的车辆信息-getBaiduLatitude--"+dataBean.getBaiduLatitude());

    }

    /**
     * 取消还车网点与取车网点相同的勾选
     */
    private void unSelectReturnCarSameAsPickCarStation() {
        iv_return_car.setBackgroundResource(R.mipmap.icon_right);
        iv_return_car.setTag("0");
    }

    /**
     * 勾选还车网点与取车网点相同
     */
    private void selectReturnCarSameAsPickCarStation() {
        iv_return_car.setBackgroundResource(R.mipmap.icon_right_sel);
        iv_return_car.setTag("1");
    }

    /**
     * 获取车辆列表
     *
     * @param stationId    网点id
     * @param businessType 业务类型
     * @param lng          经度
     * @param lat          纬度
     */
    private void getStationDetailById(String stationId, String businessType, String lng, String lat){
        // The loading indicator is hidden on both success and failure.
        showLoading();
        CarService.getInstance().findCarsByStationIdv2(stationId, businessType, lng, lat, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();
                LogUtils.e("根据网点id获取车辆列表请求失败--"+error);
            }

            @Override
            protected void onSuccess(Call call, String table) {
                hiddenLoading();
                LogUtils.e("根据网点id获取车辆列表数据--"+table);
                CommonResponse<YwxCar.DataBean> dataBeanResponses = new Gson().fromJson(table, new TypeToken<com.ralsaria.wzc.beans.response.CommonResponse<YwxCar.DataBean>>() {}.getType());
                if (dataBeanResponses != null && dataBeanResponses.getStatus().getCode().equals("ic0001")) {

                    // The list is replaced wholesale. The click listener below indexes this same
                    // list, so positions must match what the adapter shows.
                    cars = dataBeanResponses.getData();

                    adapter = new HomeCarAdapter(cars, getActivity());

                    adapter.notifyDataSetChanged();
                    adapter.addCars(cars);
                    recyclerView.setAdapter(adapter);

                    // The car list is shown unless both the pick-car and using-car panels are
                    // visible at the same time.
                    if (homePickCar.getVisibility() != View.VISIBLE
                            || homeUsingCar.getVisibility() != View.VISIBLE) {
                        ll_home_cars_info.setVisibility(View.VISIBLE);
                    }
                    //点击事件
                    adapter.setOnClick(new HomeCarAdapter.OnItemClickListener() {
                        @Override
                        public void setClick(int position, int visibility) {
                            // An empty return label means no return station is chosen, and the
                            // detail screen is not opened.
                            if (tv_return_address.getText().toString().equals("")){
                                ToastUtils.showToast(context, "请选择还车网点");
                                return;
                            }
                            Intent carDetailIntent = new Intent(getActivity(), YwxCarDetailActivity2.class);
                            // The whole car list goes along as JSON together with the chosen car
                            // id. The receiver gets both, not just one car.
                            String json = new Gson().toJson(cars);
                            carDetailIntent.putExtra("cars", json);
                            carDetailIntent.putExtra("carId", cars.get(position).getCarId());
                            // These are the instance fields, not the ids saved to preferences in
                            // showCarList. They may still be null here.
                            carDetailIntent.putExtra("qcStationId",qcStationId);
                            carDetailIntent.putExtra("hcStationId",hcStationId);

                            LogUtils.e("save carId--" + cars.get(position).getCarId());
                            startActivity(carDetailIntent);

                        }
                    });
                } else {
                    LogUtils.e(TAG + "根据网点id获取车辆列表失败");
                }
            }
        });
    }

    /**
     * 隐藏车辆信息列表
     */
    private void hideCarsInfo() {
        ll_home_cars_info.setVisibility(View.GONE);

    }

    // 路线搜索
    private RouteSearch mRouteSearch;
    private Marker address_marker;
    //地图骑行覆盖物
    private RideRouteOverlay drivingRouteOverlay;

    private void initRouteSearch() {
        mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                // The previous route overlay is removed first, so only one riding route is on the
                // map at a time.
                if (drivingRouteOverlay != null) {
                    drivingRouteOverlay.removeFromMap();
                }

                // Only the first path returned is drawn. An empty path list throws here.
                RidePath ridePath = rideRouteResult.getPaths().get(0);
                drivingRouteOverlay = new RideRouteOverlay(mContext, aMap, ridePath,
                        rideRouteResult.getStartPos(),
                        rideRouteResult.getTargetPos());
                drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }
        });
    }

    private void searchRidingRoute(Marker marker) {
        try {
            // Starts from the map's own location fix. If there is no fix yet, the exception is
            // caught and no route is searched.
            LatLonPoint startPoint = new LatLonPoint(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
            LatLonPoint endPoint = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            // Mode 0 is passed as the riding route mode.
            RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo, 0);
            mRouteSearch.calculateRideRouteAsyn(rideRouteQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变地图中心
     */
    private void changeMapCenter(Location l) {
        // Recentering on a Location happens only when poi_type is "0". Other values leave the
        // camera where it is.
        if (poi_type.equals("0")) {
            try {
                LatLng locationLatlng = new LatLng(l.getLatitude(), l.getLongitude());
                CameraUpdate cu = CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(locationLatlng, 0, 0, 0));
                if (null != aMap) {
                    aMap.moveCamera(cu);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));
                    LogUtils.e("改变地图中心----aMap != null");
                } else {
                    LogUtils.e("改变地图中心----aMap == null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 改变地图中心
     */
    public void changeMapCenter(double lat, double lon) {

        // Recentering on given coordinates also wipes markers and hides the car list, so the next
        // station load starts from an empty map.
        if (aMap != null)
            aMap.clear(true);
        ll_home_cars_info.setVisibility(View.GONE);


        LatLng locationLatlng = new LatLng(lat, lon);
        CameraUpdate cu = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(locationLatlng, 0, 0, 0));
        if (null != aMap) {
            aMap.moveCamera(cu);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));
        }
    }

    /**
     * 获取门店列表接口
     *
     * @param strhomecity 城市名称
     * @param lat
     * @param lng
     * @param ggtype
     */
    public void findCompanyStation(String strhomecity, double lat, double lng , String ggtype) {
        // Only ggtype "0" records the city name. Other callers reuse the name stored by an earlier
        // call, which getdistrictInfo compares with currentCityName.
        if (ggtype.equals("0")){
            this.strhomecity = strhomecity;
        }

        LogUtils.e("findCompanyStation，strhomecity = " + this.strhomecity);
        LogUtils.e("findCompanyStation，lat = " + lat + ",lng = " + lng);


        // Without a connection no request is made. Message 7 with a text goes to the handler
        // instead.
        if (!NetworkUtils.hasInternet(getActivity())) {
            handler.sendMessage(createMessage(7, "没有网络连接"));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("latitude", String.valueOf(lat));
        map.put("longitude", String.valueOf(lng));
        CarService.getInstance().findCompanyStation(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {

                LogUtils.e("获取门店列表数据请求失败--"+error);
            }

            @Override
            protected void onSuccess(Call call, String table) {
                LogUtils.e("获取门店列表数据--"+table);
                try {
                    companyStationBean = new Gson().fromJson(table, CompanyStationBean.class);
                    if (companyStationBean.getStatus().getCode().equals("ic0001")) {
                        //获取门店列表
                        if (companyStationBean.getData().size() > 0) {
                            companyStationList = companyStationBean.getData();

                            // The first station returned becomes the default pick-up station id,
                            // before any user choice.
                            PreferencesUtil.saveString(getContext(), "qcStationId", companyStationList.get(0).getStationId());

                            addMarker(companyStationList);

                        } else {
                            // An empty station list with a success code means the city has no
                            // stations, and the map is left unchanged.
                            ToastUtils.showToast(context, "当前城市正在建设中");
                            LogUtils.e("获取门店列表失败--"+companyStationBean.getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 把网点（门店）数据绘制到地图上
     *
     * @param companyStationList
     */
    private void addMarker(List<CompanyStationBean.DataBean> companyStationList) {

        if (aMap != null) {
            // Passing true to AMap.clear keeps the my-location layer while removing all earlier
            // station or district markers.
            aMap.clear(true);

            for (CompanyStationBean.DataBean dataBean : companyStationList) {
                // Station coordinates arrive as strings. A blank or malformed value throws
                // NumberFormatException, which the caller's try/catch swallows, so the remaining
                // markers are skipped.
                LatLng latLng = new LatLng(Double.parseDouble(dataBean.getBaiduLatitude()), Double.parseDouble(dataBean.getBaiduLongitude()));
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(latLng)
                        .icon(BitmapDescriptorFactory.fromView(getHomeMarkerView(String.valueOf(dataBean.getAvaliableCarNum()))));
                Marker marker = aMap.addMarker(markerOption);
                // Each marker carries its station bean so a marker tap can recover the station.
                marker.setObject(dataBean);

            }
        }
    }

    /**
     * 获取创建区县信息
     *
     * @param districtCount 区县数量
     * @param name          区县名称
     */
    private View getDistrictMarkerView(String districtCount,String name) {

        View view = getLayoutInflater().inflate(R.layout.home_marker, null);

        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

        // Every pass sets the same text and icon, so the view looks the same for any count of at
        // least one. A count of zero leaves the layout's defaults.
        for (int i = 0; i < Integer.parseInt(districtCount); i++) {
            tv_name.setText(name);
            image.setBackgroundResource(R.mipmap.img_districts);
        }
        return view;

    }

}
