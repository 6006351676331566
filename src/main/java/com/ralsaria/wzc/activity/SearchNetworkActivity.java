/*
 * Hosts two tabs, a map and a list, in a NoScrollViewPager for searching stations around
 * coordinates passed in the intent. onCreate reads carId, lat and lng, asks for fine location
 * permission if it is missing, builds the pager adapter and registers for EventBus messages;
 * onDestroy unregisters. A station chosen inside a page arrives as an EventBus message. Its id,
 * name and message are copied into the result intent and the activity finishes.
 */
package com.ralsaria.wzc.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.base.BaseFragmentActivity;
import com.ralsaria.wzc.adapter.SearchNetPagerAdapter;
import com.ralsaria.wzc.beans.StationBean;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.eventbus.EventBusMessageType;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SearchNetworkActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_use)
    ImageView ivUse;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.info_viewpager)
    NoScrollViewPager infoViewpager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    SearchNetPagerAdapter searchNetPagerAdapter;
    private String carId, lat, lng;
    private int LOCATION_CODE = 10000;
    private AlertDialog accessAlertDialog = null;
    private List<String> titles;


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srarch_network);
        ButterKnife.bind(this);
        carId = getIntent().getStringExtra("carId");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        LogUtils.e("SearchNetworkActivity-carId--" + carId);
        LogUtils.e("SearchNetworkActivity-lat--" + lat);
        LogUtils.e("SearchNetworkActivity-lng--" + lng);
        // The request does not block: the pager is built right away, whether or not permission is
        // granted.
        requestPermission();
        initView();
        initValidata(0);
        EventBus.getDefault().register(this);
    }

    /**
     * 请求权限
     */
    private void requestPermission () {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "地图需要使用您的位置权限",
                    LOCATION_CODE, perms);
        }
    }

    /**
     * EasyPermissions runs this after every permission for code 10000 is granted. Calling
     * requestPermission again then does nothing, because hasPermissions is true.
     */
    @AfterPermissionGranted(10000)
    private void permissionResult () {
        requestPermission();
    }

    private void initView () {
        tvTitle.setText("搜索网点");
        // A limit of one keeps the page on each side alive, so with two tabs neither page is
        // dropped when switching.
        infoViewpager.setOffscreenPageLimit(1);
    }


    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, @NonNull String[] permissions,
                                            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions match the grant to the annotated method above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    /**
     * selectTab indexes titles, so 0 is the map tab and 1 is the list tab.
     */
    private void initValidata (int selectTab) {

        titles = new ArrayList<>();
        titles.add("地图");
        titles.add("列表");
        searchNetPagerAdapter = new SearchNetPagerAdapter(getSupportFragmentManager());
        searchNetPagerAdapter.setTitles(titles);
        searchNetPagerAdapter.setCarId(carId);
        // parseDouble throws NullPointerException if the lat or lng extra is absent and
        // NumberFormatException if it is not numeric.
        searchNetPagerAdapter.setLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        searchNetPagerAdapter.setLatLon(Double.parseDouble(lat), Double.parseDouble(lng));
        infoViewpager.setAdapter(searchNetPagerAdapter);
        infoViewpager.setTop(selectTab);
        // Tabs are built from the pager's adapter, so this must come after setAdapter.
        tabLayout.setupWithViewPager(infoViewpager);
        TabLayout.Tab tab = tabLayout.getTabAt(selectTab);
        // getTabAt returns null outside 0..1, and select would then throw.
        tab.select();


    }

    /**
     * Opens the system details screen for this app, where permissions can be changed.
     */
    private void toLocationSettings () {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs the handler on the UI thread, where setResult and finish are called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage (EventBusMessage event) {
        int type = event.getType();
        if (type == EventBusMessageType.Search_Network_Activity_Get_StationId) {
            // The event carries the chosen station: a return or a pickup station.
            StationBean data = (StationBean) event.getData();
            // The message is passed on unchanged as the "type" extra.
            String message = event.getMessage();
            String stationId = data.getStationId();
            String stationName = data.getStationName();
            Intent intent = new Intent();
            intent.putExtra("stationId", stationId);
            intent.putExtra("stationName", stationName);
            intent.putExtra("type", message);
            setResult(RESULT_OK, intent);
            finish();
        } else if (type == EventBusMessageType.Search_Network_Activity_Finish) {
            // A finish event closes the screen without setting a result.
            finish();
        }
    }
}
