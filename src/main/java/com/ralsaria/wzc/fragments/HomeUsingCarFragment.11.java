package com.ralsaria.wzc.fragments;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.ralsaria.wzc.activity.CarDetectionActivity;
import com.ralsaria.wzc.beans.JSDangqianOrderBean;
import com.ralsaria.wzc.beans.SiteDetailBean;
import com.ralsaria.wzc.dialog.HomeShareDialog;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.LocationService;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.view.Const;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeUsingCarFragment extends BaseHomeFragment  implements View.OnClickListener, HomeShareDialog.HomeShareInterface {


    TextView tv_return_address;

    ImageView iv_shouye_right_dh;

    GeoFenceClient mGeoFenceClient;

    public static     String currentCityName; // 当前城市
    private String car_type;
    private String  type1   ;
    private String  type2;
    private SiteDetailBean siteDetailBean;
    private AMap aMap = null;
    private Location myLocation = null;
    private JSDangqianOrderBean dangqianOrderBean = null;
    private String order_id = null;
    private String hcStationId = null;
    private String hcStationName = null;
    private LatLngBounds.Builder boundsBuilder;
    private String poi_type;
    private LatLng latLng;
    final Handler handler;
    @Override
    protected void lazyLoad() {

    }


    private  void getStationDetail(String stationId,final String qh_type) {
        LogUtils.e("home网点stationId--"+stationId);
        LocationService.getInstance().getStationDetail(stationId, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String msg) {
                LogUtils.e("home网点详情接口请求失败--"+msg);
            }

            @Override
            protected void onSuccess(Call call, String data) {
                LogUtils.e("home网点详情接口请求数据--"+data);
                try {

                    // Fences from an earlier station are removed before the new station's fences
                    // are added, so fences from different stations do not pile up.
                    if(mGeoFenceClient != null){
                        mGeoFenceClient.removeGeoFence();
                    }
                    siteDetailBean = new Gson().fromJson(data, SiteDetailBean.class);
                    if (siteDetailBean.getStatus().getCode().equals("ic0001")) {
                        LogUtils.e("home网点详情接口请求qh_type--"+qh_type);

                        if (!TextUtils.isEmpty(order_id)) {
                            // The station picture appears only when there is an order and qh_type
                            // is "1". The first picture in the list is used, so the list must have
                            // at least one entry.
                            if (qh_type.equals("1")) {
                                iv_shouye_right_dh.setVisibility(View.VISIBLE);
                                String pictureUrl = siteDetailBean.getData().getPictureList().get(0);
                                GlideUtils.setUrlNoPicture(context, iv_shouye_right_dh, pictureUrl);
                            } else {
                                iv_shouye_right_dh.setVisibility(View.GONE);
                            }
                        } else {
                            iv_shouye_right_dh.setVisibility(View.GONE);
                        }



                        LogUtils.e("设置地理围栏111");
                        if(siteDetailBean.getData().getAppEnclosureVoList() != null
                                && siteDetailBean.getData().getAppEnclosureVoList().size() > 0){

                            for (int j = 0; j < siteDetailBean.getData().getAppEnclosureVoList().size(); j++) {

                                // Type 2 is handled as a circle built from one centre point and a
                                // radius; every other type is handled as a polygon built from all
                                // of its coordinates.
                                if(siteDetailBean.getData().getAppEnclosureVoList().get(j).getType() == 2){
                                    // 圆形围栏：以最后一个坐标为圆心
                                    DPoint sb = null;
                                    for (int k = 0; k < siteDetailBean.getData().getAppEnclosureVoList().get(j).getCoordVOs().size(); k++) {
                                        sb = new DPoint(siteDetailBean.getData().getAppEnclosureVoList().get(j).getCoordVOs().get(k).getLat()
                                                ,siteDetailBean.getData().getAppEnclosureVoList().get(j).getCoordVOs().get(k).getLng());
                                    }

                                    // The radius is turned into text and then parsed as a float.
                                    // For example, a radius of 500 becomes "500" and then 500.0f.
                                    // fenceRadius keeps the value from the last circular fence
                                    // handled.
                                    fenceRadius = Float.parseFloat(String.valueOf(siteDetailBean.getData().getAppEnclosureVoList().get(j).getRadius()));
                                    mGeoFenceClient.addGeoFence(sb, fenceRadius, "0");

                                }else{
                                    List<DPoint> pointList = new ArrayList<>();
                                    for (int k = 0; k < siteDetailBean.getData().getAppEnclosureVoList().get(j).getCoordVOs().size(); k++) {
                                        pointList.add(new DPoint(siteDetailBean.getData().getAppEnclosureVoList().get(j).getCoordVOs().get(k).getLat()
                                                ,siteDetailBean.getData().getAppEnclosureVoList().get(j).getCoordVOs().get(k).getLng()));
                                    }
                                    mGeoFenceClient.addGeoFence(pointList, "0");
                                    LogUtils.e("设置地理围栏222");
                                }
                            }
                        }

                        if (aMap != null) {
                            // The camera centres on the return-car coordinates of the current
                            // order, not on the station. dangqianOrderBean must be set before this
                            // runs, and both coordinate strings must parse as doubles.
                            LatLng addressLatLng = new LatLng(Double.parseDouble(dangqianOrderBean.getData().getReturnCarLatitude()), Double.parseDouble(dangqianOrderBean.getData().getReturnCarLongitude()));

                            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(addressLatLng, 0, 0, 0));
                            aMap.moveCamera(update);
                            // The zoom is applied as a second move after the position move. That
                            // is because the CameraPosition above is built with zoom 0.
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(currZoomLevel));
                            // This clears the old overlays before the single return-point marker
                            // is added.
                            aMap.clear(true);
                            try {
                                MarkerOptions options = new MarkerOptions();

                                options.position(addressLatLng).icon(
                                        BitmapDescriptorFactory.fromView(getDistrictMarkerView(String.valueOf(0), "")));
                                aMap.addMarker(options);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // This runs even when aMap is null. Markers are matched by exact double
                        // equality with the parsed pick-up coordinates. Only the first match
                        // starts a riding route and recentres the map, and then the callback
                        // returns.
                        for (Marker marker : aMap.getMapScreenMarkers()) {
                            LatLng blatlatLng = marker.getPosition();
                            if (blatlatLng.latitude == Double.parseDouble(dangqianOrderBean.getData().getPickCarLatitude()) && blatlatLng.longitude == Double.parseDouble(dangqianOrderBean.getData().getPickCarLongitude())) {
                                searchRidingRoute(marker);
                                changeMapCenter(aMap.getMyLocation());
                                return;
                            }
                        }



                    }
                }catch (Exception e){

                }
            }
        });

    }

    Object lock= new Object();//创建一个对象




    //记录已经添加成功的围栏
    private HashMap<String, GeoFence> fenceMap;
    private float fenceRadius; //地理围栏半径
    private float currZoomLevel = 14f; // 地图当前缩放级别

    List<GeoFence> fenceList;
    /**
     * Drawing runs on a background thread, and lock makes callers take turns. fenceMap records the
     * IDs already drawn, so a fence with the same ID is drawn once even if it comes back in a
     * later fenceList. fenceMap must be created before this is called, and any Throwable ends the
     * pass quietly.
     */
    void drawFence2Map(){
        new Thread(){

            public void run() {

                try{
                    synchronized(lock){

                        if (fenceList == null || fenceList.isEmpty()) {
                            return;
                        }
                        for(GeoFence fence:fenceList){
                            if (fenceMap.containsKey(fence.getFenceId())) {
                                continue;
                            }
                            drawFence(fence);
                            fenceMap.put(fence.getFenceId(), fence);
                        }

                    };

                }catch(Throwable e){
                }

            };
        }.start();

    }

    private void drawFence(GeoFence fence) {
        // Types 0 and 2 are drawn as circles and types 1 and 3 as polygons. Any other type is
        // skipped and adds nothing to the bounds.
        switch (fence.getType()) {
            case 0:
            case 2:
                drawCircle(fence);
                break;
            case 1:
            case 3:
                drawPolygon(fence);
                break;
            default:
                break;
        }

    }


    private void drawCircle(GeoFence fence) {

        LatLng center = new LatLng(fence.getCenter().getLatitude(),
                fence.getCenter().getLongitude());

        aMap.addCircle(new CircleOptions().center(center)
                .radius(fence.getRadius()).strokeColor(Const.STROKE_COLOR)
                .fillColor(Const.FILL_COLOR).strokeWidth(4f));
        // The circle adds only its centre to the bounds, not its edge. Camera bounds built from
        // boundsBuilder can therefore cut off part of a large circle.
        boundsBuilder.include(center);

    }

    private void drawPolygon(GeoFence fence) {
        List<List<DPoint>> allPointList = fence.getPointList();
        // A fence with no point lists draws nothing and leaves the bounds unchanged.
        if(allPointList == null || allPointList.isEmpty()){
            return;
        }
        // A single fence can hold several rings. Each ring becomes its own polygon, and every
        // vertex is added to the bounds.
        for(List<DPoint> pointList:allPointList){
            List<LatLng> latLngList = new ArrayList<LatLng>();
            PolygonOptions polygonOption = new PolygonOptions();
            for (DPoint point : pointList) {
                latLngList.add(new LatLng(point.getLatitude(),
                        point.getLongitude()));
                boundsBuilder.include(new LatLng(point.getLatitude(),
                        point.getLongitude()));
            }
            polygonOption.addAll(latLngList);
            polygonOption.strokeColor(Const.STROKE_COLOR)
                    .fillColor(Const.FILL_COLOR).strokeWidth(4f);
            aMap.addPolygon(polygonOption);

        }

    }



    private void updateReturnCarAddressName(String returnCarAddressName) {
        tv_return_address.setText(returnCarAddressName);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is passed to UMShareAPI before the request codes are checked, so share
        // callbacks get it whatever the code is.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        LogUtils.e("requestCode--" + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {

                // car_type "1" is the pick-up photo step and leads to opening the door. Any other
                // value takes the return path, which needs dangqianOrderBean and myLocation to be
                // non-null.
                if (car_type.equals("1")) {
                    LogUtils.e("取车拍照结束，开门，更新订单状态");
                    getopenDoor();
                } else {
                    LogUtils.e("还车拍照结束，跳转还车检测去还车");
                    LogUtils.e("getOrderChargeType()--" + dangqianOrderBean.getData().getOrderChargeType());
                    Intent intent2 = new Intent(context, CarDetectionActivity.class);
                    intent2.putExtra("type", dangqianOrderBean.getData().getOrderChargeType() + "");
                    intent2.putExtra("type1", "3");
                    intent2.putExtra("order_id", order_id);
                    intent2.putExtra("longitude", myLocation.getLongitude() + "");//当前经度
                    intent2.putExtra("latitude", myLocation.getLatitude() + "");//当前纬度
                    startActivity(intent2);
                }
            } else if (requestCode == 10) {

                // These assignments set the state to pick-up before the upload check. Both
                // branches of the charge-type test make the same call.
                car_type = "1";
                type1 = "6";
                type2 = "8";
                if (dangqianOrderBean.getData().getOrderChargeType() == 1) {
                    getisUploadPic(car_type);
                } else {
                    getisUploadPic(car_type);

                }


            } else if (requestCode == 11) {
                String lat = data.getStringExtra("lat");
                String lon = data.getStringExtra("lon");
                poi_type = data.getStringExtra("poi_type");
                LogUtils.e("requestCode == 11-lat--" + lat);
                LogUtils.e("requestCode == 11-lon--" + lon);
                // The map recentres only for poi_type "11". Here poi_type, lat and lon all come
                // from the result extras, and lat and lon must parse as doubles.
                if (poi_type.equals("11")) {
                    changeMapCenter(Double.valueOf(lat), Double.valueOf(lon));
                }


            } else if (requestCode == 10001) {
                data.getStringExtra("type");
                hcStationId = data.getStringExtra("stationId");
                hcStationName = data.getStringExtra("stationName");
                updateReturnCarAddressName(hcStationName);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventBusMessage msg) {
        LogUtils.i("eventbus--onReceiveMsg: " + msg.toString());
        switch (msg.getType()) {
            case 0:
                final LatLng latLng = new Gson().fromJson(msg.getMessage(), LatLng.class);
                // The move is delayed by 1000 ms on handler. The station search always runs, but
                // the map recentres only when poi_type is "0". poi_type must already have been
                // set, or the equals call throws.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        LogUtils.e("requestCode == 112222222222222222");
                        if (poi_type.equals("0")) {
                            changeMapCenter(latLng.latitude, latLng.longitude);
                        }
                        // The station search uses the static currentCityName, so it uses whatever
                        // city was stored last.
                        findCompanyStation(currentCityName, latLng.latitude, latLng.longitude, "1");
                    }
                }, 1000);

                break;
            case 1:
                resetAMap();
                break;


        }
    }

    private void checkUserStatus() {

    }

    private void checkOrderStatus() {

    }

}
