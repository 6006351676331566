/*
 * Runs the return-car check for an order and shows the result for four items. It animates a scan
 * line and, one second after start, sends the order id and coordinates from the launching intent
 * to the return-car endpoint. On a successful status all four items are marked closed, a web page
 * for the order is opened and the screen finishes. Otherwise, or if the request fails, HCType
 * becomes "2" and the check button is enabled, so a tap repeats the request. When the intent's
 * type is "0", a second order-detail request chooses which page opens.
 */
package com.ralsaria.wzc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.CloseDoolBean;
import com.ralsaria.wzc.beans.OrderDetailBean;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarControlService;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.utils.LogUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CarDetectionActivity extends YwxBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_xihuo_type)
    TextView tvXihuoType;
    @BindView(R.id.tv_xihuo_gb)
    TextView tvXihuoGb;
    @BindView(R.id.img_xh)
    ImageView imgXh;
    @BindView(R.id.tv_chedeng_type)
    TextView tvChedengType;
    @BindView(R.id.tv_chedeng_gb)
    TextView tvChedengGb;
    @BindView(R.id.img_chedeng)
    ImageView imgChedeng;
    @BindView(R.id.tv_chemen_type)
    TextView tvChemenType;
    @BindView(R.id.tv_chemen_gb)
    TextView tvChemenGb;
    @BindView(R.id.img_chemen)
    ImageView imgChemen;
    @BindView(R.id.tv_tcqy_type)
    TextView tvTcqyType;
    @BindView(R.id.tv_tcqy_gb)
    TextView tvTcqyGb;
    @BindView(R.id.img_tcqy)
    ImageView imgTcqy;
    @BindView(R.id.tv_jiance)
    TextView tv_jiance;
    @BindView(R.id.scan_line)
    ImageView scan_line;
    private Intent intent;
    /**
     * Null until the first response, "1" after a successful check and "2" when a retry is allowed;
     * each callback that makes tv_jiance clickable also sets it.
     */
    private String HCType;
    /**
     * "0" routes a successful check through the order-detail request; any other value opens the
     * order detail page directly.
     */
    private String type;
    private String type1;
    private CloseDoolBean doolBean;
    private String order_id;
    private String longitude;
    private String latitude;
    /**
     * Replaced by each call to getSaomiaoDH; the request callbacks cancel whichever animation is
     * current when they run.
     */
    private TranslateAnimation mAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detection);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because the binding's setOnClickListener makes tv_jiance
        // clickable and init then turns that off.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runnables already posted are removed first, so a pending getreturnCar call does not
        // run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler=null;
    }

    private void init() {
        tvTitle.setText("检测中...");
        // The button stays unclickable until the first response arrives; onClick also checks
        // isClickable before retrying.
        tv_jiance.setClickable(false);
        intent = getIntent();
        type = intent.getStringExtra("type");
        type1 = intent.getStringExtra("type1");
        order_id = intent.getStringExtra("order_id");
        longitude = intent.getStringExtra("longitude");
        latitude = intent.getStringExtra("latitude");
        LogUtils.e("还车检测border_id--" + order_id);
        LogUtils.e("还车检测blongitude--" + longitude);
        LogUtils.e("还车检测blatitude--" + latitude);
        getSaomiaoDH();
        // The handler field is declared further down, but field initializers run before onCreate,
        // so it is non-null here; the first request starts one second after the animation is set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getreturnCar();
            }
        }, 1000);
    }

    //获取动画的效果
    private void getSaomiaoDH() {
        // The line stays put horizontally and moves down from 0 to 0.9 of the parent's height;
        // with a 1000 px parent it sweeps 0 to 900 px in 1000 ms at constant speed, then jumps
        // back to the top and repeats until cancelled.
        mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(1000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(new LinearInterpolator());
        // setAnimation attaches the animation and it starts when the view next draws, so it runs
        // without a startAnimation call.
        scan_line.setAnimation(mAnimation);
    }

    //还车请求数据改变状态
    private void getreturnCar() {
        Map<String, String> params = new HashMap<>();
        // The order id and coordinates come straight from the intent extras read in init.
        params.put("orderId", order_id);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        CarControlService.getInstance().returnCar(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("还车请求失败" + e);
                // On failure the button becomes a retry button, but its background is not changed,
                // so it keeps whatever the last response set.
                mAnimation.cancel();
                tv_jiance.setText("重新检测");
                tv_jiance.setClickable(true);
                HCType = "2";
            }

            @Override
            protected void onSuccess(Call call, String s) {
                // Any exception in this block, such as a null status or data in the response, is
                // only printed; after the animation is cancelled the button keeps its state, so on
                // the first run it stays unclickable.
                try {
                    mAnimation.cancel();
                    LogUtils.e("还车请求数据" + s);
                    doolBean = new Gson().fromJson(s, CloseDoolBean.class);
                    // On a successful status all four rows get #88C324 and the closed text, and
                    // HCType "1" makes later taps on the button do nothing.
                    if (doolBean.getStatus().isSuccess()) {
                        tv_jiance.setText("检测成功");
                        tv_jiance.setClickable(true);
                        tv_jiance.setBackgroundResource(R.drawable.shape_login_btn_valid);
                        HCType = "1";
                        tvXihuoType.setTextColor(Color.parseColor("#88C324"));
                        tvXihuoGb.setTextColor(Color.parseColor("#88C324"));
                        tvXihuoGb.setText("已关闭");
                        tvChedengType.setTextColor(Color.parseColor("#88C324"));
                        tvChedengGb.setTextColor(Color.parseColor("#88C324"));
                        tvChedengGb.setText("已关闭");
                        tvChemenType.setTextColor(Color.parseColor("#88C324"));
                        tvChemenGb.setTextColor(Color.parseColor("#88C324"));
                        tvChemenGb.setText("已关闭");
                        tvTcqyType.setTextColor(Color.parseColor("#88C324"));
                        tvTcqyGb.setTextColor(Color.parseColor("#88C324"));
                        tvTcqyGb.setText("已关闭");
                        if (type.equals("0")) {
                            if(type1.equals("3")){
                                lengthRentOrderDetail(order_id,type1);

                            }else{
                                lengthRentOrderDetail(order_id,type1);
                            }
                        } else {
                            Intent intent = new Intent(CarDetectionActivity.this, YwxHTML5ApplicationActivity.class);
                            intent.putExtra("url", "personCenter/order/detail?orderId=" + order_id + "&isBackMobile=1");
                            startActivity(intent);
                        }
                        // Runs straight after the navigation step in both branches, without
                        // waiting for the order-detail response.
                        finish();
                    } else {
                        // Each row is coloured #d81e06 only when the response carries a non-empty
                        // value for it: accUrl, lightUrl, the door URL list or gearStatus. If only
                        // lightUrl is non-empty, only the light row changes and the others keep
                        // their earlier colours.
                        HCType = "2";
                        tv_jiance.setText("重新检测");
                        tv_jiance.setClickable(true);
                        tv_jiance.setBackgroundResource(R.drawable.shape_login_btn);
                        if (!TextUtils.isEmpty(doolBean.getData().getAccUrl())) {
                            tvXihuoType.setTextColor(Color.parseColor("#d81e06"));
                            tvXihuoGb.setTextColor(Color.parseColor("#d81e06"));
                        }
                        if (!TextUtils.isEmpty(doolBean.getData().getLightUrl())) {
                            tvChedengType.setTextColor(Color.parseColor("#d81e06"));
                            tvChedengGb.setTextColor(Color.parseColor("#d81e06"));
                        }
                        // A non-empty door URL list names the open doors.
                        if (doolBean.getData().getDoorUrlList().size() > 0) {
                            tvChemenType.setTextColor(Color.parseColor("#d81e06"));
                            tvChemenGb.setTextColor(Color.parseColor("#d81e06"));
                        }

                        if (!TextUtils.isEmpty(doolBean.getData().getGearStatus())) {
                            tvTcqyType.setTextColor(Color.parseColor("#d81e06"));
                            tvTcqyGb.setTextColor(Color.parseColor("#d81e06"));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fetches the order detail and opens the order detail page when returnViolationStatus is "1",
     * and the evaluation page otherwise. A failed request, an unsuccessful status or null data
     * opens nothing.
     */
    private void lengthRentOrderDetail(final String order_id, String type1) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", order_id);
        UserService.getInstance().getNewOrderDetailV2(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e(e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                LogUtils.i("订单详情 = " + s);
                try {
                    OrderDetailBean orderDetailBean = new Gson().fromJson(s, OrderDetailBean.class);
                    if (orderDetailBean != null) {
                        if (orderDetailBean.getStatus().getSuccess() == true) {
                            OrderDetailBean.OrderData orderData = orderDetailBean.getData();
                            if (orderData != null) {
                                // equals is called on the constant, so a null value opens the
                                // evaluation page.
                                if("1".equals(orderData.getReturnViolationStatus())){
                                    Intent intent = new Intent(CarDetectionActivity.this, YwxHTML5ApplicationActivity.class);
                                    intent.putExtra("url", "personCenter/order/detail?orderId=" + order_id + "&isBackMobile=1");
                                    startActivity(intent);
                                }else{
                                    Intent intent = new Intent(CarDetectionActivity.this, YwxHTML5ApplicationActivity.class);
                                    // The order number from the response is added; for order id A1
                                    // and number N9 the url is
                                    // personCenter/order/evaluation?orderId=A1&orderNumber=N9&isBackMobile=1.
                                    intent.putExtra("url", "personCenter/order/evaluation?orderId=" + order_id + "&orderNumber="+ orderData.getOrderNumber()+"&isBackMobile=1");
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The binding sends taps on both iv_back and tv_jiance here, and the view id tells them
        // apart.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_jiance:
                LogUtils.e("type--" + type);
                // The && reads HCType only when the button is clickable, and only the callbacks
                // that also set HCType make it clickable, so HCType is non-null here.
                if (tv_jiance.isClickable() && HCType.equals("2")) {
                    // Builds and attaches a fresh scan animation before the retried request is
                    // posted 100 ms later.
                    getSaomiaoDH();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getreturnCar();
                        }
                    }, 100);
                }
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so the posted runnables run there; handleMessage is empty because the code only
     * posts runnables.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
}
