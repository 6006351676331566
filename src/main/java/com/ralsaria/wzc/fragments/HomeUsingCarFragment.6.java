package com.ralsaria.wzc.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.CarBanshouActivity;
import com.ralsaria.wzc.activity.CarCardActivity;
import com.ralsaria.wzc.activity.HUCPoiActivity;
import com.ralsaria.wzc.activity.IdentityAuthenticationActivity;
import com.ralsaria.wzc.activity.SearchNetworkActivity;
import com.ralsaria.wzc.activity.SiteDetailsActivity;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.activity.YwxLoginActivity;
import com.ralsaria.wzc.beans.Appadbeann;
import com.ralsaria.wzc.beans.CarDetailBean;
import com.ralsaria.wzc.beans.CheckStatusBean;
import com.ralsaria.wzc.beans.CompanyStationBean;
import com.ralsaria.wzc.beans.JSDangqianOrderBean;
import com.ralsaria.wzc.beans.OpenTheDoolBean;
import com.ralsaria.wzc.beans.ParkingNumBean;
import com.ralsaria.wzc.dialog.ButtonDialog;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.dialog.HomeShareDialog;
import com.ralsaria.wzc.utils.BroadCastManager;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import java.util.ArrayList;
import java.util.List;

public class HomeUsingCarFragment extends BaseHomeFragment implements
        View.OnClickListener, HomeShareDialog.HomeShareInterface {
    private CheckStatusBean checkStatusBean;
    LinearLayout userCar;
    LinearLayout notRegister;
    LinearLayout hone_weizhifu_order;
    LinearLayout hone_illegal;


    RelativeLayout rl_mylocation;
    RelativeLayout rl_user_car;
    TextView tvTong;
    TextView tvYijianyc;
    TextView tv_get_car_address;
    TextView tv_return_address;
    ImageView iv_return_car;//回车点同取车点
    TextView tv_daohang_pick;
    RelativeLayout rl_location;
    RelativeLayout rl_location_y;
    RelativeLayout rl_location_q;
    RelativeLayout rl_refresh;
    RelativeLayout rl_banshou;
    FrameLayout fragm_banner;

    ImageView iv_share_friend;//分享
    LinearLayout rl_same_get;//回车点同取车点
    ImageView iv_shouye_right;//首页右上角
    ImageView iv_shouye_right_dh;//行程导航
    ImageView img_close;//关闭返回Banner图

    ImageView iv_js_guanggao;//使用中左下角广告

    private float currZoomLevel = 14;
    private AMap aMap = null;

    private Location myLocation = null;

    private String type1, type2;

    public static String  currentCityName;

    private String car_type;

    private CompanyStationBean companyStationBean;

    private List<CompanyStationBean.DataBean> companyStationList;
    private OpenTheDoolBean doolBean;

    private CarDetailBean carDetailBean;

    private Marker car_marker;

    private CompanyStationBean.DataBean dataBean = null;

    private Context mContext;

    private JSDangqianOrderBean dangqianOrderBean = null;
    private String order_id = null;
    private String qcStationId = null;
    private String qcStationName = null;
    private String hcStationId = null;
    private String hcStationName = null;

    private ParkingNumBean parkingNumBean;

    private LatLng latLng;
    /**
     * 广告对象
     */
    private Appadbeann appadbeann;
    private Appadbeann appadbeann3;

    private String poi_type;
    private ButtonDialog buttonDialog;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userCar:
                // A non-empty cookie is treated as logged in. Logged-in users go to identity
                // verification, and others go to login.
                if (CacheUtil.getInstance().getCookie(mContext).length() > 0) {
                    startActivity(new Intent(getActivity(), IdentityAuthenticationActivity.class));
                } else {
                    startActivity(new Intent(context, YwxLoginActivity.class));
                }
                break;
            case R.id.notRegister:
                startActivity(new Intent(context, YwxLoginActivity.class));
                break;
            case R.id.hone_weizhifu_order://正在进行的订单
                Intent intent = new Intent(mContext, YwxHTML5ApplicationActivity.class);
                // The order id comes from checkStatusBean, which must be loaded before this row is
                // tapped.
                intent.putExtra("url", "personCenter/order/detail?orderId=" + checkStatusBean.getData().getOrderId());
                startActivity(intent);
                break;
            case R.id.hone_illegal://正在进行中未完成的违章
                // inputType "0", "1" and "2" pick the illegal, accident and other detail pages.
                // Any other value opens nothing.
                if (checkStatusBean.getData().getInputType().equals("0")) {
                    Intent intent0 = new Intent(mContext, YwxHTML5ApplicationActivity.class);
                    intent0.putExtra("url", "personCenter/illegal/illegalDetailTab/illegalDetail?id=" + checkStatusBean.getData().getViolaionId());
                    startActivity(intent0);
                } else if (checkStatusBean.getData().getInputType().equals("1")) {
                    Intent intent1 = new Intent(mContext, YwxHTML5ApplicationActivity.class);
                    intent1.putExtra("url", "personCenter/illegal/illegalDetailTab/accidentDetail?id=" + checkStatusBean.getData().getViolaionId());
                    startActivity(intent1);
                } else if (checkStatusBean.getData().getInputType().equals("2")) {
                    Intent intent2 = new Intent(mContext, YwxHTML5ApplicationActivity.class);
                    intent2.putExtra("url", "personCenter/illegal/illegalDetailTab/otherDetail?id=" + checkStatusBean.getData().getViolaionId());
                    startActivity(intent2);
                }
                break;
            case R.id.rl_same_get://归还同取车
                // The tag on iv_return_car holds the toggle state: "1" means the return point is
                // the same as the pick-up point. A null tag counts as off, so the first tap
                // switches it on.
                if (iv_return_car.getTag() != null && iv_return_car.getTag().equals("1")) {
                    iv_return_car.setBackgroundResource(R.mipmap.icon_right);
                    iv_return_car.setTag("0");
                    tv_return_address.setText("");
                    tvTong.setTextColor(getResources().getColor(R.color.grey_text));

                    // Turning the toggle off stores an empty return station id in preferences.
                    // Later reads then see no chosen return station, not the pick-up one.
                    PreferencesUtil.saveString(getContext(), YwxConstant.hcStationId, "");
                } else {
                    iv_return_car.setBackgroundResource(R.mipmap.icon_right_sel);
                    iv_return_car.setTag("1");
                    tvTong.setTextColor(getResources().getColor(R.color.black));
                    tv_return_address.setText(tv_get_car_address.getText().toString());

                    // The id is copied from the preference stored under the literal key
                    // "qcStationId", not from the qcStationId field. Whatever was saved last under
                    // that key becomes the return station.
                    String id = PreferencesUtil.getString(getContext(), "qcStationId", "");
                    PreferencesUtil.saveString(getContext(), YwxConstant.hcStationId, id);
                }

                break;
            case R.id.rl_mylocation:
                poi_type = "0";
                changeMapCenter(aMap.getMyLocation());
                break;
            case R.id.rl_user_car://一键用车,未完成进行中订单
                try {
                    // A null companyStationBean or null data throws here and is swallowed by the
                    // outer catch, so the tap does nothing and shows no toast.
                    if (companyStationBean.getData().size() > 0) {

                        // The button label doubles as state: the text "去支付" means an unpaid order
                        // exists, and the tap opens its detail page instead of choosing a station.
                        if (tvYijianyc.getText().toString().equals("去支付")) {
                            Intent intent0 = new Intent(context, YwxHTML5ApplicationActivity.class);
                            intent0.putExtra("url", "personCenter/order/detail?orderId=" + order_id + "&isBackMobile=1");
                            startActivity(intent0);
                        } else {
                            try {

                                List<CompanyStationBean.DataBean> companyStationList1 = new ArrayList<>();


                                // Only stations with at least one available car are kept. The
                                // first of them in list order is chosen, so the order
                                // companyStationList arrives in decides which station one-tap
                                // booking picks.
                                for (CompanyStationBean.DataBean dataBeans : companyStationList) {

                                    if (dataBeans.getAvaliableCarNum() > 0) {
                                        companyStationList1.add(dataBeans);
                                    }
                                }

                                if (companyStationList1.size() != 0) {
                                    dataBean = companyStationList1.get(0);

                                    // Pick-up and return are both set to the chosen station, so a
                                    // one-tap booking defaults to returning where the car was
                                    // taken.
                                    qcStationId = dataBean.getStationId();
                                    hcStationId = dataBean.getStationId();

                                    selectReturnCarSameAsPickCarStation();//取车点设为默认还车点
                                    // Only markers inside the current visible map area are
                                    // searched. A station marker off screen is not found.
                                    List<Marker> markers = aMap.getMapScreenMarkers();// 获取地图可视范围内的所有Marker。
                                    for (Marker maker : markers) {
                                        LatLng latLng = maker.getPosition();
                                        // The station's coordinates are parsed from strings and
                                        // compared to the marker position with exact double
                                        // equality. Only a marker placed at exactly those parsed
                                        // values matches. If no visible marker matches, no route
                                        // is planned, but showCarList still runs.
                                        if (latLng.latitude == Double.parseDouble(dataBean.getBaiduLatitude()) && latLng.longitude == Double.parseDouble(dataBean.getBaiduLongitude())) {
                                            searchRidingRoute(maker);//路线规划
                                            break;
                                        }
                                    }

                                    showCarList(dataBean);
                                } else {
                                    ToastUtils.showToast(mContext, "附近暂无网点可用车辆，请挪动地图查看");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        ToastUtils.showToast(context, "当前城市正在建设中");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The three location buttons share one handler.
            case R.id.rl_location:
            case R.id.rl_location_y:
            case R.id.rl_location_q:
                poi_type = "0";
                LogUtils.e("发送的广播信息city_name--" + currentCityName);
                if (null != aMap) {
                    // The map is cleared before the city name is broadcast and stations are
                    // reloaded, so old station markers do not stay next to the new ones.
                    aMap.clear(true);
                }
                Intent intent1 = new Intent();
                intent1.putExtra("type", "cityName");
                intent1.putExtra("city_name", currentCityName);
                intent1.setAction("fragment_homeusingCar");
                BroadCastManager.getInstance().sendBroadCast(getActivity(), intent1);
                // This uses the map's own location, while the station search below uses the
                // myLocation field. The two can differ.
                changeMapCenter(aMap.getMyLocation());
                //找车可以不用判断是否有进行中的单子
                try {
                    // Any exception from the station search, including one from a null myLocation,
                    // is swallowed so the current-order handling below still runs.
                    findCompanyStation(currentCityName, myLocation.getLatitude(), myLocation.getLongitude(), "0");
                }catch (Exception e){

                }

                // The order-specific map work only runs when an order id is known.
                if (!TextUtils.isEmpty(order_id)) {
                    try {
                        // Charge type 0 is the time-based order; any other value takes the monthly
                        // branch.
                        if (dangqianOrderBean.getData().getOrderChargeType() == 0) {//分时

                            // This check and the status "2" check below are separate ifs. A status
                            // "0" paid order calls getStationDetail here and then also goes
                            // through the else branch below.
                            if (dangqianOrderBean.getData().getStatus().equals("0") && dangqianOrderBean.getData().getOrderPayStatus().equals("1")) {
                                getStationDetail(dangqianOrderBean.getData().getReturnStationId(), "1");
                            }
                            if (dangqianOrderBean.getData().getStatus().equals("2")) {//使用中
                                getStationDetail(dangqianOrderBean.getData().getReturnStationId(), "1");

                            } else {//未支付还车
                                if (null != aMap) {
                                    LatLng latLng = new LatLng(Double.valueOf(dangqianOrderBean.getData().getReturnCarLatitude()), Double.valueOf(dangqianOrderBean.getData().getReturnCarLongitude()));
                                    //根据自定义的地理位置坐标点定义一个新的地理位置坐标对象并以此位置为中心点移动地图
                                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 0, 0, 0));
                                    //传送移动至指定位置
                                    aMap.moveCamera(cameraUpdate);
                                    //设置地图缩放级别
                                    aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));
                                    // The map is cleared right before the single marker is added,
                                    // so car_marker is the only marker left from this step. The
                                    // label shows the available parking count, so parkingNumBean
                                    // must already be loaded, or the catch below ends this branch
                                    // quietly.
                                    aMap.clear(true);
                                    MarkerOptions anchor = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(getHomeMarkerView(String.valueOf(parkingNumBean.getData().getAvailableParkingNum()))));
                                    car_marker = aMap.addMarker(anchor);
                                }

                                // The route is planned only if a visible marker sits exactly on
                                // the order's pick-up coordinates.
                                List<Marker> markers = aMap.getMapScreenMarkers();// 获取地图可视范围内的所有Marker。
                                for (Marker maker : markers) {
                                    LatLng latLng = maker.getPosition();
                                    if ((latLng.latitude == Double.parseDouble(dangqianOrderBean.getData().getPickCarLatitude())) && (latLng.longitude == Double.parseDouble(dangqianOrderBean.getData().getPickCarLongitude()))) {
                                        searchRidingRoute(maker);//路线规划
                                        changeMapCenter(aMap.getMyLocation());
                                        break;
                                    }
                                }

                            }
                        } else {//包月
                            // For monthly orders, status "1" or "2" loads the return station
                            // details. Every other status redraws the map around the return
                            // coordinates.
                            if (dangqianOrderBean.getData().getStatus().equals("1") || dangqianOrderBean.getData().getStatus().equals("2")) {//取车或者使用中
                                getStationDetail(dangqianOrderBean.getData().getReturnStationId(), "1");
                            } else {//未支付取车
                                if (null != aMap) {
                                    LatLng latLng = new LatLng(Double.valueOf(dangqianOrderBean.getData().getReturnCarLatitude()), Double.valueOf(dangqianOrderBean.getData().getReturnCarLongitude()));
                                    //根据自定义的地理位置坐标点定义一个新的地理位置坐标对象并以此位置为中心点移动地图
                                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 0, 0, 0));
                                    //传送移动至指定位置
                                    aMap.moveCamera(cameraUpdate);
                                    //设置地图缩放级别
                                    aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));
                                    aMap.clear(true);
                                    MarkerOptions anchor = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(getHomeMarkerView(String.valueOf(parkingNumBean.getData().getAvailableParkingNum()))));
                                    car_marker = aMap.addMarker(anchor);
                                }
                                List<Marker> markers = aMap.getMapScreenMarkers();// 获取地图可视范围内的所有Marker。
                                for (Marker maker : markers) {
                                    LatLng latLng = maker.getPosition();
                                    if ((latLng.latitude == Double.parseDouble(dangqianOrderBean.getData().getPickCarLatitude())) && (latLng.longitude == Double.parseDouble(dangqianOrderBean.getData().getPickCarLongitude()))) {
                                        searchRidingRoute(maker);//路线规划
                                        changeMapCenter(aMap.getMyLocation());
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                // This runs outside any try block, so it needs myLocation to be set.
                getCityInfoByLatLnt(myLocation.getLatitude(), myLocation.getLongitude(), "0");
                break;
            case R.id.rl_banshou:
                try {
                    Intent intent4 = new Intent(getContext(), CarBanshouActivity.class);
                    intent4.putExtra("orderId", order_id);
                    // A null dangqianOrderBean or null data throws here. The catch only logs it,
                    // so the screen is not opened.
                    intent4.putExtra("carId", dangqianOrderBean.getData().getCarId());
                    intent4.putExtra("type", "0");
                    startActivity(intent4);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                break;
            case R.id.rl_refresh:
                poi_type = "0";
                // A non-empty cookie is treated as logged in. An empty one sends the user to the
                // login screen.
                if (CacheUtil.getInstance().getCookie(mContext).length() > 0) {
                    Intent intent11 = new Intent();
                    intent11.putExtra("type", "cityName");
                    intent11.putExtra("city_name", currentCityName);
                    intent11.setAction("fragment_homeusingCar");
                    BroadCastManager.getInstance().sendBroadCast(getActivity(), intent11);
                    // The current order is reloaded first. The station list is only searched when
                    // a location fix exists.
                    getUserCurrentOrder();
                    if (myLocation != null) {
                        findCompanyStation(currentCityName, myLocation.getLatitude(), myLocation.getLongitude(), "0");
                    }
                }else {
                    startActivity(new Intent(context, YwxLoginActivity.class));
                }
                break;
            case R.id.iv_share_friend:

                if (CacheUtil.getInstance().getCookie(mContext).length() > 0) {
                    shareYwxMiniApp();
                }else {
                    startActivity(new Intent(context, YwxLoginActivity.class));
                }
                break;
            case R.id.rela_search_network:
                if (CacheUtil.getInstance().getCookie(mContext).length() > 0) {
                    Intent intent0 = new Intent(context, HUCPoiActivity.class);
                    intent0.putExtra("city", currentCityName);
                    // The coordinates come from the latLng field, so it must already hold a
                    // position before this tap.
                    intent0.putExtra("lat",String.valueOf(latLng.latitude));
                    intent0.putExtra("lng",String.valueOf(latLng.longitude));
                    // Request code 11 marks the point-search result when it comes back to this
                    // fragment. 10001 below marks the return-station search.
                    startActivityForResult(intent0, 11);
                }else {
                    startActivity(new Intent(context, YwxLoginActivity.class));
                }
                break;
            case R.id.img_gtxiangqing:
                try {
                    if (CacheUtil.getInstance().getCookie(mContext).length() > 0) {
                        // The station id comes from the preference key "qcStationId", the same one
                        // the same-as-pick-up toggle reads.
                        String id = PreferencesUtil.getString(getContext(), "qcStationId", "");
                        Intent intent0 = new Intent(getContext(), SiteDetailsActivity.class);
                        intent0.putExtra("stationId", id);
                        startActivity(intent0);
                    }else {
                        startActivity(new Intent(context, YwxLoginActivity.class));
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.rela_hcwd:
                if (CacheUtil.getInstance().getCookie(mContext).length() > 0) {
                    // qhtype tells SearchNetworkActivity which flow it was opened for.
                    // "shouye_huan" is the home-page return choice, and "genggai_huan" below is
                    // changing the return station of a current order.
                    PreferencesUtil.saveString(context, YwxConstant.qhtype, "shouye_huan");
                    Intent intent0 = new Intent(context, SearchNetworkActivity.class);
                    intent0.putExtra("lat",String.valueOf(latLng.latitude));
                    intent0.putExtra("lng",String.valueOf(latLng.longitude));
                    startActivityForResult(intent0, 10001);
                }else {
                    startActivity(new Intent(context, YwxLoginActivity.class));
                }
                break;
            case R.id.img_cancleOrder:
                //取消订单
                LogUtils.e("取消订单getAllowCancle--" + dangqianOrderBean.getData().getAllowCancle());
                // Only the value "1" allows cancelling. Anything else shows the
                // cancel-time-exceeded toast.
                if (dangqianOrderBean.getData().getAllowCancle().equals("1")) {
                    LogUtils.e("取消订单orderid--" + order_id);
                    Intent intent4 = new Intent(context, YwxHTML5ApplicationActivity.class);
                    intent4.putExtra("url", "personCenter/order/cancelOrder?orderId=" + order_id + "&orderNumber=" + dangqianOrderBean.getData().getOrderNumber());
                    startActivity(intent4);
                } else {
                    ToastUtils.showToast(context, "已超出订单取消时间");
                }

                break;

            case R.id.tv_details://使用中界面，查看网点详情
                Intent intent7 = new Intent(getContext(), SiteDetailsActivity.class);
                intent7.putExtra("stationId", carDetailBean.getData().getStationId());
                startActivity(intent7);
                break;
            case R.id.img_yongche:

                // Use-car mode sets car_type "1" with types "6" and "8". Return mode below uses
                // "2" with "7" and "9". getComInfo and getAvailableParkingNum read these fields.
                car_type = "1";
                type1 = "6";
                type2 = "8";
                getComInfo();
                break;
            case R.id.tv_huanchewd:
                // A car with exactly one return station keeps it, so the change-station flow is
                // not opened. With a null carDetailBean the check is skipped and the flow opens.
                if (carDetailBean != null && carDetailBean.getData().getReturnStationNum() == 1) {
                    return;
                }
                PreferencesUtil.saveString(context, YwxConstant.qhtype, "genggai_huan");
                // The order id is saved to preferences under "order_id" for the search screen
                // opened next. It is not passed as an extra.
                PreferencesUtil.saveString(context, "order_id", dangqianOrderBean.getData().getOrderId());

                Intent intent0 = new Intent(getContext(), SearchNetworkActivity.class);
                intent0.putExtra("carId", dangqianOrderBean.getData().getCarId());
                intent0.putExtra("lat",String.valueOf(latLng.latitude));
                intent0.putExtra("lng",String.valueOf(latLng.longitude));
                startActivity(intent0);
                break;
            case R.id.tv_feiyongyg://获取实时费用
                getgetRealTimeBalance();
                break;
            case R.id.tv_callkefu:
                getHelpPhone();
                break;
            case R.id.tv_carcard://车卡交换
                Intent intent2 = new Intent(context, CarCardActivity.class);
                // The car id is only added when order data exists. Otherwise CarCardActivity opens
                // without one.
                if (dangqianOrderBean != null && dangqianOrderBean.getData() != null) {
                    intent2.putExtra("carId", dangqianOrderBean.getData().getCarId());
                }
                startActivity(intent2);
                break;
            case R.id.tv_mingdi_pick://鸣笛、
            case R.id.img_mingdi:
                getwhistled();//鸣笛、
                break;
            case R.id.img_kaisuo:
                getopenDoor();//开锁
                break;
            case R.id.img_suomen:
                getcloseDoor("0");//关门
                break;
            case R.id.tv_daohang_pick:
                // Navigation needs the current order's pick-up coordinates. With no order or no
                // data, the tap is ignored.
                if (dangqianOrderBean == null) {
                    return;
                }
                JSDangqianOrderBean.DataBean datas = dangqianOrderBean.getData();
                if (null == datas) {
                    return;
                }
                setMap(datas.getPickCarLatitude(), datas.getPickCarLongitude());
                break;
            case R.id.tv_zhaoche:
                try {
                    // Here the door response's longitude is passed first and its latitude second.
                    setMap(doolBean.getData().getLongitude(),doolBean.getData().getLatitude() );//找车
                } catch (Exception e) {

                    LogUtils.e("找车异常LOG--"+e.toString());
                }
                break;
            case R.id.tv_gobackcar://赶紧还车
                car_type = "2";
                // car_type is set to "2" at once, but type1/type2 and the parking-count request
                // only change once the dialog is confirmed. Cancel and dismiss leave them as they
                // were.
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
            case R.id.iv_shouye_right://首页右上角广告跳转
                try {
                    // adiType 1 means the value is a campaign id, and 2 means it is a URL opened
                    // in WebViewActivity. Other types do nothing, and a null ad is swallowed by
                    // the catch.
                    if (appadbeann.getAdiType() == 1) {
                        getCampaignById(appadbeann.getAdiVal());
                    } else if (appadbeann.getAdiType() == 2) {
                        Intent intent5 = new Intent(context, WebViewActivity.class);
                        intent5.putExtra("url", appadbeann.getAdiVal());
                        startActivity(intent5);
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.iv_js_guanggao://首页左下角状态广告
                try {

                    // Same ad rules as the top-right ad, applied to the bottom-left ad in
                    // appadbeann3.
                    if (appadbeann3.getAdiType() == 1) {
                        getCampaignById(appadbeann3.getAdiVal());
                    } else if (appadbeann3.getAdiType() == 2) {
                        Intent intent5 = new Intent(context, WebViewActivity.class);
                        intent5.putExtra("url", appadbeann3.getAdiVal());
                        startActivity(intent5);
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.img_close://关闭返回banner图片
                fragm_banner.setVisibility(View.GONE);
                break;
            case R.id.iv_shouye_right_dh://行程导航
                try {
                    // For time-based orders, a status "0" paid order opens the pick-up station,
                    // and status "2" opens the return station. For monthly orders, status "1" or
                    // "2" opens the return station. Any other state does nothing.
                    if (dangqianOrderBean.getData().getOrderChargeType() == 0) {//分时
                        if (dangqianOrderBean.getData().getStatus().equals("0") && dangqianOrderBean.getData().getOrderPayStatus().equals("1")) {
                            Intent intent6 = new Intent(context, SiteDetailsActivity.class);
                            intent6.putExtra("stationId", dangqianOrderBean.getData().getTakeStationId());
                            startActivity(intent6);
                        }
                        if (dangqianOrderBean.getData().getStatus().equals("2")) {//使用中
                            Intent intent6 = new Intent(context, SiteDetailsActivity.class);
                            intent6.putExtra("stationId", dangqianOrderBean.getData().getReturnStationId());
                            startActivity(intent6);
                        }
                    } else {//包月
                        if (dangqianOrderBean.getData().getStatus().equals("1") || dangqianOrderBean.getData().getStatus().equals("2")) {//取车或者使用中
                            Intent intent6 = new Intent(context, SiteDetailsActivity.class);
                            intent6.putExtra("stationId", dangqianOrderBean.getData().getReturnStationId());
                            startActivity(intent6);
                        }
                    }
                } catch (Exception e) {

                }
                break;
            // This only copies the pick-up station into the return fields and label. Unlike
            // rl_same_get, it does not write the return station id to preferences or change the
            // toggle icon.
            case R.id.tv_tong:
                hcStationId = qcStationId;
                hcStationName = qcStationName;
                updateReturnCarAddressName(hcStationName);
                break;
        }
    }



}
