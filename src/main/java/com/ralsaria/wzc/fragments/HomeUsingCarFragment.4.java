package com.ralsaria.wzc.fragments;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.maps.AMap;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.amap.overlay.RideRouteOverlay;
import com.ralsaria.wzc.beans.CarDetailBean;
import com.ralsaria.wzc.beans.JSDangqianOrderBean;
import com.ralsaria.wzc.beans.OrderMsgBean;
import com.ralsaria.wzc.dialog.ButtonDialog;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.dialog.HomeShareDialog;
import com.ralsaria.wzc.dialog.YuGuDialog;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.HandlerUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PeterTimeCountRefresh;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.widget.BatteryStatus;
import com.google.gson.Gson;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class HomeUsingCarFragment extends BaseHomeFragment implements View.OnClickListener, HomeShareDialog.HomeShareInterface {

    ImageView img_mmchuxing_q;

    BatteryStatus batteryPick;


    TextView tvCarCardPick;


    TextView tvCarnamePick;

    TextView tvDianlaingPick;


    ImageView imgCarPick;


    TextView tvXuhangPick;


    LinearLayout linear_yijianyc;

    ImageView iv_shouye_right_dh;

    TextView tvWdNamePick;

    TextView tvHuanchewd;
    TextView tvYijianyc;
    LinearLayout home_daojishi;
    LinearLayout homePickCar;
    LinearLayout homeUsingCar;
    ImageView imgCarUser;
    ImageView img_mmchuxing_h;
    BatteryStatus batteryUser;
    TextView tvXuhangUser;
    TextView tvXianxingUser;
    TextView tvCarNameUser;
    TextView tvCarnameUser;
    TextView tvDianlaingUser;

    private CarDetailBean carDetailBean;

    TextView tvXianxingPick;


    public static String currentCityName;//当前所在城市
    private PeterTimeCountRefresh timer;
    private Context mContext;
    private String TAG = HomeUsingCarFragment.class.getName();
    /**
     * Null until assigned elsewhere; resetAMap and initial check it before clearing the map or
     * recentering.
     */
    private AMap aMap = null;
    /**
     * initial() dereferences this without a null check; a NullPointerException there is swallowed
     * by its catch, after the views and order fields have already been reset.
     */
    private Location myLocation = null;
    private JSDangqianOrderBean dangqianOrderBean = null;
    /**
     * An empty or null value means there is no current order; resetAMap and initial use that test
     * to decide whether to remove the geofences.
     */
    private String order_id = null;
    private RideRouteOverlay drivingRouteOverlay;
    private YuGuDialog yuGuDialog;
    private String securityCode;
    private String bluetoothMac;
    private String deviceNo;
    private String arrearsAmount;
    GeoFenceClient mGeoFenceClient;

    private void getCarDetection(String deviceNo) {
        CarService.getInstance().newCarDetail(deviceNo, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String msg) {
                LogUtils.e("车辆详情接口请求失败--" + msg);
            }
            @Override
            protected void onSuccess(Call call, String success) {
                LogUtils.e("车辆详情接口数据--" + success);
                // A null or malformed body makes carDetailBean or its status null. Nothing catches
                // that, so the NullPointerException reaches the callback.
                carDetailBean = new Gson().fromJson(success, CarDetailBean.class);
                if (carDetailBean.getStatus().getCode().equals("ic0001")) {
                    //判断是否换车网点
                    if (carDetailBean.getData().getReturnStationNum() == 1) {
                        tvHuanchewd.setBackgroundResource(R.drawable.biankaung_grey);
                        tvHuanchewd.setTextColor(getResources().getColor(R.color.view_line_grey));

                    } else {
                        tvHuanchewd.setBackgroundResource(R.drawable.biankaung_red);
                        tvHuanchewd.setTextColor(getResources().getColor(R.color.color_FB8649));
                    }
                    //判断是否限行
                    if (carDetailBean.getData().getCarInfo().getRestrictionUrl() == null) {
                        tvXianxingPick.setVisibility(View.GONE);
                        tvXianxingUser.setVisibility(View.GONE);
                    } else {
                        tvXianxingPick.setVisibility(View.VISIBLE);
                        tvXianxingUser.setVisibility(View.VISIBLE);
                    }


                    //A用车车辆
                    tvCarCardPick.setText(carDetailBean.getData().getCarInfo().getLicense());//车牌号
                    tvCarnamePick.setText(carDetailBean.getData().getCarInfo().getCarName());//车的名字
                    //车辆品牌图标
                    try {
                        if (carDetailBean.getData().getCarInfo().getCompanyBrand() != null && !TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getCompanyBrand().getIcon())) {
                            GlideUtils.setUrlNoPicture(mContext, img_mmchuxing_q, carDetailBean.getData().getCarInfo().getCompanyBrand().getIcon());
                        }
                    } catch (Exception e) {
                    }
                    //电量
                    try {
                        // A missing or non-numeric percentage throws here, and the battery icon
                        // falls back to 0.
                        batteryPick.setLevel(Integer.parseInt(carDetailBean.getData().getCarInfo().getElectricPercent()));
                    } catch (Exception e) {
                        batteryPick.setLevel(0);
                    }
                    //电量
                    if (carDetailBean.getData().getCarInfo().getPower().equals("0")) {
                        if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getElectricPercent())) {
                            tvDianlaingPick.setText("燃油" + carDetailBean.getData().getCarInfo().getElectricPercent() + "%");
                        } else {
                            tvDianlaingPick.setText("燃油--%");
                        }
                    } else {
                        if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getElectricPercent())) {
                            tvDianlaingPick.setText("电量" + carDetailBean.getData().getCarInfo().getElectricPercent() );
                        } else {
                            tvDianlaingPick.setText("电量--%");
                        }
                    }
                    //续航
                    if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getMileLeft())) {
                        tvXuhangPick.setText("续航约" + carDetailBean.getData().getCarInfo().getMileLeft() + "KM");
                    } else {
                        tvXuhangPick.setText("续航约--KM");
                    }

                    tvWdNamePick.setText(carDetailBean.getData().getStationName());//显示网点名称
                    GlideUtils.setUrlCar(mContext, imgCarPick, carDetailBean.getData().getCarInfo().getCarPic());

                    //B用车车辆
                    tvCarNameUser.setText(carDetailBean.getData().getCarInfo().getLicense());//车牌号
                    tvCarnameUser.setText(carDetailBean.getData().getCarInfo().getCarName());//车的名字

                    //车辆品牌图标
                    try {
                        if (carDetailBean.getData().getCarInfo().getCompanyBrand() != null && !TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getCompanyBrand().getIcon())) {
                            GlideUtils.setUrlNoPicture(mContext, img_mmchuxing_h, carDetailBean.getData().getCarInfo().getCompanyBrand().getIcon());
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
                            tvDianlaingUser.setText("电量" + carDetailBean.getData().getCarInfo().getElectricPercent() );
                        } else {
                            tvDianlaingUser.setText("电量--%");
                        }
                    }
                    //续航
                    if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getMileLeft())) {
                        tvXuhangUser.setText("续航约" + carDetailBean.getData().getCarInfo().getMileLeft() + "KM");
                    } else {
                        tvXuhangUser.setText("续航约--KM");
                    }

                    GlideUtils.setUrlCar(mContext, imgCarUser, carDetailBean.getData().getCarInfo().getCarPic());


                } else {
                    LogUtils.e(TAG + success);
                }
            }
        });
    }

    private boolean hasShowReturnDialog;
    private ButtonDialog returnCarDialog;
    private int Show_Return_Car_Dialog;
    private Timer returnCarTimer;
    private TimerTask returnCarTimerTask;

    /**
     * 是否显示还车提示
     * 距离还车时间
     * 30分钟内离还车时间
     *
     * @param order
     */
    private void showReturnCarTip(JSDangqianOrderBean.DataBean order) {
        String returnCarDate = order.getReturnCarDate();
        // The pattern has no seconds, so the return time has minute precision. A string in any
        // other format throws ParseException, which is only printed, and no tip is shown.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = dateFormat.parse(returnCarDate);
            long millis = date.getTime();
            long currentTimeMillis = new Date().getTime();
            // Milliseconds until the return time. For example, a return at 14:30 checked at 14:05
            // gives 1,500,000 ms, which is within 30 minutes (1,800,000 ms), so the dialog is
            // shown at once.
            long interval = millis - currentTimeMillis;
            //30分钟以内
            if (interval <= 1800000L) {
                showReturnCarDialog();
            }
            //30分钟以外
            if (interval > 1800000L) {
                // Cancel any earlier timer and task first, so repeated calls never leave two
                // timers polling the same order.
                if (returnCarTimer != null) {
                    returnCarTimer.cancel();
                    returnCarTimer = null;
                }
                if (returnCarTimerTask != null) {
                    returnCarTimerTask.cancel();
                    returnCarTimerTask = null;
                }
                if (returnCarTimer == null) {
                    returnCarTimer = new Timer();
                }
                if (returnCarTimerTask == null) {
                    // Runs on the Timer's background thread. It cannot touch views, so it only
                    // posts a message to the handler, which shows the dialog.
                    returnCarTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            long millis = date.getTime();
                            long currentTimeMillis = new Date().getTime();
                            long interval = millis - currentTimeMillis;
                            // The same 30-minute threshold as the caller. Once it is reached, the
                            // message is sent and the timer stops itself, so the message is sent
                            // once per scheduled timer.
                            if (interval <= 1800000L) {
                                handler.sendMessage(HandlerUtil.createMessage(Show_Return_Car_Dialog, ""));
                                if (returnCarTimer != null) {
                                    returnCarTimer.cancel();
                                    returnCarTimer = null;
                                    returnCarTimerTask.cancel();
                                    returnCarTimerTask = null;
                                }
                            }

                        }
                    };
                }
                // First check at once, then every 5 seconds, until the threshold is reached or the
                // timer is cancelled.
                returnCarTimer.schedule(returnCarTimerTask, 0L, 5000L);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 距离还车时间小于等于半小时则弹窗提示
     */
    private void showReturnCarDialog() {
        // The tip is shown at most once per fragment instance. hasShowReturnDialog is set after
        // show() and is never cleared here.
        if (hasShowReturnDialog) {
            return;
        }
        // The dialog is reused across calls. All of its listeners are empty, so the OK button only
        // closes it.
        if (returnCarDialog == null) {
            returnCarDialog = new ButtonDialog(mContext, new DialogInterface() {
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
        }
        returnCarDialog.setMsgText("尊敬的用户，你的用车套餐时长只剩余30分钟，之后你可以继续用车，还车时缴纳套餐之外的用车费用即可");
        returnCarDialog.setTitleText("示例租车");
        returnCarDialog.hideCancelButton();
        returnCarDialog.setOkButton("知道了");
        // Touching outside does not close it; the user must press the OK button.
        returnCarDialog.setCanceledOnTouchOutside(false);
        returnCarDialog.show();
        hasShowReturnDialog = true;

    }

    /**
     * 获取订单密钥和设备蓝牙mac地址
     */
    private void getOrderMsg(String orderId) {
        // Stored before the request, so order_id points to the new order even if the request
        // fails.
        order_id = orderId;
        Map<String, String> map = new HashMap<>();


        map.put("orderId", order_id);

        XcxService.getInstance().getOrderMsg(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String msg) {
                LogUtils.e("获取订单密钥和设备蓝牙mac地址失败--" + msg);
            }


            @Override
            protected void onSuccess(Call call, String success) {
                try {
                    // 响应中含订单密钥，不写入日志
                    LogUtils.e("获取订单密钥和设备蓝牙mac地址数据--");
                    // Any parse error or null status inside this block is caught below and only
                    // printed; the key, MAC and device number keep their previous values.
                    OrderMsgBean orderMsgBean = new Gson().fromJson(success, OrderMsgBean.class);
                    if (orderMsgBean.getStatus().getCode().equals("ic0001")) {
                        OrderMsgBean.DataBean data = orderMsgBean.getData();
                        // A success code with no data leaves the previous key, MAC and device
                        // number in place and does not reset the Bluetooth config.
                        if (data != null) {
                            securityCode = data.getSecurityCode();
                            bluetoothMac = data.getBluetoothMac();
                            deviceNo = data.getDeviceNo();
                            //重置蓝牙的密钥和mac地址
                            initBleConfig(bluetoothMac);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    //重置地图
    private void resetAMap() {
        if (aMap != null) {
            aMap.clear(true);
        }
        //更换地图中心
        if (aMap != null) {
            // Recentering on the map's own location fix, which may not exist yet.
            changeMapCenter(aMap.getMyLocation());
        }
        //无订单时移除围栏
        if (TextUtils.isEmpty(order_id)) {
            if (mGeoFenceClient != null) {
                mGeoFenceClient.removeGeoFence();

            }
        }

    }


    /**
     * This handler receives Show_Return_Car_Dialog from the return-car timer thread.
     */
    final Handler handler;

    /**
     * 初始化**************************************************
     */
    private void initial() {
        // Any failure in the steps below is caught and printed, which can leave the reset half
        // done.
        try {
            //参数的初始化
            tvYijianyc.setText("一键用车");
            linear_yijianyc.setVisibility(View.VISIBLE);
            home_daojishi.setVisibility(View.GONE);
            //等待用车
            homePickCar.setVisibility(View.GONE);
            homeUsingCar.setVisibility(View.GONE);
            iv_shouye_right_dh.setVisibility(View.GONE);
            dangqianOrderBean = null;
            order_id = null;
            // Clears the persisted order id as well, so a later read does not bring back the
            // finished order.
            PreferencesUtil.saveString(context, "order_id", "");
            if (aMap != null) {
                aMap.clear(true);
                changeMapCenter(aMap.getMyLocation());
            }

            //无订单时重置围栏
            if (TextUtils.isEmpty(order_id)) {
                if (mGeoFenceClient != null) {
                    mGeoFenceClient.removeGeoFence();
                }
                // The trailing "0" is passed as given.
                findCompanyStation(currentCityName, myLocation.getLatitude(), myLocation.getLongitude(), "0");
            }

            //停止倒计时
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideRouteLine() {//如果当前底层曾经存在路线
        if (drivingRouteOverlay != null) {
            drivingRouteOverlay.removeFromMap();
        }
    }


    /**
     * 超额提示
     */
    private void getVerdraftDialog() {
        yuGuDialog = new YuGuDialog(mContext, new DialogInterface() {
            @Override
            public void CancelListener() {
            }

            @Override
            public void OkListener() {
                //url 充值页面
                Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
                // A relative page path passed to the HTML5 activity, which opens the recharge
                // page.
                intent.putExtra("url", "personCenter/myBurse/recharge");
                startActivity(intent);
                yuGuDialog.dismiss();
            }

            @Override
            public void DismissListener() {
            }
        });
        yuGuDialog.setTitleText("超额提醒");
        // arrearsAmount is concatenated as is, so a null value appears as the text "null".
        yuGuDialog.setTimeText("尊敬的客户你好，您已超过最大订单预支额度" + arrearsAmount + "元，请在30分钟内完成充值，充值完成后，方可继续用车，感谢你的配合。");
        yuGuDialog.getFeiyongTextView().setVisibility(View.GONE);
        yuGuDialog.setOkButton("去充值");
        yuGuDialog.setCanceledOnTouchOutside(false);
        yuGuDialog.show();


    }


}
