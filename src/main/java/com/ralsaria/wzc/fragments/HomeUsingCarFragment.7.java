package com.ralsaria.wzc.fragments;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.ralsaria.wzc.activity.FaceActivity;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.beans.BizTokenBean;
import com.ralsaria.wzc.beans.JSDangqianOrderBean;
import com.ralsaria.wzc.beans.OpenTheDoolBean;
import com.ralsaria.wzc.beans.response.CompanyStationResponse;
import com.ralsaria.wzc.beans.response.YwxComInfoResponse;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.dialog.HomeShareDialog;
import com.ralsaria.wzc.dialog.PictureDialog;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarControlService;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.service.bluetooth.LeAesUtil;
import com.ralsaria.wzc.service.bluetooth.LeMessage;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.NetworkUtils;
import com.ralsaria.wzc.utils.ToastUtils;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class HomeUsingCarFragment extends BaseHomeFragment implements View.OnClickListener, HomeShareDialog.HomeShareInterface{

    private Context mContext;

    private Location myLocation = null;

    private CompanyStationResponse response;
    private JSDangqianOrderBean dangqianOrderBean = null;
    private String order_id = null;

    private PictureDialog pictureDialog;
    // 人脸识别
    private BizTokenBean bizTokenBean;
    private String bizToken;
    private String car_type;
    private String type1;
    private String type2;

    /**
     * Nothing opens for an empty or null campaign id.
     */
    private void getCampaignById(String campaignId) {
        LogUtils.e("活动ID" + "campaignId--" + campaignId);
        if (!TextUtils.isEmpty(campaignId)) {
            Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
            intent.putExtra("url", "personCenter/activity/activityDetail?" + "campaignId=" + campaignId + "&isBackMobile=1");
            startActivity(intent);
        }
    }


    private void getComInfo() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().get("/sys/getComInfo", map, new YwxOkhttpCallback() {

            @Override
            protected void onFailure(Call call, String result) {
                LogUtils.e("获取公司信息失败," + result);

            }

            @Override
            protected void onSuccess(Call call, String result) {
                try {
                    LogUtils.e("获取公司信息请求数据--" + result);
                    YwxComInfoResponse ywxComInfoResponse = new Gson().fromJson(result, YwxComInfoResponse.class);
                    // "ic0001" is the success code. An appFaceOrder other than "0" or "1" leads to
                    // no action. Any exception while parsing is caught and ignored.
                    if (ywxComInfoResponse.getStatus().getCode().equals("ic0001")) {
                        String appFaceOrder = ywxComInfoResponse.getYwxComInfo().getAppFaceOrder(); // 人脸识别0 未启用 1 启用
                        LogUtils.e("人脸识别开关" + (appFaceOrder.equals("1") ? "启用" : "未启用"));
                        LogUtils.e("人脸识别car_type--" + car_type);
                        if (appFaceOrder.equals("0")) {
                            // 人脸识别未启用
                            int orderChargeType = dangqianOrderBean.getData().getOrderChargeType();
                            getisUploadPic(car_type);

                        } else if (appFaceOrder.equals("1")) {
                            // 人脸识别启用
                            BizToken();
                        }
                    } else {
                        LogUtils.e("获取公司信息失败，" + result);
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    // -----------------------------------人脸 识别调用的方法------------------------------------
    /**
     * type	认证类型，开门获取 token 时为 2
     * orderId	订单ID
     */

    private void BizToken() {

        Map<String, String> map = new HashMap<>();
        // "2" is the type the server expects when a token is requested for opening the door.
        map.put("type", "2");
        map.put("orderId", order_id);
        UserService.getInstance().getBizToken(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String result) {
                LogUtils.e("face++获取bizToken请求失败--" + result);
                hiddenLoading();
            }

            @Override
            protected void onSuccess(Call call, String result) {
                hiddenLoading();
                LogUtils.e("face++获取bizToken请求数据--" + result);
                bizTokenBean = new Gson().fromJson(result, BizTokenBean.class);

                // On success the token is handed to FaceActivity with request code 10. The result
                // comes back in onActivityResult under that code.
                if (bizTokenBean.getStatus().getCode().equals("ic0001")) {

                    bizToken = bizTokenBean.getData().getBizToken();
                    Intent intent = new Intent(context, FaceActivity.class);
                    intent.putExtra("bizToken", bizToken);
                    intent.putExtra("type", "2");
                    intent.putExtra("orderid", order_id);
                    startActivityForResult(intent, 10);
                    LogUtils.e("调用人脸识别");
                    return;
                } else if (bizTokenBean.getStatus().getCode().equals("ec00151")) {
                    // 已认证
                    car_type = "1";
                    type1 = "6";
                    type2 = "8";

                    int orderChargeType = dangqianOrderBean.getData().getOrderChargeType();
                    if (orderChargeType == 1) {
                        getisUploadPic(car_type);
                    } else {
                        getisUploadPic(car_type);

                    }

                } else {
                    // 请求错误
                    ToastUtils.showToast(context, bizTokenBean.getStatus().getMsg());
                    LogUtils.e("bizTokenBean.getStatus().getMsg()---" + bizTokenBean.getStatus().getMsg());
                    return;

                }
            }
        });


    }


    // 退出登录

    private void getLayout() {

        HashMap<String, String> map = new HashMap<>();
        UserService.getInstance().logout(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String result) {
                LogUtils.e("退出登录失败");
            }

            @Override
            protected void onSuccess(Call call, String result) {
                LogUtils.e("退出登录成功--" + result);

            }
        });

    }


// 启动鸣笛
    private void getwhistled() {

        Map<String, String> map = new HashMap<>();
        // myLocation and dangqianOrderBean must be non-null before a whistle request.
        map.put("longitude", myLocation.getLongitude() + "");
        map.put("latitude", myLocation.getLatitude() + "");
        map.put("orderId", dangqianOrderBean.getData().getOrderId());
        CarControlService.getInstance().whistled(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String result) {
                LogUtils.e("鸣笛请求失败" + result);
            }

            @Override
            protected void onSuccess(Call call, String result) {
                LogUtils.e("鸣笛请求数据" + result);

                Gson gson = new Gson();
                OpenTheDoolBean openTheDoolBean = gson.fromJson(result, OpenTheDoolBean.class);
                // Only "ic0001" shows a dialog. Any other code is silent.
                if (openTheDoolBean.getStatus().getCode().equals("ic0001")) {

                    // 鸣笛成功
                    getPictureDialog("鸣笛成功");

                }

            }
        });
    }


    // **********************************************通用开关门功能**********************************************
    private String bleAction;
    private String securityCode;
    final Handler handler;


    /**
     * Replaces any current loading indicator with the opening message.
     */
    private void bleOpenDoor(String securityCode) {
        hiddenLoading();
        showLoading("开门中...");
        try {
            LeMessage leMessage = new LeMessage();
            leMessage.setCommand(0x1003);

            // The parameter securityCode is the random data from the device. this.securityCode is
            // the field, so the two are not the same value.
            String data = LeAesUtil.encode(securityCode, this.securityCode);
            LogUtils.i("open door encode = " + data);
            // Open and close use the same command 0x1003. They differ only by the trailing "01"
            // (open) or "02" (close).
            leMessage.setData(data + "01");

            byte[] source = leMessage.getBinaryData();
            writeDataToBle(source);

        } catch (Exception e) {
            hiddenLoading();
            e.printStackTrace();
        }
    }

    private void bleCloseDoor(String securityCode) {
        hiddenLoading();
        showLoading("关门中...");

        try {
            LeMessage leMessage = new LeMessage();
            leMessage.setCommand(0x1003);

            String data = LeAesUtil.encode(securityCode, this.securityCode);
            LogUtils.i("close door encode = " + data);
            // "02" selects close; bleOpenDoor sends "01" with the same command.
            leMessage.setData(data + "02");

            byte[] source = leMessage.getBinaryData();
            writeDataToBle(source);

        } catch (Exception e) {
            hiddenLoading();
            e.printStackTrace();
        }
    }

    private void getBleRandom() {
        LeMessage leMessage = new LeMessage();
        leMessage.setCommand(0x1001);
        // The order id is hex-encoded as the payload, so order_id must be set before this call.
        leMessage.setData(LeMessage.HexStringFromDes(order_id));
        byte[] source = leMessage.getBinaryData();

        LogUtils.i("getBleRandom, data = " + leMessage.Hex2String(source));

        writeDataToBle(source);
    }

    private void writeDataToBle(final byte[] source) {

        BleManager.getInstance().write(
                bleDevice,
                _currentServiceUUID,
                _currentSharacteristicWriteUUID,
                source, new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LeMessage m = new LeMessage();
                        LogUtils.i("onWriteSuccess, data = " + m.Hex2String(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {

                        LogUtils.i("onWriteFailure, " + exception.toString());
                        hiddenLoading();
                        // On a write failure the same bytes are written again at once. There is no
                        // count or delay, so this repeats until a write succeeds.
                        writeDataToBle(source);
                    }
                });
    }

    // 蓝牙操作
    private BleDevice bleDevice;

    private void initBleConfig(String mac) {

        // Uppercases the MAC and puts a colon after every second character, except at the end, so
        // "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6". An odd-length input leaves a lone character
        // in the last group.
        mac = mac.toUpperCase();
        int length = mac.length();

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < length; i++) {
            sb.append(mac.charAt(i));
            // i is odd after each completed pair. The i < length - 1 test stops a trailing colon.
            if (i % 2 != 0 && i < length - 1) {
                sb.append(":");
            }
        }

        BleScanRuleConfig config = new BleScanRuleConfig.Builder()
        .setDeviceMac(sb.toString())
        .setScanTimeOut(10000)
        .build();
        BleManager.getInstance().initScanRule(config);
    }

    private boolean isBleConnecting;

    public boolean isBleConnecting() {
        return isBleConnecting;
    }

    public void setBleConnecting(boolean bleConnecting) {
        isBleConnecting = bleConnecting;
    }

    // 208: 更新扫描提示，209: 关闭扫描提示
    private void scanAndConnect() {
        BleManager.getInstance().scanAndConnect(new BleScanAndConnectCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtils.i("onScanStarted");

                handler.sendMessage(createMessage(208, "扫描设备中"));
                // The connecting flag is set when the scan starts. It is cleared only in the
                // connect success and connect fail callbacks.
                setBleConnecting(true);
            }

            @Override
            public void onScanning(BleDevice result) {
                LogUtils.i("onScanning, name = " + result.getName());

                handler.sendMessage(createMessage(208, "扫描设备中"));
            }

            @Override
            public void onScanFinished(BleDevice scanResult) {
                LogUtils.i("onScanFinished");

                handler.sendMessage(createMessage(209, ""));
            }

            @Override
            public void onStartConnect() {
                LogUtils.i("onStartConnect");
                handler.sendMessage(createMessage(208, "连接设备中"));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                setBleConnecting(false);

                LogUtils.i("onConnectFail, " + exception.toString());
                handler.sendMessage(createMessage(209, ""));
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                setBleConnecting(false);
                handler.sendMessage(createMessage(209, ""));

                LogUtils.i("onConnectSuccess, name = " + bleDevice.getName() + ", statue = " + status);

                // The device is kept so later door actions can reuse it instead of scanning again.
                HomeUsingCarFragment.this.bleDevice = bleDevice;

                // Order matters here. The UUIDs must be found before notify and write can use
                // them. Notify is set up before getBleRandom so the device's 0001 reply is
                // received.
                findNotifyAndWriteUuid(gatt);
                notifyBle();
                getBleRandom();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                LogUtils.i("onDisConnected");
            }
        });
    }

    private String _currentServiceUUID;
    private String _currentSharacteristicWriteUUID;
    private String _currentSharacteristicNotifyUUID;

    private void findNotifyAndWriteUuid(BluetoothGatt gatt) {
        List<BluetoothGattService> gattServices = gatt.getServices();

        for (int i = 0; i < gattServices.size(); i++) {

            BluetoothGattService gattService = gattServices.get(i);

            String serviceUUID = gattService.getUuid().toString().toUpperCase();
            // Either of two service UUIDs is accepted. If both are present, the one found last
            // sets the UUID fields.
            if (serviceUUID.equals("0000FFF0-0000-1000-8000-00805F9B34FB") ||
                    serviceUUID.equals("49535343-FE7D-4AE5-8FA9-9FAFD205E455")) {
                this._currentServiceUUID = serviceUUID.toLowerCase();

                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();

                for (int j = 0; j < gattCharacteristics.size(); j++) {
                    BluetoothGattCharacteristic gattCharacteristic = gattCharacteristics.get(j);

                    String characteristicUUID = gattCharacteristic.getUuid().toString().toUpperCase();

                    LogUtils.i("characteristicUuid = " + characteristicUUID.toLowerCase());

                    // A FFF1 characteristic is stored as both the notify and the write target. On
                    // the other service, notify and write are separate characteristics.
                    if (characteristicUUID.equals("0000FFF1-0000-1000-8000-00805F9B34FB") ||
                            characteristicUUID.equals("49535343-1E4D-4BD9-BA61-23C647249616")) {
                        this._currentSharacteristicNotifyUUID = characteristicUUID.toLowerCase();
                    }

                    if (characteristicUUID.equals("0000FFF1-0000-1000-8000-00805F9B34FB") ||
                            characteristicUUID.equals("49535343-8841-43F4-A8D4-ECBE34729BB3")) {
                        this._currentSharacteristicWriteUUID = characteristicUUID.toLowerCase();
                    }
                }
            }
        }
    }

    private void connectBleDevice(final BleDevice bleDevice) {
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

                // The lookup runs only when a UUID is still missing. Otherwise the UUIDs from the
                // earlier connection are reused.
                if (TextUtils.isEmpty(_currentSharacteristicNotifyUUID) ||
                        TextUtils.isEmpty(_currentSharacteristicWriteUUID) ||
                        TextUtils.isEmpty(_currentServiceUUID)) {
                    findNotifyAndWriteUuid(gatt);
                }

                getBleRandom();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                LogUtils.i("onDisConnected");
            }
        });
    }

    private void notifyBle() {
        BleManager.getInstance().notify(
                bleDevice,
                _currentServiceUUID,
                _currentSharacteristicNotifyUUID,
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
                        // Any notification from the device hides the loading indicator, whatever
                        // the command.
                        hiddenLoading();

                        LeMessage m = new LeMessage();
                        LogUtils.i("onCharacteristicChanged, " + m.Hex2String(data));
                        String hexString = LeMessage.byteToHex(data);


                        LeMessage leMessage = new LeMessage(data);

                        String command = LeMessage.byteToHex(leMessage.getCommand());
                        String bleData = LeMessage.byteToHex(leMessage.getData());

                        LogUtils.i("data = " + bleData);

                        // A 0001 reply carries the device's random data. It is combined with the
                        // stored security code to build the door command. bleAction decides which
                        // command is sent.
                        if (command.equals("0001")) {
                            // bleAction must be set before any reply arrives. getopenDoor sets it
                            // before it connects or writes.
                            if (bleAction.equals("openDoor")) {
                                bleOpenDoor(bleData);
                            } else if (bleAction.equals("closeDoor")) {
                                bleCloseDoor(bleData);
                            }
                        } else if (command.equals("0003")) {
                            // Takes hex characters 2 to 4, which is the second byte of the data.
                            // "00" means success. bleData needs at least 4 hex characters.
                            String result = bleData.substring(2, 4);
                            if (result.equals("00")) {
                                String retTips;
                                // Any bleAction other than "openDoor" is reported as a lock
                                // result.
                                if (bleAction.equals("openDoor")) {
                                    retTips = "开锁成功";
                                } else {
                                    retTips = "锁门成功";
                                }
                                getPictureDialog(retTips);

                            } else {
                                String retTips;
                                if (bleAction.equals("openDoor")) {
                                    retTips = "开锁失败";
                                } else {
                                    retTips = "锁门失败";
                                }
                                getPictureDialog(retTips);
                            }
                        }
                    }
                });

    }

    private void getopenDoor() {


        // Without internet the door is opened over Bluetooth. With internet it goes through the
        // server request below.
        if (!NetworkUtils.hasInternetNoTip(mContext)) {  // 近程开关门

            if (!BleManager.getInstance().isBlueEnable()) {
                BleManager.getInstance().enableBluetooth();
            }

            bleAction = "openDoor";
            if (bleDevice != null) {
                // An existing connection is reused. A device that is known but disconnected is
                // reconnected without a new scan.
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    getBleRandom();
                } else {
                    connectBleDevice(bleDevice);
                }
            } else {
                // With no device yet, this scans by the MAC rule set in initBleConfig.
                scanAndConnect();
            }
            // Returns so the server request is never sent on the Bluetooth path.
            return;
        }

        // myLocation and dangqianOrderBean must be non-null here, or these calls throw.
        LogUtils.e("开门" + "longitude--" + myLocation.getLongitude());
        LogUtils.e("开门" + "latitude--" + myLocation.getLatitude());
        LogUtils.e("开门" + "orderId--" + dangqianOrderBean.getData().getOrderId());

        Map<String, String> map = new HashMap<>();
        map.put("longitude", myLocation.getLongitude() + "");
        map.put("latitude", myLocation.getLatitude() + "");
        map.put("orderId", dangqianOrderBean.getData().getOrderId());
        showLoading("开门中...");
        CarControlService.getInstance().openDoor(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String result) {
                hiddenLoading();
                LogUtils.e("开门请求失败" + result);
            }

            @Override
            protected void onSuccess(Call call, String result) {
                hiddenLoading();
                LogUtils.e("开门请求数据" + result);

                Gson gson = new Gson();
                OpenTheDoolBean openTheDoolBean = gson.fromJson(result, OpenTheDoolBean.class);
                if (openTheDoolBean.getStatus().getCode().equals("ic0001")) {
                    // 开门成功
                    getPictureDialog("开门成功");

                    // After a successful open the current order is fetched again.
                    getUserCurrentOrder();

                } else {
                    getPictureDialog("开门失败");
                }

            }
        });

    }

    // 显示提示框，2 秒后自动关闭
    private void getPictureDialog(String string) {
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
        pictureDialog.setTitleText(string);

        pictureDialog.setMsgText("");
        pictureDialog.show();

        // Each call creates its own Timer, which cancels itself after its single run. The task
        // reads the pictureDialog field when it fires. If another dialog was shown in the
        // meantime, the newest one is dismissed.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                pictureDialog.dismiss();
                timer.cancel();
            }
        };
        // Dismisses the dialog after 2000 ms, that is 2 seconds.
        timer.schedule(task, 2000);
    }


}
