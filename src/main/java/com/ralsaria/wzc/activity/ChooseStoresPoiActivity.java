/*
 * Lets the user pick a nearby store by moving a map with a marker pinned at its centre, and lists
 * points of interest around that centre in a RecyclerView. Each location fix with extras recentres
 * the map and starts a reverse geocode. That callback sets the search city, and uses the city and
 * coordinates from the intent when the device's city differs. Camera stops, the search box and the
 * geocode callback all call doSearchQuery, and the shared search_type flag picks a residential
 * search or a keyword search. Each search replaces the query field, and onPoiSearched shows only
 * results that match that latest query.
 */
package com.ralsaria.wzc.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.adapter.ChooseSPoiAdapter;
import com.ralsaria.wzc.beans.LocationBean;
import com.ralsaria.wzc.beans.PositionEntity;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.OnLocationGetListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择附近门店
 */

public class ChooseStoresPoiActivity extends YwxBaseActivity implements View.OnClickListener, OnLocationGetListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {

    ImageView ivBack;
    TextView tvTitle;
    EditText etPoiSearsh;
    LinearLayout rlSearch;
    MapView poiMap = null;
    RelativeLayout rlPoiLocation;
    ImageView imgClose;
    LinearLayout rlUserCar;
    LinearLayout linear_poi_map_bottom;
    RecyclerView recyclerPoiList;
    RecyclerView recycler_search_poi_list;
    TextView tvCity;
    Intent intent;
    AMapLocation amapLocation;

    /**
     * Taken from poiMap once in init; every method that uses it assumes init has already run.
     */
    private AMap mAmap = null;
    private int currentPage = 0;  // 当前页面，从0开始计数
    private int currentPageSize = 25;  //每页显示25个poi
    private PoiSearch.Query query;    // Poi查询条件类
    private PoiSearch poiSearch;     // POI搜索
    /**
     * Centre marker, replaced on each location fix; the old one is hidden before the new one is
     * added.
     */
    private Marker mAboardPositionMarker;
    /**
     * Raw results of the last accepted search; loc is rebuilt from it.
     */
    private List<PoiItem> poiItems;
    /**
     * Rows shown in the list. The same list object is cleared, refilled and passed to each new
     * adapter.
     */
    private List<LocationBean> loc = new ArrayList<LocationBean>();
    // 声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    // 声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Last fix reported by the map's location layer. It stays null until the first fix, so
     * clearing the search box searches nothing before then.
     */
    private Location myLocation = null;

