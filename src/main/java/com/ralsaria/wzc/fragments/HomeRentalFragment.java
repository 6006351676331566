/*
 * Runs the rental home screen: a booking form for pickup and return city, place and time, an AMap
 * map showing the user, the current order's stations and geofences, and the controls for that
 * order's car. On start, a logged-in user's overdraft, the server time and the current order are
 * fetched, and the order's status decides which panels show and which station, fence, car marker
 * and countdown are drawn. Pickup runs getComInfo, an optional face check, a photo check and then
 * getopenDoor. Return runs a parking count, a return-area check, a remote lock, the same photo
 * check and then CarDetectionActivity. Each step starts from the previous request's callback or
 * from onActivityResult, and doors open over HTTP with a network or over Bluetooth LE without one.
 */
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
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.http.service.XcxService;
import java.util.Map;
import com.amap.api.maps.model.LatLng;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.exception.BleException;
import com.ralsaria.wzc.beans.OrderMsgBean;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import android.content.Intent;
import android.text.TextUtils;
import com.amap.api.location.DPoint;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.WalkRouteResult;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.http.service.LocationService;
import com.ralsaria.wzc.service.bluetooth.LeMessage;
import com.ralsaria.wzc.service.Constants;
import com.ralsaria.wzc.utils.GlideUtils;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.ralsaria.wzc.activity.UseCarCheckActivity;
import com.ralsaria.wzc.beans.AppAdBean;
import com.ralsaria.wzc.beans.CheckReturnCarAreaBean;
import com.ralsaria.wzc.beans.CityInfoBean;
import com.ralsaria.wzc.beans.IsUploadPicBean;
import com.ralsaria.wzc.http.service.CampaignService;
import com.ralsaria.wzc.http.service.CarControlService;
import com.ralsaria.wzc.http.service.OrderService;
import com.ralsaria.wzc.utils.FileUtils;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.view.Const;
import butterknife.BindView;
import com.ralsaria.wzc.activity.CarBanshouActivity;
import com.ralsaria.wzc.activity.CarCardActivity;
import com.ralsaria.wzc.activity.ChooseStoresPoiActivity;
import com.ralsaria.wzc.activity.CityPickerActivity;
import com.ralsaria.wzc.activity.SearchNetListActivity;
import com.ralsaria.wzc.activity.SearchNetworkActivity;
import com.ralsaria.wzc.activity.SiteDetailsActivity;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.activity.YwxLoginActivity;
import com.ralsaria.wzc.utils.BroadCastManager;
import com.ralsaria.wzc.beans.response.YwxComInfoResponse;
import com.ralsaria.wzc.http.OkHttpUtils;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import com.clj.fastble.callback.BleWriteCallback;
import com.ralsaria.wzc.activity.FaceActivity;
import com.ralsaria.wzc.beans.KefuPhoneBean;
import com.ralsaria.wzc.http.service.HelpService;
import com.ralsaria.wzc.service.bluetooth.LeAesUtil;
import com.ralsaria.wzc.utils.NetworkUtils;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import static android.app.Activity.RESULT_OK;
import com.ralsaria.wzc.activity.CarDetectionActivity;
import android.view.View.OnClickListener;

/**
 * 租车界面
 */
// Rental home screen: handles the results returned from other screens (pickup and return
// selection, photo checks and city changes) and releases the location client when it ends.
public class HomeRentalFragment extends BaseHomeFragment implements View.OnClickListener, AMapLocationListener {


    /**
     * Created in initLocation for a single high-accuracy fix delivered to onLocationChanged, and
     * released in onDestroy; it stays null until initLocation has been called.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;


    private final String GAODE_MAP_APP = "com.autonavi.minimap";


    public static final int GEOFENCE_IN = 1;
    /**
     * Date labels for the time picker, each "MM月dd日 星期X", rebuilt by setDateList; list2 holds one
     * list of time slots for each entry of list1 at the same index, which is how onOptionsSelect2
     * pairs options1 with options2.
     */
    private ArrayList<String> list1 = new ArrayList<>();
    private ArrayList<ArrayList<String>> list2 = new ArrayList<>();

    private OptionsPickerView1 mOptionsPickerView1;
    /**
     * Station ids sent in the booking URL. findCompanyStation sets both to the first nearby
     * station; the station lists (request codes 4 and 5) replace them, and the pickup address
     * picker (code 6) replaces the pickup one.
     */
    private String pickStationId, returnStationId;
    /**
     * Pickup and return times as "HH:mm". initView stores them with a leading space (" 09:00")
     * while picker choices have none; the picker's date labels end in a space instead, so the
     * booking strings built from date plus time always hold exactly one space between the two.
     */
    private String mTimeText_qc;
    private String mTimeText_hc;
    /** 取车日期和时间 */
    private String mDateText_qc;
    /** 还车日期和时间 */
    private String mDateText_hc;


    /** 取车和还车时间戳 */
    private String pickCarDate;
    private String returnCarDate;
    /**
     * Labels and address parts for the booking URL. In station mode only the names and station ids
     * are sent; in address mode (codes 6 and 7) the name, the two address strings and a "lon,lat"
     * location are sent as well.
     */
    private String pickName;
    private String pickAddress;
    private String returnName;
    private String returnAddress;
    private String pickLocation;//取车点坐标
    private String returnLocation;//还车点坐标
    private int songche_type = 0;//标识送车接车租车0代表不服务1代表服务
    /**
     * Pickup counterpart of songche_type: 0 makes tv_quche_wd open the station list (request 4), 1
     * the address picker (request 6); toggled by linear_sc_fuwu.
     */
    private int quche_type = 0;
    private int tqc_type = 1;//标识是否提前获得过车位0代表不是提前获得过车位1代表需判断


    /**
     * Null until the first successful station query. onMyLocationChange checks it, so only fixes
     * that arrive before a list is loaded start another station query.
     */
    private List<CompanyStationBean.DataBean> companyStationList;

    private ArrayList<String> timeList1;

    /**
     * Id of the current order, empty or null when there is none. It decides whether the station
     * avatar and the ad image show, and it is sent with the door, photo, Bluetooth and face
     * requests.
     */
    private String order_id;



    /**
     * Zoom level reapplied after every camera move, because the camera positions built in this
     * class carry zoom 0 and would otherwise zoom fully out.
     */
    private float currZoomLevel = 14.0f;

    /**
     * Taken once from mapView in initMaps; the map work in the rest of the class runs only after
     * that.
     */
    private AMap aMap;
    private Marker car_marker;

    /**
     * Last fix from the map's location layer that carried extras. Door, horn, return-area and
     * return-detection requests read its coordinates, so they need a first fix to have arrived.
     */
    private Location myLocation = null;
    /**
     * Read from preferences in onCreateView, then replaced by the city-info lookup or by the
     * pickup city picker (request 2); sent in the booking URLs and the ad request.
     */
    private String cityId;


    /**
     * Car marker from the last find-car response; getfindCar removes it before asking again, so at
     * most one such marker is on the map.
     */
    private Marker xunche_marker;

    /**
     * Key from getOrderMsg that LeAesUtil uses to encode the Bluetooth open and lock commands.
     */
    private String securityCode;


    /*获取创建的围栏数据并在地图中加载*/
    //地理围栏
    GeoFenceClient mGeoFenceClient = null;
    /**
     * Fences already drawn, keyed by fence id. fenceList keeps every batch the fence client
     * reports, and this map lets drawFence2Map draw each fence only once.
     */
    private HashMap<String, GeoFence> fenceMap = new HashMap<String, GeoFence>();

    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private float fenceRadius = 0;


    /**
     * Server clock in milliseconds from getServerTime. Countdowns subtract it from the order's
     * lease time, so they need it loaded first.
     */
    Long service_time;
    private VerdraftBean verdraftBean;
    /**
     * 当前订单信息
     */
    private DangqianOrderBean dangqianOrderBean;
    /**
     * Set when the server reports an overdraft order; while non-zero, status-2 orders open the
     * recharge dialog. A response that fails to parse resets it to 0.
     */
    private int verdraft_orderId;

