package com.ralsaria.wzc.fragments;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.DangqianOrderBean;
import com.ralsaria.wzc.beans.OrderMsgBean;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PeterTimeCountRefresh;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.YwxConstant;
import com.google.gson.Gson;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeRentalFragment extends BaseHomeFragment implements View.OnClickListener, AMapLocationListener {
    RelativeLayout fragmentCdzUsingCar;
    LinearLayout homePickCar;
    LinearLayout homeUsingCar;
    LinearLayout linearDaojishi;
    LinearLayout linearChangduanzu;
    LinearLayout linearChangduanzu1;
    LinearLayout linearChangduanzu2;
    ImageView iv_cdz_guanggao;
    ImageView imgOrderState;
    TextView tvCarCardName;
    TextView tvCarZidong;
    TextView tvCarZuowei;
    TextView tvDay1;
    TextView tvFeiyongyg;
    TextView tvHcDate1;
    TextView tvHuanchewd;
    TextView tvOrderNum;
    TextView tvQcDate1;
    TextView tvQcDidian;
    TextView tvQcHidian;

    private DangqianOrderBean dangqianOrderBean;
    private int verdraft_orderId;
    Handler handler;
    private String order_id, securityCode, bluetoothMac, deviceNo;
    private PeterTimeCountRefresh timer;
    Long service_time;
    private AMap aMap = null;
    private BluetoothGatt bluetoothGatt;
    private BleDevice bleDevice;
    private boolean isBleConnecting;
    private List<String> delayActions;
    private double days;


    public boolean isBleConnecting() {
        return isBleConnecting;
    }

    public void setBleConnecting(boolean bleConnecting) {
        isBleConnecting = bleConnecting;
    }

    /**
     * Fetches the user's current order of type "6" and redraws the rental card to match its
     * status; field reads assume every value the reply uses is present.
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
                    // "ic0001" is the success code; any other code leaves the screen unchanged,
                    // with no reset and no log.
                    if (dangqianOrderBean.getStatus().getCode().equals("ic0001")) {
                        // A successful reply with no data means the user has no current order, so
                        // the screen returns to its initial state.
                        if (dangqianOrderBean.getData() == null) {
                            initial();
                            LogUtils.e("当前暂无订单---");
                            return;
                        } else {
                            tvFeiyongyg.setBackgroundResource(R.drawable.biankaung_grey);
                            tvFeiyongyg.setTextColor(getResources().getColor(R.color.view_line_grey));
                            PreferencesUtil.saveString(getContext(), "hcname", "");

                            getAvailableParkingNum("1");
                            getCarDetection(dangqianOrderBean.getData().getCarId());
                            order_id = dangqianOrderBean.getData().getOrderId();
                            PreferencesUtil.saveString(context, YwxConstant.orderid, order_id);
                            getOrderMsg(order_id);
                            // The server time is fetched once and reused on later refreshes; the
                            // countdown checks below compare it to getLeaseTime() and only work
                            // once it is set.
                            if (service_time == null) {
                                getServerTime();
                            }
                            LogUtils.e("返回的系统当前时间--" + service_time);
                            LogUtils.e("返回的剩余支付时间" + dangqianOrderBean.getData().getPayTime());
                            LogUtils.e("返回的剩余取车时间" + dangqianOrderBean.getData().getLeaseTime());

                            LogUtils.e("获取用户当前getStatus--" + dangqianOrderBean.getData().getStatus());
                            // Status "0" with pay status "0" or "1" sets the pre-pickup layout,
                            // "1" the pickup layout, and "2" the in-use layout; any other value
                            // only fills the shared fields below.
                            if (dangqianOrderBean.getData().getStatus().equals("0")) {
                                if (dangqianOrderBean.getData().getOrderPayStatus().equals("0")) {
                                    iv_cdz_guanggao.setVisibility(View.GONE);
                                    linearChangduanzu1.setVisibility(View.GONE);
                                    linearChangduanzu2.setVisibility(View.VISIBLE);
                                    fragmentCdzUsingCar.setVisibility(View.GONE);
                                    if (dangqianOrderBean.getData().getReturnViolationStatus().equals("3")) {
                                        // A car id of "-" means no car has been assigned yet, so
                                        // the dispatching image is shown in place of the
                                        // waiting-for-pickup image.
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
                                                // service_time may still be null here because
                                                // getServerTime() was only just requested; unboxing
                                                // null throws, the empty catch swallows it, and then
                                                // no countdown is shown on this pass.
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
                                    // This check also runs after the car-assigned branch above, so
                                    // when the lease time is still ahead getDaojishi is called
                                    // twice for the same order.
                                    try {
                                        if (service_time < dangqianOrderBean.getData().getLeaseTime()) {
                                            linearDaojishi.setVisibility(View.VISIBLE);
                                            getDaojishi(dangqianOrderBean.getData().getLeaseTime());
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            } else if (dangqianOrderBean.getData().getStatus().equals("1")) {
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
                                getStationDetail(dangqianOrderBean.getData().getReturnStationId());
                                fragmentCdzUsingCar.setVisibility(View.VISIBLE);
                                linearChangduanzu.setVisibility(View.GONE);
                                iv_cdz_guanggao.setVisibility(View.GONE);

                                // A non-zero verdraft_orderId is taken as a pending item for the
                                // user, shown as a dialog when the order enters status "2".
                                if (verdraft_orderId != 0) {
                                    getVerdraftDialog();
                                }
                                linearDaojishi.setVisibility(View.GONE);
                                // Status "2" hides the countdown, so any running timer is
                                // cancelled to keep it from updating a hidden view.
                                if (timer != null) {
                                    timer.cancel();
                                }

                                homePickCar.setVisibility(View.GONE);
                                homeUsingCar.setVisibility(View.VISIBLE);
                                getfindCar();
                                LogUtils.e("获取用户当前getReturnStationId()--" + dangqianOrderBean.getData().getReturnStationId());
                                // "-" is the placeholder for no return station; the return-site
                                // button stays grey and unclickable until a real station id
                                // arrives.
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
                            List<Marker> markers = aMap.getMapScreenMarkers();
                            for (Marker marker : markers
                            ) {
                                LatLng position = marker.getPosition();
                                // The route is drawn only to a marker whose coordinates equal the
                                // parsed pick-up latitude and longitude exactly, so the marker
                                // must be built from the same strings; a non-numeric value throws
                                // and falls to the outer catch.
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
                            days = (double) diff / (1000 * 60 * 60 * 24);
                            // Any started day counts as a full day: pick-up 2024-01-01 10:00 and
                            // return 2024-01-03 12:00 give 2.083 days, shown as "3天".
                            int n = (int) Math.ceil(days);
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
     * Fetches the order's security code, Bluetooth MAC and device number, then sets up Bluetooth
     * using that MAC.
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
                    // Data is compared with "" too; the key and MAC are stored only when both
                    // checks pass, and initBleConfig is then run with that MAC.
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

    /**
     * Scans for the configured device and connects to it, reporting progress to the handler;
     * delayActions must be non-null before a connection succeeds.
     */
    private void scanAndConnect() {
        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtils.i("onScanStarted");
                // Messages 208 and 209 are posted to the handler at the start and the end of
                // scanning or connecting; 209 is sent on success and on failure alike.
                handler.sendMessage(createMessage(208, ""));
                // The connecting flag is set when the scan starts and cleared on either connect
                // outcome, so isBleConnecting() reports an attempt still in progress.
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
                // This path keeps the device but does not store the GATT, unlike connectBleDevice,
                // which stores the GATT instead.
                bleDevice = device;
                notifyBle();
                // Actions asked for while no link was up are queued in delayActions; once
                // connected, a single getBleRandom() call serves all of them and the queue is
                // emptied.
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
     * Connects straight to a known device, with a loading dialog for the duration; the link is
     * followed at once by notifyBle() and then getBleRandom().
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
                // The GATT is kept so later Bluetooth commands can use this connection.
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
}
