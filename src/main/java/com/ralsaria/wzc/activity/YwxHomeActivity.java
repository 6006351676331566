/*
 * Serves as the app's home screen: two vehicle-use fragments sit in a ViewPager under a tab bar,
 * with a city label and entries for the personal centre and customer service. On creation it
 * builds the tabs, registers a local broadcast receiver, configures the BLE manager and asks the
 * server whether a newer APK exists. Each start refreshes the help phone and company info. Order
 * and account requests run only when a cached cookie marks the user as logged in. Data flows back
 * through callbacks: update info drives a download-verify-install chain, receiver broadcasts
 * change the shown city or share to WeChat, and the city picker's result is pushed to both
 * fragments and posted over EventBus.
 */
package com.ralsaria.wzc.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.clj.fastble.BleManager;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.base.BaseFragmentActivity;
import com.ralsaria.wzc.adapter.TabPagerAdapter;
import com.ralsaria.wzc.beans.DangqianOrderBean;
import com.ralsaria.wzc.beans.KefuPhoneBean;
import com.ralsaria.wzc.beans.UpdateAppVerisonBean;
import com.ralsaria.wzc.beans.UserAccountInfoBean;
import com.ralsaria.wzc.beans.YwxComInfo;
import com.ralsaria.wzc.beans.response.YwxComInfoResponse;
import com.ralsaria.wzc.callback.FileCallBack;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.dialog.UpdataDialog;
import com.ralsaria.wzc.dialog.YwxHomeOutletDialog;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.fragments.HomeRentalFragment;
import com.ralsaria.wzc.fragments.HomeUsingCarFragment;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.utils.ApkUtils;
import com.ralsaria.wzc.utils.BroadCastManager;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.FileUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.UMShareAPI;
import com.xu.li.cordova.wechat.Util;
import com.xu.li.cordova.wechat.Wechat;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login is judged everywhere in this class by a non-empty cached cookie; logged-out clicks always
 * go to the login screen instead of the requested page.
 */
public class YwxHomeActivity extends BaseFragmentActivity implements YwxHomeOutletDialog.HomeDialogInterface, View.OnClickListener {