    LinearLayout LiTqcwd;
    /**
     * First callback received from the location client; once it is set, onLocationChanged ignores
     * every later callback.
     */
    AMapLocation amapLocation;
    /**
     * Ad entry with key 7 from the last ad response; the iv_cdz_guanggao click reads its type and
     * value.
     */
    private Appadbeann appadbeann4;
    private String arrearsAmount;
    @BindView(R.id.batteryPick)
    BatteryStatus batteryPick;
    @BindView(R.id.batteryUser)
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
    /**
     * Rental length in days from the last accepted picker choice, fractional for partial days. It
     * stays 0 until a choice is accepted, which makes onStart rebuild the default dates and lets
     * booking skip the whole-day notice.
     */
    private double days;
    private String deviceNo;
    /**
     * 寻车结果
     */
    private OpenTheDoolBean doolBean;
    /**
     * Last ride route drawn; the route listener removes it before drawing a new result, so routes
     * do not pile up on the map.
     */
    private RideRouteOverlay drivingRouteOverlay;
    RelativeLayout fragmentCdzUsingCar;
    LinearLayout homePickCar;
    LinearLayout homeUsingCar;
    private String hour;
    ImageView imgCancleOrder;
    @BindView(R.id.img_car_pick)
    ImageView imgCarPick;
    ImageView imgCarPick1;
    @BindView(R.id.img_car_user)
    ImageView imgCarUser;
    ImageView imgKaisuo;
    ImageView imgMingdi;
    ImageView imgOrderState;
    ImageView imgSmJcFuwu;
    ImageView imgSmScFuwu;
    ImageView imgSuomen;
    ImageView imgTqcwd;
    ImageView imgYongche;
    @BindView(R.id.img_mmchuxing_h)
    ImageView img_mmchuxing_h;
    @BindView(R.id.img_mmchuxing_q)
    ImageView img_mmchuxing_q;
    ImageView iv;
    @BindView(R.id.iv_cdz_guanggao)
    ImageView iv_cdz_guanggao;
    ImageView iv_shouye_right_dh;
    LinearLayout linearChangduanzu;
    LinearLayout linearChangduanzu1;
    LinearLayout linearChangduanzu2;
    @BindView(R.id.linear_daojishi)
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
    /**
     * Countdown of the current order; getDaojishi replaces it, and initial and status-2 orders
     * cancel it.
     */
    private PeterTimeCountRefresh timer;
    TextView tv;
    TextView tvCallkefu;
    TextView tvCarCardName;
    @BindView(R.id.tv_car_card_pick)
    TextView tvCarCardPick;
    @BindView(R.id.tv_carName_user)
    TextView tvCarNameUser;
    TextView tvCarZidong;
    TextView tvCarZuowei;
    TextView tvCarcard;
    @BindView(R.id.tv_carname_pick)
    TextView tvCarnamePick;
    @BindView(R.id.tv_carname_user)
    TextView tvCarnameUser;
    TextView tvDaohangPick;
    @BindView(R.id.tv_daojishi)
    TextView tvDaojishi;
    TextView tvDay;
    TextView tvDay1;
    TextView tvDetails;
    @BindView(R.id.tv_dianlaing_pick)
    TextView tvDianlaingPick;
    @BindView(R.id.tv_dianlaing_user)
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
    @BindView(R.id.tv_wd_name_pick)
    TextView tvWdNamePick;
    @BindView(R.id.tv_xianxing_pick)
    TextView tvXianxingPick;
    @BindView(R.id.tv_xianxing_user)
    TextView tvXianxingUser;
    @BindView(R.id.tv_xuhang_pick)
    TextView tvXuhangPick;
    @BindView(R.id.tv_xuhang_user)
    TextView tvXuhangUser;
    ImageView tvZhaoche;
    TextView tv_lizc;
    /**
     * Photo-check types passed to UseCarCheckActivity: 6 and 8 for pickup, 7 and 9 for return.
     */
    private String type1;
    private String type2;
    private YuGuDialog yuGuDialog;
    private CompanyStationBean.DataBean dataBean = null;
    /**
     * Pickup mode key, quan_qcwd for station or quan_qcdz for address; with yuyue_hctype
     * (quan_hcwd or qcwd_hcdz) it selects which of the four booking URLs is built.
     */
    private String yuyue_qctype = "quan_qcwd";
    private String yuyue_hctype = "quan_hcwd";
    /**
     * True from the start of a scan until the scan connects or fails; read and written through the
     * public accessors below.
     */
    private boolean isBleConnecting = false;
    /**
     * Door actions waiting for a Bluetooth connection. When scanAndConnect connects and this list
     * is not empty, the random request is written and the list cleared.
     */
    private List<String> delayActions = new ArrayList<>();

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int errorCode = msg.arg1;
            }
        }
    };

    /**
     * Guards fenceList between the fence-created callback, which appends to it, and the drawing
     * thread started by drawFence2Map, which reads it.
     */
    Object lock = new Object();
    List<GeoFence> fenceList = new ArrayList<>();

    /*围栏创建完成的回调*/
    GeoFenceListener fenceListenter = new GeoFenceListener() {
        @Override
        public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
            Message msg = Message.obtain();
            // On success the batch is appended under lock and drawFence2Map draws the fences not
            // drawn before; on failure the error code travels to handler in arg1 with what 1.
            if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                LogUtils.e("添加围栏成功");
                synchronized (lock) {
                    fenceList.addAll(geoFenceList);
                }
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

    /**
     * Device found by scanAndConnect. notifyBle, writeDataToBle and the connected check in
     * getopenDoor all address it, so it has to be set before any Bluetooth command.
     */
    private BleDevice bleDevice = null;
    /**
     * Door action last requested; the 0001 and 0003 notification replies use it to choose between
     * the open and the lock command and message.
     */
    private String bleAction = "";
    private BluetoothGatt bluetoothGatt = null;


    /**
     * Inflates and binds the layout, restores the saved city id, fills the default booking dates
     * and sets up the map; binding comes first because initView writes into the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_rental, container, false);
        ButterKnife.bind(this, view);
        cityId = PreferencesUtil.getString(getActivity(), YwxConstant.cityId, "");
        initView();
        initMaps(savedInstanceState);
        return view;
    }


    /**
     * Fills the default booking window. Before 17:00 pickup is today and return tomorrow; from
     * 17:00 on pickup is tomorrow and return the day after. Both get the same time, derived from
     * the clock below, and the shown length is one day.
     */
    private void initView() {



        // Indexed with Sunday at 0, matching Calendar.DAY_OF_WEEK minus 1.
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


        // From 17:00 on, the window starts tomorrow; this branch and the next one compute the same
        // dates and weekdays.
        if (hour == 17 && minute >= 0) {
            day2 = UIUtils.getDateAfterStr(new Date(System.currentTimeMillis()), 1);
            day3 = UIUtils.getDateAfterStr(new Date(System.currentTimeMillis()), 2);

            // DAY_OF_WEEK counts Sunday as 1, so using it without subtracting 1 names tomorrow:
            // Sunday (1) gives dayWeek[1], Monday. Saturday (7) wraps to 0, Sunday, and the return
            // day keeps its initial 1, Monday.
            int i = ca.get(Calendar.DAY_OF_WEEK);
            ca.get(Calendar.DAY_OF_WEEK);
            int dayOfWeek1 = 1;
            if (i == 7) {
                i = 0;
            } else {
                dayOfWeek1 = i + 1;
            }
            // Friday (6) gives i 6, Saturday, and dayOfWeek1 7, which this check wraps to 0,
            // Sunday.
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

            // Before 17:00 the window starts today, so 1 is subtracted below to name today.
            day2 = UIUtils.getDateAfterStr(new Date(System.currentTimeMillis()), 0);
            day3 = UIUtils.getDateAfterStr(new Date(System.currentTimeMillis()), 1);

            // DAY_OF_WEEK 以星期日为 1，减 1 得到 dayWeek 的下标
            int i = ca.get(Calendar.DAY_OF_WEEK) - 1;
            ca.get(Calendar.DAY_OF_WEEK);



            int dayOfWeek1 = 1;
            if (i == 7) {
                i = 0;
            } else {
                dayOfWeek1 = i + 1;
            }
            // i is 0 to 6 here, so only the return day can reach 7: Saturday gives i 6 and
            // dayOfWeek1 7, wrapped to 0, Sunday.
            if (dayOfWeek1 ==7){
                dayOfWeek1=0;
            }
            day_Week = dayWeek[i];
            day_Week1 = dayWeek[dayOfWeek1];

            LogUtils.e("初始化星期dayWeek.size--" + i);
            LogUtils.e("初始化星期dayOfWeek1.size--" + dayOfWeek1);
        }


        // From 17:00 to 17:29 and from 19:00 on, both times are 09:00; every other case computes a
        // time four to five hours ahead in the branch below.
        if (hour == 17 && 30 > minute) {
            mTimeText_qc = " " + "09:00";
            mTimeText_hc = " " + "09:00";

        }else if ( hour > 18){
            mTimeText_qc = " " + "09:00";
            mTimeText_hc = " " + "09:00";

        }else {






            // Between :01 and :29 the clock is moved 240 minutes and the slot set to :30;
            // otherwise it moves 300 minutes and the slot is :00. The result is used as the hour:
            // 10:15 gives 14 and then "14:30", 10:45 gives 15 and then "15:00".
            if(30 > minute && minute > 0) {
                min = UIUtils.getDateMinAfterStr(new Date(System.currentTimeMillis()), 240);
            }else {

                min = UIUtils.getDateMinAfterStr(new Date(System.currentTimeMillis()), 300);
            }



            LogUtils.e("获取四小时后的时间hour--" + min);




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
            // Saturdays and hours after 21 fall back to 09:00; an hour of exactly 21 is kept.
            if (ca.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                mTimeText_qc = " " + "09:00";
                mTimeText_hc = " " + "09:00";
            } else {
                if (Integer.parseInt(min) > 21) {
                    mTimeText_qc = " " + "09:00";
                    mTimeText_hc = " " + "09:00";

                } else {
                    // With s equal to 0, string concatenation appends s and then 0, producing
                    // "15:00" rather than "15:0".
                    if (s == 0) {
                        mTimeText_qc = " " + min + ":" + s + 0;
                        mTimeText_hc = " " + min + ":" + s + 0;
                    } else {
                        mTimeText_qc = " " + min + ":" + s;
                        mTimeText_hc = " " + min + ":" + s;
                    }
                }
            }



        }

        // The date views show the "MM月dd日" text from UIUtils, the same form setDateList parses;
        // mDateText_qc and mDateText_hc keep that text for the booking timestamps.
        tvQcDate.setText(day2);
        mDateText_qc = day2;
        LogUtils.e("qc_Date--" + day2);
        tvQcWeekTime.setText(day_Week + mTimeText_qc);

        tvHcDate.setText(day3);
        mDateText_hc = day3;
        LogUtils.e("hc_Date--" + day3);

        tvHcWeekTime.setText(day_Week1 + mTimeText_hc);


        // The default length shown is one day, while days stays 0, so onStart keeps refreshing
        // these defaults until the user picks a time.
        tvDay.setText("1");








    }





    /**
     * Creates the map with the fragment's saved state, styles the location dot and installs the
     * listener that drives the station, city and geocoding lookups. mapView.onCreate runs first
     * because getMap and the settings act on the created view.
     */
    private void initMaps(Bundle bundle) {


        mapView.onCreate(bundle);


        mapView.loadWorldVectorMap(false);

        if (aMap == null) {
            aMap = mapView.getMap();
        }


        // Starting zoom is currZoomLevel, 14.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));

        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类


        myLocationStyle.showMyLocation(true);
        // Asks for a new fix every 10 000 ms.
        myLocationStyle.interval(10000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.location_icon)));//设置小蓝点的图标
        //设置定位蓝点的类型
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        // Zero-alpha stroke and fill hide the accuracy circle, so only the custom icon is visible.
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
                    // Only fixes that carry extras are used. Each one recentres the map, saves the
                    // coordinates under longitude and latitude, which the address pickers read,
                    // queries stations if none are loaded yet, and starts a reverse geocode.
                    if (myLocation.getExtras() != null) {
                        changeMapCenter(location);
                        LogUtils.e("地图定位监听myLocation--" + myLocation.toString());
                        handler.sendMessage(createMessage(Constants.MESSAGE_GET_CITY, myLocation));
                        PreferencesUtil.saveString(context, "longitude", "" + myLocation.getLongitude());
                        PreferencesUtil.saveString(context, "latitude", "" + myLocation.getLatitude());
                        // The station query runs only until a station list has been loaded, so
                        // later fixes keep the chosen stations.
                        if (companyStationList == null) {
                            findCompanyStation(location.getLatitude(), location.getLongitude());
                        }



                        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
                        LatLonPoint latLonPoint = new LatLonPoint(myLocation.getLatitude(), myLocation.getLongitude());
                        // Reverse geocode of the fix with a 200-metre radius, using AMap
                        // coordinates.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);

                        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }

                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int iCode) {

                                LogUtils.e("iCode--" + iCode);

                                // 1000 is the success code of the AMap search services. The city
                                // of the result goes into the static
                                // HomeUsingCarFragment.currentCityName, which the city pickers and
                                // the location buttons read.
                                if (iCode == 1000) {
                                    if (regeocodeResult != null
                                            && regeocodeResult.getRegeocodeAddress() != null
                                            && regeocodeResult.getRegeocodeAddress()
                                            .getFormatAddress() != null) {
                                        LogUtils.e("逆地理编码获取当前城市--" + regeocodeResult.getRegeocodeAddress().getCity());


                                            HomeUsingCarFragment.currentCityName = regeocodeResult.getRegeocodeAddress().getCity();
                                        changeMapCenter(aMap.getMyLocation());

                                    }


                                }
                            }
                        });

                        geocoderSearch.getFromLocationAsyn(query);



                    }



                }



            }
        });



    }


    @Override
    public void onStart() {
        super.onStart();
        // Rebuilding the default dates on each start, until the user has picked dates, keeps them
        // current if the fragment returns after the clock has moved on.
        if (days == 0) {
            initView();
        }
        try {
            // A non-empty cookie marks a logged-in session. Overdraft, server time and current
            // order are requested in parallel; if the order arrives before the first server time,
            // getServerTime reloads it once the time is known.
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


    private Message createMessage(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        return message;
    }



    /**
     * Stores the server clock, in milliseconds, in service_time, so countdowns compare lease times
     * with the server rather than the device clock.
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
                // firstTime is read before the assignment, so the reload below happens only on the
                // response that first turns service_time from null into a value.
                boolean firstTime = service_time == null;
                service_time = serverTimeBean.getData().getTime();
                // An order that loaded before the first server time is reloaded so its countdown
                // can start.
                if (firstTime && service_time != null && dangqianOrderBean != null && dangqianOrderBean.getData() != null) {
                    getUserCurrentOrder();
                }

            }
        });

    }




    /**
     * 获取用户透支订单请求
     */
    private void getAppOrderOverdraft() {
        Map<String, String> data = new HashMap<String, String>();
        XcxService.getInstance().getAppOrderOverdraft(data, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String err) {
                LogUtils.e("获取用户透支订单请求失败---" + err);
            }

            @Override
            protected void onSuccess(Call call, String response) {
                try {
                    LogUtils.e("获取用户透支订单请求数据---" + response);
                    // A parse failure or missing status is caught below and logged, and the order
                    // id is cleared so no stale recharge dialog is shown.
                    verdraftBean = new Gson().fromJson(response, VerdraftBean.class);
                    // ic0001 marks success; any other code is only logged, and the previous order
                    // id and amount stay in place.
                    if (verdraftBean.getStatus().getCode().equals("ic0001")) {
                        verdraft_orderId = verdraftBean.getData().getOrderId();//透支订单ID
                        arrearsAmount = verdraftBean.getData().getArrearsAmount();//欠费金额
                    } else {
                        LogUtils.e("获取用户透支订单请求--" + verdraftBean.getStatus().getMsg());
                    }
                } catch (Exception e) {
                    LogUtils.e("获取用户透支订单请求异常--" + e.toString());
                    verdraft_orderId = 0;
                }
            }
        });
    }


    /**
     * 外部调用设置城市并获取门店列表
     *
     * @param regionName
     * @param latitude
     * @param longitude
     */
    public void initCity(String regionName, String latitude, String longitude) {
        tvQucheCity.setText(regionName);
        tvHuancheCity.setText(regionName);

        findCompanyStation(Double.valueOf(longitude), Double.valueOf(latitude));
    }

    /**
     * 获取广告位
     */
    public void getAPPAD1(String cityName, double longitude, double latitude) {

        LogUtils.e("广告位cityName--" + cityName);

        // cityName is only logged; the coordinates go to the city lookup, whose result starts the
        // ad request. onLocationChanged passes latitude in the slot named longitude, and this call
        // passes it on as the lookup's latitude parameter, so each value arrives where it belongs.
        getCityInfoByLatLnt(longitude, latitude);
    }

    /**
     * Public setup of a one-shot, high-accuracy location request, the geofence client and the
     * route search. Fences and ride routes can be drawn only after this has run, since
     * getStationDetail and searchRidingRoute use the clients it creates.
     */
    public void initLocation() {
        LogUtils.e("定位-----111111111111111111--------");
        mlocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption(); //初始化定位参数
        mlocationClient.setLocationListener(this); //设置定位回调监听
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mLocationOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mlocationClient.setLocationOption(mLocationOption); //给定位客户端对象设置定位参数
        mlocationClient.startLocation();  //启动定位

        //获取围栏客户端
        mGeoFenceClient = new GeoFenceClient(context);
        mGeoFenceClient.setGeoFenceListener(fenceListenter);
        // The fence client reports only entry into a fence.
        mGeoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN);
        initRouteSearch();
    }

    /**
     * 实现定位回调监听
     */
    @Override
    public void onLocationChanged(final AMapLocation amapLocation) {
        LogUtils.e("定位-----22222222222222222--------");
        // The first non-null callback is stored before its error code is checked, so only that
        // callback is ever processed, whether the fix succeeded or failed.
        if (this.amapLocation == null) {
            if (amapLocation != null) {
                this.amapLocation = amapLocation;
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType(); //获取定位类型
                    amapLocation.getLatitude(); //获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息

                    // A successful fix sets both city labels and loads nearby stations; the ad and
                    // city lookups follow only for a logged-in user, and otherwise the ad is
                    // hidden.
                    tvQucheCity.setText(amapLocation.getCity());
                    tvHuancheCity.setText(amapLocation.getCity());

                    findCompanyStation(amapLocation.getLatitude(), amapLocation.getLongitude());//首页-门店列表

                    LogUtils.e("长短租界面-amapLocation.getCity()--" + amapLocation.getCity());

                    if (CacheUtil.getInstance().getCookie(context).length() > 0) {
                        LogUtils.e("定位-----33333333333333333--------");
                        getAPPAD1(amapLocation.getCity(), amapLocation.getLatitude(), amapLocation.getLongitude());//广告位
                    } else {
                        LogUtils.e("定位-----444444444444444444--------");
                        iv_cdz_guanggao.setVisibility(View.GONE);
                    }

                } else {
                    //定位失败
                    LogUtils.e("AmapErrorlocation Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    }


    /**
     * 首页-门店列表
     *
     * @param latitude  纬度
     * @param longitude
     *          经度
     */
    public void findCompanyStation(double latitude, double longitude) {
        // Queries stations near the point. When any come back, the first becomes both the pickup
        // and the return station and the booking button is enabled; an empty list or an error
        // status leaves the previous choice in place.
        Map<String, String> data = new HashMap<String, String>();
        data.put("latitude", String.valueOf(latitude));
        data.put("longitude", String.valueOf(longitude));

        CarService.getInstance().findCompanyStation(data, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String err) {
                LogUtils.e("获取门店列表数据请求失败(长短租)--" + err);
            }

            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.e("获取门店列表数据(长短租)--" + response);
                companyStationBean = new Gson().fromJson(response, CompanyStationBean.class);
                if (companyStationBean != null && companyStationBean.getStatus().getCode().equals("ic0001")) {
                    if (companyStationBean.getData().size() > 0) {
                        companyStationList = companyStationBean.getData();//门店数据

                        try {

                            // beanList is a copy of the station list, and only its first element
                            // is used.
                            List<CompanyStationBean.DataBean> beanList = new ArrayList<>();
                            for (CompanyStationBean.DataBean next : companyStationList) {
                                beanList.add(next);
                            }

                            dataBean = beanList.get(0);
                            tvQuchWd.setText(dataBean.getStationName());
                            tvHuanchecheWd.setText(dataBean.getStationName());

                            tv_lizc.setEnabled(true);
                            tv_lizc.setBackgroundResource(R.drawable.shape_login_btn_valid);
                            pickName = dataBean.getStationName();
                            returnName = dataBean.getStationName();
                            pickStationId = dataBean.getStationId();
                            returnStationId = dataBean.getStationId();
                        } catch (Exception e) {
                        }
                    } else {
                        LogUtils.e("获取门店列表失败(长短租)--" + companyStationBean.getStatus().getMsg());
                    }
                }
            }
        });
    }


    public boolean isBleConnecting() {
        return isBleConnecting;
    }

    public void setBleConnecting(boolean bleConnecting) {
        isBleConnecting = bleConnecting;
    }

    /**
     * Loads the current order (the request passes "6") and rebuilds the screen from it. No order
     * resets the panels through initial. Otherwise it starts the parking-count, car-detail,
     * order-key, station and find-car requests and chooses panels by status and pay status. Any
     * exception while reading or applying the order also falls back to initial.
     */
    private void getUserCurrentOrder() {
        showLoading();
        XcxService.getInstance().currentOrder("6", new YwxOkhttpCallback() {


            @Override
            protected void onFailure(Call call, String str) {
                hiddenLoading();
                LogUtils.e("获取用户当前的订单请求失败--" + str);
            }

            @Override
            protected void onSuccess(Call call, String str) {
                hiddenLoading();
                LogUtils.e("获取用户当前的订单请求数据--" + str);
                try {
                    dangqianOrderBean = new Gson().fromJson(str, DangqianOrderBean.class);
                    if (dangqianOrderBean.getStatus().getCode().equals("ic0001")) {
                        if (dangqianOrderBean.getData() == null) {
                            initial();
                            LogUtils.e("当前暂无订单---");
                            return;
                        } else {
                            tvFeiyongyg.setBackgroundResource(R.drawable.biankaung_grey);
                            tvFeiyongyg.setTextColor(getResources().getColor(R.color.view_line_grey));
                            PreferencesUtil.saveString(getContext(), "hcname", "");

                            // Parking count with status "1" shows the return station's free spaces
                            // and draws its marker; getOrderMsg fetches the Bluetooth key and MAC,
                            // which set the scan rule for this car.
                            getAvailableParkingNum("1");
                            getCarDetection(dangqianOrderBean.getData().getCarId());
                            order_id = dangqianOrderBean.getData().getOrderId();
                            PreferencesUtil.saveString(context, YwxConstant.orderid, order_id);
                            getOrderMsg(order_id);
                            // A missing server time is requested again; that response reloads this
                            // order once the time is known, because the countdown below needs it.
                            if (service_time == null) {
                                getServerTime();
                            }
                            LogUtils.e("返回的系统当前时间--" + service_time);
                            LogUtils.e("返回的剩余支付时间" + dangqianOrderBean.getData().getPayTime());
                            LogUtils.e("返回的剩余取车时间" + dangqianOrderBean.getData().getLeaseTime());

                            LogUtils.e("获取用户当前getStatus--" + dangqianOrderBean.getData().getStatus());
                            // Status "0" with pay status "0": the order panel replaces the booking
                            // form, and the state image depends on returnViolationStatus and
                            // carId. "3" with carId "-" shows img_paichezhong, "3" with a car
                            // img_daiquche, and any other value img_daizhifu.
                            if (dangqianOrderBean.getData().getStatus().equals("0")) {
                                if (dangqianOrderBean.getData().getOrderPayStatus().equals("0")) {
                                    iv_cdz_guanggao.setVisibility(View.GONE);
                                    linearChangduanzu1.setVisibility(View.GONE);
                                    linearChangduanzu2.setVisibility(View.VISIBLE);
                                    fragmentCdzUsingCar.setVisibility(View.GONE);
                                    if (dangqianOrderBean.getData().getReturnViolationStatus().equals("3")) {
                                        if (dangqianOrderBean.getData().getCarId().equals("-")) {
                                            imgOrderState.setBackgroundResource(R.mipmap.img_paichezhong);
                                        } else {
                                            imgOrderState.setBackgroundResource(R.mipmap.img_daiquche);
                                        }
                                    } else {
                                        imgOrderState.setBackgroundResource(R.mipmap.img_daizhifu);
                                    }
                                } else if (dangqianOrderBean.getData().getOrderPayStatus().equals("1")) {
                                    iv_cdz_guanggao.setVisibility(View.GONE);
                                    linearChangduanzu1.setVisibility(View.GONE);
                                    linearChangduanzu2.setVisibility(View.VISIBLE);

                                    if (dangqianOrderBean.getData().getReturnViolationStatus().equals("3")) {
                                        if (dangqianOrderBean.getData().getCarId().equals("-")) {
                                            imgOrderState.setBackgroundResource(R.mipmap.img_paichezhong);
                                        } else {
                                            getStationDetail(dangqianOrderBean.getData().getTakeStationId());
                                            fragmentCdzUsingCar.setVisibility(View.VISIBLE);
                                            linearChangduanzu.setVisibility(View.GONE);
                                            iv_cdz_guanggao.setVisibility(View.GONE);
                                            homePickCar.setVisibility(View.VISIBLE);
                                            try {
                                                // service_time is a Long; while it is null the
                                                // unboxing throws, the empty catch skips the
                                                // countdown, and the reload from getServerTime
                                                // starts it later.
                                                if (service_time < dangqianOrderBean.getData().getLeaseTime()) {
                                                    linearDaojishi.setVisibility(View.VISIBLE);
                                                    getDaojishi(dangqianOrderBean.getData().getLeaseTime());
                                                }
                                            } catch (Exception e) {
                                            }
                                            getfindCar();
                                        }
                                    } else {
                                        imgOrderState.setBackgroundResource(R.mipmap.img_daizhifu);
                                    }
                                    try {
                                        if (service_time < dangqianOrderBean.getData().getLeaseTime()) {
                                            linearDaojishi.setVisibility(View.VISIBLE);
                                            getDaojishi(dangqianOrderBean.getData().getLeaseTime());
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            } else if (dangqianOrderBean.getData().getStatus().equals("1")) {
                                // Status "1": pickup panel with the countdown and the pickup
                                // station.
                                fragmentCdzUsingCar.setVisibility(View.VISIBLE);
                                linearChangduanzu.setVisibility(View.GONE);
                                iv_cdz_guanggao.setVisibility(View.GONE);
                                homePickCar.setVisibility(View.VISIBLE);
                                try {
                                    if (service_time < dangqianOrderBean.getData().getLeaseTime()) {
                                        linearDaojishi.setVisibility(View.VISIBLE);
                                        getDaojishi(dangqianOrderBean.getData().getLeaseTime());
                                    }
                                    getStationDetail(dangqianOrderBean.getData().getTakeStationId());
                                } catch (Exception e) {
                                }
                            } else if (dangqianOrderBean.getData().getStatus().equals("2")) {
                                // Status "2": using panel with the return station. An overdraft
                                // opens the recharge dialog, the countdown is stopped and hidden,
                                // the car is located, and the change-return-station button is
                                // enabled only when the return station id is not "-".
                                getStationDetail(dangqianOrderBean.getData().getReturnStationId());
                                fragmentCdzUsingCar.setVisibility(View.VISIBLE);
                                linearChangduanzu.setVisibility(View.GONE);
                                iv_cdz_guanggao.setVisibility(View.GONE);

                                if (verdraft_orderId != 0) {
                                    getVerdraftDialog();
                                }
                                linearDaojishi.setVisibility(View.GONE);
                                if (timer != null) {
                                    timer.cancel();
                                }

                                homePickCar.setVisibility(View.GONE);
                                homeUsingCar.setVisibility(View.VISIBLE);
                                getfindCar();
                                LogUtils.e("获取用户当前getReturnStationId()--" + dangqianOrderBean.getData().getReturnStationId());
                                if (!dangqianOrderBean.getData().getReturnStationId().equals("-")) {
                                    tvHuanchewd.setBackgroundResource(R.drawable.biankaung_red);
                                    tvHuanchewd.setTextColor(getResources().getColor(R.color.color_FB8649));
                                    tvHuanchewd.setClickable(true);
                                } else {
                                    tvHuanchewd.setBackgroundResource(R.drawable.biankaung_grey);
                                    tvHuanchewd.setTextColor(getResources().getColor(R.color.view_line_grey));
                                    tvHuanchewd.setClickable(false);
                                }
                            }
                            // A route is drawn to the first on-screen marker whose position equals
                            // the order's pickup coordinates exactly, parsed from its strings;
                            // with no match, no route is searched.
                            List<Marker> markers = aMap.getMapScreenMarkers();
                            for (Marker marker : markers
                            ) {
                                LatLng position = marker.getPosition();
                                if (position.latitude == Double.parseDouble(dangqianOrderBean.getData().getPickCarLatitude()) && position.longitude == Double.parseDouble(dangqianOrderBean.getData().getPickCarLongitude())) {
                                    searchRidingRoute(marker);
                                    changeMapCenter(aMap.getMyLocation());
                                    break;
                                }

                            }
                            tvCarCardName.setText(dangqianOrderBean.getData().getCarName());
                            tvCarZidong.setText(dangqianOrderBean.getData().getSweptVolume() + " 自动");
                            tvCarZuowei.setText("经济型" + dangqianOrderBean.getData().getCapacity() + "座");
                            tvOrderNum.setText("订单号：" + dangqianOrderBean.getData().getOrderNumber());
                            tvQcDidian.setText(dangqianOrderBean.getData().getPickCarAddress());
                            tvQcHidian.setText(dangqianOrderBean.getData().getReturnCarAddress());

                            tvQcDate1.setText(dangqianOrderBean.getData().getPickCarDate());//取车日期
                            // The shown length rounds up to whole days: pickup and return 50 hours
                            // apart give 2.08, shown as "3天". A date that fails to parse leaves d1
                            // or d2 null, and the resulting exception reaches the outer catch,
                            // which resets the screen through initial.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date d1 = null;
                            try {
                                d1 = df.parse(dangqianOrderBean.getData().getPickCarDate());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            Date d2 = null;
                            try {

                                d2 = df.parse(dangqianOrderBean.getData().getReturnCarDate());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            //相差毫秒数
                            long diff = d2.getTime() - d1.getTime();
                            //天数
                            double orderDays = (double) diff / (1000 * 60 * 60 * 24);
                            int n = (int) Math.ceil(orderDays);
                            tvDay1.setText(n + "天");
                            tvHcDate1.setText(dangqianOrderBean.getData().getReturnCarDate());
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("获取用户当前的订单请求异常--" + e.toString());
                    initial();
                }
            }
        });
    }

    /**
     * Fetches the order's security code, Bluetooth MAC and device number; the MAC becomes the scan
     * rule at once, so later scans look only for this car's device.
     */
    private void getOrderMsg(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        XcxService.getInstance().getOrderMsg(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String str) {
                LogUtils.e("获取订单密钥和设备蓝牙mac地址失败(长短租)--" + str);

            }

            @Override
            protected void onSuccess(Call call, String str) {
                LogUtils.e("获取订单密钥和设备蓝牙mac地址数据(长短租)--" + str);
                Gson gson = new Gson();
                OrderMsgBean orderMsgBean = gson.fromJson(str, OrderMsgBean.class);
                if (orderMsgBean.getStatus().getCode().equals("ic0001")) {
                    if (orderMsgBean.getData() != null && !orderMsgBean.getData().equals("")) {
                        try {
                            securityCode = orderMsgBean.getData().getSecurityCode();
                            bluetoothMac = orderMsgBean.getData().getBluetoothMac();
                            deviceNo = orderMsgBean.getData().getDeviceNo();
                            initBleConfig(bluetoothMac);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    private void scanAndConnect() {
        // Scans for the device that matches the rule from initBleConfig and connects to it in one
        // call, posting 208 to handler while scanning or connecting and 209 when done or failed.
        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtils.i("onScanStarted");
                handler.sendMessage(createMessage(208, ""));
                setBleConnecting(true);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                LogUtils.i("onScanning, name = " + bleDevice.getName());
                handler.sendMessage(createMessage(208, ""));
            }

            @Override
            public void onScanFinished(final BleDevice scanResult) {
                LogUtils.i("onScanFinished");
                handler.sendMessage(createMessage(209, ""));
            }

            @Override
            public void onStartConnect() {
                LogUtils.i("onStartConnect");
                handler.sendMessage(createMessage(208, ""));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                setBleConnecting(false);
                LogUtils.i("onConnectFail, " + exception.toString());
                handler.sendMessage(createMessage(209, ""));
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                setBleConnecting(false);
                handler.sendMessage(createMessage(209, ""));
                LogUtils.i("onConnectSuccess, name = " + device.getName() + ", statue = " + status);
                // bleDevice is stored before notifyBle and getBleRandom, which both address it; a
                // queued door action then starts the exchange and the queue is emptied.
                bleDevice = device;
                notifyBle();
                if (delayActions.size() > 0) {
                    getBleRandom();
                    delayActions.clear();
                }

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                LogUtils.i("onDisConnected");
            }
        });
    }

    /**
     * Reconnects to a device already found, with a loading indicator; on success notifications are
     * enabled and the random request is written immediately, because the caller has already set
     * bleAction.
     */
    private void connectBleDevice(BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                showLoading("操作中...");
                LogUtils.i("onStartConnect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                hiddenLoading();
                LogUtils.e("onConnectFail, " + exception.toString());
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                hiddenLoading();
                LogUtils.i("onConnectSuccess, status = " + status + ", name = " + bleDevice.getName());
                bluetoothGatt = gatt;
                notifyBle();
                getBleRandom();

            }


            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                LogUtils.i("onDisConnected");
            }
        });
    }

    /**
     * Subscribes to notifications on the same service and characteristic that writeDataToBle
     * writes to; each notification carries a command and data that drive the door exchange.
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

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        hiddenLoading();


                        LogUtils.i("onCharacteristicChanged, " + new LeMessage().Hex2String(data));

                        LeMessage.byteToHex(data);

                        // The notification is split into command and data, both turned into hex
                        // strings for the comparisons below.
                        LeMessage message = new LeMessage(data);

                        String command = LeMessage.byteToHex(message.getCommand());

                        String accountString = LeMessage.byteToHex(message.getData());

                        LogUtils.i("data = " + accountString);

                        // A 0001 notification carries the data that the door command must encode;
                        // bleAction decides whether the open or the lock command is built from it.
                        // Notifications with other commands are only logged.
                        if (command.equals("0001")) { // 蓝牙返回开锁
                            if (bleAction.equals("openDoor")) {
                                bleOpenDoor(accountString);
                            } else if (bleAction.equals("closeDoor")) {
                                bleCloseDoor(accountString);
                            }
                        } else if (command.equals("0003")) { // 蓝牙返回开关门

                            // The result flag is the data's second byte, hex characters 2 and 3;
                            // "00" counts as success and any other value as failure.
                            String flag = accountString.substring(2, 4);

                            if (flag.equals("00")) {

                                String msg = "";

                                // openDoor picks the unlock text; any other action picks the lock
                                // text.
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
     * Builds the scan rule from the order's MAC: upper-case hex with a colon after every second
     * character except the last, so "aabbccddeeff" becomes "AA:BB:CC:DD:EE:FF"; scans give up
     * after 10 000 ms.
     */
    private void initBleConfig(String mac) {

        mac = mac.toUpperCase();
        int length = mac.length();
        StringBuilder tmp = new StringBuilder();
        for (int i = 0; i < length; i++) {
            tmp.append(mac.charAt(i));
            // i is odd at the second character of each pair, and the last character gets no colon,
            // so 12 characters yield 5 colons.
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
     * Returns the screen to the booking state: clears the saved order id, shows the booking
     * panels, hides the order, countdown, pickup and using panels, removes all fences and cancels
     * the countdown. Exceptions are swallowed.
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
        try {
            LatLng latlon = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());

            // Centres on the location, then reapplies currZoomLevel because the CameraPosition
            // carries zoom 0, tilt 0 and bearing 0. A null location throws inside the try and
            // leaves the camera where it was.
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
        // Only ride results are handled; the walk, drive and bus callbacks stay empty, and
        // searchRidingRoute requests only ride routes.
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

            @Override
            public void onRideRouteSearched(RideRouteResult result, int errorCode) {
                // The old overlay is removed even when the new search fails, so a failed search
                // leaves no route on the map.
                if (drivingRouteOverlay != null) {
                    drivingRouteOverlay.removeFromMap();
                }
                if (result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
                    return;
                }
                // Only the first path is drawn, without step icons, and the camera is fitted to
                // it.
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
     * Requests a ride route from the map's current location to the marker; the result arrives in
     * the listener from initRouteSearch. Without a location, or before initRouteSearch, the
     * exception is swallowed and nothing is drawn.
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
     * Loads a station and redraws the order's map state: station avatar, the station's fences, the
     * return marker and the route to the pickup point. Every call first removes all fences, so
     * only the latest station's fences stay active.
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

                if (mGeoFenceClient != null) {
                    mGeoFenceClient.removeGeoFence();//解除关联
                }

                try {
                    siteDetailBean = new Gson().fromJson(data, SiteDetailBean.class);

                    if (siteDetailBean.getStatus().getCode().equals("ic0001")) {

                        // 设置网点头像
                        if (!TextUtils.isEmpty(order_id)) {
                            // The avatar shows only while an order id is set and uses the first
                            // picture; an empty picture list throws into the catch and skips the
                            // fences and marker too.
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
                                // Type 2 is a circle: its centre is the last coordinate in its
                                // list, since each loop pass overwrites it, and the radius is
                                // parsed from the value's string form. Every other type becomes a
                                // polygon through all its coordinates. Both use custom id "0",
                                // which the create callback passes back.
                                if (siteDetailBean.getData().getAppEnclosureVoList().get(i).getType() == 2) {
                                    //圆形围栏 2
                                    DPoint centerPoint = null;
                                    for (int p = 0; p < siteDetailBean.getData().getAppEnclosureVoList().get(i)
                                            .getCoordVOs().size(); p++) {
                                        centerPoint = new DPoint(siteDetailBean.getData().getAppEnclosureVoList()
                                                .get(i).getCoordVOs().get(p).getLat(), siteDetailBean.getData()
                                                .getAppEnclosureVoList().get(i).getCoordVOs().get(p).getLng());
                                    }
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

                        if (null != aMap) {
                            // Camera and marker use the order's return-car coordinates, so
                            // dangqianOrderBean must hold the order; the marker icon reads
                            // parkingNumBean, so a response arriving before the parking count
                            // throws into the catch and draws no marker.
                            LatLng mylocation = new LatLng(Double.valueOf(dangqianOrderBean.getData()
                                    .getReturnCarLatitude()), Double.valueOf(dangqianOrderBean.getData()
                                    .getReturnCarLongitude()));

                            CameraUpdate update = CameraUpdateFactory
                                    .newCameraPosition(new CameraPosition(mylocation, 0, 0, 0));
                            aMap.moveCamera(update);
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));


                            // clear(true) removes every overlay except the location dot before the
                            // station marker is added.
                            aMap.clear(true);


                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions
                                    .position(mylocation)
                                    .icon(BitmapDescriptorFactory.fromView(getHomeMarkerView(String.valueOf(parkingNumBean
                                            .getData().getAvailableParkingNum()))));

                            car_marker = aMap.addMarker(markerOptions);

                        }


                        // After the redraw the route to the pickup point is searched again, using
                        // the same exact-position match as getUserCurrentOrder.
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
     * Inflates the station marker and picks its image by parking count: 0 to 5 each have their own
     * image, and anything else, negatives included, uses home_size_5_more. A non-numeric count
     * throws NumberFormatException to the caller.
     */
    private View getHomeMarkerView(String carNums) {
        View marker = getLayoutInflater().inflate(R.layout.home_marker, null);
        ImageView image = marker.findViewById(R.id.image);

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
     * Shows the over-limit dialog with the amount owed from getAppOrderOverdraft. OK opens the
     * recharge page in the HTML5 activity and closes the dialog; cancel and dismiss do nothing,
     * and touches outside do not close it.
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
     * Fetches free parking at the order's return station. Status "1" shows the count and extra fee
     * and redraws the return marker; any other status, "2" in the return flow, goes on to the
     * return-area check when the order status is "2".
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


                            aMap.clear(true);


                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions
                                    .position(mylocation)
                                    .icon(BitmapDescriptorFactory.fromView(getHomeMarkerView(String.valueOf(parkingNumBean
                                            .getData().getAvailableParkingNum()))));

                            car_marker = aMap.addMarker(markerOptions);

                        }

                    } else {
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


    /**
     * Fills the pickup and using car panels from one car-detail response: plate, name, brand icon,
     * battery level, range and picture, plus the station name on the pickup panel.
     */
    private void getCarDetection(String carId) {
        CarService.getInstance().newCarDetail(carId, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String reason) {
                LogUtils.e("车辆详情接口请求失败--" + reason);
            }

            @Override
            protected void onSuccess(Call call, String res) {
                LogUtils.e("车辆详情接口数据--" + res);

                try {
                    carDetailBean = new Gson().fromJson(res, CarDetailBean.class);
                    if (carDetailBean.getStatus().getCode().equals("ic0001")) {

                        // The restriction labels show only when a restriction URL is present.
                        if (carDetailBean.getData().getCarInfo().getRestrictionUrl() == null) {
                            tvXianxingPick.setVisibility(View.GONE);
                            tvXianxingUser.setVisibility(View.GONE);
                        } else {
                            tvXianxingPick.setVisibility(View.VISIBLE);
                            tvXianxingUser.setVisibility(View.VISIBLE);
                        }

                        tvCarCardPick.setText(carDetailBean.getData().getCarInfo().getLicense());
                        tvCarnamePick.setText(carDetailBean.getData().getCarInfo().getCarName());
                        try {
                            if (carDetailBean.getData().getCarInfo().getCompanyBrand() != null&&!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getCompanyBrand().getIcon())) {
                                GlideUtils.setUrlNoPicture(context, img_mmchuxing_q, carDetailBean.getData().getCarInfo().getCompanyBrand().getIcon());
                            }
                        } catch (Exception e) {
                        }
                        try {
                            // A missing or non-numeric percentage sets the battery widget to 0,
                            // while the text below shows "--%".
                            batteryPick.setLevel(Integer.parseInt(carDetailBean.getData().getCarInfo().getElectricPercent()));
                        } catch (Exception e) {
                            batteryPick.setLevel(0);
                        }

                        // A power value of "0" labels the reading as fuel;
                        // any other value labels it as charge.
                        if (carDetailBean.getData().getCarInfo().getPower().equals("0")) {
                            if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getElectricPercent())) {
                                tvDianlaingPick.setText("燃油" + carDetailBean.getData().getCarInfo().getElectricPercent() + "%");
                            } else {
                                tvDianlaingPick.setText("燃油--%");
                            }

                        } else {
                            if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getElectricPercent())) {
                                tvDianlaingPick.setText("电量" + carDetailBean.getData().getCarInfo().getElectricPercent() + "%");
                            } else {
                                tvDianlaingPick.setText("电量--%");
                            }

                        }

                        // A missing range shows "--" in place of the number.
                        if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getMileLeft())) {
                            tvXuhangPick.setText("续航约" + carDetailBean.getData().getCarInfo().getMileLeft() + "KM");
                        } else {
                            tvXuhangPick.setText("续航约--KM");
                        }
                        tvWdNamePick.setText(carDetailBean.getData().getStationName());

                        GlideUtils.setUrlCar(context, imgCarPick, carDetailBean.getData().getCarInfo().getCarPic());

                        tvCarNameUser.setText(carDetailBean.getData().getCarInfo().getLicense());
                        tvCarnameUser.setText(carDetailBean.getData().getCarInfo().getCarName());
                        try {
                            if (carDetailBean.getData().getCarInfo().getCompanyBrand() != null&&!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getCompanyBrand().getIcon())) {
                                GlideUtils.setUrlNoPicture(context, img_mmchuxing_h, carDetailBean.getData().getCarInfo().getCompanyBrand().getIcon());
                            }
                        } catch (Exception e) {
                        }
                        try {
                            batteryUser.setLevel(Integer.parseInt(carDetailBean.getData().getCarInfo().getElectricPercent()));
                        } catch (Exception e) {
                            batteryUser.setLevel(0);
                        }

                        if (carDetailBean.getData().getCarInfo().getPower().equals("0")) {
                            if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getElectricPercent())) {
                                tvDianlaingUser.setText("燃油" + carDetailBean.getData().getCarInfo().getElectricPercent() + "%");
                            } else {
                                tvDianlaingUser.setText("燃油--%");
                            }

                        } else {
                            if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getElectricPercent())) {
                                tvDianlaingUser.setText("电量" + carDetailBean.getData().getCarInfo().getElectricPercent() + "%");
                            } else {
                                tvDianlaingUser.setText("电量--%");
                            }

                        }

                        if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getMileLeft())) {
                            tvXuhangUser.setText("续航约" + carDetailBean.getData().getCarInfo().getMileLeft() + "KM");
                        } else {
                            tvXuhangUser.setText("续航约--KM");
                        }

                        GlideUtils.setUrlCar(context, imgCarUser, carDetailBean.getData().getCarInfo().getCarPic());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Sends the user's location and order id to check the return area. Success with type "2" locks
     * the car remotely with btn_type "1", which continues to the return photo check; a failure
     * status shows the server's message as a toast. myLocation must be set.
     */
    private void getCheckReturnCarArea(String type) {
        Map<String, String> args = new HashMap<>();
        args.put("longitude", myLocation.getLongitude() + "");
        args.put("latitude", myLocation.getLatitude() + "");
        args.put("orderId", order_id);
        CarControlService.getInstance().checkReturnCarArea(args, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String reason) {
                LogUtils.e("判断车辆是否在还车区域内请求失败" + reason);
            }

            @Override
            protected void onSuccess(Call call, String res) {
                LogUtils.e("判断车辆是否在还车区域内请求数据" + res);
                try {
                    CheckReturnCarAreaBean checkReturnCarAreaBean = new Gson().fromJson(res, CheckReturnCarAreaBean.class);
                    if (checkReturnCarAreaBean.getStatus().getCode().equals("ic0001")) {
                        if (type.equals("2")) {
                            getcloseDoor("1");
                        }
                    } else {
                        ToastUtils.showToast(context, checkReturnCarAreaBean.getStatus().getMsg());
                    }

                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Converts the time left before the lease time into whole seconds and restarts the countdown:
     * a lease time 90 500 ms after service_time gives 90 s, a 90 000 ms countdown ticking every
     * 1000 ms. A null service_time throws and is caught, leaving no countdown.
     */
    private void getDaojishi(Long rental_time) {
        try {
            int time = Long.valueOf((rental_time - service_time) / 1000).intValue();
            LogUtils.e("目前总的秒数---" + time);
            // Any running countdown is cancelled first, so each order's rental_time is applied.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timer == null) {
                timer = new PeterTimeCountRefresh(time * 1000, 1000, tvDaojishi, linearDaojishi);
                timer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断是否需要上传取还车照片
    private void getisUploadPic(String type) {
        showLoading();
        Map<String, String> args = new HashMap<>();
        args.put("orderId", order_id);
        args.put("carId", dangqianOrderBean.getData().getCarId());
        args.put("type", type);
        // Both outcomes open UseCarCheckActivity with request code 1, passing car_type as type;
        // only img_type differs, "true" when the server says photos are needed. onActivityResult
        // then continues with the door or with return detection, depending on car_type.
        OrderService.getInstance().isUploadPic(args, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String reason) {
                LogUtils.e("是否需要上传取还车照片请求失败--" + reason);
                hiddenLoading();
            }

            @Override
            protected void onSuccess(Call call, String res) {
                LogUtils.e("是否需要上传取还车照片请求数据--" + res);
                hiddenLoading();

                IsUploadPicBean isUploadPicBean = new Gson().fromJson(res, IsUploadPicBean.class);
                LogUtils.e("是否需要上传取还车照片--" + isUploadPicBean.getStatus().isSuccess());
                if (isUploadPicBean.getStatus().isSuccess()) {
                    Intent intent = new Intent(getContext(), UseCarCheckActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("type1", type1);
                    intent.putExtra("type2", type2);
                    intent.putExtra("img_type", "true");
                    intent.putExtra("orderId", order_id);
                    intent.putExtra("carId", dangqianOrderBean.getData().getCarId());
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(getContext(), UseCarCheckActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("type1", type1);
                    intent.putExtra("type2", type2);
                    intent.putExtra("img_type", "false");
                    intent.putExtra("orderId", order_id);
                    intent.putExtra("carId", dangqianOrderBean.getData().getCarId());
                    startActivityForResult(intent, 1);
                }
            }
        });
    }


    /**
     * The map view needs the fragment lifecycle forwarded to it: resume, pause and destroy here,
     * create in initMaps.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }


    /**
     * 根据经纬度 获取 定位城市信息
     */
    private void getCityInfoByLatLnt(double latitude, double longitude) {
        Map<String, String> map = new HashMap();
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));
        LocationService.getInstance().locationcityinfo(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String reason) {
                LogUtils.e("获取城市信息请求失败--" + reason);
            }

            @Override
            protected void onSuccess(Call call, String res) {
                LogUtils.e("获取城市信息请求数据--" + res);

                try {
                    CityInfoBean cityInfoBean = new Gson().fromJson(res, CityInfoBean.class);
                    if (cityInfoBean.getStatus().getCode().equals("ic0001")) {
                        cityId = cityInfoBean.getData().getCityId();
                        LogUtils.e("cityId = " + cityId);

                        PreferencesUtil.saveString(getActivity(), YwxConstant.cityId, cityId);
                        FileUtils.writeObjectToJsonFile(getActivity(), "locationcityinfo.json", res);
                        getAppAd(cityId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Requests ad keys 1, 4, 6 and 7 for the city and keeps only key 7; if several entries have
     * key 7 the last one wins. The image shows only while there is no current order, and an empty
     * list hides it.
     */
    private void getAppAd(String cityId) {
        LogUtils.e("广告位cityid--" + cityId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("adKey", "1,4,6,7");
        params.put("cityId", cityId);
        CampaignService.getInstance().getAppAd(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String reason) {
                LogUtils.e("广告位获取失败--" + reason);
            }

            @Override
            protected void onSuccess(Call call, String data) {
                LogUtils.e("广告位获取请求数据--" + data);

                try {
                    AppAdBean b = new Gson().fromJson(data, AppAdBean.class);
                    if (b.getStatus().getCode().equals("ic0001")) {
                        if (b.getData().size() > 0) {
                            appadbeann4 = new Appadbeann();
                            for (int i = 0; i < b.getData().size(); i++) {
                                if (b.getData().get(i).getAdiKey() == 7) {
                                    appadbeann4.setAdiType(b.getData().get(i).getAdiType());
                                    appadbeann4.setAdiPic(b.getData().get(i).getAdiPic());
                                    appadbeann4.setAdiVal(b.getData().get(i).getAdiVal());
                                }
                            }
                            if(TextUtils.isEmpty(order_id)) {
                                iv_cdz_guanggao.setVisibility(View.VISIBLE);
                            }else {
                                iv_cdz_guanggao.setVisibility(View.GONE);
                            }
                            GlideUtils.setUrlCarBZ(context, iv_cdz_guanggao, appadbeann4.getAdiPic());

                            LogUtils.e("广告位图片预约用车appadbeann4--" + appadbeann4.toString());
                        } else {
                            iv_cdz_guanggao.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Draws fences on a background thread while holding lock, so the create callback cannot append
     * mid-iteration; fences already in fenceMap are skipped, so calling it after each batch draws
     * every fence once.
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
                            //判断fenceMap是否已经包含此围栏,根据围栏id
                            boolean boo = fenceMap.containsKey(fence.getFenceId());
                            if (boo) {
                                continue;
                            }
                            drawFence(fence);
                            fenceMap.put(fence.getFenceId(), fence);
                        }
                    }
                } catch (Throwable e) {

                }
            }
        }.start();
    }

    /**
     * Round and POI fences are drawn as circles, polygon and district ones as polygons; any other type is ignored
     * and draws nothing.
     */
    private void drawFence(GeoFence fence) {
        int type = fence.getType();
        switch (type) {
            case GeoFence.TYPE_ROUND:
            case GeoFence.TYPE_AMAPPOI:
                drawCircle(fence);
                break;
            case GeoFence.TYPE_POLYGON:
            case GeoFence.TYPE_DISTRICT:
                drawPolygon(fence);
                break;
            default:
                break;
        }

    }

    /**
     * Draws the fence with the shared stroke and fill colours and stroke width 4, and adds its
     * centre to boundsBuilder.
     */
    private void drawCircle(GeoFence fence) {
        LatLng center = new LatLng(fence.getCenter().getLatitude(),
                fence.getCenter().getLongitude());
        aMap.addCircle(new CircleOptions().center(center).radius(fence.getRadius()).strokeColor(Const.STROKE_COLOR).fillColor(Const.FILL_COLOR).strokeWidth(4));
        boundsBuilder.include(center);
    }

    /**
     * Each sub-list of points becomes its own polygon, so a district with several parts draws
     * several shapes, and every point is added to boundsBuilder. A null or empty point list draws
     * nothing.
     */
    private void drawPolygon(GeoFence fence) {
        List<List<DPoint>> pointList = fence.getPointList();
        if (null == pointList || pointList.isEmpty()) {
            return;
        }
        for (List<DPoint> subList : pointList) {
            List<LatLng> lst = new ArrayList<LatLng>();
            PolygonOptions polygonOption = new PolygonOptions();
            for (DPoint point : subList) {
                lst.add(new LatLng(point.getLatitude(), point.getLongitude()));
                boundsBuilder.include(new LatLng(point.getLatitude(), point
                        .getLongitude()));
            }
            polygonOption.addAll(lst);
            polygonOption.strokeColor(Const.STROKE_COLOR).fillColor(Const.FILL_COLOR)
                    .strokeWidth(4);
            aMap.addPolygon(polygonOption);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click on the screen by view id: booking-form controls update the pickup
        // and return state, and order controls start the matching request chain.
        switch (v.getId()) {
            // Both location buttons clear the map, broadcast the current city name with action
            // fragment_homeusingCar and recentre. With an order, pay status "1" plus
            // returnViolationStatus "3" and a car redraws the pickup station; otherwise status "1"
            // or "2" redraws the return station.
            case R.id.rl_location_q:
            case R.id.rl_location_y:
                LogUtils.e("发送的广播信息city_name--" + HomeUsingCarFragment.currentCityName);
                if (null != aMap)
                    aMap.clear(true);
                //在使用车辆界面发送城市名
                Intent intent = new Intent();
                intent.putExtra("type", "cityName");
                intent.putExtra("city_name", HomeUsingCarFragment.currentCityName);
                intent.setAction("fragment_homeusingCar");
                BroadCastManager.getInstance().sendBroadCast(getActivity(), intent);

                changeMapCenter(aMap.getMyLocation());

                if (!TextUtils.isEmpty(order_id)) {
                    try {
                        if (dangqianOrderBean.getData().getOrderPayStatus().equals("1")) {
                            if (dangqianOrderBean.getData().getReturnViolationStatus().equals("3") && !"-".equals(dangqianOrderBean.getData().getCarId())) {
                                getStationDetail(dangqianOrderBean.getData().getTakeStationId());
                            }
                        } else if (dangqianOrderBean.getData().getStatus().equals("1")) {
                            getStationDetail(dangqianOrderBean.getData().getReturnStationId());
                        } else if (dangqianOrderBean.getData().getStatus().equals("2")) {
                            getStationDetail(dangqianOrderBean.getData().getReturnStationId());
                        }
                    } catch (Exception e) {

                    }
                }

                break;
            // City pickers open with the current city name; the return city comes back as request
            // 3 and the pickup city as request 2.
            case R.id.tv_huanche_city:
                startActivityForResult(new Intent(context, CityPickerActivity.class)
                        .putExtra("city_name", HomeUsingCarFragment.currentCityName), 3);
                break;
            case R.id.tv_huanche_wd:
                // The return picker depends on songche_type: 0 opens the station list (request 5),
                // 1 the address picker (request 7) seeded with the saved coordinates.
                if (songche_type == 0) {
                    startActivityForResult(new Intent(context, SearchNetListActivity.class)
                            .putExtra("city", tvHuancheCity.getText().toString()), 5);
                } else {
                    startActivityForResult(new Intent(context, ChooseStoresPoiActivity.class)
                            .putExtra("type", "huanche_type")
                            .putExtra("lat", PreferencesUtil.getString(context, "latitude", ""))
                            .putExtra("lng", PreferencesUtil.getString(context, "longitude", ""))
                            .putExtra("city", tvHuancheCity.getText().toString()), 7);
                }
                break;
            case R.id.tv_quche_wd:
                // The pickup picker follows quche_type in the same way, with requests 4 and 6.
                if (quche_type == 0) {
                    startActivityForResult(new Intent(context, SearchNetListActivity.class)
                            .putExtra("city", tvQucheCity.getText().toString()), 4);
                } else {
                    startActivityForResult(new Intent(context, ChooseStoresPoiActivity.class)
                            .putExtra("type", "quche_type")
                            .putExtra("city", tvQucheCity.getText().toString())
                            .putExtra("lat", PreferencesUtil.getString(context, "latitude", ""))
                            .putExtra("lng", PreferencesUtil.getString(context, "longitude", "")), 6);
                }
                break;
            case R.id.tv_quche_city:
                startActivityForResult(new Intent(context, CityPickerActivity.class)
                        .putExtra("city_name", HomeUsingCarFragment.currentCityName), 2);
                break;
            case R.id.tv_daohang_pick:
                // Navigates to the current order's return-car coordinates.
                setMap(dangqianOrderBean.getData().getReturnCarLongitude(), dangqianOrderBean.getData().getReturnCarLatitude());
                break;
            case R.id.tv_zhaoche:
                // Navigates to the car position from the last find-car response; before any
                // response doolBean is null, and the exception is only logged.
                try {
                    setMap(doolBean.getData().getLongitude(), doolBean.getData().getLatitude());
                } catch (Exception e) {
                    LogUtils.e("找车异常LOG--" + e.toString());
                }
                break;
            case R.id.img_mingdi:
            case R.id.tv_mingdi_pick:
                getwhistled();
                break;
            case R.id.img_kaisuo:
                getopenDoor();
                break;
            case R.id.img_suomen:
                // "0" marks a manual lock, which ends with a dialog instead of continuing to the
                // return photo check.
                getcloseDoor("0");
                break;
            case R.id.tv_lizc:
                // Starts a booking. Without a login cookie the login screen opens, and an empty
                // pickup label shows a toast. Otherwise the dates become millisecond timestamps
                // and one of four changeCar URLs is chosen by the mode keys; a fractional length
                // first shows the whole-day notice in getButtonDialog.
                if (CacheUtil.getInstance().getCookie(context).length() > 0) {
                    if (!TextUtils.isEmpty(tvQuchWd.getText().toString())) {
                        // The current year prefixes both dates, since the picker lists only this
                        // year's dates.
                        int time = Calendar.getInstance().get(Calendar.YEAR);
                        LogUtils.e("取车网点日期--" + mDateText_qc);
                        LogUtils.e("还车网点日期--" + mDateText_hc);
                        // After a picker choice the date text ends in a weekday name, such as
                        // "MM月dd日 星期三"; the name is removed so that only the date and its trailing
                        // space remain for dateToStamp. Each text holds one name, so one removal
                        // suffices.
                        if (mDateText_qc.contains("星期一")) {
                            mDateText_qc = mDateText_qc.replace("星期一", "");
                        } else if (mDateText_qc.contains("星期二")) {
                            mDateText_qc = mDateText_qc.replace("星期二", "");
                        } else if (mDateText_qc.contains("星期三")) {
                            mDateText_qc = mDateText_qc.replace("星期三", "");
                        } else if (mDateText_qc.contains("星期四")) {
                            mDateText_qc = mDateText_qc.replace("星期四", "");
                        } else if (mDateText_qc.contains("星期五")) {
                            mDateText_qc = mDateText_qc.replace("星期五", "");
                        } else if (mDateText_qc.contains("星期六")) {
                            mDateText_qc = mDateText_qc.replace("星期六", "");
                        } else if (mDateText_qc.contains("星期日")) {
                            mDateText_qc = mDateText_qc.replace("星期日", "");
                        }

                        if (mDateText_hc.contains("星期一")) {
                            mDateText_hc = mDateText_hc.replace("星期一", "");
                        } else if (mDateText_hc.contains("星期二")) {
                            mDateText_hc = mDateText_hc.replace("星期二", "");
                        } else if (mDateText_hc.contains("星期三")) {
                            mDateText_hc = mDateText_hc.replace("星期三", "");
                        } else if (mDateText_hc.contains("星期四")) {
                            mDateText_hc = mDateText_hc.replace("星期四", "");
                        } else if (mDateText_hc.contains("星期五")) {
                            mDateText_hc = mDateText_hc.replace("星期五", "");
                        } else if (mDateText_hc.contains("星期六")) {
                            mDateText_hc = mDateText_hc.replace("星期六", "");
                        } else if (mDateText_hc.contains("星期日")) {
                            mDateText_hc = mDateText_hc.replace("星期日", "");
                        }
                        LogUtils.e("取车网点日期1111--" + mDateText_qc);
                        LogUtils.e("还车网点日期1111--" + mDateText_hc);
                        try {
                            // Both strings follow "yyyy-MM月dd日 HH:mm:ss"; a parse failure is only
                            // printed and leaves the previous timestamps in place.
                            pickCarDate = dateToStamp(time + "-" + mDateText_qc + mTimeText_qc + ":00");
                            returnCarDate = dateToStamp(time + "-" + mDateText_hc + mTimeText_hc + ":00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        LogUtils.e("取车时间--" + time + "-" + mDateText_qc + mTimeText_qc + ":00");
                        LogUtils.e("还车时间--" + time + "-" + mDateText_hc + mTimeText_hc + ":00");
                        LogUtils.e("取车时间戳--" + pickCarDate);
                        LogUtils.e("还车时间戳--" + returnCarDate);
                        // Whole-day lengths, and 0 before any picker choice, book at once; a
                        // fractional length asks first.
                        if (isIntegerForDouble(days)) {
                            LogUtils.e("立即租车---------------" + yuyue_qctype + "---" + yuyue_hctype);
                            // Station sides send their station id; address sides send the address
                            // label, the detailed address and the "lon,lat" location instead.
                            if (yuyue_qctype.equals("quan_qcwd") && yuyue_hctype.equals("quan_hcwd")) {
                                LogUtils.e("全网点-----------------全网点--------------");
                                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "changeCar" + "?"
                                        + "countDate=" + tvDay.getText().toString() + "&"
                                        + "cityId=" + cityId + "&"
                                        + "pickCarDate=" + pickCarDate + "&"
                                        + "pickName=" + pickName + "&"
                                        + "pickStationId=" + pickStationId + "&"
                                        + "returnCarDate=" + returnCarDate + "&"
                                        + "returnName=" + returnName + "&"
                                        + "returnStationId=" + returnStationId));
                            } else if (yuyue_qctype.equals("quan_qcwd") && yuyue_hctype.equals("qcwd_hcdz")) {
                                LogUtils.e("取车网点+还车地址-----------------取车网点+还车地址--------------");
                                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "changeCar" + "?"
                                        + "countDate=" + tvDay.getText().toString() + "&"
                                        + "cityId=" + cityId + "&"
                                        + "pickCarDate=" + pickCarDate + "&"
                                        + "pickName=" + pickName + "&"
                                        + "pickStationId=" + pickStationId + "&"
                                        + "returnCarDate=" + returnCarDate + "&"
                                        + "returnName=" + returnName + "&"
                                        + "returnCarAddress=" + returnCarAddress + "&"
                                        + "returnAddress=" + returnAddress + "&"
                                        + "returnLocation=" + returnLocation));
                            } else if (yuyue_qctype.equals("quan_qcdz") && yuyue_hctype.equals("quan_hcwd")) {
                                LogUtils.e("取车地址+还车网点------");
                                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "changeCar" + "?"
                                        + "countDate=" + tvDay.getText().toString() + "&"
                                        + "cityId=" + cityId + "&"
                                        + "pickCarDate=" + pickCarDate + "&"
                                        + "pickName=" + pickName + "&"
                                        + "pickCarAddress=" + pickCarAddress + "&"
                                        + "pickAddress=" + pickAddress + "&"
                                        + "pickLocation=" + pickLocation + "&"
                                        + "pickStationId=" + pickStationId + "&"
                                        + "returnCarDate=" + returnCarDate + "&"
                                        + "returnName=" + returnName + "&"
                                        + "returnStationId=" + returnStationId));
                            } else if (yuyue_qctype.equals("quan_qcdz") && yuyue_hctype.equals("qcwd_hcdz")) {
                                LogUtils.e("全地址-----------------全地址--------------");
                                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "changeCar" + "?"
                                        + "countDate=" + tvDay.getText().toString() + "&"
                                        + "cityId=" + cityId + "&"
                                        + "pickCarDate=" + pickCarDate + "&"
                                        + "pickName=" + pickName + "&"
                                        + "pickCarAddress=" + pickCarAddress + "&"
                                        + "pickAddress=" + pickAddress + "&"
                                        + "pickLocation=" + pickLocation + "&"
                                        + "pickStationId=" + pickStationId + "&"
                                        + "returnCarDate=" + returnCarDate + "&"
                                        + "returnName=" + returnName + "&"
                                        + "returnCarAddress=" + returnCarAddress + "&"
                                        + "returnAddress=" + returnAddress + "&"
                                        + "returnLocation=" + returnLocation));
                            }
                        } else {
                            getButtonDialog();
                        }
                    } else {
                        ToastUtils.showToast(context, "请选择取车网点");
                    }
                } else {
                    startActivity(new Intent(context, YwxLoginActivity.class));
                }
                break;
            case R.id.linear_qy_yy://企业用车
                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "custom" + "/" + "companyCustom"));
                break;
            case R.id.linear_gr_yy:
                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "custom" + "/" + "personCustom"));
                break;
            case R.id.linear_sc_fuwu://送车服务
                // Toggles pickup between station and address mode. Either way the pickup label is
                // cleared, the booking button disabled and the same-as-pickup switch turned off,
                // so a new pickup has to be chosen.
                if (quche_type == 1) {
                    tvQuchWd.setHint("选择取车网点");
                    imgSmScFuwu.setBackgroundResource(R.mipmap.img_yuanjuxing);
                    quche_type = 0;
                    yuyue_qctype = "quan_qcwd";
                } else {
                    tvQuchWd.setHint("选择取车地址");
                    imgSmScFuwu.setBackgroundResource(R.mipmap.icon_check_sel);
                    quche_type = 1;
                    yuyue_qctype = "quan_qcdz";
                }
                tvQuchWd.setText("");
                tv_lizc.setEnabled(false);
                tv_lizc.setBackgroundResource(R.drawable.shape_login_btn);
                imgTqcwd.setBackgroundResource(R.mipmap.icon_right);
                tqc_type = 0;
                break;
            case R.id.linear_jc_fuwu://接车服务
                // Same toggle for the return side, driving songche_type.
                if (songche_type == 1) {
                    tvHuanchecheWd.setHint("选择还车网点");
                    imgSmJcFuwu.setBackgroundResource(R.mipmap.img_yuanjuxing);
                    songche_type = 0;
                    // Station mode stores "quan_hcwd" and address mode "qcwd_hcdz", the strings
                    // the booking branches compare against, so any change must be made in both places.
                    yuyue_hctype = "quan_hcwd";
                } else {
                    tvHuanchecheWd.setHint("选择还车地址");
                    imgSmJcFuwu.setBackgroundResource(R.mipmap.icon_check_sel);
                    songche_type = 1;
                    yuyue_hctype = "qcwd_hcdz";
                }
                tvHuanchecheWd.setText("");
                tv_lizc.setEnabled(false);
                tv_lizc.setBackgroundResource(R.drawable.shape_login_btn);
                imgTqcwd.setBackgroundResource(R.mipmap.icon_right);
                tqc_type = 0;
                break;
            //还车地点与取车地点相同的开关
            case R.id.linear_tqcwangdian:
                // Switch for returning where the car is picked up. Turning it on needs a pickup
                // label, copies the pickup city and label, and sets the return mode to match
                // pickup, copying the station id or the address parts. Turning it off clears the
                // return label and disables booking.
                String quchWd = tvQuchWd.getText().toString();
                if (tqc_type == 0) {
                    if (TextUtils.isEmpty(quchWd)) {
                        ToastUtils.showToast(context, "取车门店不能为空");
                        break;
                    }
                    if (quche_type == 0) {
                        tvHuanchecheWd.setHint("选择还车网点");
                        imgSmJcFuwu.setBackgroundResource(R.mipmap.img_yuanjuxing);
                        songche_type = 0;
                        yuyue_hctype = "quan_hcwd";
                        returnName = pickName;
                        returnStationId = pickStationId;
                    } else {
                        tvHuanchecheWd.setHint("选择还车地址");
                        imgSmJcFuwu.setBackgroundResource(R.mipmap.icon_check_sel);
                        songche_type = 1;
                        yuyue_hctype = "qcwd_hcdz";
                        returnName = pickName;
                        returnCarAddress = pickCarAddress;
                        returnAddress = pickAddress;
                        returnLocation = pickLocation;
                    }
                    tvHuancheCity.setText(tvQucheCity.getText().toString());
                    tvHuanchecheWd.setText(tvQuchWd.getText().toString());
                    if (!TextUtils.isEmpty(tvQuchWd.getText().toString())) {
                        tv_lizc.setEnabled(true);
                        tv_lizc.setBackgroundResource(R.drawable.shape_login_btn_valid);
                    }
                    imgTqcwd.setBackgroundResource(R.mipmap.icon_right_sel);
                    tqc_type = 1;
                } else {
                    tvHuanchecheWd.setText("");
                    tv_lizc.setEnabled(false);
                    tv_lizc.setBackgroundResource(R.drawable.shape_login_btn);
                    imgTqcwd.setBackgroundResource(R.mipmap.icon_right);
                    tqc_type = 0;
                }
                break;
            case R.id.linear_hc_time:
                // time_type tells the shared picker which side is edited; the lists are rebuilt on
                // every open so they start from the current day and hour.
                PreferencesUtil.saveString(context, "time_type", "hc_time");
                setDateList();
                showOptionsPickerView(list1, list2);
                break;
            case R.id.linear_qc_time:
                PreferencesUtil.saveString(context, "time_type", "qc_time");
                setDateList();
                showOptionsPickerView(list1, list2);
                break;
            case R.id.img_yongche:
                // Starts pickup: car_type "1" with photo types 6 and 8, then getComInfo decides
                // between the face check and the photo check.
                car_type = "1";
                type1 = "6";
                type2 = "8";
                getComInfo();
                break;
            case R.id.tv_gobackcar:
                // Starts return: after confirming, photo types 7 and 9 are set and the chain
                // continues with the parking count under status "2", the return-area check and the
                // remote lock.
                car_type = "2";
                buttonDialog = new ButtonDialog(context, new DialogInterface() {
                    @Override
                    public void OkListener() {
                        type1 = "7";
                        type2 = "9";
                        getAvailableParkingNum("2");
                    }

                    @Override
                    public void CancelListener() {

                    }

                    @Override
                    public void DismissListener() {

                    }
                });
                buttonDialog.show();
                break;
            case R.id.tv_details:
                startActivity(new Intent(getContext(), SiteDetailsActivity.class).putExtra("stationId", dangqianOrderBean.getData().getTakeStationId()));
                break;
            case R.id.tv_huanchewd:
                // Saves the order id for the network search screen, which gets the car id and
                // return coordinates as extras.
                PreferencesUtil.saveString(context, "order_id", dangqianOrderBean.getData().getOrderId());
                startActivity(new Intent(getContext(), SearchNetworkActivity.class)
                        .putExtra("carId", dangqianOrderBean.getData().getCarId())
                        .putExtra("lat", dangqianOrderBean.getData().getReturnCarLatitude())
                        .putExtra("lng", dangqianOrderBean.getData().getReturnCarLongitude()));

                break;
            case R.id.img_order_state:
                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "personCenter/order/changduanzuDetail?orderId=" + order_id));
                break;
            case R.id.img_cancleOrder:
                LogUtils.e("取消订单getAllowCancle--" + dangqianOrderBean.getData().getAllowCancle());
                // Cancelling is offered only when allowCancle is "1"; any other value shows a
                // failure toast.
                if (dangqianOrderBean.getData().getAllowCancle().equals("1")) {
                    LogUtils.e("取消订单orderid--" + order_id);
                    startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "personCenter/order/cancelOrder?orderId=" + order_id));
                } else {
                    ToastUtils.showToast(context, "取消订单失败");
                }

                break;
            case R.id.rl_banshou:
                try {
                    Intent intent5 = new Intent(getContext(), CarBanshouActivity.class);
                    intent5.putExtra("orderId", order_id);
                    intent5.putExtra("carId", dangqianOrderBean.getData().getCarId());
                    intent5.putExtra("type", "0");
                    startActivity(intent5);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }

                break;
            case R.id.tv_callkefu:
                getHelpPhone();
                break;

            case R.id.iv_cdz_guanggao:
                // Type 1 opens a campaign page by id, and type 2 a web page by URL.
                if (appadbeann4.getAdiType() == 1) {
                    getCampaignById(appadbeann4.getAdiVal());
                } else if (appadbeann4.getAdiType() == 2) {
                    Intent intent1 = new Intent(context, WebViewActivity.class);
                    intent1.putExtra("url", appadbeann4.getAdiVal());
                    startActivity(intent1);
                }
                // falls through: also opens the station page of the current order
            case R.id.iv_shouye_right_dh:
                try {
                    if (dangqianOrderBean.getData().getOrderPayStatus().equals("1")) {
                        if (dangqianOrderBean.getData().getReturnViolationStatus().equals("3") && !"-".equals(dangqianOrderBean.getData().getCarId())) {
                            startActivity(new Intent(context, SiteDetailsActivity.class).putExtra("stationId", dangqianOrderBean.getData().getTakeStationId()));
                        }
                    } else if (dangqianOrderBean.getData().getStatus().equals("1")) {
                        startActivity(new Intent(context, SiteDetailsActivity.class).putExtra("stationId", dangqianOrderBean.getData().getTakeStationId()));
                    } else if (dangqianOrderBean.getData().getStatus().equals("2")) {
                        startActivity(new Intent(context, SiteDetailsActivity.class).putExtra("stationId", dangqianOrderBean.getData().getReturnStationId()));
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.tv_carcard:
                Intent intent6 = new Intent(context, CarCardActivity.class);
                // The car id is added only when a current order exists.
                if (dangqianOrderBean != null && dangqianOrderBean.getData() != null) {
                    intent6.putExtra("carId", dangqianOrderBean.getData().getCarId());
                }
                startActivity(intent6);
                break;
        }
    }

    /**
     * Opens the campaign detail page in the HTML5 activity with isBackMobile=1.
     */
    private void getCampaignById(String campaignId) {
        LogUtils.e("活动ID" + "campaignId--" + campaignId);
        Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
        intent.putExtra("url", "personCenter/activity/activityDetail?campaignId=" + campaignId + "&isBackMobile=1");
        startActivity(intent);
    }
    
    /**
     * 设置日期
     */
    private void setDateList() {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM月dd日");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        list1.clear();
        list2.clear();

        // t is the number of days left after today: in a 365-day year on day 360, t is 5.
        int d = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);//获取一年有多少天
        int now = calendar.get(Calendar.DAY_OF_YEAR);//获取一年中的哪天(从1月1日开始计算)
        LogUtils.e("距离年底" + "d" + "---" + d);
        LogUtils.e("距离年底" + "now" + "---" + now);
        int t = d - now;
        LogUtils.e("距离年底" + "还剩" + "---" + t + "天");

        // hour is compared with 21 below; min is only consulted by the branch that follows.
        hour = UIUtils.getDateMinAfterStr(new Date(System.currentTimeMillis()), 0);
        min = UIUtils.getDateMinAfterStr1(new Date(System.currentTimeMillis()), 0);
        LogUtils.e("当前时间" + "hour" + "---" + hour);
        LogUtils.e("当前时间" + "min" + "---" + min);
        //21点及以后从明天开始，否则从今天开始，列出到年底的日期

        if (Integer.parseInt(hour) >= 21) {
            for (int i = 1; i < t; i++) {
                Date date2 = new Date(System.currentTimeMillis());
                try {
                    String datedd = UIUtils.getDateAfterStr(date2, i);
                    // The formatted "MM月dd日" string is parsed back with the current year, since
                    // every listed date falls within this year, to read the weekday.
                    calendar.setTime(simpleDateFormat.parse(year + "-" + datedd));
                    // DAY_OF_WEEK minus 1 indexes weekDays, Sunday first.
                    String weekDay = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    list1.add(datedd + " " + weekDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (Integer.parseInt(hour) == 21 && Integer.parseInt(min) > 0) {
            for (int i = 1; i < t; i++) {
                Date date2 = new Date(System.currentTimeMillis());
                try {
                    String datedd = UIUtils.getDateAfterStr(date2, i);
                    calendar.setTime(simpleDateFormat.parse(year + "-" + datedd));
                    String weekDay = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    list1.add(datedd + " " + weekDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (Integer.parseInt(hour) < 21) {

            // Before 21:00 offsets 0 to t are listed, today through the last day of the year; in
            // the example above that makes 6 dates.
            for (int i = 0; i < t + 1; i++) {
                Date date2 = new Date(System.currentTimeMillis());
                try {
                    String datedd = UIUtils.getDateAfterStr(date2, i);
                    calendar.setTime(simpleDateFormat.parse(year + "-" + datedd));
                    String weekDay = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    list1.add(datedd + " " + weekDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Every date gets the same slots, 09:00 to 21:00, so a slot index means the same time on
        // any date.
        for (int k = 0; k < list1.size(); k++) {
            ArrayList<String> list3 = new ArrayList<>();
            ArrayList<String> list_four = new ArrayList<String>();
            for (int i = 9; i < 22; i++) {//区间时间
                setListsData(list3, i, 0, 4);
            }
            list2.add(list3);
        }

    }

    /**
     * Adds the slots of hour i: r runs from j in steps of 3 while below k and is written as the
     * tens digit of the minutes, so j 0 and k 4 give :00 and :30. Hours below 10 get a leading
     * zero, hour 21 only gets 21:00, and later hours get nothing, so hours 9 to 21 yield 25 slots.
     */
    private void setListsData(ArrayList<String> list3, int i, int j, int k) {
        if (i < 10) {
            for (int r = j; r < k; r += 3) {
                list3.add("0" + i + ":" + r + "0");
            }
        } else if (i < 21) {
            for (int r = j; r < k; r += 3) {
                list3.add(i + ":" + r + "0");
            }
        } else if (i == 21) {
            list3.add(i + ":00");
        }
    }


    /**
     * 显示日期与时间选择器
     *
     * @param list1 日期列表
     * @param list2 时间列表
     */
    private void showOptionsPickerView(final ArrayList<String> list1, final ArrayList<ArrayList<String>> list2) {
        // A new picker is built on each call with the current lists; the highlighted side follows
        // time_type, and the header shows the current pickup and return texts.
        mOptionsPickerView1 = new OptionsPickerView1<>(context);
        mOptionsPickerView1.setTextSize(10.0F);
        mOptionsPickerView1.setPicker(list1, list2, true);
        mOptionsPickerView1.setOnOptionsSelectListener(new OptionsPickerView1.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
            }

            @Override
            public void onOptionsSelect1(int options1) {
            }

            @Override
            public void onOptionsSelect2(int options1, int options2) {
                String time_type = PreferencesUtil.getString(context, "time_type", "");
                // The chosen date label and slot; the form takes them only once the checks below pass.
                String str_date = list1.get(options1).substring(0, list1.get(options1).indexOf("星"));
                String str_time = list2.get(options1).get(options2);

                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                Date date1;
                Date date2;
                Date date3;//当前日期
                long diff;//时间差
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                try {

                    // Only the edited side comes from the picker; the other side is read from the
                    // screen. "MM月dd日 " becomes "MM-dd ", which with the year in front and a time
                    // such as "09:00" matches yyyy-MM-dd HH:mm.
                    String month1 = (time_type.equals("qc_time") ? str_date : tvQcDate.getText().toString()).replace("月", "-");
                    String month2 = (time_type.equals("qc_time") ? tvHcDate.getText().toString() : str_date).replace("月", "-");
                    String time_qc = time_type.equals("qc_time") ? str_time : mTimeText_qc;
                    String time_hc = time_type.equals("qc_time") ? mTimeText_hc : str_time;

                    String day1 = month1.replace("日", "");
                    String day2 = month2.replace("日", "");
                    LogUtils.e("showOptionsPickerView选择的取车时间" + "---" + year + "-" + day1 + time_qc);
                    LogUtils.e("showOptionsPickerView选择的取车时间" + "---" + year + "-" + day2 + time_hc);
                    date1 = sdf.parse(year + "-" + day1 + time_qc);
                    date2 = sdf.parse(year + "-" + day2 + time_hc);
                    date3 = sdf.parse(UIUtils.getCurrentDay());

                    diff = date2.getTime() - date1.getTime();

                    LogUtils.e("showOptionsPickerView取车时间戳" + "---" + date1.getTime());

                    // Pickup must lie after the current time; this check runs only when the pickup
                    // side is edited.
                    if (time_type.equals("qc_time")) {
                        if (date3.getTime() >= date1.getTime()) {
                            ToastUtils.showToast(context, "取车时间不能早于当前时间");
                            return;
                        }

                    }
                    // Zero or negative length is rejected and the picker stays open. The form keeps
                    // its previous values.
                    if (0 >= diff) {
                        ToastUtils.showToast(context, "还车时间不能早于取车时间");
                        return;
                    }
                    if (time_type.equals("qc_time")) {//取车时间
                        mDateText_qc = list1.get(options1);
                        // The label is "MM月dd日 星期X": the text before 星, space included, is the
                        // date, and index 7 onward is the weekday, because "MM月dd日 " is 7
                        // characters long.
                        String str = mDateText_qc.substring(0, mDateText_qc.indexOf("星"));
                        LogUtils.e("截取字符串" + "strdate" + "---" + str);
                        tvQcDate.setText(str);
                        String str_week = mDateText_qc.substring(7);
                        LogUtils.e("截取字符串" + "str_week" + "---" + str_week);
                        mTimeText_qc = list2.get(options1).get(options2);
                        tvQcWeekTime.setText(str_week + " " + mTimeText_qc);
                    } else {
                        mDateText_hc = list1.get(options1);
                        String str = mDateText_hc.substring(0, mDateText_hc.indexOf("星"));
                        LogUtils.e("截取字符串" + "strdate" + "---" + str);
                        tvHcDate.setText(str);
                        String str_week = mDateText_hc.substring(7);
                        LogUtils.e("截取字符串" + "str_week" + "---" + str_week);
                        mTimeText_hc = list2.get(options1).get(options2);
                        tvHcWeekTime.setText(str_week + " " + mTimeText_hc);
                    }
                    // days keeps the fraction: 36 hours gives 1.5, shown as 2, and the booking
                    // then shows the whole-day notice.
                    days = ((double) diff) / (60 * 60 * 24 * 1000);

                    int days1 = (int) Math.ceil(days);
                    tvDay.setText(days1 + "");
                    LogUtils.e("showOptionsPickerView天数diff" + "---" + diff);
                    LogUtils.e("showOptionsPickerView天数days" + "---" + days);
                    mOptionsPickerView1.dismiss();
                } catch (Exception e) {
                    // A parse failure closes the picker and leaves the form unchanged.
                    mOptionsPickerView1.dismiss();
                }
            }
        });
        mOptionsPickerView1.setTitle("请选择取还车时间");
        String time_type = PreferencesUtil.getString(context, "time_type", "");
        if (time_type.equals("qc_time")) {
            mOptionsPickerView1.setlinearQcTimeColor(Color.parseColor("#88C324"));
            mOptionsPickerView1.setTvQcTitleColor(Color.parseColor("#FFFFFF"));
            mOptionsPickerView1.setTvQcTimeColor(Color.parseColor("#FFFFFF"));
            mOptionsPickerView1.setlinearHcTimeColor(Color.parseColor("#EEEEEE"));
            mOptionsPickerView1.setTvHcTitleColor(Color.parseColor("#343434"));
            mOptionsPickerView1.setTvHcTimeColor(Color.parseColor("#888888"));
        } else {
            mOptionsPickerView1.setlinearQcTimeColor(Color.parseColor("#EEEEEE"));
            mOptionsPickerView1.setTvQcTitleColor(Color.parseColor("#343434"));
            mOptionsPickerView1.setTvQcTimeColor(Color.parseColor("#888888"));
            mOptionsPickerView1.setlinearHcTimeColor(Color.parseColor("#88C324"));
            mOptionsPickerView1.setTvHcTitleColor(Color.parseColor("#FFFFFF"));
            mOptionsPickerView1.setTvHcTimeColor(Color.parseColor("#FFFFFF"));
        }
        mOptionsPickerView1.setTvQcTime(mDateText_qc + " " + mTimeText_qc);
        mOptionsPickerView1.setTvHcTime(mDateText_hc + " " + mTimeText_hc);
        mOptionsPickerView1.setSubmitText("确定");
        mOptionsPickerView1.setCancelText("取消");
        mOptionsPickerView1.show();
    }


    /**
     * True when the value has no fractional part beyond 1e-10: 2.0 gives true and 1.5 false, and a
     * value just below a whole number, such as 1.9999999999999, counts as fractional.
     */
    public static boolean isIntegerForDouble(double obj) {
        double eps = 1e-10;  // 精度范围
        return obj - Math.floor(obj) < eps;
    }

    /**
     * Confirms a booking with a fractional length, which is charged by whole days; OK builds the
     * changeCar URL for the current pair of mode keys, and cancel does nothing.
     */
    private void getButtonDialog() {
        buttonDialog = new ButtonDialog(context, new DialogInterface() {
            @Override
            public void OkListener() {//立即租车
                LogUtils.e("立即租车" + "---------------" + yuyue_qctype + "---" + yuyue_hctype);

                if (yuyue_qctype.equals("quan_qcwd") && yuyue_hctype.equals("quan_hcwd")) {//全网点
                    LogUtils.e("全网点" + "-----------------" + "全网点" + "--------------");
                    Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
                    intent.putExtra("url", "changeCar?countDate=" + tvDay.getText().toString() + //天数
                            "&cityId=" + cityId +//城市id
                            "&pickCarDate=" + pickCarDate +//取车时间
                            "&pickName=" + pickName +//取车网点名
                            "&pickStationId=" + pickStationId +//取车网点Id
                            "&returnCarDate=" + returnCarDate +//还车时间
                            "&returnName=" + returnName +//还车网点名
                            "&returnStationId=" + returnStationId);//还车网点Id
                    startActivity(intent);
                } else if (yuyue_qctype.equals("quan_qcwd") && yuyue_hctype.equals("qcwd_hcdz")) {//取车网点还车地址
                    LogUtils.e("取车网点+还车地址" + "-----------------" + "取车网点+还车地址" + "--------------");
                    Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
                    intent.putExtra("url", "changeCar?countDate=" + tvDay.getText().toString() +//天数
                            "&cityId=" + cityId +//城市id
                            "&pickCarDate=" + pickCarDate +//取车时间
                            "&pickName=" + pickName +//取车网点名
                            "&pickStationId=" + pickStationId +//取车网点Id
                            "&returnCarDate=" + returnCarDate +//还车时间
                            "&returnName=" + returnName +//还车网点名
                            "&returnCarAddress=" + returnCarAddress +//还车地址
                            "&returnAddress=" + returnAddress +//还车网点地址
                            "&returnLocation=" + returnLocation);//还车地址经纬度
                    startActivity(intent);
                } else if (yuyue_qctype.equals("quan_qcdz") && yuyue_hctype.equals("quan_hcwd")) {
                    LogUtils.e("取车地址+还车网点" + "---------------------------");
                    Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
                    intent.putExtra("url", "changeCar?countDate=" + tvDay.getText().toString() +//天数
                            "&cityId=" + cityId +//城市id
                            "&pickCarDate=" + pickCarDate +//取车时间
                            "&pickName=" + pickName +//取车网点名
                            "&pickCarAddress=" + pickCarAddress +//取车地址
                            "&pickAddress=" + pickAddress +//取车网点地址
                            "&pickLocation=" + pickLocation +//取车地址经纬度
                            "&returnCarDate=" + returnCarDate +//还车时间
                            "&returnName=" + returnName +//还车网点名
                            "&returnStationId=" + returnStationId);//还车网点Id
                    startActivity(intent);
                }else if (yuyue_qctype.equals("quan_qcdz") && yuyue_hctype.equals("qcwd_hcdz")) {//全地址
                    LogUtils.e("全地址" + "-----------------" + "全地址" + "--------------");
                    Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
                    intent.putExtra("url", "changeCar?countDate=" + tvDay.getText().toString() +//天数
                            "&cityId=" + cityId +//城市id
                            "&pickCarDate=" + pickCarDate +//取车时间
                            "&pickName=" + pickName +//取车网点名
                            "&pickCarAddress=" + pickCarAddress +//取车地址
                            "&pickAddress=" + pickAddress +//取车网点地址
                            "&pickLocation=" + pickLocation +//取车地址经纬度
                            "&returnCarDate=" + returnCarDate +//还车时间
                            "&returnName=" + returnName +//还车网点名
                            "&returnCarAddress=" + returnCarAddress +//还车地址
                            "&returnAddress=" + returnAddress +//还车网点地址
                            "&returnLocation=" + returnLocation);//还车地址经纬度
                    startActivity(intent);
                }
            }

            @Override
            public void CancelListener() {
            }

            @Override
            public void DismissListener() {

            }
        });
        buttonDialog.setTitleText("提示");

        buttonDialog.setMsgText("您的租赁时长不是整天，将按整天费用计算");
        buttonDialog.setOkButton("确定");
        buttonDialog.setCancelBtnText("取消");
        buttonDialog.show();
    }
/**
 * 获取公司信息
 */
    private void getComInfo() {
        HashMap<String, String> params = new HashMap<>();
        // appFaceOrder "0" skips the face check and goes straight to the photo check with
        // car_type; "1" first requests a face token through BizToken. Any other value or status is
        // only logged.
        OkHttpUtils.getInstance().get("/sys/getComInfo", params, new YwxOkhttpCallback() {

            @Override
            protected void onSuccess(Call call, String response) {
                try {
                    LogUtils.e("获取公司信息请求数据--" + response);

                    Gson gson = new Gson();
                    YwxComInfoResponse baseResponse = gson.fromJson(response, YwxComInfoResponse.class);
                    String sta = baseResponse.getStatus().getCode();
                    if (sta.equals("ic0001")) {
                        String appFaceOrder = baseResponse.getYwxComInfo().getAppFaceOrder();
                        LogUtils.e("人脸识别开关" + (appFaceOrder.equals("1") ? "启用" : "未启用"));
                        LogUtils.e("人脸识别car_type" + "--" + car_type);
                        if (appFaceOrder.equals("0")) {//未启用人脸识别
                            int orderChargeType = dangqianOrderBean.getData().getOrderChargeType();
                            getisUploadPic(car_type);
                        } else if (appFaceOrder.equals("1")) {//启用人脸识别
                            BizToken();
                        }
                    } else {
                        LogUtils.e("获取公司信息失败，" + response);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            protected void onFailure(Call call, String msg) {
                LogUtils.e("获取公司信息失败," + msg);
            }
        });

    }

    /**
     * Requests a face token for the current order with type "2". Success opens FaceActivity with
     * request code 10, whose result continues to the pickup photo check; code ec00151 skips the
     * face step and goes to the photo check as a pickup; any other code is only logged.
     */
    private void BizToken() {
        showLoading();
        Map<String, String> body = new HashMap<>();
        body.put("type", "2");
        body.put("orderId", order_id);
        UserService.getInstance().getBizToken(body, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("face++获取bizToken请求失败--" + e);
                hiddenLoading();
            }

            @Override
            protected void onSuccess(Call call, String string) {
                hiddenLoading();
                LogUtils.e("face++获取bizToken请求数据--" + string);
                bizTokenBean = new Gson().fromJson(string, BizTokenBean.class);
                if (bizTokenBean.getStatus().getCode().equals("ic0001")) {// 人脸识别
                    bizToken = bizTokenBean.getData().getBizToken();
                    Intent intent = new Intent(context, FaceActivity.class);
                    intent.putExtra("bizToken", bizToken);
                    intent.putExtra("type", "2");
                    intent.putExtra("orderid", order_id);
                    startActivityForResult(intent, 10);
                    LogUtils.e("调用人脸识别");
                } else if (bizTokenBean.getStatus().getCode().equals("ec00151")) {
                    car_type = "1";
                    type1 = "6";
                    type2 = "8";
                    if (dangqianOrderBean.getData().getOrderChargeType() == 1) {// 判断支付类型
                        getisUploadPic(car_type);
                    } else {
                        getisUploadPic(car_type);
                    }
                } else {
                    LogUtils.e("bizTokenBean.getStatus().getMsg()---" + bizTokenBean.getStatus().getMsg());
                }

            }
        });
    }

    /**
     * Shows a bottom sheet for navigating to the given point with Baidu Map or AMap; the sheet is
     * created once and reused, and both apps get the current order's return address as the
     * destination name.
     */
    private void setMap(String longitude, String latitude) {
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(context, R.layout.activity_car_detail);
        }
        bottomDialog.setCanceledOnTouchOutside(true);// 设置取消
        bottomDialog.setCancelable(true);//点击返回键是否消失
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.share_animation);
        View userView = LayoutInflater.from(context).inflate(R.layout.dialog_daohang, null);
        bottomDialog.show();
        TextView tv_baidu = userView.findViewById(R.id.tv_baidu);
        TextView tv_quxiao = userView.findViewById(R.id.tv_quxiao);
        TextView tv_gaode = userView.findViewById(R.id.tv_gaode);
        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInstallBaiduMap(context)) {
                    openBaiduMap(context, Double.parseDouble(longitude), Double.parseDouble(latitude), dangqianOrderBean.getData().getReturnCarAddress());
                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.dismiss();
                    }
                }
            }
        });
        tv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gaoDe(longitude, latitude);
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        tv_quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        window.setContentView(userView);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lists every installed package and checks whether the given name is among them.
     */
    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * With AMap installed, opens its route planner with the point as destination; otherwise shows
     * a toast and opens the store page for it.
     */
    private void gaoDe(String longitude, String latitude) {
        if (isAvilible(context, "com.autonavi.minimap")) {
            try {
                Uri mUri = Uri.parse("amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dname=" + dangqianOrderBean.getData().getReturnCarAddress() + "&dev=0&t=0");
                Intent intent = new Intent("android.intent.action.VIEW", mUri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri locationUrl = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent loction = new Intent(Intent.ACTION_VIEW, locationUrl);
            context.startActivity(loction);
        }
    }

    /**
     * Opens Baidu Map directions to "lat,lng" with the given name in driving mode; if no app
     * handles the URI, the exception is printed and nothing opens.
     */
    private static void openBaiduMap(Context activity, double longitude, double latitude, String endAddress) {
        try {
            Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + endAddress + "&mode=driving");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detects Baidu Map by the presence of its data directory. When absent, it shows a toast,
     * opens the store page and returns false; if even that fails, a second toast appears.
     */
    private static boolean isInstallBaiduMap(Context activity) {
        String packageName = "/data/data/com.baidu.BaiduMap";
        File file = new File(packageName);
        if (file.exists()) {
            return true;
        } else {
            try {
                ToastUtils.showToast(activity, "未安装百度地图");
                Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "请先安装百度地图");
                return false;
            }
        }
    }

    private void getwhistled() {
        // Sends the horn request with the user's location and order id; a success code shows a
        // two-second dialog, a network failure a failure dialog, and other codes nothing.
        Map<String, String> map = new HashMap<>();
        map.put("longitude", myLocation.getLongitude() + "");
        map.put("latitude", myLocation.getLatitude() + "");
        map.put("orderId", dangqianOrderBean.getData().getOrderId());

        CarControlService.getInstance().whistled(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("鸣笛请求失败" + e);
                getPictureDialog("鸣笛失败");
            }

            @Override
            protected void onSuccess(Call call, String string) {
                LogUtils.e("鸣笛请求数据" + string);
                OpenTheDoolBean bean = new Gson().fromJson(string, OpenTheDoolBean.class);
                if (bean.getStatus().getCode().equals("ic0001")) {
                    getPictureDialog("鸣笛成功");
                }

            }

        });
    }

    /**
     * 开门
     */

    private void getopenDoor() {
        // Without internet the door opens over Bluetooth, with internet through the server request
        // below. On the Bluetooth path a connected device gets the random request at once, a known
        // but disconnected one is reconnected, and with no device yet the action is queued while
        // scanning.
        if (!NetworkUtils.hasInternetNoTip(context)) {
            if (!BleManager.getInstance().isBlueEnable()) {
                BleManager.getInstance().enableBluetooth();
            }
            bleAction = "openDoor";
            if (bleDevice != null) {
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    getBleRandom();
                } else {
                    connectBleDevice(bleDevice);
                }
            } else {
                // While nothing is queued, the open request is queued once, to be sent when the
                // connection is up. Repeated taps while connecting therefore add no second entry.
                if (delayActions.size() == 0) {
                    delayActions.add("openDoor");
                }
                scanAndConnect();
            }


        } else {
            // Without a location the request cannot be built, so a failure dialog shows instead.
            if (myLocation == null) {
                getPictureDialog("开门失败");
                return;
            }
            LogUtils.e("开门longitude--" + myLocation.getLongitude());
            LogUtils.e("开门latitude--" + myLocation.getLatitude());
            LogUtils.e("开门orderId--" + dangqianOrderBean.getData().getOrderId());
            Map<String, String> map = new HashMap<>();
            map.put("longitude", myLocation.getLongitude() + "");
            map.put("latitude", myLocation.getLatitude() + "");
            map.put("orderId", dangqianOrderBean.getData().getOrderId());
            CarControlService.getInstance().openDoor(map, new YwxOkhttpCallback() {
                @Override
                protected void onFailure(Call call, String e) {
                    LogUtils.e("开门请求失败" + e);
                    getPictureDialog("开门失败");
                }

                @Override
                protected void onSuccess(Call call, String string) {
                    LogUtils.e("开门请求数据" + string);
                    OpenTheDoolBean bean = new Gson().fromJson(string, OpenTheDoolBean.class);
                    // On success the order is reloaded so the panels reflect the opened car.
                    if (bean.getStatus().getCode().equals("ic0001")) {
                        getPictureDialog("开门成功");
                        getUserCurrentOrder();
                    }

                }

            });
        }
    }

    /**
     * Builds the open command: the data from the 0001 notification, named orderId here, is encoded
     * with securityCode by LeAesUtil, "01" is appended, and the result is written as command 4099.
     * bleCloseDoor differs only in appending "02".
     */
    private void bleOpenDoor(String orderId) {
        try {
            LeMessage leMessage = new LeMessage();
            leMessage.setCommand(4099);
            String encodedId = LeAesUtil.encode(orderId, securityCode);
            LogUtils.i("open door encode = " + encodedId);
            encodedId = encodedId + "01";
            leMessage.setData(encodedId);
            byte[]  openData = leMessage.getBinaryData();
            writeDataToBle(openData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bleCloseDoor(String orderId) {
        try {
            LeMessage leMessage = new LeMessage();
            leMessage.setCommand(4099);
            String encodedId = LeAesUtil.encode(orderId, securityCode);
            LogUtils.i("close door encode = " + encodedId);
            encodedId = encodedId + "02";
            leMessage.setData(encodedId);

            byte[] closeData = leMessage.getBinaryData();
            writeDataToBle(closeData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * First step of each Bluetooth door action: writes command 4097 carrying order_id as converted
     * by LeMessage.HexStringFromDes; the 0001 notification handled in notifyBle then builds the
     * door command.
     */
    private void getBleRandom() {
        LeMessage leMessage = new LeMessage();
        leMessage.setCommand(4097);
        leMessage.setData(LeMessage.HexStringFromDes(order_id));
        byte[] data = leMessage.getBinaryData();
        LogUtils.i("getBleRandom, data = " + leMessage.Hex2String(data));
        writeDataToBle(data);
    }

    /**
     * Writes to the same service and characteristic that notifyBle listens on; results are only
     * logged, so a failed write shows no dialog.
     */
    private void writeDataToBle(byte[] data) {
        BleManager.getInstance().write(
                bleDevice,
                "0000FFF0-0000-1000-8000-00805F9B34FB",
                "0000FFF1-0000-1000-8000-00805F9B34FB",
                data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtils.i("onWriteSuccess, data = " + new LeMessage().Hex2String(justWrite));
                        // 发送数据到设备成功（分包发送的情况下，可以通过方法中返回的参数可以查看发送进度）
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtils.i("onWriteFailure, " + exception.toString());
                        // 发送数据到设备失败
                    }
                });
    }

    /**
     * 显示提示弹窗，2秒后自动关闭
     */
    private void getPictureDialog(String str) {
        pictureDialog = new PictureDialog(context, new DialogInterface() {
            @Override
            public void OkListener() {
            }

            @Override
            public void CancelListener() {

            }

            @Override
            public void DismissListener() {


            }
        });
        pictureDialog.setTitleText(str);
        pictureDialog.setMsgText("");
        pictureDialog.show();
        // The dialog shown now is captured, so the timer closes this one even after a later call
        // has replaced pictureDialog; the timer cancels itself after firing.
        final PictureDialog shownDialog = pictureDialog;
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                shownDialog.dismiss();
                t.cancel();
            }
        }, 2000);
    }

    /**
     * 关门
     */
    private void getcloseDoor(final String btn_type) {
        // btn_type "0" is the manual lock and ends with a dialog; any other value, "1" from the
        // return-area check, continues to the return photo check with car_type. Both need
        // myLocation and a current order.
        Map<String, String> map = new HashMap<>();
        map.put("longitude", myLocation.getLongitude() + "");
        map.put("latitude", myLocation.getLatitude() + "");
        map.put("orderId", dangqianOrderBean.getData().getOrderId());
        CarControlService.getInstance().closeDoor(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("关门请求失败" + e);
                getPictureDialog("关门失败");

            }

            @Override
            protected void onSuccess(Call call, String string) {
                LogUtils.e("关门请求数据" + string);
                OpenTheDoolBean bean = new Gson().fromJson(string, OpenTheDoolBean.class);
                if (bean.getStatus().getCode().equals("ic0001")) {
                    if (btn_type.equals("0")) {
                        getPictureDialog("关门成功");
                    } else {
                        getisUploadPic(car_type);
                    }

                } else {
                    getPictureDialog("关门失败");
                }

            }

        });
    }

    /**
     * 寻车
     */
    private void getfindCar() {
        // Replaces the car marker with one at the position from the find-car response and attaches
        // the response to it; doolBean also feeds the tv_zhaoche navigation.
        if (xunche_marker != null) {
            LogUtils.e("xunche_marker.remove()---");
            xunche_marker.remove();
        }
        Map<String, String> map = new HashMap<>();
        map.put("orderId", dangqianOrderBean.getData().getOrderId());
        CarControlService.getInstance().findCar(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("寻车请求失败" + e);
            }

            @Override
            protected void onSuccess(Call call, String string) {
                LogUtils.e("寻车请求数据" + string);
                doolBean = new Gson().fromJson(string, OpenTheDoolBean.class);
                if (doolBean.getStatus().getCode().equals("ic0001")) {
                    MarkerOptions markerOption;

                    markerOption = new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(doolBean.getData().getLatitude()), Double.parseDouble(doolBean.getData().getLongitude())))
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car_icon)));
                    xunche_marker = aMap.addMarker(markerOption);
                    xunche_marker.setObject(doolBean);
                }

            }

        });
    }

    /**
     * 获取客服中心电话
     */
    private void getHelpPhone() {
        // Fetches the service phone number and opens the dialler with it when the status succeeds
        // and the number is not empty.
        HashMap<String, String> map = new HashMap<>();
        HelpService.getInstance().getHelpPhone(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("客服中心电话请求失败" + e);
            }

            @Override
            protected void onSuccess(Call call, String string) {
                LogUtils.e("客服中心电话请求数据" + string);
                KefuPhoneBean bean = new Gson().fromJson(string, KefuPhoneBean.class);
                if (bean.getStatus().getCode().equals("ic0001") && !TextUtils.isEmpty(bean.getData())) {
                    startPhone(context, bean.getData());
                }

            }

        });
    }

    /**
     * 打开拨号界面
     */
    public static void startPhone(Context context, String phoneNumber) {
        // ACTION_DIAL only fills in the number and needs no call permission;
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues a flow: 1 photo check, 2 and 3 pickup and return city, 4 and 5
        // station lists, 6 and 7 address pickers, 10 face check. Any other result changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // After the pickup photos the door is opened; after the return photos
                // CarDetectionActivity opens with the charge type, type1 6, the order id and the
                // user's location.
                if (car_type.equals("1")) {
                    LogUtils.e("取车拍照结束，开门，更新订单状态");
                    getopenDoor();
                } else {
                    LogUtils.e("还车拍照结束，跳转还车检测去还车");
                    LogUtils.e("getOrderChargeType()--" + dangqianOrderBean.getData().getOrderChargeType());
                    Intent i = new Intent(context, CarDetectionActivity.class);//跳转还车检测
                    i.putExtra("type", dangqianOrderBean.getData().getOrderChargeType() + "");
                    i.putExtra("type1", "6");
                    i.putExtra("order_id", order_id);
                    i.putExtra("longitude", myLocation.getLongitude() + "");
                    i.putExtra("latitude", myLocation.getLatitude() + "");
                    startActivity(i);
                }
            } else if (requestCode == 2) {//切换取车城市
                // A new pickup city updates its label, the city id and the saved coordinates that
                // the address pickers read, then clears the pickup label and disables booking, so
                // a place in that city has to be chosen.
                String lizhanCity = data.getStringExtra("cityName");
                String latitude = data.getStringExtra("latitude");
                String longitude = data.getStringExtra("longitude");
                cityId = data.getStringExtra("cityId");
                LogUtils.e("cityId--" + cityId);
                PreferencesUtil.saveString(context, "longitude", longitude);
                PreferencesUtil.saveString(context, "latitude", latitude);
                tvQucheCity.setText(lizhanCity);
                tvQuchWd.setText("");
                tv_lizc.setEnabled(false);
                tv_lizc.setBackgroundResource(R.drawable.shape_login_btn);
            } else if (requestCode == 3) {//切换还车城市
                // A new return city updates its label and the saved coordinates, leaves cityId
                // alone, and clears the return label.
                String lizhanCity = data.getStringExtra("cityName");
                String latitude = data.getStringExtra("latitude");
                String longitude = data.getStringExtra("longitude");
                PreferencesUtil.saveString(context, "longitude", longitude);
                PreferencesUtil.saveString(context, "latitude", latitude);
                tvHuancheCity.setText(lizhanCity);
                tvHuanchecheWd.setText("");
                tv_lizc.setEnabled(false);
                tv_lizc.setBackgroundResource(R.drawable.shape_login_btn);
            } else if (requestCode == 4) {//选择取车网点
                String stationName = data.getStringExtra("stationName");
                String stationId = data.getStringExtra("stationId");
                pickName=stationName;
                pickStationId=stationId;
                LogUtils.e("取车网点、取车网点id--" + pickName + "--" + pickStationId);

                tvQuchWd.setText(stationName);
                // Booking is enabled again only once the other side also has a label.
                if (!TextUtils.isEmpty(tvHuanchecheWd.getText().toString())) {
                    tv_lizc.setEnabled(true);
                    tv_lizc.setBackgroundResource(R.drawable.shape_login_btn_valid);
                }
            } else if (requestCode == 5) {//选择还车网点
                String stationName = data.getStringExtra("stationName");
                String stationId = data.getStringExtra("stationId");
                returnName=stationName;
                returnStationId=stationId;
                LogUtils.e("还车网点、还车网点id--" + returnName + "--" + returnStationId);

                tvHuanchecheWd.setText(stationName);
                if (!TextUtils.isEmpty(tvQuchWd.getText().toString())) {
                    tv_lizc.setEnabled(true);
                    tv_lizc.setBackgroundResource(R.drawable.shape_login_btn_valid);
                }
            } else if (requestCode == 6) {//选择取车门店
                // The address picker returns the place name in city, which becomes the label,
                // pickName and pickCarAddress; address becomes pickAddress, and the location is
                // stored as "lon,lat".
                String city = data.getStringExtra("city");
                String province = data.getStringExtra("address");
                String latitude = data.getStringExtra("lat");
                String longitude = data.getStringExtra("lon");
                pickStationId = data.getStringExtra("stationId");
                tvQuchWd.setText(city);

                if (!TextUtils.isEmpty(tvHuanchecheWd.getText().toString())) {
                    tv_lizc.setEnabled(true);
                    tv_lizc.setBackgroundResource(R.drawable.shape_login_btn_valid);
                }
                pickName = city;
                pickCarAddress = city;
                pickAddress=province;
                pickLocation=longitude+","+latitude;
            } else if (requestCode == 7) {//选择还车门店
                String city = data.getStringExtra("city");
                String province = data.getStringExtra("address");
                String latitude = data.getStringExtra("lat");
                String longitude = data.getStringExtra("lon");
                tvHuanchecheWd.setText(city);

                if (!TextUtils.isEmpty(tvQuchWd.getText().toString())) {
                    tv_lizc.setEnabled(true);
                    tv_lizc.setBackgroundResource(R.drawable.shape_login_btn_valid);
                }

                returnName = city;
                returnCarAddress = city;
                returnAddress = province;
                returnLocation = longitude+","+latitude;
            }
            // Face check passed: continues as a pickup to the photo check.
            if (requestCode == 10) {
                car_type = "1";
                type1 = "6";
                type2 = "8";
                if (dangqianOrderBean.getData().getOrderChargeType() == 1) {
                    getisUploadPic(car_type);
                } else {
                    getisUploadPic(car_type);
                }

            }
        }
    }
    /**
     * Parses "yyyy-MM月dd日 HH:mm:ss" in the device time zone and returns epoch milliseconds as a
     * string; text in another layout throws ParseException to the caller.
     */
    public String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM月dd日 HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Releases the location client and removes all fences; the map view was already destroyed in
     * onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        if (null != mGeoFenceClient) {
            mGeoFenceClient.removeGeoFence();
        }

    }
}
