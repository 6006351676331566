package com.ralsaria.wzc.fragments;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.JSDangqianOrderBean;
import com.ralsaria.wzc.dialog.HomeShareDialog;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PeterTimeCountRefresh;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.YwxConstant;
import com.google.gson.Gson;
import java.util.List;

import okhttp3.Call;

public class HomeUsingCarFragment extends BaseHomeFragment implements View.OnClickListener, HomeShareDialog.HomeShareInterface {

    public static String currentCityName;

    TextView tvFeiyongyg;
    LinearLayout linear_yijianyc;
    TextView tvYijianyc;
    FrameLayout fragm_banner;
    LinearLayout homePickCar;
    LinearLayout homeUsingCar;
    LinearLayout ll_home_cars_info;
    LinearLayout ll_home_top_tip;
    ImageView iv_shouye_right;
    ImageView iv_shouye_right_dh;
    LinearLayout home_daojishi;

    GeoFenceClient mGeoFenceClient;
    private int verdraft_orderId;
    private PeterTimeCountRefresh timer;
    Long service_time;
    private AMap aMap = null;
    private Location myLocation = null;
    private JSDangqianOrderBean dangqianOrderBean = null;
    private String order_id = null;

    private boolean hasShowReturnDialog;
    final Handler handler;


    // 获取用户当前的订单
    private void getUserCurrentOrder() {
        // The request result drives which home panel is visible; every branch both shows its own
        // panel and hides the others, so a new branch must set all of them.
        XcxService.getInstance().currentOrder("3", new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String message) {
                LogUtils.e("获取用户当前的订单请求失败--" + message);
            }

            @Override
            protected void onSuccess(Call call, String result) {
                LogUtils.e("获取用户当前的订单请求数据--" + result);
                if (!TextUtils.isEmpty(result)) {
                    dangqianOrderBean = new Gson().fromJson(result, JSDangqianOrderBean.class);
                    // The body is parsed only when non-empty; a response without a status or code
                    // throws inside this callback, and an unknown code leaves the screen
                    // unchanged.
                    if (dangqianOrderBean.getStatus().getCode().equals("ic0001")) {
                        if (dangqianOrderBean.getData() != null) {
                            iv_shouye_right.setVisibility(View.GONE);
                            fragm_banner.setVisibility(View.GONE);
                            // The stored "hcname" is blanked whenever a current order exists.
                            PreferencesUtil.saveString(getContext(), "hcname", "");
                            getAvailableParkingNum("1");
                            getCarDetection(dangqianOrderBean.getData().getCarId());
                            order_id = dangqianOrderBean.getData().getOrderId();
                            //设置订单id
                            PreferencesUtil.saveString(context, YwxConstant.orderid, order_id);
                            // Message 201 carries the order id to the handler; it is sent before
                            // any branch on status, so it fires for every order state.
                            handler.sendMessage(createMessage(201, order_id));
                            // getServerTime is only requested when no server time is cached yet;
                            // the log below may still print null on this pass.
                            if (service_time == null) {
                                getServerTime();
                            }
                            LogUtils.e("返回的系统当前时间--" + service_time);
                            // orderChargeType 0 picks the branch that checks payment status; every
                            // other value goes to the else branch, where status 0 goes straight to
                            // the pick-up panel.
                            int orderChargeType = dangqianOrderBean.getData().getOrderChargeType();
                            String status = dangqianOrderBean.getData().getStatus();
                            if (orderChargeType == 0) {
                                LogUtils.e("返回的剩余支付时间" + dangqianOrderBean.getData().getPayTime());
                                LogUtils.e("返回的剩余取车时间" + dangqianOrderBean.getData().getLeaseTime());
                                // A status other than 0, 1 or 2 falls through and changes no
                                // panels, though the banner and right icon were already hidden
                                // above.
                                if (status.equals("0")) {
                                    String orderPayStatus = dangqianOrderBean.getData().getOrderPayStatus();
                                    // An orderPayStatus other than 0 or 1 leaves the panels as
                                    // they were.
                                    if (orderPayStatus.equals("0")) { //0 未付款
                                        linear_yijianyc.setVisibility(View.VISIBLE);
                                        tvYijianyc.setText("去支付");
                                        homeUsingCar.setVisibility(View.GONE);
                                        homePickCar.setVisibility(View.GONE);
                                        ll_home_cars_info.setVisibility(View.GONE);
                                        ll_home_top_tip.setVisibility(View.GONE);
                                        hideNotUploadIdAndDriver();
                                        try {
                                            // service_time is a Long compared with the pay
                                            // deadline by unboxing; while it is still null this
                                            // throws, and the catch skips the countdown, so the
                                            // countdown only starts once a server time is known.
                                            if (service_time < dangqianOrderBean.getData().getPayTime()) {
                                                home_daojishi.setVisibility(View.VISIBLE); //倒计时显示
                                                getDaojishi(dangqianOrderBean.getData().getPayTime());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The station kind passed here differs from the "1" used
                                        // by the other branches.
                                        getStationDetail(dangqianOrderBean.getData().getTakeStationId(), "01");
                                    } else if (orderPayStatus.equals("1")) { //1已付款未取车
                                        homePickCar.setVisibility(View.VISIBLE);
                                        homeUsingCar.setVisibility(View.GONE);
                                        linear_yijianyc.setVisibility(View.GONE);
                                        ll_home_cars_info.setVisibility(View.GONE);
                                        ll_home_top_tip.setVisibility(View.GONE);
                                        hideNotUploadIdAndDriver();
                                        try {
                                            // The countdown starts only while the server time is
                                            // before the lease deadline; an expired deadline
                                            // leaves home_daojishi in whatever state it had.
                                            if (service_time < dangqianOrderBean.getData().getLeaseTime()) {
                                                home_daojishi.setVisibility(View.VISIBLE); //倒计时显示
                                                getDaojishi(dangqianOrderBean.getData().getLeaseTime());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        getStationDetail(dangqianOrderBean.getData().getTakeStationId(), "1");
                                    }
                                } else if (status.equals("1")) { //待取车
                                    homePickCar.setVisibility(View.VISIBLE);
                                    linear_yijianyc.setVisibility(View.GONE);
                                    ll_home_cars_info.setVisibility(View.GONE);
                                    ll_home_top_tip.setVisibility(View.GONE);
                                    hideNotUploadIdAndDriver();
                                    try {
                                        if (service_time < dangqianOrderBean.getData().getLeaseTime()) {
                                            home_daojishi.setVisibility(View.VISIBLE); //倒计时显示
                                            getDaojishi(dangqianOrderBean.getData().getLeaseTime());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    getStationDetail(dangqianOrderBean.getData().getTakeStationId(), "1");
                                } else if (status.equals("2")) {//待用车
                                    // A non-zero verdraft_orderId means a pending dialog still
                                    // needs showing for this order.
                                    if (verdraft_orderId != 0) {
                                        getVerdraftDialog();
                                    }
                                    // Grey styling marks the fee estimate in the charge type 0
                                    // branch; the other branch uses red for the same view.
                                    tvFeiyongyg.setBackgroundResource(R.drawable.biankaung_grey);
                                    tvFeiyongyg.setTextColor(getResources().getColor(R.color.view_line_grey));
                                    home_daojishi.setVisibility(View.GONE); //倒计时隐藏
                                    // The countdown is cancelled once the car is in use, so no
                                    // pick-up deadline keeps ticking.
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                    homePickCar.setVisibility(View.GONE);
                                    homeUsingCar.setVisibility(View.VISIBLE);//待用车
                                    linear_yijianyc.setVisibility(View.GONE);
                                    ll_home_cars_info.setVisibility(View.GONE);
                                    ll_home_top_tip.setVisibility(View.GONE);
                                    hideNotUploadIdAndDriver();
                                    getfindCar();
                                    // While the car is in use, the return station is shown instead
                                    // of the pick-up station.
                                    getStationDetail(dangqianOrderBean.getData().getReturnStationId(), "1");
                                    // hasShowReturnDialog keeps the return tip from appearing
                                    // again on every refresh of the current order.
                                    if (!hasShowReturnDialog) { //显示还车提示
                                        showReturnCarTip(dangqianOrderBean.getData());
                                    }
                                }
                            } else {
                                if (status.equals("0")) {
                                    try {
                                        if (service_time < dangqianOrderBean.getData().getLeaseTime()) {
                                            home_daojishi.setVisibility(View.VISIBLE); //倒计时显示
                                            getDaojishi(dangqianOrderBean.getData().getLeaseTime());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    linear_yijianyc.setVisibility(View.GONE);
                                    homePickCar.setVisibility(View.VISIBLE); //待取车
                                    ll_home_cars_info.setVisibility(View.GONE);
                                    ll_home_top_tip.setVisibility(View.GONE);
                                    hideNotUploadIdAndDriver();
                                    tvFeiyongyg.setBackgroundResource(R.drawable.biankaung_red);
                                    tvFeiyongyg.setTextColor(getResources().getColor(R.color.color_FB8649));
                                    getStationDetail(dangqianOrderBean.getData().getTakeStationId(), "1");
                                } else if (status.equals("2")) { //待用车
                                    if (verdraft_orderId != 0) {
                                        getVerdraftDialog();
                                    }
                                    getStationDetail(dangqianOrderBean.getData().getReturnStationId(), "1");
                                    home_daojishi.setVisibility(View.GONE); //倒计时隐藏
                                    homePickCar.setVisibility(View.GONE);
                                    homeUsingCar.setVisibility(View.VISIBLE);//待用车
                                    linear_yijianyc.setVisibility(View.GONE);
                                    ll_home_cars_info.setVisibility(View.GONE);
                                    ll_home_top_tip.setVisibility(View.GONE);
                                    hideNotUploadIdAndDriver();
                                    tvFeiyongyg.setBackgroundResource(R.drawable.biankaung_red);
                                    tvFeiyongyg.setTextColor(getResources().getColor(R.color.color_FB8649));
                                    getfindCar();
                                }
                            }
                            if (null != aMap) {
                                List<Marker> allMarks = aMap.getMapScreenMarkers();
                                for (Marker tMark : allMarks) {
                                    LatLng latLng = tMark.getPosition();
                                    // 找到取车点对应的标记并规划骑行路线
                                    if (latLng.latitude == Double.parseDouble(dangqianOrderBean.getData().getPickCarLatitude()) &&
                                            latLng.longitude == Double.parseDouble(dangqianOrderBean.getData().getPickCarLongitude())) {
                                        searchRidingRoute(tMark);
                                        changeMapCenter(aMap.getMyLocation());
                                        // Only the first matching marker gets a riding route.
                                        break;
                                    }
                                }
                            }
                        } else { //无当前的订单
                            // Everything in the no-order branch shares one catch, so a failure
                            // part way, such as a null myLocation, skips the later steps,
                            // including removing the geofence and cancelling the timer.
                            try {
                                tvYijianyc.setText("一键用车");
                                linear_yijianyc.setVisibility(View.VISIBLE); //一键用车小窗
                                home_daojishi.setVisibility(View.GONE);
                                homePickCar.setVisibility(View.GONE); //取车小窗
                                homeUsingCar.setVisibility(View.GONE);
                                iv_shouye_right_dh.setVisibility(View.GONE);
                                // The cached order and id are dropped so later calls do not act on
                                // a finished order.
                                dangqianOrderBean = null;
                                order_id = null;
                                // This clears the key "order_id", while the branch with an order
                                // stores under YwxConstant.orderid; the two keys are kept as they
                                // stand.
                                PreferencesUtil.saveString(context, "order_id", "");
                                if (null != aMap) {
                                    aMap.clear(true);
                                    //获取城市对应的站点信息并显示
                                    findCompanyStation(currentCityName, myLocation.getLatitude(), myLocation.getLongitude(), "0");
                                    changeMapCenter(aMap.getMyLocation());
                                }
                                // order_id was set to null just above, so this check always passes
                                // and any geofence is removed whenever a client exists.
                                if (TextUtils.isEmpty(order_id)) {
                                    if (mGeoFenceClient != null) {
                                        mGeoFenceClient.removeGeoFence();
                                    }
                                }
                                if (timer != null) {
                                    timer.cancel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.e("当前暂无订单-");
                        }
                    }
                }
            }
        });
    }
}
