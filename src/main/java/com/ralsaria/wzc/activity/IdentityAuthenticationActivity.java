/*
 * Shows a three-step identity check screen (ID card, driver's license, face) with tab containers
 * above a ViewPager. onCreate binds the views and starts a company-info request. initViews runs
 * only after a successful response with the expected status code: it reads the face setting to
 * show or hide the face tab, picks the start page from the "index" intent extra, and builds the
 * pager. initViewPager and selectTab share the tab views: each rebuild makes a new adapter, then
 * recolors the tabs and moves the pager to the chosen page.
 */
package com.ralsaria.wzc.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.base.BaseFragmentActivity;
import com.ralsaria.wzc.adapter.IdentityAuthTabPagerAdapter;
import com.ralsaria.wzc.beans.YwxComInfo;
import com.ralsaria.wzc.beans.response.YwxComInfoResponse;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 身份认证页面
 */
public class IdentityAuthenticationActivity extends BaseFragmentActivity implements View.OnClickListener {

    //标题（简单的）
    TextView tv_title;
    ImageView iv_back;

    //viewpager
    ViewPager info_viewpager;

    //切换的tab
    TextView tv_id;
    TextView tv_driver;
    TextView tv_face;

    IdentityAuthTabPagerAdapter mTabPagerAdapter;

    private List<String> titles;

    //控制不允许跳页面
    private boolean idFinished = true;
    /**
     * Of these flags, only idFinished is read, and only in onClick.
     */
    private boolean driverFinished = true;
    private boolean faceFinished = false;//人脸是否认证完成

    //根据这个值判断是否显示人脸识别界面 0--不显示  1--显示
    private String appFaceOrder;

    /**
     * appFaceRegist 人脸识别标准
     */
    private String appFaceRegist;

    LinearLayout ll_identity_id;//身份证
    LinearLayout ll_identity_driver;//驾驶证
    LinearLayout ll_identity_face;//人脸

    LinearLayout ll_title_container;

