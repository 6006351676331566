/*
 * Shows a map centred on the device and fills it with station markers, picking the request from
 * the saved qhtype: pickup stores for "qu", return stations for "shouye_huan" and "genggai_huan".
 * Each location fix runs a city lookup whose success starts the station load, and isRequesting
 * stops loads from overlapping. Tapping a marker stores the station in dataBean and stationId,
 * opens a custom info window, requests a riding route and loads the station's enclosures as
 * geofences, drawn via a Handler and a background thread. Typing runs a keyword POI search whose
 * hits fill a list that recentres the map.
 */
package com.ralsaria.wzc.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.SiteDetailsActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.amap.overlay.RideRouteOverlay;
import com.ralsaria.wzc.beans.CheckReturnCarAreaBean;
import com.ralsaria.wzc.beans.CityInfoBean;
import com.ralsaria.wzc.beans.CompanyStationBean;
import com.ralsaria.wzc.beans.LocationBean;
import com.ralsaria.wzc.beans.SearchMapBean;
import com.ralsaria.wzc.beans.SiteDetailBean;
import com.ralsaria.wzc.beans.StationBean;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.eventbus.EventBusMessageType;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.http.service.LocationService;
import com.ralsaria.wzc.utils.FileUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.NetworkUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.UIUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.ralsaria.wzc.view.Const;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives clicks on tv_change_sure through onClick and the results of doSearchQuery through
 * onPoiSearched.
 */
public class SearchNetMapFragment extends BaseHomeFragment implements View.OnClickListener, PoiSearch.OnPoiSearchListener {
    MapView mapView;
    RecyclerView recyelerView;
    EditText etSearsh;
    private AMap aMap;
    /**
     * Sent only by returnCarStat as fixed strings, so each request asks for page "1" with up to
     * 1000 rows.
     */
    private String pageNum = "1";
    private String rows = "1000";
    private RouteSearch mRouteSearch;
    private RideRouteOverlay drivingRouteOverlay;
    private View infoWindow;
    /**
     * Grows with every circle centre and polygon vertex drawn by drawCircle and drawPolygon.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private Unbinder unbinder;
    private TextView tv_station_name;
    RelativeLayout rlSearch;
    TextView tvChangeSure;
    private MarkerOptions markerOption;
    private LinearLayoutManager linearLayoutManager;
    private SearchPoiAdapter poiAdapter;
    private List<PoiItem> poiItems;// poi数据
    private String order_id;
    private String carId = null;
    private String type = "";
    /**
     * Replaced by each successful return-station response before its markers are added.
     */
    private List<SearchMapBean.DataBean> list = new ArrayList<>();
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    private String cityId;
    private StationBean dataBean;
    private SearchMapBean searchMapBean;
    private CityInfoBean cityInfoBean;
    /**
     * Set when a station request starts and cleared in both of its callbacks; getReturnCarStatList
     * returns at once while it is true, so the city lookup that runs after each location fix
     * cannot start a second load mid-request.
     */
    private boolean isRequesting = false;
    /**
     * Centre for the city and station requests; written by setLatLng, by each finished camera move
     * and by each location fix. It must be set before onCreateView, which reads it through
     * getlocationcityinfo.
     */
    private LatLng latLng = null;
    private Marker clickMaker;
    private String name;
    private SiteDetailBean siteDetailBean;
    /**
     * Created in onCreateView; its fences are removed on every marker tap and in onDestroy.
     */
    GeoFenceClient mGeoFenceClient = null;
    private float fenceRadius = 0;
    private String stationId;
    private TextView tv_xiangqing;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * With currentPageSize, every keyword search asks for the first page (0) of 25 POIs.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private int currentPageSize = 25;
    private LatLonPoint lp;
    /**
     * Cleared and refilled by each matching POI result; the adapter holds this same list object.
     */
    private List<LocationBean> loc = new ArrayList();
    private String et_str;
    /**
     * Null until the first fix, so only that first fix moves the camera to the user.
     */
    private Location myLocation = null;
    /**
     * Set through setLatLon and passed to every keyword search from the TextWatcher.
     */
    private Double lat;
    private Double lng;
    private InfoWinAdapter mInfoWinAdapter;

    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 0;
    public static final int GEOFENCE_STAYED = 2;

