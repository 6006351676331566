package com.ralsaria.wzc.fragments;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.fence.GeoFence;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolygonOptions;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.UseCarCheckActivity;
import com.ralsaria.wzc.beans.AppAdBean;
import com.ralsaria.wzc.beans.Appadbeann;
import com.ralsaria.wzc.beans.CarDetailBean;
import com.ralsaria.wzc.beans.CheckReturnCarAreaBean;
import com.ralsaria.wzc.beans.CityInfoBean;
import com.ralsaria.wzc.beans.DangqianOrderBean;
import com.ralsaria.wzc.beans.IsUploadPicBean;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CampaignService;
import com.ralsaria.wzc.http.service.CarControlService;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.http.service.LocationService;
import com.ralsaria.wzc.http.service.OrderService;
import com.ralsaria.wzc.utils.FileUtils;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PeterTimeCountRefresh;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.ralsaria.wzc.view.Const;
import com.ralsaria.wzc.widget.BatteryStatus;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;

public class HomeRentalFragment extends BaseHomeFragment implements View.OnClickListener, AMapLocationListener {

    @BindView(R.id.batteryPick)
    BatteryStatus batteryPick;
    @BindView(R.id.img_car_pick)
    ImageView imgCarPick;
    @BindView(R.id.tv_car_card_pick)
    TextView tvCarCardPick;
    @BindView(R.id.tv_carname_pick)
    TextView tvCarnamePick;
    @BindView(R.id.tv_wd_name_pick)
    TextView tvWdNamePick;
    @BindView(R.id.tv_xianxing_pick)
    TextView tvXianxingPick;
    @BindView(R.id.tv_dianlaing_pick)
    TextView tvDianlaingPick;
    @BindView(R.id.tv_xuhang_pick)
    TextView tvXuhangPick;
    @BindView(R.id.img_mmchuxing_q)
    ImageView img_mmchuxing_q;
    @BindView(R.id.iv_cdz_guanggao)
    ImageView iv_cdz_guanggao;



    @BindView(R.id.batteryUser)
    BatteryStatus batteryUser;
    @BindView(R.id.img_car_user)
    ImageView imgCarUser;
    @BindView(R.id.tv_carName_user)
    TextView tvCarNameUser;
    @BindView(R.id.tv_carname_user)
    TextView tvCarnameUser;
    @BindView(R.id.tv_xianxing_user)
    TextView tvXianxingUser;
    @BindView(R.id.tv_dianlaing_user)
    TextView tvDianlaingUser;
    @BindView(R.id.tv_xuhang_user)
    TextView tvXuhangUser;
    @BindView(R.id.img_mmchuxing_h)
    ImageView img_mmchuxing_h;


    @BindView(R.id.linear_daojishi)
    LinearLayout linearDaojishi;
    @BindView(R.id.tv_daojishi)
    TextView tvDaojishi;


    private String cityId;
    private DangqianOrderBean dangqianOrderBean;
    private String type1;
    private String type2;
    private CarDetailBean carDetailBean;
    Long service_time;
    private PeterTimeCountRefresh timer;
    private Appadbeann appadbeann4;
    private String order_id;


