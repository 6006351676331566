package com.ralsaria.wzc.fragments;
import android.app.ProgressDialog;
import android.location.Location;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ralsaria.wzc.beans.CheckReturnCarAreaBean;
import com.ralsaria.wzc.beans.JSDangqianOrderBean;
import com.ralsaria.wzc.beans.ParkingNumBean;
import com.ralsaria.wzc.dialog.HomeShareDialog;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarControlService;
import com.ralsaria.wzc.http.service.LocationService;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PeterTimeCountRefresh;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.UIUtils;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 正在用车的fragment
 */
public class HomeUsingCarFragment extends BaseHomeFragment implements View.OnClickListener, HomeShareDialog.HomeShareInterface {

    private float currZoomLevel = 14;
    TextView tvEwaiMoneyUser;
    TextView tvTcwNumUser;
    RecyclerView recyclerView;

    LinearLayout home_daojishi;
    TextView tvDaojishi;

    private PeterTimeCountRefresh timer;//倒计时

    private Marker car_marker;//还车位置的标记
    private ProgressDialog dialog;

    private AMap aMap = null;
    private Location myLocation = null;
    private JSDangqianOrderBean dangqianOrderBean = null;//当前用车的信息


    private String order_id = null;

    private ParkingNumBean parkingNumBean;


    /**
     * type "1" only refreshes the parking count and map; any other value goes on to the
     * return-area check, but only while the order status is "2".
     */
    private void getAvailableParkingNum(String type) {

        Map<String, String> parms = new HashMap<>();
        parms.put("stationId", dangqianOrderBean.getData().getTakeStationId());
        LocationService.getInstance().getavailableParkingNum(parms, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String errorMsg) {
                LogUtils.e("获取网点剩余免费可用车位数量请求失败" + errorMsg);
            }

            @Override
            protected void onSuccess(Call call, String date) {
                LogUtils.e("获取网点剩余免费可用车位数量请求数据" + date);
                parkingNumBean = new Gson().fromJson(date, ParkingNumBean.class);

                //判断是刷新显示还是校验还车区域
                if (type.equals("1")) {
                    /**正常刷新**/
                    tvTcwNumUser.setText(" " + parkingNumBean.getData().getAvailableParkingNum() + " ");
                    tvEwaiMoneyUser.setText(" " + parkingNumBean.getData().getParkExpenses() + " ");
                    if (aMap != null) {
                        // Coordinates come as strings from the order bean; Double.valueOf throws
                        // on null or non-numeric text, and the exception escapes this callback
                        // since only the else branch is wrapped in try.
                        LatLng latLng = new LatLng(Double.valueOf(dangqianOrderBean.getData().getReturnCarLatitude()), Double.valueOf(dangqianOrderBean.getData().getReturnCarLongitude()));
                        //移动地图中心点
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 0, 0, 0));
                        aMap.moveCamera(cameraUpdate);
                        // Zoom is applied after centering because the CameraPosition above carries
                        // zoom 0; without this second move the map would stay zoomed fully out.
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));
                        // Clearing before adding keeps exactly one return-location marker on the
                        // map across repeated refreshes; car_marker is then replaced by the new
                        // one.
                        aMap.clear(true);
                        MarkerOptions marker = new MarkerOptions();
                        marker.position(latLng).icon(BitmapDescriptorFactory.fromView(getHomeMarkerView(String.valueOf(parkingNumBean.getData().getAvailableParkingNum()))));
                        car_marker = aMap.addMarker(marker);
                    }
                } else {
                    try {
                        // Status "2" gates the area check; getStatus() returning null would throw
                        // here, which the catch turns into a log line.
                        if (dangqianOrderBean.getData().getStatus().equals("2")) {
                            getCheckReturnCarArea(type);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }


                }
            }
        });


    }


    /**
     * 判断车辆是否在还车区域内
     **/

    private void getCheckReturnCarArea(String type) {
        Map parms = new HashMap<>();
        // myLocation must be set before this runs, otherwise getLongitude() throws on null.
        parms.put("longitude", myLocation.getLongitude() + "");
        parms.put("latitude", myLocation.getLatitude() + "");
        parms.put("orderId", order_id);
        CarControlService.getInstance().checkReturnCarArea(parms, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String errorMsg) {
                LogUtils.e("判断车辆是否在还车区域内请求失败" + errorMsg);
            }

            @Override
            protected void onSuccess(Call call, String date) {
                LogUtils.e("判断车辆是否在还车区域内请求数据" + date);
                CheckReturnCarAreaBean checkReturnCarAreaBean = new Gson().fromJson(date, CheckReturnCarAreaBean.class);
                // Only code "ic0001" counts as inside the return area; every other code shows the
                // server message as a toast.
                if (checkReturnCarAreaBean.getStatus().getCode().equals("ic0001")) {
                    // Door closing follows only for type "2"; other types stop after a successful
                    // area check.
                    if (type.equals("2")) {
                        getcloseDoor("1");
                    }
                } else {
                    ToastUtils.showToast(context, checkReturnCarAreaBean.getStatus().getMsg());
                }
            }
        });
    }


    /**
     * 计算当前时间到结束时间的剩余秒数,并启动倒计时
     */
    private void getDaojishi(Long endTime) {
        try {
            // Any running countdown is cancelled first so two timers never update the same view.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            // The current time is formatted and reparsed at second precision, so the countdown
            // drops any leftover milliseconds.
            long time1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(UIUtils.getCurrentDay1()).getTime(); //获得当前系统时间的时间戳
            // Remaining seconds, truncated toward zero. Example: endTime 10 500 ms past now gives
            // 10 s; a past endTime gives a negative count.
            int sendTime = Long.valueOf((endTime - time1) / 1000).intValue();

            LogUtils.e("目前总的秒数---" + sendTime);
            if (timer == null) {
                // sendTime * 1000 is int arithmetic; counts above about 24 days overflow before
                // widening to long.
                timer = new PeterTimeCountRefresh(sendTime * 1000, 1000, tvDaojishi, home_daojishi);
                timer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public String stampToDate(long s) {
        Date d = new Date(s);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }


    //初始化RV
    private void initViews(View view) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal layout makes the list scroll sideways.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        dialog = new ProgressDialog(getActivity());
    }


}
