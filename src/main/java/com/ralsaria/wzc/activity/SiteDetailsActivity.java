/*
 * Fetches one station's details and renders them. onCreate passes the "stationId" extra to
 * getStationDetail, whose callback calls showStation only for an "ic0001" reply. showStation
 * writes name and address and adds one image view per picture URL. Any other reply, a parse error
 * or a failed request ends in a single failure toast.
 */
package com.ralsaria.wzc.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.SiteDetailBean;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.LocationService;
import com.ralsaria.wzc.utils.DensityUtils;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.ToastUtils;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * Details of the station given by the "stationId" extra: its name, address and pictures, from
 * /location/stationDetail.
 */
public class SiteDetailsActivity extends YwxBaseActivity implements View.OnClickListener {

    TextView tvBack;
    TextView tvSiteName;
    TextView tvSiteAddress;
    LinearLayout llSitePictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_details);
        tvBack = findViewById(R.id.tv_screen_back);
        tvSiteName = findViewById(R.id.tv_site_name);
        tvSiteAddress = findViewById(R.id.tv_site_address);
        llSitePictures = findViewById(R.id.ll_site_pictures);
        tvBack.setOnClickListener(this);

        getStationDetail(getIntent().getStringExtra("stationId"));
    }

    private void getStationDetail(String stationId) {
        // Both callbacks close the loading dialog before anything else.
        showLoading();
        LocationService.getInstance().getStationDetail(stationId, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                hiddenLoading();
                LogUtils.i("网点详情--" + response);
                try {
                    SiteDetailBean siteDetailBean = new Gson().fromJson(response, SiteDetailBean.class);
                    if (siteDetailBean.getStatus().getCode().equals("ic0001")) {
                        // showStation runs inside the try, so a null data object throws there and
                        // is caught as a load failure.
                        showStation(siteDetailBean.getData());
                    } else {
                        ToastUtils.showToast(SiteDetailsActivity.this, "网点详情加载失败");
                    }
                } catch (Exception e) {
                    LogUtils.e("网点详情解析失败--" + e.toString());
                    ToastUtils.showToast(SiteDetailsActivity.this, "网点详情加载失败");
                }
            }

            @Override
            protected void onFailure(Call call, String errorMsg) {
                hiddenLoading();
                LogUtils.e("网点详情请求失败--" + errorMsg);
                ToastUtils.showToast(SiteDetailsActivity.this, "网点详情加载失败");
            }
        });
    }

    private void showStation(SiteDetailBean.DataBean data) {
        tvSiteName.setText(data.getStationName());
        tvSiteAddress.setText(data.getStationAddress());
        // Old picture views are removed first, so a repeat call does not add duplicates.
        llSitePictures.removeAllViews();
        // With no picture list, the name and address still show and the picture area stays empty.
        if (data.getPictureList() == null) return;
        for (String pictureUrl : data.getPictureList()) {
            ImageView imageView = new ImageView(this);
            // Each picture is full width and 180 dp tall with a 10 dp gap above it; CENTER_CROP
            // fills that box and trims the overflow.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(180, this));
            params.topMargin = DensityUtils.dip2px(10, this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            llSitePictures.addView(imageView, params);
            GlideUtils.setUrlNoPicture(this, imageView, pictureUrl);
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
}
