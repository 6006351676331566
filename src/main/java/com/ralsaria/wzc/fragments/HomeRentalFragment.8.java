package com.ralsaria.wzc.fragments;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.FaceActivity;
import com.ralsaria.wzc.beans.BizTokenBean;
import com.ralsaria.wzc.beans.DangqianOrderBean;
import com.ralsaria.wzc.beans.KefuPhoneBean;
import com.ralsaria.wzc.beans.OpenTheDoolBean;
import com.ralsaria.wzc.dialog.BottomDialog;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.dialog.PictureDialog;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarControlService;
import com.ralsaria.wzc.http.service.HelpService;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.service.bluetooth.LeAesUtil;
import com.ralsaria.wzc.service.bluetooth.LeMessage;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.NetworkUtils;
import com.ralsaria.wzc.utils.ToastUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class HomeRentalFragment extends BaseHomeFragment implements View.OnClickListener,AMapLocationListener {
    private AMap aMap = null;

    /**
     * 寻车结果
     */
    private OpenTheDoolBean doolBean;
    /**
     * 当前订单信息
     */
    private DangqianOrderBean dangqianOrderBean;
    private Marker xunche_marker;
    private Location myLocation = null;
    private BottomDialog bottomDialog;
    private PictureDialog pictureDialog;
    private BleDevice bleDevice;

    private List<String> delayActions;
    private String order_id;
    private String securityCode;

    private boolean isBleConnecting = false;
    private String bleAction;

    private String bizToken;
    private BizTokenBean bizTokenBean;
    private String car_type;
    private String type1;
    private String type2;

    /**
     * Asks the server for a face-verification token for order_id with type "2". Status "ic0001"
     * opens FaceActivity with request code 10. Status "ec00151" skips face verification and goes
     * to the picture-upload check for car type "1". Any other code is only logged.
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
                // getStatus() must be non-null here. A body Gson cannot map causes an exception in
                // this callback.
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
                    // Both charge types currently take the same path.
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
     * Coordinates arrive as strings and are parsed only when a navigation app is chosen. The
     * dialog is created once and reused; its content view is replaced on every call.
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
        // The dialog is shown before the new content view is set. This is because the window
        // layout is applied only at the end of the method.
        bottomDialog.show();
        TextView tv_baidu = (TextView) userView.findViewById(R.id.tv_baidu);
        TextView tv_quxiao = (TextView) userView.findViewById(R.id.tv_quxiao);
        TextView tv_gaode = (TextView) userView.findViewById(R.id.tv_gaode);
        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If Baidu Maps is missing, isInstallBaiduMap has already sent the user to the
                // store. The dialog then stays open.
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
        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen width at the
        // bottom.
        window.setContentView(userView);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Checks for an exact package-name match among all installed packages. A null package list
     * counts as not installed.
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

    private void gaoDe(String longitude, String latitude) {
        if (isAvilible(context, "com.autonavi.minimap")) {
            try {
                // The AMap route URI uses dlat and dlon for the destination. The return-car
                // address is inserted as the destination name without URL encoding.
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

    private static void openBaiduMap(Context activity, double longitude, double latitude, String endAddress) {
        try {
            // Baidu expects latitude before longitude in destination=latlng. This is the reverse
            // of this method's parameter order.
            Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + endAddress + "&mode=driving");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detects Baidu Maps by the existence of its data directory rather than through
     * PackageManager. When it is not found, this method also opens the store page.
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
                // Only status "ic0001" shows success. Other codes show nothing, unlike a network
                // failure, which shows "鸣笛失败".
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
        // With no internet connection the door is opened over Bluetooth instead of the server.
        // bleAction records which step to run once the link is ready.
        if (!NetworkUtils.hasInternetNoTip(context)) {
            if (!BleManager.getInstance().isBlueEnable()) {
                BleManager.getInstance().enableBluetooth();
            }
            bleAction = "openDoor";
            // A device that is already connected goes straight to the random-number request. A
            // known but disconnected device is reconnected. With no device at all, a scan runs
            // first.
            if (bleDevice != null) {
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    getBleRandom();
                } else {
                    connectBleDevice(bleDevice);
                }
            } else {
                // While a connection is already in progress and nothing is queued, the open
                // request is queued once. Repeated taps while connecting therefore add no second
                // entry.
                if (isBleConnecting() && delayActions.size() == 0) {
                    delayActions.add("openDoor");
                }
                scanAndConnect();
            }


        } else {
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
                    // After a successful open, the current order is reloaded so the view reflects
                    // the new state.
                    if (bean.getStatus().getCode().equals("ic0001")) {
                        getPictureDialog("开门成功");
                        getUserCurrentOrder();
                    }

                }

            });
        }
    }

    /**
     * Command 4099 carries the order id encrypted with securityCode, followed by the suffix "01".
     * The close frame differs only in its suffix. Any exception while encoding is logged, and
     * nothing is written.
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

    /**
     * Same command 4099 and encoding as bleOpenDoor. Only the suffix "02" tells the device this is
     * a close.
     */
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
     * Command 4097 carries the order id, converted by HexStringFromDes. It is written before any
     * door command, so the door frames can use securityCode.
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
     * Every frame goes to service FFF0, characteristic FFF1 on bleDevice. Write success and
     * failure are only logged, so the caller never learns the outcome.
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
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                pictureDialog.dismiss();
                // Cancelling the timer ends its background thread once the single task has run.
                t.cancel();
            }
        }, 2000);
    }

    /**
     * 关门
     */
    private void getcloseDoor(final String btn_type) {
        Map<String, String> map = new HashMap<>();
        // myLocation and dangqianOrderBean must already be set. Otherwise this throws before any
        // request is sent.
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
        // The previous car marker is removed before the request. A repeated search therefore
        // leaves at most one marker, even if the request fails.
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

                    // LatLng takes latitude first. The server returns both as strings, and a
                    // non-numeric value throws NumberFormatException on the callback thread.
                    markerOption = new MarkerOptions()
                            .position(new LatLng(Double.parseDouble(doolBean.getData().getLatitude()), Double.parseDouble(doolBean.getData().getLongitude())))
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.car_icon)));
                    xunche_marker = aMap.addMarker(markerOption);
                    // The parsed result is attached to the marker so a marker click can read it
                    // back.
                    xunche_marker.setObject(doolBean);
                }

            }

        });
    }

    /**
     * 获取客服中心电话
     */
    private void getHelpPhone() {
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
                // The dialer opens only for a success code with a non-empty number.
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
        Intent intent = new Intent();
        intent.setAction("android.intent.action.DIAL");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }
}
