package com.ralsaria.wzc.fragments;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.maps.MapView;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.beans.JSDangqianOrderBean;
import com.ralsaria.wzc.dialog.BottomDialog;
import com.ralsaria.wzc.dialog.HomeShareDialog;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PeterTimeCountRefresh;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xu.li.cordova.wechat.Util;
import com.xu.li.cordova.wechat.Wechat;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *@className HomeUsingCarFragment
 *@description: 首页
 **/
public class HomeUsingCarFragment extends BaseHomeFragment implements View.OnClickListener, HomeShareDialog.HomeShareInterface {

    FrameLayout fragm_banner;

    private Context mContext;

    private PeterTimeCountRefresh timer;

    MapView mapView = null;

    private String TAG = HomeUsingCarFragment.class.getName();

    private HomeShareDialog shareDialog = null;

    private JSDangqianOrderBean dangqianOrderBean = null;
    private String order_id = null;
    private UMShareListener shareListener;
    GeoFenceClient mGeoFenceClient;


    /**
     * Picks the marker image for a count given as a decimal string: 0 to 5 each have their own
     * image, and anything above 5 or below 0 falls to the "more" image. A string that is not an
     * integer throws NumberFormatException to the caller.
     */
    private View getHomeMarkerView(String size) {
        View inflate = getLayoutInflater().inflate(R.layout.home_marker, null);
        ImageView ic_online = inflate.findViewById(R.id.image);
        int parseInt = Integer.parseInt(size);
        if (parseInt == 0) {
            ic_online.setBackgroundResource(R.mipmap.home_size_0);
        } else if (parseInt == 1) {
            ic_online.setBackgroundResource(R.mipmap.home_size_1);
        } else if (parseInt == 2) {
            ic_online.setBackgroundResource(R.mipmap.home_size_2);
        } else if (parseInt == 3) {
            ic_online.setBackgroundResource(R.mipmap.home_size_3);
        } else if (parseInt == 4) {
            ic_online.setBackgroundResource(R.mipmap.home_size_4);
        } else if (parseInt == 5) {
            ic_online.setBackgroundResource(R.mipmap.home_size_5);
        } else {
            ic_online.setBackgroundResource(R.mipmap.home_size_5_more);
        }
        return inflate;
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        //处理banner
        if (fragm_banner.getVisibility() != View.VISIBLE) {
            String Longitude = PreferencesUtil.getString(context, YwxConstant.Longitude, "");
            String Latitude = PreferencesUtil.getString(context, YwxConstant.Latitude, "");
            String cityCode = "";
            // Coordinates are read from preferences with an empty default. If they were never
            // saved, or either string does not parse, the request is skipped rather than sent with
            // a made-up position.
            try {
                double v = Double.parseDouble(Longitude);
                double v1 = Double.parseDouble(Latitude);
                // getAPPAD takes latitude before longitude, so v1 (latitude) comes first here.
                getAPPAD(cityCode, v1, v);
            } catch (Exception e) {
                return;
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        // 销毁地图
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (shareDialog != null) {
            shareDialog.cancel();
        }
        // The saved station id is cleared only when this page holds no order id, so a value
        // written for an open order survives the fragment being destroyed.
        if (TextUtils.isEmpty(order_id)) {
            PreferencesUtil.saveString(context, YwxConstant.hcStationId, "");
        }
        if (timer != null) {
            timer.cancel();
        }

        if (mGeoFenceClient != null) {
            mGeoFenceClient.removeGeoFence();
        }
        // The fragment leaves the event bus when it is destroyed, so no event is delivered to a
        // dead fragment.
        EventBus.getDefault().unregister(this);
    }

    private BottomDialog bottomDialog;

    //分享回调函数
    @Override
    public void onShare(int share) {
        // Share codes follow the dialog's callback: 0 is a WeChat chat, 1 is Moments, 2 is QQ. The
        // WeChat cases close the dialog first. Any other code does nothing.
        switch (share) {
            case 0://微信分享
                if (shareDialog != null) {
                    shareDialog.cancel();
                }
                shareYwxApp(0);
                break;
            case 1://朋友圈分享
                if (shareDialog != null) {
                    shareDialog.cancel();
                }
                shareYwxApp(1);
                break;

            case 2: //QQ分享

                shareMINApp();

                break;
            default:
                break;
        }
    }

    private void shareMINApp() {

        UMImage image = new UMImage(context, R.mipmap.ic_launcher);
        UMWeb web = new UMWeb("http://mobile.umeng.com/social");
        web.setTitle("你要分享内容的标题");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("你要分享内容的描述");//描述
        new ShareAction(getActivity()).withMedia(web)
                .setPlatform(SHARE_MEDIA.QQ)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * tp becomes req.scene as passed, so 0 and 1 map straight to WeChat's scene values for chat
     * and Moments.
     */
    private void shareYwxApp(int tp) {
        Wechat wechatPlugin = new Wechat();

        final IWXAPI api = Wechat.getWxAPI(getActivity());
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(getActivity(), "未安装微信");
            return;
        }

        final JSONObject param = new JSONObject();
        try {
            final JSONObject message = new JSONObject();
            message.put("title", "乐途送你200元自驾出行礼包！");
            message.put("description", "车龄小、车型多、车况好...乐途带你体验最in的自驾出行服务～");
            message.put("img", "share_icon");

            final JSONObject media = new JSONObject();
            // The media object is attached before its fields are set. That works because
            // JSONObject stores the reference, so the later put on media still shows up inside
            // message.
            message.put("media", media);
            media.put("type", 7);
            param.put("message", message);
            // The "scene" in the JSON is always 0. The scene that counts is req.scene, which is
            // set from tp below.
            param.put("scene", 0);
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the transaction id, so each request gets a
        // distinct tag that the reply can be matched against.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = tp;
        ((YwxHomeActivity) getActivity()).getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                WXMediaMessage wxMediaMessage = null;
                try {
                    // If building the message fails, req.message stays null and sendReq is still
                    // called. Only its boolean result is logged.
                    wxMediaMessage = wechatPlugin.buildSharingMessage(param);
                    req.message = wxMediaMessage;
                } catch (JSONException e) {
                    Log.e(TAG, "Failed to build sharing message.", e);
                }


                if (api.sendReq(req))
                    Log.i(TAG, "Message has been sent successfully.");
                else
                    Log.i(TAG, "Message has been sent unsuccessfully.");
            }
        });

    }


