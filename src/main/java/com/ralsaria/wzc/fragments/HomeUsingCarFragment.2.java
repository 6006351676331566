package com.ralsaria.wzc.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.amap.api.fence.GeoFenceClient;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.beans.AppAdBean;
import com.ralsaria.wzc.beans.Appadbeann;
import com.ralsaria.wzc.beans.CheckStatusBean;
import com.ralsaria.wzc.beans.ServerTimeBean;
import com.ralsaria.wzc.beans.User;
import com.ralsaria.wzc.beans.UserInfo;
import com.ralsaria.wzc.beans.VerdraftBean;
import com.ralsaria.wzc.beans.response.CompanyStationResponse;
import com.ralsaria.wzc.beans.response.ObjectResponse;
import com.ralsaria.wzc.dialog.HomeShareDialog;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CampaignService;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.CollectionUtil;
import com.ralsaria.wzc.utils.FileUtils;
import com.ralsaria.wzc.utils.GlideImageLoader;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.YwxConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeUsingCarFragment extends BaseHomeFragment implements View.OnClickListener, HomeShareDialog.HomeShareInterface {

    ImageView iv_shouye_right;
    FrameLayout fragm_banner;
    LinearLayout userCar, notRegister, ll_home_wzwzf, hone_illegal, hone_weizhifu_order, ll_home_top_tip;
    ImageView img_close, iv_js_guanggao;

    private User user = null;


    private CompanyStationResponse response;
    Long service_time;


    boolean isShowDialog;//是否在显示广告位弹窗

    GeoFenceClient mGeoFenceClient;//定义AMapGeoFenceClient声明实例化
    private VerdraftBean verdraftBean;
    private int verdraft_orderId;
    private String arrearsAmount;
    private Context mContext;
    private Appadbeann appadbeann;
    private Appadbeann appadbeann3;
    private List<Integer> list_ggtype;
    private List<String> list_ggimg;
    private List<String> list_ggurl;
    private CheckStatusBean checkStatusBean;

    // 获取广告位数据
    private void getAppAd(String cityId) {
        LogUtils.e("广告位cityid--" + cityId);
        Map<String, String> map = new HashMap<>();
        // The server returns ads for all four keys in one call; only keys 1, 4 and 6 are read
        // below, so entries with key 7 are dropped.
        map.put("adKey", "1,4,6,7");
        map.put("cityId", cityId);
        CampaignService.getInstance().getAppAd(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String message) {
                LogUtils.e("广告位获取失败--" + message);
                // On a failed request both ad areas are hidden so no stale or empty image stays on
                // the home page.
                iv_shouye_right.setVisibility(View.GONE);
                fragm_banner.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(Call call, String body) {
                LogUtils.e("广告位获取请求数据--" + body);
                try {
                    AppAdBean bean = new Gson().fromJson(body, AppAdBean.class);
                    // Any status code other than "ic0001" leaves the views and the ad lists
                    // exactly as they were.
                    if (bean.getStatus().getCode().equals("ic0001")) {
                        if (bean.getData() != null) {
                            // Fresh holders on every success, so keys missing from this response
                            // show no picture instead of the previous city's one.
                            appadbeann = new Appadbeann();
                            appadbeann3 = new Appadbeann();
                            // The three lists are parallel: index i in each describes the same
                            // key-4 ad, and the banner click handler relies on that alignment.
                            list_ggtype.clear();
                            list_ggimg.clear();
                            list_ggurl.clear();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // Key 1 and key 6 are single slots; if the server sends several,
                                // the last one in the list wins.
                                if (bean.getData().get(i).getAdiKey() == 1) {
                                    appadbeann.setAdiType(bean.getData().get(i).getAdiType());
                                    appadbeann.setAdiPic(bean.getData().get(i).getAdiPic());
                                    appadbeann.setAdiVal(bean.getData().get(i).getAdiVal());
                                } else if (bean.getData().get(i).getAdiKey() == 4) {
                                    list_ggtype.add(bean.getData().get(i).getAdiType());
                                    list_ggimg.add(bean.getData().get(i).getAdiPic());
                                    list_ggurl.add(bean.getData().get(i).getAdiVal());
                                } else if (bean.getData().get(i).getAdiKey() == 6) {
                                    appadbeann3.setAdiType(bean.getData().get(i).getAdiType());
                                    appadbeann3.setAdiPic(bean.getData().get(i).getAdiPic());
                                    appadbeann3.setAdiVal(bean.getData().get(i).getAdiVal());
                                }
                            }
                            // If no key-1 or key-6 entry came back, the picture passed here is
                            // whatever an empty Appadbeann holds.
                            GlideUtils.setUrlNoPicture(context, iv_shouye_right, appadbeann.getAdiPic());
                            GlideUtils.setUrlCarBZ(context, iv_js_guanggao, appadbeann3.getAdiPic());
                            LogUtils.e("广告位图片首页右侧appadbeann--" + appadbeann.toString());
                            LogUtils.e("广告位图片首页弹框list_ggtype--" + list_ggtype.size() + "--" + list_ggtype.toString());
                            LogUtils.e("广告位图片首页弹框list_ggimg--" + list_ggimg.size() + "--" + list_ggimg.toString());
                            LogUtils.e("广告位图片首页弹框list_ggurl--" + list_ggurl.size() + "--" + list_ggurl.toString());
                            LogUtils.e("广告位图片即时用车appadbeann3--" + appadbeann3.toString());
                            iv_shouye_right.setVisibility(View.VISIBLE);
                            fragm_banner.setVisibility(View.VISIBLE);
                            // The popup carousel opens only when at least one key-4 image arrived.
                            if (!CollectionUtil.isEmpty(list_ggimg)) {
                                getGGDialog();
                            }
                        }else {
                            iv_shouye_right.setVisibility(View.GONE);
                            fragm_banner.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    //显示广告dialog
    private void getGGDialog() {
        // Guards against stacking a second popup when the ads are fetched again. The flag is never
        // cleared, so the popup appears at most once per fragment instance.
        if (isShowDialog) return;
        isShowDialog = true;
        View view = View.inflate(context, R.layout.dialog_js_gg, null);
        // Not cancelable: the close image is the only way out besides the clicks below.
        final Dialog dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(view)
                .show();
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        Banner banner = (Banner) view.findViewById(R.id.banner);

        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // A 30 px corner radius, applied together with setClipToOutline so the carousel
                // images are actually clipped to rounded corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
            }
        });
        banner.setClipToOutline(true);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list_ggimg);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes list_ggtype and list_ggurl directly, so those lists must still
                // match the images given to setImages; a refetch that clears them while the dialog
                // is open can leave positions out of range. Type 1 opens a campaign by id, type 2
                // opens the value as a web URL, and any other type does nothing.
                if (list_ggtype.get(position) == 1) {
                    getCampaignById(list_ggurl.get(position));
                } else if (list_ggtype.get(position) == 2) {
                    // This uses mContext rather than context, so mContext must be set before an ad
                    // is tapped.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", list_ggurl.get(position));
                    mContext.startActivity(intent);
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    private void getAppOrderOverdraft() {

        HashMap<String, String> map = new HashMap<>();
        XcxService.getInstance().getAppOrderOverdraft(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String message) {
                LogUtils.e("获取用户透支订单请求失败---" + message);
            }

            @Override
            protected void onSuccess(Call call, String body) {
                LogUtils.e("获取用户透支订单请求数据---" + body);
                try {
                    verdraftBean = new Gson().fromJson(body, VerdraftBean.class);
                    // Only on "ic0001" are the order id and amount overwritten; otherwise earlier
                    // values are kept.
                    if (verdraftBean.getStatus().getCode().equals("ic0001")) {
                        verdraft_orderId = verdraftBean.getData().getOrderId();
                        arrearsAmount = verdraftBean.getData().getArrearsAmount();
                    } else {
                        LogUtils.e("获取用户透支订单请求--" + verdraftBean.getStatus().getMsg());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void getServerTime() {
        HashMap<String, String> map = new HashMap<>();
        UserService.getInstance().getServerTime(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String message) {
                LogUtils.e("获取系统时间请求失败--" + message);
            }

            @Override
            protected void onSuccess(Call call, String body) {
                LogUtils.e("获取系统时间请求数据--" + body);
                // There is no try/catch here, unlike the other callbacks: a body without data
                // throws inside the callback.
                ServerTimeBean bean = new Gson().fromJson(body, ServerTimeBean.class);
                service_time = bean.getData().getTime();
            }
        });
    }

    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        UserService.getInstance().getUserInfo(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String message) {
                LogUtils.e("获取用户详细信息请求失败--" + message);
            }

            @Override
            protected void onSuccess(Call call, String body) {
                LogUtils.e("获取用户详细信息请求数据--" + body);
                ObjectResponse response = new Gson().fromJson(body, new TypeToken<ObjectResponse<UserInfo>>() {
                }.getType());
                // "ic0002" is treated as not logged in: the stored cookie is blanked and the login
                // tip is shown.
                if (response != null && response.getStatus().getCode().equals("ic0001")) {
                    FileUtils.writeObjectToJsonFile(mContext, FileUtils.userInfo, response.getData());
                    PreferencesUtil.saveString(context, YwxConstant.idStatus, ((UserInfo) response.getData()).getIdStatus());
                    PreferencesUtil.saveString(context, YwxConstant.driverStatus, ((UserInfo) response.getData()).getDriverStatus());
                    PreferencesUtil.saveString(context, YwxConstant.faceState, String.valueOf(((UserInfo) response.getData()).getFaceState()));
                    UserInfo data = (UserInfo) response.getData();
                    CacheUtil.getInstance().saveUserInfo(getActivity(), data);
                    // The upload tip is hidden only when ID status is "1", driver status is "1"
                    // and face state is 1; any other combination shows it. Calling equals on
                    // getIdStatus() means a null status throws here.
                    if (((UserInfo) response.getData()).getIdStatus().equals("1") && ((UserInfo) response.getData()).getDriverStatus().equals("1") &&
                            ((UserInfo) response.getData()).getFaceState() == 1) {//实名认证通过，人脸识别已通过
                        hideNotUploadIdAndDriver();
                    } else {
                        showNotUploadIdAndDriver();
                    }
                } else if (response != null && response.getStatus().getCode().equals("ic0002")) {
                    CacheUtil.getInstance().saveCookie(mContext, "");
                    showNotRegisterTip();
                    //服务器检测为 未登录状态
                    if (mGeoFenceClient != null) {
                        // Geofences are tied to a signed-in user, so they are removed once the
                        // session is known to have ended.
                        mGeoFenceClient.removeGeoFence();
                    }
                }
            }
        });

    }

    //检查用户是否有订单支付异常
    private void getcheckStatus() {
        HashMap<String, String> map = new HashMap<>();
        UserService.getInstance().checkStatus(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String message) {
                LogUtils.e("检查用户异常状态请求后失败--" + message);
            }

            @Override
            protected void onSuccess(Call call, String body) {
                LogUtils.e("检查用户异常状态请求后数据--" + body);
                try {
                    checkStatusBean = new Gson().fromJson(body, CheckStatusBean.class);
                    if (checkStatusBean.getStatus().getCode().equals("ic0001")) {
                        // Type "0" restores the ad areas that types "1" and "2" hide. An unknown
                        // type changes nothing.
                        if (checkStatusBean.getData().getType().equals("0")) {//正常
                            ll_home_wzwzf.setVisibility(View.GONE);
                            hone_weizhifu_order.setVisibility(View.GONE);
                            hone_illegal.setVisibility(View.GONE);
                            iv_shouye_right.setVisibility(View.VISIBLE);
                            fragm_banner.setVisibility(View.VISIBLE);
                        } else if (checkStatusBean.getData().getType().equals("1")) {//订单未支付
                            // Types "1" and "2" each show only their own warning row and never
                            // hide the other one, so a change from "1" to "2" leaves both rows
                            // visible until type "0" comes back.
                            ll_home_wzwzf.setVisibility(View.VISIBLE);
                            hone_weizhifu_order.setVisibility(View.VISIBLE);
                            iv_shouye_right.setVisibility(View.GONE);
                            fragm_banner.setVisibility(View.GONE);
                        } else if (checkStatusBean.getData().getType().equals("2")) {//违停未支付
                            ll_home_wzwzf.setVisibility(View.VISIBLE);
                            hone_illegal.setVisibility(View.VISIBLE);
                            iv_shouye_right.setVisibility(View.GONE);
                            fragm_banner.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    private void showNotRegisterTip() {
        ll_home_top_tip.setVisibility(View.VISIBLE);
        notRegister.setVisibility(View.VISIBLE);
        iv_shouye_right.setVisibility(View.GONE);
        fragm_banner.setVisibility(View.GONE);
        // Failures in initial() are logged rather than thrown so the tip is still shown.
        try {
            initial();
        } catch (Exception e) {
            LogUtils.e("初始化--" + e.toString());
        }
    }

    private void hideNotRegisterTip() {
        notRegister.setVisibility(View.GONE);
    }

    private void showNotUploadIdAndDriver() {
        ll_home_top_tip.setVisibility(View.VISIBLE);
        userCar.setVisibility(View.VISIBLE);
    }

    private void hideNotUploadIdAndDriver() {
        userCar.setVisibility(View.GONE);
    }

    private boolean userHasLogin() {
        // This also refreshes the cached user field as a side effect, not only the return value.
        user = CacheUtil.getInstance().getUser(getActivity());
        if (user == null) {
            return false;
        } else {
            return true;
        }
    }

}