    private LinearLayoutManager linearLayoutManager;
    private ChooseSPoiAdapter poiAdapter;
    /**
     * Intent extra that picks the title and the marker icon. It is dereferenced without a null
     * check, so callers must always pass it.
     */
    private String type;
    /**
     * City passed in the intent; the reverse geocode compares it with the device's city.
     */
    private String tv_City;
    private String et_str;
    /**
     * Search city. It stays null until the first reverse geocode, so camera searches before that
     * pass a null city.
     */
    private String city;
    private LatLonPoint lp;
    /**
     * Boxed Doubles stay null until the first location fix with extras or the reverse geocode
     * fallback; the text watcher skips its keyword search while they are null.
     */
    private Double lat;
    private Double lng;
    /**
     * Coordinates from the intent as strings. They are parsed with Double.valueOf only in the
     * geocode fallback, so they must be numeric when the cities differ.
     */
    private String search_lat;
    private String search_lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_stores_poi);
        // ButterKnife.bind uses ChooseStoresPoiActivity_ViewBinding to fill the view fields, so it
        // must run before init reads tvCity, tvTitle or poiMap.
        ButterKnife.bind(this);
        init(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 0 means an empty keyword with the residential-area type; 1 means the text in et_str with the
     * broad type list. doSearchQuery reads it when it runs, not when a search was posted.
     */
    private int search_type = 0;

    private void init(Bundle savedInstanceState) {
        intent = getIntent();
        type = intent.getStringExtra("type");
        tv_City = intent.getStringExtra("city");
        search_lat = intent.getStringExtra("lat");
        search_lng = intent.getStringExtra("lng");
        tvCity.setText(tv_City);
        if (type.equals("quche_type")) {
            tvTitle.setText("选择取车门店");
        } else {
            tvTitle.setText("选择换车门店");
        }
        // MapView needs the lifecycle state forwarded before getMap is used; the later lifecycle
        // calls are forwarded in the overrides below.
        poiMap.onCreate(savedInstanceState);// 此方法必须重写
        poiMap.loadWorldVectorMap(false);
        if (mAmap == null) {
            mAmap = poiMap.getMap();
        }
        MyLocationStyle myLocationStyle = null;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        // Updates the location layer every 5000 ms; each fix reaches the location-change listener
        // below.
        myLocationStyle.interval(5000);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        // Alpha 0 makes both the border and the fill of the accuracy circle invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        mAmap.setMyLocationStyle(myLocationStyle);
        mAmap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAmap.setMapType(AMap.MAP_TYPE_NORMAL);// 此为系统提供的标准图
        UiSettings mUiSettings = mAmap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示，非必需设置。
        mUiSettings.setScaleControlsEnabled(true); //显示比例尺
        mUiSettings.setZoomControlsEnabled(false); //隐藏缩放按钮
        mUiSettings.setRotateGesturesEnabled(false);//禁止旋转

        // Returning true marks each marker click as handled, so the map's default marker click
        // handling does not run.
        mAmap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
        mAmap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(final CameraPosition cameraPosition) {
                LogUtils.e("滑动地图动态展示poi数据-map---" + cameraPosition.target.latitude + "---" + cameraPosition.target.longitude);
                search_type = 0;
                // The search runs 500 ms after the camera stops. These runnables are never
                // cancelled, so quick pans post several searches; onPoiSearched keeps only the
                // result of the newest query.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doSearchQuery(city, cameraPosition.target.latitude, cameraPosition.target.longitude);
                    }
                }, 500);
            }
        });

        mAmap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {

            }
        });
        mAmap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    myLocation = location;
                    // Fixes without extras are ignored entirely: no recentring, no marker and no
                    // geocode.
                    if (myLocation.getExtras() != null) {
                        lat = location.getLatitude();
                        lng = location.getLongitude();
                        lat = myLocation.getLatitude();
                        lng = myLocation.getLongitude();
                        changeMapCenter(myLocation);
                        addAboardPointMarker(lat, lng);
                        LogUtils.e("地图定位监听myLocation--" + myLocation.toString());
                        GeocodeSearch geocoderSearch = new GeocodeSearch(getApplicationContext());
                        LatLonPoint point = new LatLonPoint(lat, lng);
                        // Reverse geocodes within 200 metres of the fix, using AMap coordinates.
                        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
                        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                                if (i == 1000) {
                                    if (regeocodeResult != null) {
                                        if (regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                                            LogUtils.e("逆地理编码获取当前城市--" + regeocodeResult.getRegeocodeAddress().getCity());
                                            LogUtils.e("p定位----------" + lat + "---" + lng);
                                            search_type = 0;
                                            city = regeocodeResult.getRegeocodeAddress().getCity();
                                            LogUtils.e("poi-------？？？？？？？？？？？？？？");
                                            // tv_City must be non-null here. Example: the device
                                            // geocodes to one city but the intent passed another,
                                            // so the search uses the passed city at the passed lat
                                            // and lng instead of the fix.
                                            if (!tv_City.equals(regeocodeResult.getRegeocodeAddress().getCity())) {
                                                city = tv_City;
                                                lat = Double.valueOf(search_lat);
                                                lng = Double.valueOf(search_lng);
                                            }
                                            // The search runs after the fallback to the passed
                                            // city and coordinates.
                                            doSearchQuery(city, lat, lng);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                            }

                        });
                        //异步获取逆地理信息
                        geocoderSearch.getFromLocationAsyn(query);
                    }
                }
            }
        });
        mAmap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }
        });
        etPoiSearsh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box text, so each keystroke starts a new search on the full
                // string.
                et_str = etPoiSearsh.getText().toString();
                if (!TextUtils.isEmpty(et_str)) {
                    search_type = 1;
                    // lat and lng may already hold the intent coordinates from the geocode
                    // fallback, so keyword searches centre there rather than on the device.
                    if (lat != null && lng != null) {
                        doSearchQuery(city, lat, lng);
                    }
                } else {
                    search_type = 0;
                    // Clearing the box searches around myLocation, so nothing is searched until a
                    // fix has arrived.
                    if (myLocation != null) {
                        doSearchQuery(city, myLocation.getLatitude(), myLocation.getLongitude());
                    }
                }
            }
        });
    }

    /**
     * Created as a field initializer, so it exists before init posts to it. The no-argument
     * Handler binds to the looper of the thread that builds the activity.
     */
    private Handler handler = new Handler();

    /**
     * Adds the centre marker with a pickup or return icon chosen by type, then pins it to the
     * centre of the map view.
     */
    private void addAboardPointMarker(Double lat, Double lng) {
        if (mAboardPositionMarker != null) {
            // The previous marker is hidden rather than removed from the map.
            mAboardPositionMarker.setVisible(false);
            mAboardPositionMarker.hideInfoWindow();
            mAboardPositionMarker = null;
        }
        MarkerOptions boardMarkerOptions = new MarkerOptions();
        boardMarkerOptions.setFlat(true);
        boardMarkerOptions.anchor(0.5f, 0.5f);
        boardMarkerOptions.position(new LatLng(lat, lng));
        if (type.equals("quche_type")) {
            boardMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.img_qu)));
        } else {
            boardMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.img_song)));
        }
        mAboardPositionMarker = mAmap.addMarker(boardMarkerOptions);
        mAboardPositionMarker.showInfoWindow();
        // Pins the marker to a screen pixel so it stays at the map centre while the camera pans.
        // Example: a 1080×1600 view puts it at 540, 800.
        mAboardPositionMarker.setPositionByPixels(poiMap.getWidth() / 2, poiMap.getHeight() / 2);
    }

    @Override
    public void onRegecodeGet(PositionEntity positionEntity) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.rl_poi_location: //定位
                // getMyLocation is null before the first fix, and then the button does nothing.
                if (mAmap.getMyLocation() != null) {
                    changeMapCenter(mAmap.getMyLocation());
                }
                break;
            case R.id.img_close: //关闭
                rlUserCar.setVisibility(View.GONE);
                break;
        }
    }

    private void changeMapCenter(Location mMyLocation) {
        LatLng latLng = new LatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude());
        // Moves to the target at zoom 0, and the next call sets zoom 14. The location passed in
        // must be non-null.
        CameraUpdate mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,0,0,0));
        if (mAmap!=null){
            mAmap.moveCamera(mUpdata);
            mAmap.moveCamera(CameraUpdateFactory.zoomTo(14));
        }
    }

    /**
     * 将地图中心移到获取到的位置
     */
    @Override
    public void onLocationGet(PositionEntity positionEntity) {
        // changeLatLng pans the camera and keeps the current zoom.
        mAmap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(positionEntity.latitude, positionEntity.longitude)));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LogUtils.e("滑动地图动态展示poi数据---" + cameraPosition.target.latitude + "---" + cameraPosition.target.longitude);
        search_type = 0;
        doSearchQuery(city, cameraPosition.target.latitude, cameraPosition.target.longitude);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded from the activity.
        poiMap.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        poiMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        poiMap.onPause();
        // Releases the location client only if one was created.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        poiMap.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 开始进行poi搜索 *
     */
    public void doSearchQuery(String city, double lat, double lng) {
        LogUtils.e("开始进行poi搜索city--" + city + "--latitude--" + lat + "--longitude--" + lng);
        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        //搜索，并使用async（）异步执行
        String keyword;
        String poitypekey;
        // Example: with search_type 1 and et_str "abc", the query is "abc" across the twenty
        // listed types; with 0 it is an empty keyword with the residential type only.
        if (search_type == 0) {
            keyword = "";
            poitypekey = "住宅区";
        } else {
            keyword = et_str;
            poitypekey = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|" +
                    "风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
        }
        // Overwrites the shared query, so results of any search still in flight no longer match
        // it.
        query = new PoiSearch.Query(keyword, poitypekey, city);
        //keyWord表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一，POI搜索类型共分为以下20种：汽车服务|汽车销售|
        //汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|
        //金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施
        query.setPageSize(currentPageSize);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        lp = new LatLonPoint(lat, lng);
        LogUtils.e("poi-------000000000000000000000");
        if (lp != null) {
            LogUtils.e("poi-------11111111111111111111");
            // A new PoiSearch for each call; the result comes back asynchronously to onPoiSearched
            // on this activity.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();// 异步搜索
            LogUtils.e("poi-------22222222222222222222222222222");
        }
    }


    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        LogUtils.e("poi-------333333333333333333333333");
        LogUtils.e("取得第一页的poiitem数据rCode--" + rcode);
        // Only a result code of 1000 is handled; any other code leaves the current list unchanged.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Drops results from searches that a newer doSearchQuery call has superseded.
                if (result.getQuery().equals(query)) {
                    poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始

                    LogUtils.e("取得第一页的poiitem数据--" + poiItems.toString());
                    loc.clear();
                    for (PoiItem item : poiItems) {
                        LatLonPoint point = item.getLatLonPoint();
                        double longitude = point.getLongitude();
                        double latitude = point.getLatitude();
                        String title = item.getTitle();
                        String snippet = item.getSnippet(); //获取poi地址
                        loc.add(new LocationBean(longitude, latitude, title, snippet));
                    }
                    if (loc != null) {
                        // An empty result rebinds an adapter over the cleared loc, so no outdated
                        // entries remain on screen.
                        if (loc.size() > 0) {
                            // Each non-empty result builds a new adapter and layout manager rather
                            // than updating the old ones.
                            poiAdapter = new ChooseSPoiAdapter(this, loc);
                            poiAdapter.notifyDataSetChanged();
                            linearLayoutManager = new LinearLayoutManager(this);
                            //确定是水平滚动还是垂直滚动
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerPoiList.setLayoutManager(linearLayoutManager);
                            recyclerPoiList.setAdapter(poiAdapter);
                            LogUtils.e("loc---" + loc.toString());
                        } else if (poiAdapter != null) {
                            poiAdapter = new ChooseSPoiAdapter(this, loc);
                            recyclerPoiList.setAdapter(poiAdapter);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBusMessage msg) {
        msg.getType();
    }

    private void poiSearch() {

    }


}