    private void shareYwxMiniApp() {
        final Wechat wechatPlugin = new Wechat();

        final IWXAPI api = Wechat.getWxAPI(mContext);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(mContext, "未安装微信");
            return;
        }

        final JSONObject param = new JSONObject();
        try {
            final JSONObject message = new JSONObject();
            message.put("title", "乐途送你200元自驾出行礼包！");
            message.put("description", "车龄小、车型多、车况好...乐途带你体验最in的自驾出行服务～");
            // 小程序类型
            final JSONObject media = new JSONObject();
            message.put("media", media);
            media.put("type", 8);
            media.put("webpageUrl", "https://tse1-mm.cn.bing.net/th/id/OIP.vzuXspavxbjBM_nCqZ6I3gHaEf?w=321&h=194&c=7&o=5&dpr=2&pid=1.7");
            // 小程序原始ID
            media.put("userName", "YOUR_MINI_PROGRAM_ID");
            // 小程序页面路径
            media.put("path", "");
            // 小程序预览图url
            media.put("hdImageData", "https://tse1-mm.cn.bing.net/th/id/OIP.vzuXspavxbjBM_nCqZ6I3gHaEf?w=321&h=194&c=7&o=5&dpr=2&pid=1.7");
            // 是否使用带 shareTicket 的分享
            media.put("withShareTicket", true);
            /**
             * 小程序版本：
             *  0-正式
             *  1-测试
             * 2-体验版
             * */
            media.put("miniprogramType", 0);

            param.put("message", message);
            param.put("scene", 0);
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is built from the "miniProgram" label through the plugin rather than
        // from the bare clock.
        req.transaction = wechatPlugin.buildTransaction("miniProgram");
        req.scene = 0;

        ((YwxHomeActivity) getActivity()).getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                try {
                    WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                    miniProgram.webpageUrl = "https://tse1-mm.cn.bing.net/th/id/OIP.vzuXspavxbjBM_nCqZ6I3gHaEf?w=321&h=194&c=7&o=5&dpr=2&pid=1.7"; // 兼容低版本的网页链接
                    miniProgram.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                    miniProgram.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                    miniProgram.path = "";            //小程序页面路径
                    miniProgram.withShareTicket = true; // 是否使用带 shareTicket 的分享

                    WXMediaMessage msg = new WXMediaMessage(miniProgram);
                    msg.title = "乐途送你200元自驾出行礼包！";                    // 小程序消息title
                    msg.description = "";               // 小程序消息desc
                    // 小程序缩略图
                    is = ((YwxHomeActivity) getActivity()).getFileInputStream("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1952172700,2871122386&fm=26&gp=0.jpg");
                    // Any failure here, including a failed download, is caught below, leaving
                    // req.message unset before sendReq runs.
                    msg.thumbData = Util.readBytes(is);

                    req.message = msg;

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("Failed to build sharing message. ");
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                if (api.sendReq(req))
                    LogUtils.i("Message has been sent successfully");
                else
                    LogUtils.i("Message has been sent unsuccessfully.");
            }
        });

    }

    private void setMap(String lng, String lat) {
        // The dialog is created once and reused. The listeners are attached to a newly inflated
        // view on every call, so each call's coordinates apply.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(context, R.layout.activity_car_detail);
        }

        bottomDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        bottomDialog.setCancelable(true);
        Window window = bottomDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.share_animation);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_daohang, null);
        // The dialog is shown before its content is replaced with the navigation view. The width
        // and height are then set after setContentView.
        bottomDialog.show();

        TextView tvBaidu = view.findViewById(R.id.tv_baidu);
        TextView tvCancel = view.findViewById(R.id.tv_quxiao);
        TextView tvGaode = view.findViewById(R.id.tv_gaode);
        tvBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean install = isInstallBaiduMap(context);
                if (install) {
                    // The coordinate strings are parsed only on tap, so a non-numeric lng or lat
                    // throws at that point. The name comes from the current order, so
                    // dangqianOrderBean must be loaded before this dialog is used.
                    openBaiduMap(context, Double.parseDouble(lng), Double.parseDouble(lat), dangqianOrderBean.getData().getReturnCarAddress());
                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.dismiss();
                    }
                }

            }
        });
        tvGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gaoDe(lng, lat);
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        window.setContentView(view);
        // 宽度铺满，高度为包裹内容
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }


    /**
     * Reports whether a package appears in the installed package list. If the manager returns
     * null, the answer is false.
     */
    private boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从packageInfos中将包名逐一取出，压入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    private void gaoDe(String lng, String lat) {

        if (isAvilible(mContext, "com.autonavi.minimap")) {
            try {
                // The order passes latitude as dlat and longitude as dlon. The address is
                // concatenated without URL encoding.
                Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + dangqianOrderBean.getData().getReturnCarAddress() + "&dev=0&t=2");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                context.startActivity(intent); //启动调用
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

        } else {//如果没有安装
            // If AMap is missing, the user is sent to the market page. This startActivity is not
            // wrapped in a try, unlike the route launch above.
            Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }


    private void openBaiduMap(Context context, double longitude, double latitude,
                              String description) {

        try {
            Uri uri = Uri.parse("baidumap://map/direction?" +
                    "destination=latlng:" + latitude + "," + longitude + "|name:" + description + "&mode=walking");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            context.startActivity(intent); //启动调用
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Installation is judged by whether the app's data directory exists. Otherwise it opens the
     * market page and returns false. If no activity can handle the market link, it shows a second
     * toast and still returns false.
     */
    private static boolean isInstallBaiduMap(Context context) {

        if (new File("/data/data/com.baidu.BaiduMap").exists()) {

            return true;
        }

        try {
            ToastUtils.showToast(context, "未安装百度地图");
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "请先安装百度地图");
            return false;
        }


    }

}
