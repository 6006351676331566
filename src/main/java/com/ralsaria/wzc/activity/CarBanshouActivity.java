/*
 * Loads one car's details for a pick-up handover screen and fills the header from them. onCreate
 * reads the intent extras, shows the order number at once, then calls getCarDetail. Its network
 * callback fills plate, name, charge line and picture only when the reply's status code is
 * "ic0001". A different code, a reply that fails to parse and a failed request all end in the same
 * failure toast.
 */
package com.ralsaria.wzc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.CarDetailBean;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.ToastUtils;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * Pick-up handover of order "orderId": shows the car "carId" the order hands over (picture, plate,
 * name, charge and range) from /car/hr/newCarDetail. "type" is "0" for a pick-up.
 */
public class CarBanshouActivity extends YwxBaseActivity implements View.OnClickListener {

    TextView tvBack;
    ImageView ivBanshouCar;
    TextView tvBanshouLicense;
    TextView tvBanshouCarName;
    TextView tvBanshouPower;
    TextView tvBanshouOrder;

    private String orderId;
    private String carId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_banshou);
        tvBack = findViewById(R.id.tv_screen_back);
        ivBanshouCar = findViewById(R.id.iv_banshou_car);
        tvBanshouLicense = findViewById(R.id.tv_banshou_license);
        tvBanshouCarName = findViewById(R.id.tv_banshou_car_name);
        tvBanshouPower = findViewById(R.id.tv_banshou_power);
        tvBanshouOrder = findViewById(R.id.tv_banshou_order);
        tvBack.setOnClickListener(this);

        orderId = getIntent().getStringExtra("orderId");
        carId = getIntent().getStringExtra("carId");
        type = getIntent().getStringExtra("type");
        // A missing orderId shows the label with an empty number rather than the text "null".
        tvBanshouOrder.setText("订单号：" + (orderId == null ? "" : orderId));
        getCarDetail();
    }

    private void getCarDetail() {
        // The spinner opened here is closed first thing in both callbacks, so it does not outlive
        // the request whatever the result.
        showLoading();
        CarService.getInstance().newCarDetail(carId, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                hiddenLoading();
                LogUtils.e("交接车辆详情--" + response);
                // A null reply object, status or data makes the chain below throw; the catch turns
                // that into the same toast as a refused code.
                try {
                    CarDetailBean carDetailBean = new Gson().fromJson(response, CarDetailBean.class);
                    if (carDetailBean.getStatus().getCode().equals("ic0001")) {
                        CarDetailBean.DataBean.CarInfoBean carInfo = carDetailBean.getData().getCarInfo();
                        tvBanshouLicense.setText(carInfo.getLicense());
                        tvBanshouCarName.setText(carInfo.getCarName());
                        // Example: electricPercent 80 and mileLeft 120 give "电量80%  续航120km".
                        tvBanshouPower.setText("电量" + carInfo.getElectricPercent() + "%  续航" + carInfo.getMileLeft() + "km");
                        GlideUtils.setUrlCar(CarBanshouActivity.this, ivBanshouCar, carInfo.getCarPic());
                    } else {
                        ToastUtils.showToast(CarBanshouActivity.this, "车辆信息加载失败");
                    }
                } catch (Exception e) {
                    LogUtils.e("交接车辆详情解析失败--" + e.toString());
                    ToastUtils.showToast(CarBanshouActivity.this, "车辆信息加载失败");
                }
            }

            @Override
            protected void onFailure(Call call, String errorMsg) {
                hiddenLoading();
                LogUtils.e("交接车辆详情请求失败--" + errorMsg);
                ToastUtils.showToast(CarBanshouActivity.this, "车辆信息加载失败");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_screen_back:
                finish();
                break;
        }
    }
}
