package com.ralsaria.wzc.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.CompanyStationBean;
import com.ralsaria.wzc.beans.VerdraftBean;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeRentalFragment extends BaseHomeFragment implements View.OnClickListener,  AMapLocationListener {

    TextView tv_lizc;
    TextView tvQuchWd;
    TextView tvHuanchecheWd;
    TextView tvQucheCity;
    TextView tvHuancheCity;
    ImageView iv_cdz_guanggao;// 长短租界面---广告位

    public AMapLocationClient mlocationClient;// 注册声明 获取定位的客户端对象
    public AMapLocationClientOption mLocationOption = null;// 注册声明 绑定声明的时候需要
    private String pickStationId;// 取车公司Id
    private String returnStationId;// 停车公司Id
    private String arrearsAmount;// 订单欠费金额
    private int verdraft_orderId;// 订单ID
    private CompanyStationBean.DataBean dataBean = null;
    private List<CompanyStationBean.DataBean> companyStationList;
    private VerdraftBean verdraftBean;
    private String pickName;
    private String returnName;
    private CompanyStationBean companyStationBean;
    AMapLocation amapLocation;
    GeoFenceClient mGeoFenceClient = null;
    GeoFenceListener fenceListenter;
    private ArrayList<String> list1;

    /**
     * 获取用户透支订单请求
     */
    private void getAppOrderOverdraft() {
        // The request sends no parameters.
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
                    // A parse failure or missing status is caught below and swallowed. The order
                    // id and arrears amount then keep their earlier values.
                    verdraftBean = new Gson().fromJson(response, VerdraftBean.class);
                    // The id and amount are updated only on "ic0001"; any other code just logs the
                    // server message.
                    if (verdraftBean.getStatus().getCode().equals("ic0001")) {
                        verdraft_orderId = verdraftBean.getData().getOrderId();//透支订单ID
                        arrearsAmount = verdraftBean.getData().getArrearsAmount();//欠费金额
                    } else {
                        LogUtils.e("获取用户透支订单请求--" + verdraftBean.getStatus().getMsg());
                    }
                } catch (Exception e) {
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
        // Both pick-up and return cities start with the same region name.
        tvQucheCity.setText(regionName);
        tvHuancheCity.setText(regionName);

        // The strings must parse as doubles, or Double.valueOf throws a NumberFormatException
        // here.
        findCompanyStation(Double.valueOf(longitude), Double.valueOf(latitude));
    }

    /**
     * 获取广告位
     */
    public void getAPPAD1(String cityName, double longitude, double latitude) {

        LogUtils.e("广告位cityName--" + cityName);

        getCityInfoByLatLnt(longitude, latitude);
    }

    public void initLocation() {
        LogUtils.e("定位-----111111111111111111--------");
        mlocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption(); //初始化定位参数
        mlocationClient.setLocationListener(this); //设置定位回调监听
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        // A single fix is requested, which matches the first-callback-only handling in
        // onLocationChanged.
        mLocationOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mlocationClient.setLocationOption(mLocationOption); //给定位客户端对象设置定位参数
        mlocationClient.startLocation();  //启动定位

        //获取围栏客户端
        mGeoFenceClient = new GeoFenceClient(context);
        // The listener is whatever fenceListenter holds at the time of this call; assigning it
        // later does not reach this client.
        mGeoFenceClient.setGeoFenceListener(fenceListenter);
        mGeoFenceClient.setActivateAction(1);
        initRouteSearch();
    }

    /**
     * 实现定位回调监听
     */
    @Override
    public void onLocationChanged(final AMapLocation amapLocation) {
        LogUtils.e("定位-----22222222222222222--------");
        // Only the first callback is acted on. Once the field is set, later fixes are ignored, so
        // stations and the ad are loaded at most once per fragment instance.
        if (this.amapLocation == null) {
            if (amapLocation != null) {
                // The field is stored before the error code is checked, so a failed first fix also
                // ends handling for every later callback.
                this.amapLocation = amapLocation;
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType(); //获取定位类型
                    amapLocation.getLatitude(); //获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息

                    tvQucheCity.setText(amapLocation.getCity());
                    tvHuancheCity.setText(amapLocation.getCity());

                    findCompanyStation(amapLocation.getLatitude(), amapLocation.getLongitude());//首页-门店列表

                    LogUtils.e("长短租界面-amapLocation.getCity()--" + amapLocation.getCity());

                    // The ad is requested only when a stored cookie exists; with an empty cookie
                    // the ad view is hidden instead.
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
        // Coordinates are sent as decimal strings, e.g. 30.25 becomes "30.25".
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
                // Only the status code "ic0001" counts as success; other codes are dropped without
                // a log. An empty list with a success code is logged in the else branch below.
                if (companyStationBean != null && companyStationBean.getStatus().getCode().equals("ic0001")) {
                    if (companyStationBean.getData().size() > 0) {
                        companyStationList = companyStationBean.getData();//门店数据

                        // Any exception in this block is swallowed, leaving the previous station
                        // fields and button state unchanged.
                        try {

                            List<CompanyStationBean.DataBean> beanList = new ArrayList<>();
                            for (CompanyStationBean.DataBean next : companyStationList) {
                                beanList.add((CompanyStationBean.DataBean) next);
                            }

                            // The first station in the server's order becomes the default for both
                            // pick-up and return, so both ids and names start out equal.
                            dataBean = beanList.get(0);
                            tvQuchWd.setText(dataBean.getStationName());
                            tvHuanchecheWd.setText(dataBean.getStationName());

                            // The rent button is enabled only here, after at least one station has
                            // been received.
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

}
