/*
 * Lets the user choose a city from two server lists and hands the choice back to the caller.
 * onCreate wires a grid for hot cities and a list for all cities, then starts both requests, which
 * run side by side and each pass their reply through parseCities. The all-cities reply fills
 * allCities and allCityNames in the same order, so a tapped row position indexes straight into
 * allCities. A tap in either view ends in selectCity, which packs the city into the result intent
 * and closes the screen.
 */
package com.ralsaria.wzc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.adapter.HotCityGridAdapter;
import com.ralsaria.wzc.beans.City;
import com.ralsaria.wzc.beans.response.CommonResponse;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.LocationService;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * City picker: hot cities in a grid and all opened cities in a list. Tapping a city returns
 * cityName, latitude, longitude and cityId (all strings) with RESULT_OK; the "city_name" extra is
 * the city currently shown by the caller.
 */
public class CityPickerActivity extends YwxBaseActivity implements View.OnClickListener {

    TextView tvBack;
    TextView tvCurrentCity;
    GridView gvHotCity;
    ListView lvAllCity;

    private HotCityGridAdapter hotCityGridAdapter;
    /**
     * allCities and allCityNames must keep the same length and order: the list shows names, but
     * its click handler looks the City up by position.
     */
    private List<City> allCities = new ArrayList<>();
    private List<String> allCityNames = new ArrayList<>();
    private ArrayAdapter<String> allCityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        tvBack = findViewById(R.id.tv_screen_back);
        tvCurrentCity = findViewById(R.id.tv_picker_current_city);
        gvHotCity = findViewById(R.id.gv_picker_hot_city);
        lvAllCity = findViewById(R.id.lv_picker_all_city);
        tvBack.setOnClickListener(this);

        String cityName = getIntent().getStringExtra("city_name");
        tvCurrentCity.setText("当前城市：" + (cityName == null ? "" : cityName));

        hotCityGridAdapter = new HotCityGridAdapter(this);
        gvHotCity.setAdapter(hotCityGridAdapter);
        gvHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(hotCityGridAdapter.getItem(position));
            }
        });

        // ArrayAdapter keeps this very list, so getCityList refills allCityNames in place;
        // assigning a new list to the field would leave the adapter showing the old one.
        allCityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, allCityNames);
        lvAllCity.setAdapter(allCityAdapter);
        lvAllCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(allCities.get(position));
            }
        });

        getHotCityList();
        getCityList();
    }

    private void getHotCityList() {
        // The hot list opens no loading dialog, and a failed request is only logged, without a
        // toast.
        LocationService.getInstance().getHotCityList(new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.i("热门城市--" + response);
                List<City> cities = parseCities(response);
                if (cities != null) {
                    hotCityGridAdapter.setData(cities);
                }
            }

            @Override
            protected void onFailure(Call call, String errorMsg) {
                LogUtils.e("热门城市请求失败--" + errorMsg);
            }
        });
    }

    private void getCityList() {
        showLoading();
        LocationService.getInstance().getCityList(new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                hiddenLoading();
                LogUtils.i("城市列表--" + response);
                List<City> cities = parseCities(response);
                // A null result has already shown its toast inside parseCities, so nothing more is
                // done here and the list keeps what it showed before.
                if (cities != null) {
                    allCities.clear();
                    allCities.addAll(cities);
                    allCityNames.clear();
                    for (City city : cities) {
                        allCityNames.add(city.getCityName());
                    }
                    allCityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailure(Call call, String errorMsg) {
                hiddenLoading();
                LogUtils.e("城市列表请求失败--" + errorMsg);
                ToastUtils.showToast(CityPickerActivity.this, "城市列表加载失败");
            }
        });
    }

    /**
     * Returns the city list of an "ic0001" reply, or null for any other reply.
     */
    private List<City> parseCities(String response) {
        try {
            // Gson returns null for an empty reply body; the null check below sends that case to
            // the failure toast instead of throwing.
            CommonResponse<City> cityResponse = new Gson().fromJson(response, new TypeToken<CommonResponse<City>>() {
            }.getType());
            if (cityResponse != null && cityResponse.getStatus().getCode().equals("ic0001")) {
                // A success reply with no data yields an empty list, not null, so the caller
                // clears its lists instead of treating the reply as an error.
                return cityResponse.getData() == null ? new ArrayList<City>() : cityResponse.getData();
            }
            // Both callers' null branches rely on this toast having been shown here.
            ToastUtils.showToast(this, "城市列表加载失败");
        } catch (Exception e) {
            LogUtils.e("城市列表解析失败--" + e.toString());
            ToastUtils.showToast(this, "城市列表加载失败");
        }
        return null;
    }

    private void selectCity(City city) {
        // A null item returns without setting a result, so the screen stays open.
        if (city == null) return;
        Intent data = new Intent();
        data.putExtra("cityName", city.getCityName());
        // Coordinates and id go back as strings and the caller must parse them; if the getter
        // returns a double, 30.5 becomes "30.5".
        data.putExtra("latitude", String.valueOf(city.getLatitude()));
        data.putExtra("longitude", String.valueOf(city.getLongitude()));
        data.putExtra("cityId", String.valueOf(city.getCityId()));
        setResult(RESULT_OK, data);
        finish();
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
