package com.ralsaria.wzc.fragments;

import android.bluetooth.BluetoothGatt;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.RouteSearch;
import com.clj.fastble.data.BleDevice;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.amap.overlay.RideRouteOverlay;
import com.ralsaria.wzc.beans.Appadbeann;
import com.ralsaria.wzc.beans.BizTokenBean;
import com.ralsaria.wzc.beans.CarDetailBean;
import com.ralsaria.wzc.beans.CompanyStationBean;
import com.ralsaria.wzc.beans.DangqianOrderBean;
import com.ralsaria.wzc.beans.OpenTheDoolBean;
import com.ralsaria.wzc.beans.ParkingNumBean;
import com.ralsaria.wzc.beans.ServerTimeBean;
import com.ralsaria.wzc.beans.SiteDetailBean;
import com.ralsaria.wzc.beans.VerdraftBean;
import com.ralsaria.wzc.dialog.BottomDialog;
import com.ralsaria.wzc.dialog.ButtonDialog;
import com.ralsaria.wzc.dialog.CdzButtonDialog;
import com.ralsaria.wzc.dialog.PictureDialog;
import com.ralsaria.wzc.dialog.YuGuDialog;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PeterTimeCountRefresh;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.UIUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.ralsaria.wzc.view.OptionsPickerView1;
import com.ralsaria.wzc.widget.BatteryStatus;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HomeRentalFragment extends BaseHomeFragment implements View.OnClickListener, AMapLocationListener {


    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;


    private final String GAODE_MAP_APP = "com.autonavi.minimap";


    public static final int GEOFENCE_IN = 1;
    private ArrayList<String> list1 = new ArrayList<>();
    private ArrayList<ArrayList<String>> list2 = new ArrayList<>();

    private OptionsPickerView1 mOptionsPickerView1;
    private String pickStationId, returnStationId;
    private String mTimeText_qc;
    private String mTimeText_hc;
    private String mDateText_qc;
    private String mDateText_hc;


    private String pickCarDate;
    private String returnCarDate;
    private String pickName;
    private String pickAddress;
    private String returnName;
    private String returnAddress;
    private String pickLocation;//取车点坐标
    private String returnLocation;//还车点坐标
    private int songche_type = 0;//标识送车接车租车0代表不服务1代表服务
    private int quche_type = 0;
    private int tqc_type = 1;//标识是否提前获得过车位0代表不是提前获得过车位1代表需判断


    private List<CompanyStationBean.DataBean> companyStationList;

    private ArrayList<String> timeList1;

    private String order_id;



    private float currZoomLevel = 14.0f;

    private AMap aMap;
    private Marker car_marker;

    private Location myLocation = null;
    private String cityId;


    private Marker xunche_marker;

    private String securityCode;


    /*获取创建的围栏数据并在地图中加载*/
    GeoFenceClient mGeoFenceClient = null;
    private HashMap<String, GeoFence> fenceMap = new HashMap<String, GeoFence>();

    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private float fenceRadius = 0;


    Long service_time;
    private VerdraftBean verdraftBean;
    private DangqianOrderBean dangqianOrderBean;
    private int verdraft_orderId;

    LinearLayout LiTqcwd;
    AMapLocation amapLocation;
    private Appadbeann appadbeann4;
    private String arrearsAmount;
    BatteryStatus batteryPick;
    BatteryStatus batteryUser;
    private String bizToken;
    private BizTokenBean bizTokenBean;
    private String bluetoothMac;
    private BottomDialog bottomDialog;
    private ButtonDialog buttonDialog;
    private CarDetailBean carDetailBean;
    private String car_type;
    private CdzButtonDialog cdzButtonDialog;
    private CompanyStationBean companyStationBean;
    private double days;
    private String deviceNo;
    private OpenTheDoolBean doolBean;
    private RideRouteOverlay drivingRouteOverlay;
    RelativeLayout fragmentCdzUsingCar;
    LinearLayout homePickCar;
    LinearLayout homeUsingCar;
    private String hour;
    ImageView imgCancleOrder;
    ImageView imgCarPick;
    ImageView imgCarPick1;
    ImageView imgCarUser;
    ImageView imgKaisuo;
    ImageView imgMingdi;
    ImageView imgOrderState;
    ImageView imgSmJcFuwu;
    ImageView imgSmScFuwu;
    ImageView imgSuomen;
    ImageView imgTqcwd;
    ImageView imgYongche;
    ImageView img_mmchuxing_h;
    ImageView img_mmchuxing_q;
    ImageView iv;
    ImageView iv_cdz_guanggao;
    ImageView iv_shouye_right_dh;
    LinearLayout linearChangduanzu;
    LinearLayout linearChangduanzu1;
    LinearLayout linearChangduanzu2;
    LinearLayout linearDaojishi;
    LinearLayout linearGrYy;
    LinearLayout linearHcTime;
    LinearLayout linearJcFuwu;
    LinearLayout linearQcTime;
    LinearLayout linearQyYy;
    LinearLayout linearSc_fuwu;
    private RouteSearch mRouteSearch;
    MapView mapView;
    private String min;
    private ParkingNumBean parkingNumBean;
    private String pickCarAddress;
    private PictureDialog pictureDialog;
    private String returnCarAddress;
    RelativeLayout rlBanshou;
    RelativeLayout rlLocationQ;
    RelativeLayout rlLocationY;
    RelativeLayout rlTongQcwd;
    private SiteDetailBean siteDetailBean;
    private PeterTimeCountRefresh timer;
    TextView tv;
    TextView tvCallkefu;
    TextView tvCarCardName;
    TextView tvCarCardPick;
    TextView tvCarNameUser;
    TextView tvCarZidong;
    TextView tvCarZuowei;
    TextView tvCarcard;
    TextView tvCarnamePick;
    TextView tvCarnameUser;
    TextView tvDaohangPick;
    TextView tvDaojishi;
    TextView tvDay;
    TextView tvDay1;
    TextView tvDetails;
    TextView tvDianlaingPick;
    TextView tvDianlaingUser;
    TextView tvEwaiMoneyUser;
    TextView tvFeiyongyg;
    TextView tvGobackcar;
    TextView tvHcDate;
    TextView tvHcDate1;
    TextView tvHcWeekTime;
    TextView tvHuancheCity;
    TextView tvHuanchecheWd;
    TextView tvHuanchewd;
    ImageView tvMingdiPick;
    TextView tvOrderNum;
    TextView tvQcDate;
    TextView tvQcDate1;
    TextView tvQcDidian;
    TextView tvQcHidian;
    TextView tvQcWeekTime;
    TextView tvQuchWd;
    TextView tvQucheCity;
    TextView tvTcwNumUser;
    TextView tvTqcwd;
    TextView tvWdNamePick;
    TextView tvXianxingPick;
    TextView tvXianxingUser;
    TextView tvXuhangPick;
    TextView tvXuhangUser;
    ImageView tvZhaoche;
    TextView tv_lizc;
    private String type1;
    private String type2;
    private YuGuDialog yuGuDialog;
    private CompanyStationBean.DataBean dataBean = null;
    private String yuyue_qctype = "quan_qcwd";
    private String yuyue_hctype = "quan_hcwd";
    private boolean isBleConnecting = false;
    private List<String> delayActions = new ArrayList<>();

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1, a fence creation failure, is inspected here. Other codes, including 200
            // sent on location fixes, pass through unhandled.
            if (msg.what == 1) {
                int errorCode = msg.arg1;
            }
        }
    };

    Object lock = new Object();
    List<GeoFence> fenceList = new ArrayList<>();

    /*围栏创建完成的回调*/
    GeoFenceListener fenceListenter = new GeoFenceListener() {
        @Override
        public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
            // The message carries the result: what 0 with the customId on success, or what 1 with
            // the error code in arg1.
            Message msg = Message.obtain();
            if (errorCode == 0) {
                LogUtils.e("添加围栏成功");
                // Fences from every successful creation accumulate in fenceList before being
                // drawn.
                fenceList.addAll(geoFenceList);
                msg.obj = customId;
                msg.what = 0;
                drawFence2Map();
            } else {
                LogUtils.e("添加围栏失败");
                msg.arg1 = errorCode;
                msg.what = 1;
            }
            handler.sendMessage(msg);
        }
    };

    private BleDevice bleDevice = null;
    private String bleAction = "";
    private BluetoothGatt bluetoothGatt = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_rental, container, false);
        ButterKnife.bind(this, view);
        cityId = PreferencesUtil.getString(getActivity(), YwxConstant.cityId, "");
        initView();
        initMaps(savedInstanceState);
        return view;
    }


    private void initView() {



        String[] dayWeek = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        String day2 = null;
        String day3 = null;
        String day_Week;
        String day_Week1;

        Calendar ca = Calendar.getInstance();
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);
        LogUtils.e("当前时间--" + hour + "---" + minute);
        String  min = "0";


        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. After 17:00 the dates
        // move one day ahead (tomorrow and the day after). So the raw DAY_OF_WEEK value, used as
        // an index into dayWeek, already names tomorrow.
        if (hour == 17 && minute > 0) {
            day2 = UIUtils.getDateAfterStr(new Date(System.currentTimeMillis()), 1);
            day3 = UIUtils.getDateAfterStr(new Date(System.currentTimeMillis()), 2);

            int i = ca.get(Calendar.DAY_OF_WEEK);
            ca.get(Calendar.DAY_OF_WEEK);
            int dayOfWeek1 = 1;
            // A Saturday value of 7 wraps to index 0 (Sunday), and dayOfWeek1 keeps its initial 1
            // (Monday). For Friday (6), index 6 is Saturday and dayOfWeek1 becomes 7, which wraps
            // to 0 (Sunday).
            if (i == 7) {
                i = 0;
            } else {
                dayOfWeek1 = i + 1;
            }
            // Keeps the return-day index inside 0..6 so dayWeek is never indexed out of range.
            if (dayOfWeek1 ==7){
                dayOfWeek1=0;
            }
            day_Week = dayWeek[i];
            day_Week1 = dayWeek[dayOfWeek1];



        }  else if (hour > 17) {
            day2 = UIUtils.getDateAfterStr(new Date(System.currentTimeMillis()), 1);
            day3 = UIUtils.getDateAfterStr(new Date(System.currentTimeMillis()), 2);

            int i = ca.get(Calendar.DAY_OF_WEEK);
            ca.get(Calendar.DAY_OF_WEEK);
            int dayOfWeek1 = 1;
            if (i == 7) {
                i = 0;
            } else {
                dayOfWeek1 = i + 1;
            }
            if (dayOfWeek1 ==7){
                dayOfWeek1=0;
            }
            day_Week = dayWeek[i];
            day_Week1 = dayWeek[dayOfWeek1];


        } else {

            // Before 17:00 the pick-up date is today and the return date is tomorrow.
            day2 = UIUtils.getDateAfterStr(new Date(System.currentTimeMillis()), 0);
            day3 = UIUtils.getDateAfterStr(new Date(System.currentTimeMillis()), 1);

            // DAY_OF_WEEK 以星期日为 1，减 1 得到 dayWeek 的下标
            int i = ca.get(Calendar.DAY_OF_WEEK) - 1;
            ca.get(Calendar.DAY_OF_WEEK);



            // Here i is already 0..6, so the i == 7 test cannot match. Only dayOfWeek1 can reach
            // 7, for Saturday, and it wraps to 0 (Sunday).
            int dayOfWeek1 = 1;
            if (i == 7) {
                i = 0;
            } else {
                dayOfWeek1 = i + 1;
            }
            if (dayOfWeek1 ==7){
                dayOfWeek1=0;
            }
            day_Week = dayWeek[i];
            day_Week1 = dayWeek[dayOfWeek1];

            LogUtils.e("初始化星期dayWeek.size--" + i);
            LogUtils.e("初始化星期dayOfWeek1.size--" + dayOfWeek1);
        }


        // From 17:00 to 17:29, and from 19:00 on, both times fall back to 09:00 without computing
        // an offset.
        if (hour == 17 && 30 > minute) {
            mTimeText_qc = " " + "09:00";
            mTimeText_hc = " " + "09:00";

        }else if ( hour > 18){
            mTimeText_qc = " " + "09:00";
            mTimeText_hc = " " + "09:00";

        }else {






            // Between minute 1 and minute 29 the offset is 240 minutes and the minutes are set to
            // 30. Otherwise the offset is 300 minutes and the minutes are set to 00.
            if(30 > minute && minute > 0) {
                min = UIUtils.getDateMinAfterStr(new Date(System.currentTimeMillis()), 240);
            }else {

                min = UIUtils.getDateMinAfterStr(new Date(System.currentTimeMillis()), 300);
            }



            LogUtils.e("获取四小时后的时间hour--" + min);




            // min must parse as an integer or parseInt throws here. Single digits are padded, so 9
            // becomes "09".
            if (Integer.parseInt(min) < 10) {
                min = "0" + min;
            }
            int s = 0;
            if (30 > minute && minute > 0) {
                s = 30;
            } else {
                s = 0;
            }
            LogUtils.e("当日星期DAY_OF_WEEK--" + ca.get(Calendar.DAY_OF_WEEK));
            // On Saturday the default is always 09:00, whatever the current time.
            if (ca.get(Calendar.DAY_OF_WEEK) == 7) {
                mTimeText_qc = " " + "09:00";
                mTimeText_hc = " " + "09:00";
            } else {
                // A computed value above 21 falls back to 09:00 instead of showing a later slot.
                if (Integer.parseInt(min) > 21) {
                    mTimeText_qc = " " + "09:00";
                    mTimeText_hc = " " + "09:00";

                } else {
                    if (s == 0) {
                        // s + 0 is string concatenation, not addition, so with min "14" this gives
                        // " 14:00".
                        mTimeText_qc = " " + min + ":" + s + 0;
                        mTimeText_hc = " " + min + ":" + s + 0;
                    } else {
                        mTimeText_qc = " " + min + ":" + s;
                        mTimeText_hc = " " + min + ":" + s;
                    }
                }
            }



        }

        // The date strings are kept in fields as well as shown. The weekday text is the day name
        // followed by the time, which starts with a space.
        tvQcDate.setText(day2);
        mDateText_qc = day2;
        LogUtils.e("qc_Date--" + day2);
        tvQcWeekTime.setText(day_Week + mTimeText_qc);

        tvHcDate.setText(day3);
        mDateText_hc = day3;
        LogUtils.e("hc_Date--" + day3);

        tvHcWeekTime.setText(day_Week1 + mTimeText_hc);


        // The rental length shown starts at one day to match the default pick-up and return dates.
        tvDay.setText("1");








    }





    /**
     * mapView.onCreate must receive the saved state before getMap is used. aMap is fetched only
     * once and reused after that.
     */
    private void initMaps(Bundle bundle) {


        mapView.onCreate(bundle);


        mapView.loadWorldVectorMap(false);

        if (aMap == null) {
            aMap = mapView.getMap();
        }


        aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类


        myLocationStyle.showMyLocation(true);
        // Location refresh interval in milliseconds, so 10000 is every 10 seconds.
        myLocationStyle.interval(10000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.location_icon)));//设置小蓝点的图标
        //设置定位蓝点的类型
        myLocationStyle.myLocationType(0);
        // Alpha 0 makes the accuracy circle's border and fill fully transparent, so only the icon
        // shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色

        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);

        //开启定位蓝点图层
        aMap.setMyLocationEnabled(true);

        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        //设置显示比例尺
        aMap.getUiSettings().setScaleControlsEnabled(true);
        //设置是否显示缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置是否可以通过手势旋转地图
        aMap.getUiSettings().setRotateGesturesEnabled(false);


        /**
         * 地图渲染完成
         */
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {



            }
        });



        /**
         * 监听定位到当前位置
         */
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                LogUtils.e("地图定位监听--" + location.toString());
                if (location != null) {

                    myLocation = location;
                    // Only fixes that carry extras move the camera, are saved, trigger the station
                    // lookup and trigger reverse geocoding.
                    if (myLocation.getExtras() != null) {
                        changeMapCenter(location);
                        LogUtils.e("地图定位监听myLocation--" + myLocation.toString());
                        handler.sendMessage(createMessage(200, myLocation));
                        // Coordinates are stored as strings and are overwritten on every fix.
                        PreferencesUtil.saveString(context, "longitude", "" + myLocation.getLongitude());
                        PreferencesUtil.saveString(context, "latitude", "" + myLocation.getLatitude());
                        // The station query runs on each accepted fix, so it repeats at the
                        // refresh interval.
                        findCompanyStation(location.getLatitude(), location.getLongitude());



                        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
                        LatLonPoint latLonPoint = new LatLonPoint(myLocation.getLatitude(), myLocation.getLongitude());
                        // Reverse geocoding uses a 200 metre radius in the AMap coordinate system.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);

                        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }

                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int iCode) {

                                LogUtils.e("iCode--" + iCode);

                                // 1000 is the AMap service success code. Any other code leaves the
                                // city name unchanged.
                                if (iCode == 1000) {
                                    if (regeocodeResult != null
                                            && regeocodeResult.getRegeocodeAddress() != null
                                            && regeocodeResult.getRegeocodeAddress()
                                            .getFormatAddress() != null) {
                                        LogUtils.e("逆地理编码获取当前城市--" + regeocodeResult.getRegeocodeAddress().getCity());


                                            // This sets a static field shared with
                                            // HomeUsingCarFragment, so the last fix processed by
                                            // either fragment wins.
                                            HomeUsingCarFragment.currentCityName = regeocodeResult.getRegeocodeAddress().getCity();
                                        changeMapCenter(aMap.getMyLocation());

                                    }


                                }
                            }
                        });

                        // Asynchronous, so the result arrives later in onRegeocodeSearched.
                        geocoderSearch.getFromLocationAsyn(query);



                    }



                }



            }
        });



    }


    @Override
    public void onStart() {
        super.onStart();
        // Rebuilding the default dates on every start keeps them current if the fragment returns
        // after the clock has moved on.
        initView();
        try {
            // A non-empty cookie is taken as a login session. Without one the advert image is
            // hidden and no requests are made. Any exception here, including from the cache
            // lookup, is only printed.
            if (CacheUtil.getInstance().getCookie(getActivity()).length() > 0) {
                getAppOrderOverdraft();
                getServerTime();
                getUserCurrentOrder();
            } else {
                iv_cdz_guanggao.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A freshly allocated Message, unlike Message.obtain, is not drawn from the shared pool.
     */
    private Message createMessage(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        return message;
    }



    /**
     * service_time stays null until this request succeeds and is left unchanged when the request
     * fails.
     */
    private void getServerTime() {

        HashMap<String, String> time = new HashMap<>();

        UserService.getInstance().getServerTime(time, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("获取系统时间请求失败--" + e);
            }

            @Override
            protected void onSuccess(Call call, String result) {

                LogUtils.e("获取系统时间请求数据--" + result);
                ServerTimeBean serverTimeBean = new Gson().fromJson(result, ServerTimeBean.class);
                // A response without a data object throws inside this callback.
                service_time = serverTimeBean.getData().getTime();

            }
        });

    }



}