    /**
     * ButterKnife.bind must come after setContentView so the binding can find the layout's views.
     * initViews is deferred to the network callback because it needs appFaceOrder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_auth);
        ButterKnife.bind(this);
        //获取公司信息（看是否有人脸识别）
        getComInfo();
    }

    /**
     * Needs appFaceOrder set by getComInfo first; a null value throws here, and getComInfo's catch
     * turns that into a toast. Any value other than "0" or "1" leaves the face tab's visibility as
     * the layout set it.
     */
    private void initViews() {
        //获取intent
        String index = getIntent().getStringExtra("index");
        if (appFaceOrder.equals("0")) {
            ll_identity_face.setVisibility(View.GONE);
        } else if (appFaceOrder.equals("1")) {
            ll_identity_face.setVisibility(View.VISIBLE);
        }
        ll_title_container.setVisibility(View.VISIBLE);
        // The extra is 1-based: "3" gives i = 2, the face page, which also hides the title
        // container. A non-numeric value throws NumberFormatException, caught in getComInfo.
        if (!TextUtils.isEmpty(index)) {
            int i = Integer.parseInt(index) - 1;
            if (i == 0) {
                tv_title.setText("身份证认证");
            } else if (i == 1) {
                tv_title.setText("驾驶证认证");
            } else if (i == 2) {
                tv_title.setText("人脸识别");
                ll_title_container.setVisibility(View.GONE);
            }
            // For 0–2, selectTab sets the title again, so it overrides the text chosen above.
            initViewPager(i);
        } else {
            tv_title.setText("身份证认证");
            initViewPager(0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public String getAppFaceOrder() {
        return appFaceOrder;
    }

    public String getAppFaceRegist() {
        return appFaceRegist;
    }

    /**
     * Sends a GET with no parameters. On failure it only logs, so the pager never gets an adapter
     * and no page is shown.
     */
    private void getComInfo() {
        showLoading();

        HashMap<String, String> paramsMap = new HashMap<>();
        OkHttpUtils.getInstance().get("/sys/getComInfo", paramsMap, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("获取公司信息失败," + e);

                hiddenLoadingView();
            }

            @Override
            protected void onSuccess(Call call, String response) {
                hiddenLoadingView();

                try {
                    LogUtils.e("获取公司信息请求数据(人脸识别)--" + response);
                    YwxComInfoResponse firstResponse = new Gson().fromJson(response, YwxComInfoResponse.class);

                    // Only status code "ic0001" counts as success. Any other code is logged and
                    // initViews is skipped.
                    if (firstResponse.getStatus().getCode().equals("ic0001")) {
                        YwxComInfo ywxComInfo = firstResponse.getYwxComInfo();
                        // Both fields take the same response value, and face tab visibility in
                        // initViews depends on it being "0" or "1".
                        appFaceOrder = ywxComInfo.getAppFaceRegist();
                        appFaceRegist = ywxComInfo.getAppFaceRegist();//人脸识别标准

                        // Saved before initViews, so the preference is written even if view setup
                        // then throws.
                        PreferencesUtil.saveString(context, "appFaceRegis", appFaceOrder);
                        initViews();
                    } else {
                        LogUtils.e("获取公司信息失败，" + response);
                    }
                } catch (Exception e) {
                    // Catches JSON parse errors and any exception thrown from initViews, such as a
                    // null face setting or a bad index.
                    e.printStackTrace();
                    Toast.makeText(IdentityAuthenticationActivity.this, "获取公司信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Each call creates a fresh adapter on the fragment manager, so changing pages this way
     * rebuilds the pager instead of only scrolling it.
     */
    private void initViewPager(int index) {
        titles = new ArrayList<>();
        titles.clear();
        titles.add("1.身份证");
        titles.add("2.驾驶证");
        titles.add("3.人脸认证");

        //adapter设置
        mTabPagerAdapter = new IdentityAuthTabPagerAdapter(getSupportFragmentManager());
        mTabPagerAdapter.setTitles(titles);
        info_viewpager.setAdapter(mTabPagerAdapter);

        selectTab(index);
    }

    /**
     * Resets all three tabs to the unselected colors, then highlights the one at position. A
     * position outside 0–2 leaves no tab highlighted but is still passed to setCurrentItem.
     */
    private void selectTab(int position) {
        ll_identity_id.setBackgroundColor(getResources().getColor(R.color.identity_tab));
        ll_identity_driver.setBackgroundColor(getResources().getColor(R.color.identity_tab));
        ll_identity_face.setBackgroundColor(getResources().getColor(R.color.identity_tab));

        tv_id.setTextColor(getResources().getColor(R.color.identity_tab_text));
        tv_driver.setTextColor(getResources().getColor(R.color.identity_tab_text));
        tv_face.setTextColor(getResources().getColor(R.color.identity_tab_text));
        switch (position) {
            case 0:
                tv_title.setText("身份证认证");
                ll_identity_id.setBackgroundColor(getResources().getColor(R.color.identity_tab_sel));
                tv_id.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                tv_title.setText("驾驶证认证");
                ll_identity_driver.setBackgroundColor(getResources().getColor(R.color.identity_tab_sel));
                tv_driver.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tv_title.setText("人脸识别");

                ll_identity_face.setBackgroundColor(getResources().getColor(R.color.identity_tab_sel));
                tv_face.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        //跳转页
        info_viewpager.setCurrentItem(position);
    }

    @Override
    public void onClick(View view) {
        // Only the back button acts here. The tab containers are registered for clicks in the
        // binding but cause no page change in this method.
        switch (view.getId()) {
            case R.id.iv_back://返回键
                finish();
                break;
            case R.id.ll_identity_id://身份证页面
                break;
            case R.id.ll_identity_driver://驾驶证
                if (idFinished) {
                }

                break;
            default:
                break;
        }
    }

    /**
     * 跳转页面，用于切换
     *
     * @param pos
     */
    public void changeCurrentItem(int pos) {
        // Goes through initViewPager, so the title and the tab highlight follow pos as well.
        initViewPager(pos);
    }
}
