/*
 * Turns a JSON list of cars into a swipeable set of detail pages and opens on the requested car.
 * onCreate decodes the "cars" extra and builds one fragment per car with the shared station ids.
 * It hands fragments and cars to the adapter in the same index order, then picks the start page.
 * Titles arrive through EventBus, so the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.ralsaria.wzc.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.base.BaseFragmentActivity;
import com.ralsaria.wzc.adapter.CarDetailFragmentAdapter;
import com.ralsaria.wzc.beans.YwxCar;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.eventbus.EventBusMessageType;
import com.ralsaria.wzc.fragments.YwxCarDetailFragment2;
import com.ralsaria.wzc.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Car-detail host of the instant-rental car list. "cars" is the station's car list as JSON; one
 * YwxCarDetailFragment2 per car is paged, starting at the car "carId", and each gets the
 * pick-up and return stations "qcStationId" and "hcStationId". The title is the car name the
 * visible page posts (EventBus code 3).
 */
public class YwxCarDetailActivity2 extends BaseFragmentActivity implements View.OnClickListener {

    TextView tvBack;
    TextView tvTitle;
    ViewPager vpCarDetail;

    private CarDetailFragmentAdapter carDetailFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail_pager);
        tvBack = findViewById(R.id.tv_screen_back);
        tvTitle = findViewById(R.id.tv_screen_title);
        vpCarDetail = findViewById(R.id.vp_car_detail_pager);
        tvBack.setOnClickListener(this);
        // Registering before the pager gets its adapter means a title posted while the first pages
        // load already has a receiver.
        EventBus.getDefault().register(this);

        String carsJson = getIntent().getStringExtra("cars");
        String carId = getIntent().getStringExtra("carId");
        String qcStationId = getIntent().getStringExtra("qcStationId");
        String hcStationId = getIntent().getStringExtra("hcStationId");
        LogUtils.e("get carId--" + carId);

        List<YwxCar.DataBean> cars = null;
        // A missing extra, or the JSON text null, leaves cars null; the next check turns that into
        // an empty list and an empty pager.
        if (carsJson != null) {
            cars = new Gson().fromJson(carsJson, new TypeToken<List<YwxCar.DataBean>>() {
            }.getType());
        }
        if (cars == null) {
            cars = new ArrayList<>();
        }

        carDetailFragmentAdapter = new CarDetailFragmentAdapter(getSupportFragmentManager(), this);
        // Stays 0 when no car matches carId, and if several match, the last one wins. Example:
        // cars A, B, C with carId "B" give page 1.
        int current = 0;
        for (int i = 0; i < cars.size(); i++) {
            YwxCar.DataBean car = cars.get(i);
            YwxCarDetailFragment2 fragment = new YwxCarDetailFragment2();
            fragment.setCarId(car.getCarId());
            fragment.setQcStationId(qcStationId);
            fragment.setHcStationId(hcStationId);
            // Fragment i and car i are added together, so the adapter's two lists line up by
            // position.
            carDetailFragmentAdapter.addFragment(i, fragment);
            carDetailFragmentAdapter.addCar(car);
            if (car.getCarId() != null && car.getCarId().equals(carId)) {
                current = i;
            }
        }
        vpCarDetail.setAdapter(carDetailFragmentAdapter);
        vpCarDetail.setCurrentItem(current);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventBusMessage message) {
        // Other message types on the bus are ignored.
        if (message.getType() == EventBusMessageType.Refresh_Car_detail_Title) {
            tvTitle.setText(message.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_screen_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