    /**
     * Order matters here: the map must exist before any marker work, and type is read before
     * getlocationcityinfo because its success callback passes type to getReturnCarStatList. The
     * cityId read here is later overwritten by that lookup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_map, container, false);
        ButterKnife.bind(this, view);
        initView();
        initMaps(savedInstanceState);
        order_id = PreferencesUtil.getString(context, "order_id", "");
        type = PreferencesUtil.getString(getActivity(), YwxConstant.qhtype, "");
        cityId = PreferencesUtil.getString(getActivity(), YwxConstant.cityId, "");
        getlocationcityinfo();
        // The listener is attached before any fence is added in getStationDetail, so every
        // creation result reaches fenceListenter.
        mGeoFenceClient = new GeoFenceClient(context);
        mGeoFenceClient.setGeoFenceListener(fenceListenter);
        //设置希望侦测的围栏触发行为
        mGeoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN);
        etSearsh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, reading the whole field text; the empty city argument
                // leaves the search unrestricted by city. Clearing the field on a marker tap also
                // lands here and searches with an empty keyword.
                et_str = etSearsh.getText().toString();
                doSearchQuery("",lat,lng);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initRouteSearch();
        return view;
    }

    private void initRouteSearch() {
        //路线规划
        mRouteSearch = new RouteSearch(context);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int errorCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

            }

            // Handles only riding results, the single kind searchRidingRoute requests.
            @Override
            public void onRideRouteSearched(RideRouteResult result, int i) {
                // The old route is removed before the error check, so a failed search leaves no
                // route drawn and at most one route overlay exists at a time.
                if (drivingRouteOverlay != null) {
                    drivingRouteOverlay.removeFromMap();
                }
                // A failed search, or one that returns no paths, draws nothing.
                if (i != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
                    return;
                }
                // Only the first returned path is drawn.
                RidePath ridePath = result.getPaths().get(0);
                drivingRouteOverlay = new RideRouteOverlay(context, aMap, ridePath,
                        result.getStartPos(),
                        result.getTargetPos());

                drivingRouteOverlay.setNodeIconVisibility(false);//点
                drivingRouteOverlay.addToMap();
                // After drawing, the camera is fitted to the route's extent.
                drivingRouteOverlay.zoomToSpan();
            }
        });

    }

    /**
     * 开始骑行路线搜索
     */
    private void searchRidingRoute(Marker marker) {
        // Starts at the map's own location-dot position and ends at the tapped marker. Any
        // exception while reading positions or sending the query is printed and swallowed, so no
        // new route search is sent.
        try {
            LatLonPoint mStartPoint = new LatLonPoint(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude());
            LatLonPoint mEndPoint = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
            mRouteSearch.calculateRideRouteAsyn(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始进行poi搜索
     */
    public void doSearchQuery(String city, double latitude, double longitude) {
        // A new query and PoiSearch replace the previous ones on each call; onPoiSearched drops
        // results whose query does not equal the current one, so late answers to earlier
        // keystrokes are ignored.
        LogUtils.e("开始进行poi搜索" + "city--" + city + "--latitude--" + latitude + "--longitude--" + longitude);
        // The second argument is a pipe-separated list of POI categories to match against the
        // keyword in et_str.
        query = new PoiSearch.Query(et_str, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query.setPageSize(currentPageSize);
        query.setPageNum(currentPage);
        lp = new LatLonPoint(latitude, longitude);
        if (lp != null) {
            poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setLatLon(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Dispatch on type: "qu" loads stores; "shouye_huan" and "genggai_huan" both use returnCarStat
     * when setCarId gave a car id, otherwise the city-wide list. Any other type, including the ""
     * default, loads nothing. The cityId argument reaches only returnCarStat; the city-wide
     * request reads the field.
     */
    private void getReturnCarStatList(String type, String cityId) {
        LogUtils.e("type--" + type);
        if (isRequesting) {
            return;
        }
        if (type.equals("qu")) {
            findCompanyStation();
        } else if (type.equals("shouye_huan")) {
            if (carId != null) {
                returnCarStat(cityId);
            } else {
                getreturnCarStatByCityId();
            }
        } else if (type.equals("genggai_huan")) {
            if (carId != null) {
                returnCarStat(cityId);
            } else {
                getreturnCarStatByCityId();
            }
        }
    }

    /**
     * 某个城市下的车辆还车网点列表(地图展示)   返回车列表首页展示
     */
    private void getreturnCarStatByCityId() {
        // Sends the current latLng and the cityId field. isRequesting is cleared in both callbacks
        // so the next location fix can request again.
        isRequesting = true;
        LogUtils.e("latitude--" + latLng.latitude);
        LogUtils.e("longitude--" + latLng.longitude);
        LogUtils.e("cityId--" + cityId);
        Map<String, String> m = new HashMap<>();
        m.put("latitude", String.valueOf(latLng.latitude));
        m.put("longitude", String.valueOf(latLng.longitude));
        m.put("cityId", cityId);
        LocationService.getInstance().getreturnCarStatByCityId(m, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String response) {
                isRequesting = false;
                LogUtils.e("某城市下的车辆还车网点列表(地图展示)请求失败--" + response);
            }

            @Override
            protected void onSuccess(Call call, String response) {
                isRequesting = false;
                LogUtils.e("某城市下的车辆还车网点列表(地图展示)请求数据--" + response);
                // An empty body returns before Gson parsing.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                searchMapBean = new Gson().fromJson(response, SearchMapBean.class);
                // Only a status code of ic0001 replaces list and adds markers. Other codes keep
                // the previous list.
                if (searchMapBean.getStatus().getCode().equals("ic0001")) {
                    list = searchMapBean.getData();
                    LogUtils.e("list.size()--" + list.size());
                    addReturnCarMarker(list);
                }
            }
        });

    }

    /**
     * 获取门店列表
     */
    private void findCompanyStation() {
        // Offline, the user is warned and isRequesting stays false, so the next location fix
        // retries.
        if (!NetworkUtils.hasInternet(getActivity())) {
            ToastUtils.showToast(getActivity(), "请检查您的网络");
            return;
        }
        isRequesting = true;
        Map<String, String> m = new HashMap<>();
        m.put("latitude", String.valueOf(latLng.latitude));
        m.put("longitude", String.valueOf(latLng.longitude));
        CarService.getInstance().findCompanyStation(m, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String response) {
                LogUtils.e("获取门店列表数据请求失败--" + response);
                isRequesting = false;
            }

            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.e("获取门店列表数据--" + response);
                isRequesting = false;
                // Parsing runs inside try, so malformed JSON, a missing status or a bad coordinate
                // from addPickCarOutletMarker is printed, not thrown. The first store's id is
                // saved as the default pickup station; an empty list shows a toast.
                try {
                    CompanyStationBean companyStationBean = new Gson().fromJson(response, CompanyStationBean.class);
                    if (companyStationBean.getStatus().getCode().equals("ic0001")) {
                        List<CompanyStationBean.DataBean> list = companyStationBean.getData();
                        if (list.size() > 0) {
                            PreferencesUtil.saveString(getContext(), "qcStationId", list.get(0).getStationId());
                            addPickCarOutletMarker(list);
                        } else {
                            ToastUtils.showToast(context, "当前城市正在建设中");
                            LogUtils.e("获取门店列表失败--" + companyStationBean.getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears the map's overlays first, including any route and drawn fences; the true argument
     * keeps the location dot. Positions come from the bean's coordinate strings parsed as doubles.
     */
    private void addPickCarOutletMarker(List<CompanyStationBean.DataBean> list) {
        if (aMap != null) {
            //清空图层
            aMap.clear(true);
            for (CompanyStationBean.DataBean bean : list) {
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(Double.parseDouble(bean.getBaiduLatitude()), Double.parseDouble(bean.getBaiduLongitude()))).icon(BitmapDescriptorFactory.fromView(getPickCarMarkerView(String.valueOf(bean.getAvaliableCarNum()))));
                Marker mMarkers = aMap.addMarker(options);
                // The bean is stored on the marker so the click handler can read it back.
                mMarkers.setObject(bean);
            }
        }
    }

    /**
     * Turns the car count into an icon: 0 to 5 each have their own image, and anything else falls
     * to home_size_5_more, e.g. "7" or "-1". A non-numeric string throws NumberFormatException to
     * the caller.
     */
    private View getPickCarMarkerView(String avaliableCarNum) {
        View view = getLayoutInflater().inflate(R.layout.home_marker, null);
        ImageView imageView = view.findViewById(R.id.image);
        int number = Integer.parseInt(avaliableCarNum);
        if (number == 0) {
            imageView.setBackgroundResource(R.mipmap.home_size_0);
        } else if (number == 1) {
            imageView.setBackgroundResource(R.mipmap.home_size_1);
        } else if (number == 2) {
            imageView.setBackgroundResource(R.mipmap.home_size_2);
        } else if (number == 3) {
            imageView.setBackgroundResource(R.mipmap.home_size_3);
        } else if (number == 4) {
            imageView.setBackgroundResource(R.mipmap.home_size_4);
        } else if (number == 5) {
            imageView.setBackgroundResource(R.mipmap.home_size_5);
        } else {
            imageView.setBackgroundResource(R.mipmap.home_size_5_more);
        }
        return view;
    }

    private void getlocationcityinfo() {
        // Offline it returns silently. It runs on create and on every location fix, so a
        // successful lookup repeatedly rewrites locationcityinfo.json and re-enters
        // getReturnCarStatList, where isRequesting blocks overlapping loads.
        if (!NetworkUtils.hasInternet(getActivity())) {
            return;
        }
        showLoading();
        Map<String, String> m = new HashMap<>();
        m.put("longitude", String.valueOf(latLng.longitude));
        m.put("latitude", String.valueOf(latLng.latitude));
        LocationService.getInstance().locationcityinfo(m, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String response) {
                hiddenLoading();
                LogUtils.e("获取城市信息请求失败--" + response);
            }

            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.e("获取城市信息请求数据--" + response);
                hiddenLoading();
                cityInfoBean = new Gson().fromJson(response, CityInfoBean.class);
                if (cityInfoBean.getStatus().getCode().equals("ic0001")) {
                    LogUtils.e("获取城市信息请求数据-- success");
                    // The server's city id overwrites the one from preferences, so
                    // getreturnCarStatByCityId uses it from now on.
                    cityId = cityInfoBean.getData().getCityId();
                    FileUtils.writeObjectToJsonFile(getActivity(), "locationcityinfo.json", response);
                    getReturnCarStatList(type, cityId);
                }
            }
        });
    }

    /**
     * 某个城市下的车辆还车网点列表   更改还车网点
     */
    private void returnCarStat(String cityId) {
        // Reached only with carId set, as getReturnCarStatList checks. The loading indicator and
        // isRequesting are both reset in each callback.
        isRequesting = true;
        showLoading();
        Map<String, String> m = new HashMap<>();
        m.put("latitude", String.valueOf(latLng.latitude));
        m.put("longitude", String.valueOf(latLng.longitude));
        m.put("cityId", cityId);
        m.put("name", name);
        m.put("carId", carId);
        m.put("pageNum", pageNum);
        m.put("rows", rows);
        LocationService.getInstance().returnCarStat(m, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String response) {
                LogUtils.e("某城市下的车辆还车网点列表(地图展示)请求失败--" + response);
                hiddenLoading();
                isRequesting = false;
            }

            @Override
            protected void onSuccess(Call call, String response) {
                hiddenLoading();
                isRequesting = false;
                LogUtils.e("某城市下的车辆还车网点列表(地图展示)请求数据--" + response);
                if (response == null || TextUtils.isEmpty(response)) {
                    return;
                }
                searchMapBean = new Gson().fromJson(response, SearchMapBean.class);
                if (searchMapBean.getStatus().getCode().equals("ic0001")) {
                    list = searchMapBean.getData();
                    // An empty list still replaces the field but adds no markers.
                    if (list.size() > 0) {
                        addReturnCarMarker(list);
                    }
                }
            }
        });
    }

    /**
     * 还车点
     *
     * @param list
     */
    private void addReturnCarMarker(List<SearchMapBean.DataBean> list) {
        // Each marker carries its bean through setObject so the click listener can read the
        // station back. The local latLng hides the field, which stays unchanged. Unlike
        // addPickCarOutletMarker, the map is not cleared first, so markers add to those already
        // shown.
        for (SearchMapBean.DataBean bean : list) {
            markerOption = new MarkerOptions();
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            Marker mMarkers;
            markerOption.icon(BitmapDescriptorFactory.fromView(getReturnCarMarkerView(bean.getCategory(), bean.getAvaliableParkingNum(), bean.getOvertopParkingNum())));
            markerOption.position(latLng);
            mMarkers = aMap.addMarker(markerOption);
            mMarkers.setObject(bean);
        }
    }

    /**
     * Icon choice: category 1 uses img_p_g with no number; otherwise free spaces above zero show
     * img_p with the count. Otherwise the number is hidden and overtopParkingNum above zero picks
     * img_p_rmb, else img_p_0. E.g. category 2, 0 free, 3 over the limit gives img_p_rmb.
     */
    private View getReturnCarMarkerView(int category, int avaliableParkingNum, int overtopParkingNum) {
        View view = getLayoutInflater().inflate(R.layout.net_map_marker, null);
        ImageView imageView = view.findViewById(R.id.image);
        TextView num = view.findViewById(R.id.tv_num);
        if (category == 1) {
            imageView.setBackgroundResource(R.mipmap.img_p_g);
            num.setVisibility(View.GONE);
        } else {
            if (avaliableParkingNum > 0) {
                imageView.setBackgroundResource(R.mipmap.img_p);
                num.setVisibility(View.VISIBLE);
                num.setText(avaliableParkingNum + "");
            } else {
                num.setVisibility(View.GONE);
                if (overtopParkingNum > 0) {
                    imageView.setBackgroundResource(R.mipmap.img_p_rmb);
                } else {
                    imageView.setBackgroundResource(R.mipmap.img_p_0);
                }
            }
        }
        return view;
    }

    private void initView() {
    }

    /**
     * 初始化地图
     *
     * @param savedInstanceState
     */
    private void initMaps(Bundle savedInstanceState) {
        // mapView.onCreate must run before getMap; the forwarding in onResume, onPause and
        // onDestroyView completes the MapView lifecycle.
        mapView.onCreate(savedInstanceState);
        mapView.loadWorldVectorMap(false);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Zoom 14 matches the level that changeMapCenter and changeMapCenter1 restore after
        // recentring.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
        // 定位蓝点样式
        final MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        // Fixes arrive about every 5000 ms, and each one reaches onMyLocationChange below.
        myLocationStyle.interval(5000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // 显示比例尺
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // Returning true consumes the tap, so the map's default marker handling does not run.
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // A return marker holds a SearchMapBean.DataBean and a pickup marker a
                // CompanyStationBean.DataBean; both are stations.
                if (type.equals("shouye_huan")) {
                    SearchMapBean.DataBean bean = (SearchMapBean.DataBean) marker.getObject();
                    final String stationId = bean.getStationId();
                    String stationName = bean.getStationName();
                    PreferencesUtil.saveString(getActivity(), YwxConstant.hcStationId, stationId);
                    PreferencesUtil.saveString(getActivity(), YwxConstant.hcname, stationName);
                }
                clickMaker = marker;
                // If this marker's window is open, it is hidden so showInfoWindow below opens it
                // again with the freshly built view.
                if (clickMaker != null) {
                    if (clickMaker.isInfoWindowShown()) {
                        clickMaker.hideInfoWindow();
                    }
                }
                // Drops the previous station's fences from the client before getStationDetail adds
                // this station's ones.
                if (mGeoFenceClient != null) {
                    mGeoFenceClient.removeGeoFence();
                    LogUtils.e("mapFragment清除地理围栏---");
                }
                // dataBean and stationId remain the last tapped station; the info window's click
                // handlers and onClick read them later, not at tap time.
                dataBean = (StationBean) marker.getObject();
                marker.setSnippet(dataBean.getStationName());
                //adapter实现AMap.InfoWindowAdapter接口，并重写getInfoWindow()
                if (mInfoWinAdapter == null) {
                    mInfoWinAdapter = new InfoWinAdapter();
                }
                // The adapter is installed before showInfoWindow so the map renders
                // getInfoWindowView's layout, not its default frame.
                aMap.setInfoWindowAdapter(mInfoWinAdapter);
                mInfoWinAdapter.getInfoWindow(marker);
                marker.showInfoWindow();
                stationId = dataBean.getStationId();
                LogUtils.e("marker监听-stationId--" + stationId);
                //设置地理围栏
                getStationDetail(dataBean.getStationId());
                searchRidingRoute(marker);
                // Clearing the text fires the TextWatcher, and the hint shows the chosen station
                // instead.
                etSearsh.setText("");
                etSearsh.setHint(dataBean.getStationName());
                return true;
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            // Each finished pan or zoom makes the map centre the position used by later city and
            // station requests, until the next location fix overwrites it.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                latLng = cameraPosition.target;
            }
        });
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            // The first fix recentres the camera; every fix updates latLng and reruns the city
            // lookup.
            @Override
            public void onMyLocationChange(Location location) {
                if (myLocation == null) {
                    changeMapCenter(location);
                }
                myLocation = location;
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                getlocationcityinfo();
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }
        });
    }