    /**
     * Created in initValidata; the tab listener and onActivityResult cast item 0 to
     * HomeUsingCarFragment and item 1 to HomeRentalFragment, so the adapter's page order must keep
     * that mapping.
     */
    TabPagerAdapter mTabPagerAdapter;
    /**
     * Two titles whose order fixes the tab positions: index 0 is immediate use, index 1 is
     * reservation.
     */
    private List<String> titles;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.info_viewpager)
    ViewPager info_viewpager;
    @BindView(R.id.rl_mine)
    RelativeLayout rl_mine;
    @BindView(R.id.rl_kefu)
    RelativeLayout rl_kefu;
    @BindView(R.id.tv_city)
    TextView tv_city;

    private Context mContext;
    /**
     * Registered in initView and unregistered in onDestroy, so its lifetime matches this activity.
     */
    private LocalReceiver mReceiver;
    /**
     * Last city name received through a "cityName" broadcast; null until one arrives, and passed
     * to the city picker so it can show the current choice.
     */
    private String city_name;
    /**
     * Full class name, used as the log tag in getFileInputStream.
     */
    private String TAG = YwxHomeActivity.class.getName();
    /**
     * Filled by the version-check response; showUpdateDialog and its OK action read it, so they
     * depend on updateAppVersion having succeeded first.
     */
    private UpdateAppVerisonBean appVerisonBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before initView and initValidata, which both use the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // Starts on tab 0, the immediate-use page.
        initValidata(0);






        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 1 is the reservation tab; its location setup is re-run every time the
                // user switches to it, not only the first time.
                if (tab.getPosition() == 1) {
                    LogUtils.e("更换fragment_item--------");
                    HomeRentalFragment homeRentalFragment = (HomeRentalFragment) mTabPagerAdapter.getItem(1);
                    if (homeRentalFragment != null) {
                        homeRentalFragment.initLocation();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // BLE setup and the update check run once per creation, unlike the requests in onStart
        // that repeat on every return to the screen.
        initBle();
        updateAppVersion();

    }


    private void initBle() {
        // Initialised with the application context so the manager does not hold this activity; the
        // chain then sets one reconnect attempt after 5000 ms, 20-byte write splitting, a 10000 ms
        // connect timeout and a 5000 ms operation timeout.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setSplitWriteNum(20)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Help phone and company info refresh on every start regardless of login; the current
        // order needs a session, so it is fetched only with a cookie.
        getHelpPhone();
        getComInfo();

        if (CacheUtil.getInstance().getCookie(this).length() > 0) {
            //获取用户当前可用订单
            getUserCurrentOrder();
        }

    }

    private void getHelpPhone() {

        // The request carries no parameters; the map is empty.
        HashMap<String, String> map = new HashMap<String, String>();

        OkHttpUtils.getInstance().get("/helpCenter/getHelpPhone", map,
                new com.ralsaria.wzc.http.YwxOkhttpCallback() {

                    @Override
                    protected void onFailure(Call call, final String msg) {

                    }

                    @Override
                    protected void onSuccess(Call call, String response) {
                        LogUtils.e("客服电话数据---" + response);

                        if (response != null && response.length() > 0) {
                            KefuPhoneBean kefuInfo = new Gson().fromJson(response, KefuPhoneBean.class);
                            // "ic0001" is the success code checked by every response handler in
                            // this class; any other code leaves the stored phone untouched.
                            if (kefuInfo.getStatus().getCode().equals("ic0001")) {

                                // An empty phone string is not saved, so a previously stored
                                // number survives a blank response.
                                if (!TextUtils.isEmpty(kefuInfo.getData())) {

                                    PreferencesUtil.saveString(mContext, YwxConstant.helpPhone, kefuInfo.getData());
                                }


                            }

                        }

                    }
                });
    }

    private void getUserCurrentOrder() {
        // On success the tab bar is hidden while the user has a current order and shown when data
        // is null, so switching tabs is blocked during an active order; a non-success code leaves
        // visibility as it was, and parse errors are only logged.
        XcxService.getInstance().currentOrder("3", new com.ralsaria.wzc.http.YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.i("获取当前用户订单数据 = " + response);
                try {
                    DangqianOrderBean dangqianOrderBean = new Gson().fromJson(response, DangqianOrderBean.class);
                    if (dangqianOrderBean.getStatus().getCode().equals("ic0001")) {
                        if (dangqianOrderBean.getData() != null) {
                            tab_layout.setVisibility(View.GONE);
                        } else {
                            tab_layout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFailure(Call call, String msg) {
            }
        });
    }



    /**
     * App版本更新
     */

    private void updateAppVersion() {
        Map<String, String> params = new HashMap<String, String>();
        // Sends the installed version code so the server can answer with the newest release for
        // the platform value "1".
        params.put("systemType", "1");
        params.put("currentVersion", String.valueOf(ApkUtils.getVersionCode(this)));
        UserService.getInstance().updateAppVersion(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String msg) {
                LogUtils.e("App版本更新请求失败--" + msg);
            }

            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.e("App版本更新请求数据--" + response);
                appVerisonBean = new Gson().fromJson(response, UpdateAppVerisonBean.class);
                // Example: installed code 12 and server "15" gives 15 > 12, so the dialog opens;
                // server "12" gives no update and a toast that the app is current.
                if (appVerisonBean.getStatus().getCode().equals("ic0001")) {

                    int version = ApkUtils.getVersionCode(YwxHomeActivity.this);
                    // A missing version code ends the check silently, with neither dialog nor
                    // toast.
                    if (appVerisonBean.getData().getVersionCode() == null) {
                        return;
                    }
                    int newVersion = Integer.parseInt(appVerisonBean.getData().getVersionCode());

                    if (newVersion > version) {

                        showUpdateDialog();
                    } else {
                        ToastUtils.showToast(YwxHomeActivity.this, "当前已是最新版本~");

                    }


                }
            }
        });
    }

    private void showUpdateDialog() {
        // The dialog is made non-cancelable below, so the user has to press a button; only OK
        // acts, reparsing the version code and downloading from the server URL, while cancel and
        // dismiss do nothing.
        UpdataDialog dialog = new UpdataDialog(this, new DialogInterface() {
            @Override
            public void OkListener() {


                downloadBackground(appVerisonBean.getData().getDownloadUrl(), Integer.parseInt(appVerisonBean.getData().getVersionCode()));

            }

            @Override
            public void CancelListener() {
            }

            @Override
            public void DismissListener() {
            }


        });
        // Shows the server's release notes for the new version.
        dialog.setTvUpdateContent(appVerisonBean.getData().getNewVersionDesc());
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 后台下载apk文件
     */
    private void downloadBackground(String apkUrl, int versionCode) {

        // The cached APK name embeds package and version, e.g. version 15 gives
        // "/tck/<package>_15.apk" under external storage; the download below writes to the same
        // path, so a finished download is reused on the next attempt.
        File file = new File(Environment.getExternalStorageDirectory(), "/tck/" + getPackageName() + "_" + versionCode + ".apk");
        // A cached file whose package or signatures differ from the running app is deleted first,
        // so only a verified file can reach the direct install branch.
        if (file.exists() && !hasSameSigner(file)) {
            file.delete();
        }
        if (file.exists()) {
            // A verified cached copy is installed straight away without downloading again.
            ApkUtils.installApk(this, file.getAbsolutePath());
        } else {
            OkHttpUtils
                    .get()
                    .url(apkUrl)
                    .build()
                    .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "/tck/" + getPackageName() + "_" + versionCode + ".apk") {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("下载出错：" + e.getMessage());
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            // The downloaded file is checked again, because the network copy was
                            // never verified; on mismatch it is deleted and no install starts.
                            if (!hasSameSigner(response)) {
                                LogUtils.e("下载出错：安装包签名不一致");
                                response.delete();
                                return;
                            }
                            ApkUtils.installApk(YwxHomeActivity.this, response.getAbsolutePath());
                        }
                    });
        }
    }

    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    private boolean hasSameSigner(File apk) {
        // Reads the archive's package info with signatures and rejects it when it cannot be
        // parsed, names another package or has no signatures; the installed app's signatures are
        // then compared as sets, so order and repeats do not matter: installed {A} and archive {A}
        // match, archive {A, B} does not. Any exception also yields false.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }






    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_city:

                // Logged in, the city picker opens with request code 1, whose result
                // onActivityResult handles; otherwise the login screen opens.
                if (CacheUtil.getInstance().getCookie(mContext).length() > 0) {
                    // 城市选择
                    Intent intent = new Intent(this, CityPickerActivity.class);
                    intent.putExtra("city_name", city_name);
                    startActivityForResult(intent, 1);

                } else {
                    Intent intent = new Intent(YwxHomeActivity.this, YwxLoginActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.rl_mine:
                if (CacheUtil.getInstance().getCookie(mContext).length() > 0) {
                    // Logged-in users go to the HTML5 personal centre.
                    Intent intent = new Intent(YwxHomeActivity.this, YwxHTML5ApplicationActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(YwxHomeActivity.this, YwxLoginActivity.class);
                    startActivity(intent);
                    // Alongside the login screen, a "true" flag is stored under GOTO_PERSON_CENTER
                    // to record that the user was heading for the personal centre.
                    PreferencesUtil.saveString(context, YwxConstant.GOTO_PERSON_CENTER, "true");
                }


                break;


            case R.id.rl_kefu:

                if (CacheUtil.getInstance().getCookie(mContext).length() > 0) {
                    // Uses the company info that getComInfo cached to a JSON file; if nothing has
                    // been cached yet the click does nothing.
                    YwxComInfo mComInfo = FileUtils.readObjectFromJsonFile(mContext, FileUtils.comInfo, YwxComInfo.class);
                    if (mComInfo == null) {
                        break;
                    }
                    Intent intent = new Intent(this, CustomerServiceSystemActivity.class);
                    // The customer-service page loads the URL taken from the cached company info.
                    intent.putExtra("url", mComInfo.getCustomServiceUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(YwxHomeActivity.this, YwxLoginActivity.class);
                    startActivity(intent);
                }

                break;


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Account info refreshes on every resume while logged in, so a status changed elsewhere is
        // picked up when the user returns.
        if (CacheUtil.getInstance().getCookie(this).length() > 0) {
            getUserAccountInfo();
        }
    }


    private void initView() {
        // A limit of 1 keeps one page on each side of the current one alive; with only two tabs,
        // both fragments stay created.
        info_viewpager.setOffscreenPageLimit(1);

        try {
            IntentFilter intentFilter = new IntentFilter();
            // Only broadcasts with this action reach LocalReceiver; its "type" extra picks the
            // branch.
            intentFilter.addAction("fragment_homeusingCar");
            mReceiver = new LocalReceiver();
            // A registration failure is only logged, and the screen works on without share or city
            // broadcasts.
            BroadCastManager.getInstance().registerReceiver(this, mReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void getComInfo() {

        HashMap<String, String> map = new HashMap<String, String>();

        // The company info is written to the JSON file that the customer-service click reads; a
        // failure or non-success code only logs, leaving any older file in place.
        OkHttpUtils.getInstance().get("/sys/getComInfo", map,
                new com.ralsaria.wzc.http.YwxOkhttpCallback() {

                    @Override
                    protected void onFailure(Call call, final String msg) {
                        LogUtils.e("获取公司信息失败," + msg);
                    }

                    @Override
                    protected void onSuccess(Call call, String response) {

                        try {
                            LogUtils.e("获取公司信息 json--- " + response);
                            YwxComInfoResponse result = new Gson().fromJson(response, YwxComInfoResponse.class);
                            if (result.getStatus().getCode().equals("ic0001")) {
                                YwxComInfo mYwxComInfo = result.getYwxComInfo();
                                FileUtils.writeObjectToJsonFile(mContext, FileUtils.comInfo, mYwxComInfo);
                            } else {
                                LogUtils.e("获取公司信息失败，" + response);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e("获取公司信息失败，" + e.getMessage());
                        }
                    }
                });

    }

    /**
     * Returns a stream only for http or https URLs and null for anything else, for a failed
     * download or for any exception. The caller must close the stream it gets.
     */
    public InputStream getFileInputStream(String data) {
        InputStream inputStream = null;
        try {


            if (URLUtil.isHttpUrl(data) || URLUtil.isHttpsUrl(data)) {

                // From API levels above M the storage permission is requested if missing; the
                // request is asynchronous, so the download below continues in this call whatever
                // the user answers.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 50000);
                    }
                }

                // The file is downloaded and cached by the WeChat plugin's helper, which returns
                // null when it fails.
                File file = Util.downloadAndCacheFile(mContext, data);

                if (file == null) {
                    LogUtils.e(String.format("File could not be downloaded from %s.", data));
                    return null;
                }

                inputStream = new FileInputStream(file);
                Log.d(TAG, String.format("File was downloaded and cached to %s.", file.getAbsolutePath()));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputStream;
    }


    private void initValidata(int position) {

        // The title list is rebuilt and a new adapter set on each call, then the tab bar is bound
        // to the pager.
        titles = new ArrayList<String>();
        titles.add("即时用车");
        titles.add("预约用车");
        mTabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mTabPagerAdapter.setTitles(titles);
        info_viewpager.setAdapter(mTabPagerAdapter);
        info_viewpager.setTop(position);
        tab_layout.setupWithViewPager(info_viewpager);
        // The position must be 0 or 1; with two tabs, any other index gives no tab to select.
        tab_layout.getTabAt(position).select();


    }


    private AlertDialog accessAlertDialog = null;

    private int LOCATION_CODE = 10000;
    private int Permission_Storage_CODE = 10001;

    private void toLocationSettings() {
        // Opens the system details screen of this app, addressed by a "package:" URI built from
        // the package name.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onShare(int index) {

    }


    public static final String MY_UUID = "";
    private static final int REQUEST_ENABLE_BT = 2;
    private BluetoothAdapter mBluetoothAdapter;


    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Two types are handled: "shareActivity" sends a WeChat mini-program message and
            // "cityName" updates the shown city; other types are ignored.
            String type = intent.getStringExtra("type");
            if (type.equals("shareActivity")) {
                final String shareActivity_name = intent.getStringExtra("name");// 分享文字
                final String shareActivity_img = intent.getStringExtra("img");
                final Wechat wechat = new Wechat();
                final IWXAPI api = Wechat.getWxAPI(mContext);
                // Without WeChat installed the share stops at a toast, before any message is
                // built.
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showToast(mContext, "未安装微信");
                    return;
                }

                // The JSON holds the same fields that the mini-program object is given below; a
                // JSONException is only logged.
                JSONObject jsonObject = new JSONObject();

                try {
                    JSONObject message = new JSONObject();
                    message.put("title", shareActivity_name);
                    message.put("description", "");

                    JSONObject media = new JSONObject();
                    message.put("media", media);

                    media.put("type", 8);
                    media.put("webpageUrl", shareActivity_img);
                    media.put("userName", "MINI_PROGRAM_ID");
                    media.put("path", "");
                    media.put("hdImageData", "https://tse1-mm.cn.bing.net/th/id/OIP.vzuXspavxbjBM_nCqZ6I3gHaEf?w=321&h=194&c=7&o=5&dpr=2&pid=1.7");
                    media.put("withShareTicket", true);
                    media.put("miniprogramType", 0);


                    jsonObject.put("message", message);
                    jsonObject.put("scene", 0);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction tag is built from "miniProgram"; scene 0 is the SDK's chat
                // session scene.
                req.transaction = wechat.buildTransaction("miniProgram");
                req.scene = 0;

                // Building the message downloads a thumbnail, which cannot run on the main thread,
                // so the work goes to the base class's thread pool.
                getThreadPool().execute(new Runnable() {

                    @Override
                    public void run() {

                        WXMiniProgramObject miniProgramObj = null;

                        InputStream inputStream = null;
                        try {
                            miniProgramObj = new WXMiniProgramObject();
                            // The image extra doubles as the fallback web page link for WeChat
                            // versions that cannot open mini programs.
                            miniProgramObj.webpageUrl = shareActivity_img; // 兼容低版本的网页链接
                            miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                            miniProgramObj.userName = "MINI_PROGRAM_ID";     // 小程序原始id
                            miniProgramObj.path = "";            //小程序页面路径；
                            miniProgramObj.withShareTicket = true;
                            final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = shareActivity_name;                    // 小程序消息title
                            msg.description = "";               // 小程序消息desc


                            //封面图
                            String thumbImage = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=1952172700,2871122386&fm=26&gp=0.jpg";
                            // The thumbnail is fetched through getFileInputStream, which returns
                            // null on any failure.
                            inputStream = getFileInputStream(thumbImage);
                            // If the download fails the app icon is the thumbnail, which a mini
                            // program message cannot go without.
                            if (inputStream == null) {
                                inputStream = getResources().openRawResource(R.mipmap.ic_launcher);
                            }
                            // The whole stream is read into the thumbnail bytes; the finally block
                            // then closes whichever stream was opened, downloaded or fallback.
                            msg.thumbData = Util.readBytes(inputStream);

                            req.message = msg;

                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e("Failed to build sharing message. ");

                        } finally {
                            try {

                                if (inputStream != null)
                                    inputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                        // The send result is only logged; the user sees no success or failure
                        // message.
                        if (api.sendReq(req)) {
                            LogUtils.i("Message has been sent successfully");
                        } else {
                            LogUtils.i("Message has been sent unsuccessfully.");
                        }


                    }
                });

            } else if (type.equals("cityName")) {

                // Stored for the next city-picker launch and shown in the city label at once.
                city_name = intent.getStringExtra("city_name");
                LogUtils.e("接收的信息HomeActivity_city_name--" + city_name);

                tv_city.setText(city_name);
            }
        }
    }





    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts from reaching a receiver whose
        // activity is being torn down.
        BroadCastManager.getInstance().unregisterReceiver(this, mReceiver);// 取消注册广播
        super.onDestroy();
    }


    /**
     * 获取账户信息接口请求
     *
     */

    private void getUserAccountInfo() {
        // No parameters are sent; on success the numeric zmStatus is stored as a string in
        // preferences, and failures only log.
        UserService.getInstance().userAccountInfo(null, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String msg) {
                LogUtils.e("获取用户账户信息请求失败--" + msg);
            }

            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.e("获取用户账户信息请求数据--" + response);

                UserAccountInfoBean userAccountInfoBean = new Gson().fromJson(response, UserAccountInfoBean.class);
                if (userAccountInfoBean.getStatus().getCode().equals("ic0001")) {
                    //获取成功
                    PreferencesUtil.saveString(YwxHomeActivity.this, YwxConstant.zmStatus, String.valueOf(userAccountInfoBean.getData().getZmStatus()));

                }
            }
        });
    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish this activity: the home-screen intent moves the user to the
        // launcher, and returning true consumes the key, so this screen stays alive in its task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent home = new Intent(Intent.ACTION_MAIN);
            // The home intent starts the launcher as a new task, outside this app's task.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;

        } else {

            return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享平台回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request codes 1 and 2 are both treated as a city choice carrying cityName, latitude and
        // longitude extras.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            //获取即时用车的city。选择之后即刻塬奥地点改变。同时就相当于换了地点。需要重新请求。

            String cityName = data.getStringExtra("cityName");
            String latitude = data.getStringExtra("latitude");
            String longitude = data.getStringExtra("longitude");
            // The coordinate strings are saved as received, even when empty or null.
            PreferencesUtil.saveString(this, "home_latitude", latitude);
            PreferencesUtil.saveString(this, "home_longitude", longitude);

            //同步改变显示
            tv_city.setText(cityName);
            //改变传递,使得不用改变页面也能及时定位。
            if (latitude != null && latitude.length() > 0 && longitude != null && longitude.length() > 0) {


                //即时用车设置显示
                HomeUsingCarFragment homeUsingCarFragment = (HomeUsingCarFragment) mTabPagerAdapter.getItem(0);
                // The fragments are updated only when both coordinates are non-empty; each string
                // is parsed to a double, e.g. "31.2" to 31.2. The immediate-use page then searches
                // stations for the city with flag "0", recentres its map and reloads ads.
                if (homeUsingCarFragment != null) {
                    // 根据城市查询门店
                    homeUsingCarFragment.findCompanyStation(cityName, Double.parseDouble(latitude), Double.parseDouble(longitude), "0");
                    //改变地图定位
                    homeUsingCarFragment.changeMapCenter(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    //广告查询
                    homeUsingCarFragment.getAPPAD(cityName, Double.parseDouble(latitude), Double.parseDouble(longitude));

                }

                HomeRentalFragment homeRentalFragment = (HomeRentalFragment) mTabPagerAdapter.getItem(1);
                if (homeRentalFragment != null) {//预约用车设置显示
                    // Unlike the calls above, initCity takes longitude before latitude and both as
                    // strings.
                    homeRentalFragment.initCity(cityName, longitude, latitude);
                    //广告查询
                    homeRentalFragment.getAPPAD1(cityName, Double.parseDouble(latitude), Double.parseDouble(longitude));

                }


            }


            try {

                // Null or empty coordinates throw on parsing and are caught, so then no EventBus
                // message is posted; otherwise the point is sent as LatLng JSON with code 0.
                double latitude_m = Double.parseDouble(latitude);
                double longitude_m = Double.parseDouble(longitude);
                LatLng mLatLng = new LatLng(latitude_m, longitude_m);
                // 使用eventbus发送事件
                EventBusMessage<String> mEventBusMessage = new EventBusMessage<String>(0, new Gson().toJson(mLatLng));
                org.greenrobot.eventbus.EventBus.getDefault().post(mEventBusMessage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
