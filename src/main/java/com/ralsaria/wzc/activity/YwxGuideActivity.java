/*
 * Shows the guide pictures in a banner the user swipes by hand, and offers an enter button that
 * leads to the home screen. onCreate sets up the banner before getGuidePage starts the request,
 * because the success callback writes the page URLs into bannerGuide.
 */
package com.ralsaria.wzc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.response.CommonResponse;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.utils.GlideImageLoader;
import com.ralsaria.wzc.utils.LogUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * First-launch guide. The splash opens it once per version code; "立即体验" goes on to the home
 * screen and closes the guide, so Back from home does not return here.
 */
public class YwxGuideActivity extends YwxBaseActivity implements View.OnClickListener {

    TextView tvGuideEnter;
    Banner bannerGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywx_guide);
        tvGuideEnter = findViewById(R.id.tv_guide_enter);
        tvGuideEnter.setOnClickListener(this);
        bannerGuide = findViewById(R.id.banner_guide);
        bannerGuide.setImageLoader(new GlideImageLoader());
        // Autoplay is off, so a page changes only when the user swipes.
        bannerGuide.isAutoPlay(false);
        // Called last, after the banner has its image loader, so the URLs in the reply can be
        // drawn.
        getGuidePage();
    }

    /**
     * 获取引导页: one page a picture of the answered list, loaded where the server setting points it
     */
    private void getGuidePage() {
        Map<String, String> map = new HashMap<>();
        // The request's single parameter, a fixed value.
        map.put("comCode", "YWX00001");
        UserService.getInstance().getGuidePage(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String msg) {
                // A failed request only logs, and the banner keeps no pages.
                LogUtils.e("获取引导页请求失败--" + msg);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                LogUtils.e("获取引导页请求数据--" + s);
                CommonResponse<String> response = new Gson().fromJson(s, new TypeToken<CommonResponse<String>>() {
                }.getType());
                // Any other status code also leaves the banner as it is.
                if (response.getStatus().getCode().equals("ic0001")) {
                    List<String> pages = new ArrayList<>();
                    for (String url : response.getData()) {
                        // Each path from the server goes through OkHttpUtils.serverUrl before the
                        // banner loads it.
                        pages.add(OkHttpUtils.serverUrl(url));
                    }
                    // Replaces the banner's pages with the resolved URLs in reply order. An empty
                    // data list gives an empty banner.
                    bannerGuide.update(pages);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guide_enter:
                startActivity(new Intent(YwxGuideActivity.this, YwxHomeActivity.class));
                finish();
                break;
        }
    }
}