    /**
     * Loads the car details and fills both the pick-up panel and the in-use panel with the same
     * data. Views are updated only when the status code equals ic0001; any other code, or any
     * exception during parsing, leaves the panels as they were.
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

                        // The restriction label is shown only when a restriction URL is present,
                        // and it is hidden on both panels together.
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
                            // A missing or non-numeric electric percent makes parseInt throw, so
                            // the battery icon falls back to level 0.
                            batteryPick.setLevel(Integer.parseInt(carDetailBean.getData().getCarInfo().getElectricPercent()));
                        } catch (Exception e) {
                            batteryPick.setLevel(0);
                        }

                        // A power value of "0" labels the reading as fuel, with a percent sign;
                        // any other value labels it as charge.
                        if (carDetailBean.getData().getCarInfo().getPower().equals("0")) {
                            if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getElectricPercent())) {
                                tvDianlaingPick.setText("燃油" + carDetailBean.getData().getCarInfo().getElectricPercent() + "%");
                            } else {
                                tvDianlaingPick.setText("燃油--%");
                            }

                        } else {
                            if (!TextUtils.isEmpty(carDetailBean.getData().getCarInfo().getElectricPercent())) {
                                tvDianlaingPick.setText("电量" + carDetailBean.getData().getCarInfo().getElectricPercent());
                            } else {
                                tvDianlaingPick.setText("电量--%");
                            }

                        }

                        // An empty mileage shows "--" in place of the number.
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
                                tvDianlaingUser.setText("电量" + carDetailBean.getData().getCarInfo().getElectricPercent());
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
     * Sends the current location and the order to the server to check whether the car is inside a
     * return area. myLocation must already be set, or reading it throws before any request is
     * sent.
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
                        // Only type "2" goes on to close the doors after a passing check; other
                        // types stop once the check succeeds.
                        if (type.equals("2")) {
                            getcloseDoor("1");
                        }
                    } else {
                        // The server's message is shown only when the check fails.
                        ToastUtils.showToast(context, checkReturnCarAreaBean.getStatus().getMsg());
                    }

                } catch (Exception e) {

                }
            }
        });

    }

    private void getDaojishi(Long rental_time) {
        try {
            // Remaining seconds until rental_time, truncated toward zero; both values are
            // milliseconds, so 90500 ms left gives 90. service_time must be set first, since a
            // null unboxes and throws here, which the catch only logs.
            int time = Long.valueOf((rental_time - service_time) / 1000).intValue();
            LogUtils.e("目前总的秒数---" + time);
            // Only the first call creates and starts a timer; later calls while one exists do
            // nothing, so a new rental_time is not applied.
            if (timer == null) {
                // The timer is given the truncated whole seconds turned back into milliseconds,
                // ticking once a second; 90 becomes 90000.
                timer = new PeterTimeCountRefresh(time * 1000, 1000, tvDaojishi, linearDaojishi);
                timer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断是否需要上传取还车照片
    private void getisUploadPic(String type) {
        // Every path through the callback calls hiddenLoading, so the indicator closes on both
        // failure and success.
        showLoading();
        Map<String, String> args = new HashMap<>();
        args.put("orderId", order_id);
        args.put("carId", dangqianOrderBean.getData().getCarId());
        args.put("type", type);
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

                // Unlike the other callbacks this parse has no try, so a body that cannot be
                // parsed throws out of onSuccess.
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
                    // Request code 1 is used for both outcomes.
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


    @Override
    public void onDestroyView() {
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
     * Asks for ad keys 1, 4, 6 and 7, but only an entry with key 7 fills appadbeann4. When several
     * entries have key 7, the last one wins.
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
                        // With an empty list the ad image is hidden. With entries but none of key
                        // 7, appadbeann4 stays empty and the image is loaded with a null picture.
                        if (b.getData().size() > 0) {
                            appadbeann4 = new Appadbeann();
                            for (int i = 0; i < b.getData().size(); i++) {
                                if (b.getData().get(i).getAdiKey() == 7) {
                                    appadbeann4.setAdiType(b.getData().get(i).getAdiType());
                                    appadbeann4.setAdiPic(b.getData().get(i).getAdiPic());
                                    appadbeann4.setAdiVal(b.getData().get(i).getAdiVal());
                                }
                            }
                            // The ad shows only while there is no current order.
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










    private HashMap<String, GeoFence> fenceMap = new HashMap<String, GeoFence>();
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private AMap aMap = null;
    private Location myLocation = null;
    private ArrayList<String> list1;
    Object lock;
    List<GeoFence> fenceList;

    /**
     * Draws every fence in fenceList that is not yet in fenceMap, on a background thread. Holding
     * lock keeps concurrent passes from drawing the same fence twice, because the check and the
     * put happen together.
     */
    void drawFence2Map() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The containsKey check and the put below must stay inside this block so that
                    // two threads cannot both see a fence as missing.
                    synchronized (lock) {
                        if (fenceList == null || fenceList.isEmpty()) {
                            // An empty or null list leaves the map untouched and draws nothing.
                            return;
                        }
                        for (GeoFence fence : fenceList) {
                            //判断fenceMap是否已经包含此围栏,根据围栏id
                            boolean boo = fenceMap.containsKey(fence.getFenceId());
                            // Fences are keyed by fence id, so a fence that returns with the same
                            // id is skipped even if its shape has changed.
                            if (boo) {
                                continue;
                            }
                            drawFence(fence);
                            // Recorded only after drawFence returns; if drawing throws, the loop
                            // ends in the catch below and this fence is tried again on the next
                            // pass.
                            fenceMap.put(fence.getFenceId(), fence);
                        }
                    }
                } catch (Throwable e) {

                }
            }
        }.start();
    }

    /**
     * Types 0 and 2 are drawn as circles and types 1 and 3 as polygons; any other type is ignored
     * and draws nothing.
     */
    private void drawFence(GeoFence fence) {
        int type = fence.getType();
        switch (type) {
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

    /**
     * Adds a circle with the fence's radius, but only the center goes into boundsBuilder, so
     * bounds built from it may not cover the whole circle.
     */
    private void drawCircle(GeoFence fence) {
        LatLng center = new LatLng(fence.getCenter().getLatitude(),
                fence.getCenter().getLongitude());
        aMap.addCircle(new CircleOptions().center(center).radius(fence.getRadius()).strokeColor(Const.STROKE_COLOR).fillColor(Const.FILL_COLOR).strokeWidth(4));
        boundsBuilder.include(center);
    }

    /**
     * Each inner list becomes its own polygon on the map, and every vertex is added to
     * boundsBuilder. A null or empty point list draws nothing.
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

}
