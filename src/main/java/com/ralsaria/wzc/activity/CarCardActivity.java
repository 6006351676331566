/*
 * Shows a car's certificate pictures in a swipeable banner for the car id passed in the launching
 * intent. onCreate binds the views, sets the title and starts an empty banner, then requests the
 * car detail. When the car carries certificate pictures, the success callback passes them to the
 * banner and swaps the no-image layout for the banner layout. The pictures list is shared between
 * that callback and the banner click listener, which hands it, with the tapped index, to a dialog
 * fragment.
 */
package com.ralsaria.wzc.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.base.BaseFragmentActivity;
import com.ralsaria.wzc.beans.CarDetailBean;
import com.ralsaria.wzc.fragments.ViewCarCertificateDialogFragment;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.utils.GlideImageLoader;
import com.ralsaria.wzc.utils.LogUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CarCardActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_no_img)
    LinearLayout llNoImg;
    @BindView(R.id.ll_show_cert)
    LinearLayout llShowCert;

    @BindView(R.id.iv_cert)
    ImageView ivCert;

    @BindView(R.id.banner_car_card)
    Banner banner_car_card;
    @BindView(R.id.ll_banner)
    LinearLayout ll_banner;

    private Context mContext;

    /**
     * Starts empty, so a banner click before any response hands the dialog an empty list; the
     * success callback repoints this field at the list from the response.
     */
    private List<String> certificatePics = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_carcard);
        // Must run before initView and initBanner, which read the bound fields; it also puts the
        // binding's click listener on iv_back.
        ButterKnife.bind(this);

        initView();
        initBanner();

        String carId = getIntent().getStringExtra("carId");
        // Without an id no request is made and the loading view is never shown, so the screen
        // keeps its no-image layout.
        if (carId == null) {
            LogUtils.e("carId不能为空");
            return;
        }
        // Each callback below hides the loading view again before doing anything else.
        showLoading();
        CarService.getInstance().newCarDetail(carId, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                hiddenLoadingView();
                LogUtils.e(e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                hiddenLoadingView();
                LogUtils.e("汽车详情数据--" + s);

                // Each level of the parsed response is null-checked in turn, and a null at any
                // level leaves the screen as it was.
                if (s != null) {
                    CarDetailBean carBean = new Gson().fromJson(s, CarDetailBean.class);
                    if (carBean != null) {
                        CarDetailBean.DataBean data = carBean.getData();
                        if (data != null) {
                            CarDetailBean.DataBean.CarInfoBean car = data.getCarInfo();
                            if (car != null) {
                                certificatePics.clear();
                                certificatePics = car.getCertificatePics();
                                // A null or empty list also leaves the no-image layout showing and
                                // the banner layout hidden.
                                if (certificatePics != null && certificatePics.size() > 0) {
                                    LogUtils.e("汽车详情数据certificatePics.size()-- " + certificatePics.size());
                                    banner_car_card.update(certificatePics);
                                    llNoImg.setVisibility(View.GONE);
                                    ll_banner.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                    }
                }
            }
        });

    }

    private void initView() {
        tvTitle.setText("车辆证件");
    }

    /**
     * The banner is started here with no images, so it is ready when the response later calls
     * update with the picture list.
     */
    private void initBanner() {

        //设置图片加载器
        banner_car_card.setImageLoader(new GlideImageLoader());
        // The delay between pages only matters for autoplay, which is turned off below.
        banner_car_card.setDelayTime(3000);
        //设置banner动画效果
        banner_car_card.setBannerAnimation(Transformer.Default);
        //关闭自动轮播
        banner_car_card.isAutoPlay(false);
        //设置指示器样式
        banner_car_card.setBannerStyle(2);
        banner_car_card.setIndicatorGravity(6);
        //启动轮播
        banner_car_card.start();

        banner_car_card.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The field is read at click time, so the dialog gets the list from the latest
                // response; position is the index of the tapped page in that list.
                ViewCarCertificateDialogFragment dialogFragment = new ViewCarCertificateDialogFragment();
                dialogFragment.setImages(certificatePics);
                dialogFragment.setPosition(position);
                dialogFragment.show(getSupportFragmentManager(), "certificatePics");
            }
        });

        banner_car_card.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Reached only through the listener the view binding puts on iv_back, so any other id
        // falls through.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (banner_car_card != null) {
            // releaseBanner stops the banner's pending page-turn callbacks once the activity is
            // gone.
            banner_car_card.releaseBanner();
        }
    }
}