    /**
     * Turns each enclosure into a geofence, all with custom id "0": type 2 gives a circle around
     * the last coordinate in its list with the enclosure radius, any other type a polygon through
     * every coordinate. E.g. type 2 with coordinates A then B and radius 300 gives a 300 circle
     * centred on B.
     */
    private void getStationDetail(String stationId) {
        LocationService.getInstance().getStationDetail(stationId, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String response) {
                LogUtils.e("home网点详情接口请求失败--" + response);
            }

            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.e("home网点详情接口请求数据--" + response);
                siteDetailBean = new Gson().fromJson(response, SiteDetailBean.class);
                if (siteDetailBean.getStatus().getCode().equals("ic0001")) {
                    LogUtils.e("设置地理围栏111");
                    if (siteDetailBean.getData().getAppEnclosureVoList() != null) {
                        if (siteDetailBean.getData().getAppEnclosureVoList().size() > 0) {
                            for (int i = 0; i < siteDetailBean.getData().getAppEnclosureVoList().size(); i++) {
                                if (siteDetailBean.getData().getAppEnclosureVoList().get(i).getType() == 2) {
                                    // 圆形围栏：以最后一个坐标点为中心
                                    DPoint dPoint = null;
                                    for (int j = 0; j < siteDetailBean.getData().getAppEnclosureVoList().get(i).getCoordVOs().size(); j++) {
                                        dPoint = new DPoint(siteDetailBean.getData().getAppEnclosureVoList().get(i).getCoordVOs().get(j).getLat(), siteDetailBean.getData().getAppEnclosureVoList().get(i).getCoordVOs().get(j).getLng());
                                    }
                                    // The radius reaches float through its string form, e.g. 300
                                    // becomes "300" and then 300.0f.
                                    fenceRadius = Float.parseFloat(String.valueOf(siteDetailBean.getData().getAppEnclosureVoList().get(i).getRadius()));//围栏半径
                                    mGeoFenceClient.addGeoFence(dPoint, fenceRadius, "0");
                                } else {
                                    List<DPoint> dPointList = new ArrayList<>();
                                    for (int j = 0; j < siteDetailBean.getData().getAppEnclosureVoList().get(i).getCoordVOs().size(); j++) {
                                        DPoint dPoint = new DPoint(siteDetailBean.getData().getAppEnclosureVoList().get(i).getCoordVOs().get(j).getLat(), siteDetailBean.getData().getAppEnclosureVoList().get(i).getCoordVOs().get(j).getLng());
                                        dPointList.add(dPoint);
                                    }
                                    mGeoFenceClient.addGeoFence(dPointList, "0");
                                    LogUtils.e("设置地理围栏222");
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    List<GeoFence> fenceList = new ArrayList<GeoFence>();
    GeoFenceListener fenceListenter = new GeoFenceListener() {

        // Successfully created fences are appended to fenceList under lock, because drawFence2Map
        // reads that list on its own thread. The outcome goes to handler: what 0 with customId on
        // success, what 1 with the error code in arg1.
        @Override
        public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
            Message msg = Message.obtain();
            if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                LogUtils.e("添加围栏成功");
                synchronized (lock) {
                    fenceList.addAll(geoFenceList);
                }
                msg.obj = customId;
                msg.what = 0;
            } else {
                LogUtils.e("添加围栏失败");
                msg.arg1 = errorCode;
                msg.what = 1;
            }
            handler.sendMessage(msg);
        }
    };

    Handler handler = new Handler() {

        // Bound to the Looper of the thread that creates the fragment. Only what 0 leads to
        // drawing; what 1 and other values end here.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    StringBuffer sb = new StringBuffer();
                    sb.append("添加围栏成功");
                    String customId = (String) msg.obj;
                    if (!TextUtils.isEmpty(customId)) {
                        sb.append("customId: ").append(customId);
                    }
                    drawFence2Map();
                    break;
                case 1:
                    int errorCode = msg.arg1;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Ids of fences already drawn. fenceList only grows, so this keeps each fence from being drawn
     * twice across repeated passes.
     */
    private HashMap<String, GeoFence> fenceMap = new HashMap<String, GeoFence>();
    /**
     * Guards fenceList and fenceMap between the listener thread and the drawing thread.
     */
    Object lock = new Object();

    /**
     * Each pass runs on a new thread holding lock and draws only fences missing from fenceMap. Any
     * Throwable ends the pass silently; the failing fence is not recorded, so the next pass tries
     * it again.
     */
    void drawFence2Map() {
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        if (fenceList == null || fenceList.isEmpty()) {
                            return;
                        }
                        for (GeoFence fence : fenceList) {
                            if (fenceMap.containsKey(fence.getFenceId())) {
                                continue;
                            }
                            drawFence(fence);
                            fenceMap.put(fence.getFenceId(), fence);
                        }
                    }

                } catch (Throwable t) {

                }
            }
        }.start();
    }

    /**
     * Round and POI fences are drawn as circles, district and polygon fences as polygons; any
     * other type is skipped.
     */
    private void drawFence(GeoFence fence) {
        switch (fence.getType()) {
            case GeoFence.TYPE_AMAPPOI:
            case GeoFence.TYPE_ROUND:
                drawCircle(fence);
                break;
            case GeoFence.TYPE_DISTRICT:
            case GeoFence.TYPE_POLYGON:
                drawPolygon(fence);
                break;
            default:
                break;
        }
    }

    /**
     * Only the centre is added to boundsBuilder, not the circle's edge.
     */
    private void drawCircle(GeoFence fence) {
        LatLng center = new LatLng(fence.getCenter().getLatitude(),
                fence.getCenter().getLongitude());
        aMap.addCircle(new CircleOptions().center(center)
                .radius(fence.getRadius()).strokeColor(Const.STROKE_COLOR)
                .fillColor(Const.FILL_COLOR).strokeWidth(4F));
        boundsBuilder.include(center);
    }

    /**
     * Each sub-list becomes its own polygon with the shared stroke and fill colours; a fence
     * without points draws nothing.
     */
    private void drawPolygon(GeoFence fence) {
        List<List<DPoint>> pointList = fence.getPointList();
        if (pointList == null || pointList.isEmpty()) {
            return;
        }
        for (List<DPoint> subList : pointList) {
            List<LatLng> lst = new ArrayList<LatLng>();
            PolygonOptions polygonOption = new PolygonOptions();
            for (DPoint point : subList) {
                lst.add(new LatLng(point.getLatitude(), point.getLongitude()));
                boundsBuilder.include(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            polygonOption.addAll(lst);

            polygonOption.strokeColor(Const.STROKE_COLOR)
                    .fillColor(Const.FILL_COLOR).strokeWidth(4F);
            aMap.addPolygon(polygonOption);
        }
    }

    /**
     * Scales the marker from 0 to full size linearly over 500 ms.
     */
    private void growInto(Marker mMarkers) {
        Animation animation = new ScaleAnimation(0, 1, 0, 1);
        animation.setInterpolator(new LinearInterpolator());
        //整个移动所需要的时间
        animation.setDuration(500);
        //设置动画
        mMarkers.setAnimation(animation);
        //开始动画
        mMarkers.startAnimation();
    }

    /**
     * Keeps the list it is given rather than a copy; onPoiSearched passes loc itself.
     */
    class SearchPoiAdapter extends RecyclerView.Adapter {
        private Activity activity;
        private List<LocationBean> list;

        public SearchPoiAdapter(Activity activity, List<LocationBean> list) {
            this.activity = activity;
            this.list = list;
        }

        /**
         * tvAddressName and tvAddress are filled by ButterKnife.bind through
         * SearchNetMapFragment$SearchPoiAdapter$ViewHolder_ViewBinding.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvAddressName;
            TextView tvAddress;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_address, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
            if (list.size() > 0) {
                ViewHolder h = (ViewHolder) holder;
                h.tvAddressName.setText(list.get(pos).getTitle());
                h.tvAddress.setText(list.get(pos).getContent());
                final int position = pos;
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (list.size() > 0) {
                            recyelerView.setVisibility(View.GONE);
                            LatLng latLng = new LatLng(list.get(position).getLat(), list.get(position).getLon());
                            SearchNetMapFragment.this.changeMapCenter1(latLng);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * The first move sets the centre with zoom, tilt and bearing at 0, and the second brings zoom
     * back to 14. Nothing moves while aMap is still null.
     */
    private void changeMapCenter1(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 0, 0, 0));
        if (aMap == null) {
            return;
        }
        aMap.moveCamera(cameraUpdate);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
    }

    /**
     * Same two-step move as changeMapCenter1, starting from a Location.
     */
    private void changeMapCenter(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 0, 0, 0));
        if (aMap == null) {
            return;
        }
        aMap.moveCamera(cameraUpdate);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the view; unbind runs only when unbinder was set.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_change_sure) {
            if (type.equals("shouye_huan")) {
                Intent intent = new Intent(getActivity(), YwxHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            } else {
                if (!TextUtils.isEmpty(stationId)) {
                    getchangeStation(context, order_id, stationId);
                } else {
                    ToastUtils.showToast(context, "请选择还车网点");
                }
            }
        }
    }


    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Acts only on code 1000 and a result whose query equals the latest one. The POIs become
        // LocationBeans in loc, and a new adapter and layout manager are attached each time; an
        // empty page hides the list.
        LogUtils.e("取得第一页的poiitem数据rCode--" + rCode);
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    LogUtils.e("取得第一页的poiitem数据--" + poiItems.toString());
                    // Cleared before refilling, because the adapter shown holds this same list
                    // object.
                    loc.clear();
                    for (PoiItem poiItem : poiItems) {
                        LatLonPoint mLatlonPoint = poiItem.getLatLonPoint();
                        double lon = mLatlonPoint.getLongitude();
                        double lat = mLatlonPoint.getLatitude();
                        String title = poiItem.getTitle();
                        String content = poiItem.getSnippet();
                        loc.add(new LocationBean(lon, lat, title, content));
                    }
                    if (loc != null && loc.size() > 0) {
                        recyelerView.setVisibility(View.VISIBLE);
                        poiAdapter = new SearchPoiAdapter(getActivity(), loc);
                        poiAdapter.notifyDataSetChanged();
                        linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyelerView.setLayoutManager(linearLayoutManager);
                        recyelerView.setAdapter(poiAdapter);
                    } else {
                        recyelerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 网点marker的自定义信息窗口
     */
    public class InfoWinAdapter implements AMap.InfoWindowAdapter {
        /**
         * 方法说明：重写getInfoWindow实现自定义infowindow，返回的view会直接渲染到infowindow上。
         *
         * @param marker
         * @return infowindow的整个view，返回null则使用SDK默认框架。
         */
        @Override
        public View getInfoWindow(Marker marker) {
            // Builds the whole window from getInfoWindowView.
            return getInfoWindowView(marker);
        }

        /**
         * 方法说明：重写getInfoContents实现自定义infowindow内容，返回的view会在默认的infowindow中填充内容。
         *
         * @param marker
         * @return 自定义的infowindow内容，返回null则使用SDK默认内容。
         */
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    /**
     * Builds a new view each call, with its text taken from dataBean now. The click handlers read
     * dataBean and stationId when clicked, so they follow the last tapped marker.
     */
    private View getInfoWindowView(Marker marker) {
        infoWindow = UIUtils.inflate(R.layout.infowindow);
        tv_station_name = infoWindow.findViewById(R.id.tv_station_name);
        tv_xiangqing = infoWindow.findViewById(R.id.tv_xiangqing);
        render(infoWindow);
        tv_station_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stationName = dataBean.getStationName();
                // This local type is reread from preferences at click time and hides the field.
                String type = PreferencesUtil.getString(context, "qhtype", "");
                if (type.equals("qu")) {
                    // "qu" saves the station as pickup, under YwxConstant.qcStationId and
                    // "qcname"; every other type saves it as the return station.
                    PreferencesUtil.saveString(context, YwxConstant.qcStationId, stationId);
                    PreferencesUtil.saveString(context, "qcname", stationName);
                } else {
                    PreferencesUtil.saveString(context, YwxConstant.hcStationId, dataBean.getStationId());
                    PreferencesUtil.saveString(context, "hcname", stationName);
                }
                // The chosen station goes back to the caller of SearchNetworkActivity; a running
                // order's change waits for tv_change_sure instead.
                if (!type.equals("genggai_huan")) {
                    EventBus.getDefault().post(new EventBusMessage<>(EventBusMessageType.Search_Network_Activity_Get_StationId, type, dataBean));
                }
            }
        });
        tv_xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SiteDetailsActivity.class);
                // SiteDetailsActivity gets the station id under the "stationId" extra.
                intent.putExtra("stationId", dataBean.getStationId());
                startActivity(intent);
            }
        });
        return infoWindow;

    }

    /**
     * Static and given its own context, so its callback does not depend on a fragment instance.
     * Failure is only logged; a status of ic0001 opens YwxHomeActivity, shows a toast and posts
     * Search_Network_Activity_Finish.
     */
    public static void getchangeStation(final Context context, String order_id, String stationId) {
        Map<String, String> m = new HashMap<>();
        // order_id: the map tab reads it once in onCreateView, with "" as its default.
        m.put("orderId", order_id);
        m.put("stationId", stationId);
        LocationService.getInstance().changeStation(m, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String response) {
                LogUtils.e("更改网点请求失败" + response);
            }

            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.e("更改网点请求成功" + response);
                CheckReturnCarAreaBean carAreaBean = new Gson().fromJson(response, CheckReturnCarAreaBean.class);
                if (carAreaBean.getStatus().getCode().equals("ic0001")) {
                    Intent intent = new Intent(context, YwxHomeActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ToastUtils.showToast(context, "更改还车网点成功");
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessageType.Search_Network_Activity_Finish, ""));
                }
            }
        });
    }

    /**
     * Reads the name from dataBean, so it must run after a marker tap has set that field.
     */
    private void render(View infoWindo) {
        tv_station_name.setText(dataBean.getStationName());
        tv_xiangqing.setText("详情");
    }

    /**
     * 单个POI查询回调
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onDestroy() {
        // Fences registered for the last tapped station are removed from the client when the
        // fragment is destroyed.
        if (mGeoFenceClient != null)
            mGeoFenceClient.removeGeoFence();
        super.onDestroy();
    }
}
