package com.ralsaria.wzc.activity;

import android.os.Bundle;

import com.ralsaria.wzc.activity.base.YwxBaseCordovaActivity;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.eventbus.EventBusMessageType;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxUrls;
import com.ralsaria.wzc.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * H5 personal centre in the Cordova host; YwxPlugin serves its pages (res/xml/config.xml). The
 * "url" extra is a route relative to the H5 base address, such as
 * personCenter/order/detail?orderId=…; without it the centre's start page opens. The page is
 * reloaded when EventBus code 5 (Refresh_Html5_Activity) arrives, e.g. after a deposit payment.
 */
public class YwxHTML5ApplicationActivity extends YwxBaseCordovaActivity {

    /**
     * The H5 pages are served by the app's server host, so the server setting of the HTTP layer
     * covers them too.
     */
    public static final String H5_BASE_URL = "https://" + YwxUrls.host + "/h5/";

    /** Route of the personal centre's start page. */
    public static final String H5_START_PAGE = "personCenter";

    private String pageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String route = getIntent().getStringExtra("url");
        if (route == null || route.length() == 0) {
            route = H5_START_PAGE;
        }
        pageUrl = OkHttpUtils.serverUrl(H5_BASE_URL + route);
        LogUtils.i("H5 url--" + pageUrl);
        EventBus.getDefault().register(this);
        loadUrl(pageUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventBusMessage message) {
        if (message.getType() == EventBusMessageType.Refresh_Html5_Activity) {
            loadUrl(pageUrl);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
