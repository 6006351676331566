/*
 * Drives the home screen's instant-rental tab through Robolectric against an in-process backend,
 * covering stations on the map, district markers, city ads, an order's pick-up, use and return,
 * account blockers, side screens and a Bluetooth door. Each test starts from a fresh login and a
 * home screen with a location fix beside station 101, then clicks the tab's views and reads its
 * texts, dialogs, toasts and started intents. Orders are placed straight through XcxService rather
 * than the car detail screen, and the backend's shared state is then edited to play the provider's
 * or operator's side. Location, geocode and camera callbacks are delivered by building the tab's
 * own anonymous listener classes through reflection.
 */
package com.ralsaria.wzc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.JsonElement;
import com.youth.banner.Banner;
import com.ralsaria.wzc.activity.CarBanshouActivity;
import com.ralsaria.wzc.activity.CarCardActivity;
import com.ralsaria.wzc.activity.CarDetectionActivity;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.activity.FaceActivity;
import com.ralsaria.wzc.activity.HUCPoiActivity;
import com.ralsaria.wzc.activity.IdentityAuthenticationActivity;
import com.ralsaria.wzc.activity.SearchNetworkActivity;
import com.ralsaria.wzc.activity.SiteDetailsActivity;
import com.ralsaria.wzc.activity.YwxCarDetailActivity2;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.activity.YwxLoginActivity;
import com.ralsaria.wzc.adapter.TabPagerAdapter;
import com.ralsaria.wzc.beans.DistrictInfoBean;
import com.ralsaria.wzc.beans.SiteDetailBean;
import com.ralsaria.wzc.beans.User;
import com.ralsaria.wzc.fragments.HomeUsingCarFragment;
import com.ralsaria.wzc.host.AppHost;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.YwxConstant;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.CarControlApi;
import backend.State;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The instant-rental tab's jobs, each from the app's start with a location fix as the phone gives it. */
@RunWith(RobolectricTestRunner.class)
public class InstantRentalJobsTest {
    /** Where the phone stands: beside station 101 (its return fence, 300 m around it) and far from it. */
    private static final double[] AT_STATION = {30.2771, 120.1621};
    /**
     * Second point, used to place the phone away from the return station so a return is refused.
     */
    private static final double[] AWAY = {30.2080, 120.2110};

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private YwxHomeActivity home;
    private HomeUsingCarFragment tab;
    private User user;
    /** Whether placeOrder places a package order (paid first) rather than a time-share one. */
    private boolean package_;

    /**
     * Runs before each test, in this order: the location permission, the shared backend, a login,
     * a fresh home screen, and then a fix at the station, so the tab has both a user and a city
     * before any test clicks.
     */
    @Before
    public void start() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        backend = AppHost.backend();
        // The suffix is 1000 plus a whole number from 0 to 8998, so always four digits. A draw of
        // 0.5 gives 1000 + 4499 = 5499 and the phone 13800005499. Each test thus most likely logs
        // in as its own account, without another test's order.
        user = AppHost.login("1380000" + (1000 + (int) (Math.random() * 8999)));
        restart();
        fix(AT_STATION);
    }

    /**
     * Runs after each test: drops the lock code a Bluetooth test may have set, then cancels the
     * user's order if it is still at status "0". Orders at any other status are left in the
     * backend as they are.
     */
    @After
    public void stop() {
        System.clearProperty("fastble.lock.securityCode");
        Map<String, Object> order = backend.state.orders.get(user.getId());
        if (order != null && "0".equals(order.get("status"))) {
            Map<String, String> map = new HashMap<>();
            map.put("orderId", (String) order.get("orderId"));
            // The answer does not matter here, so a callback that ignores both outcomes is passed,
            // and settle lets the request finish before the next test.
            XcxService.getInstance().cancleOrder(map, quiet());
            AppHost.settle();
        }
    }

    // ---- stations on the map, one-tap use, the car list, the return station ----

    @Test
    public void aFixShowsTheCityStationsAndOneTapListsTheFirstStationsCarsForTheDetailScreen() throws Exception {
        // The fix made in start() has stored the city id in preferences by the time the test body
        // runs.
        assertEquals("330100", PreferencesUtil.getString(app, YwxConstant.cityId, ""));
        AppHost.click(view(R.id.rl_user_car));
        String station = PreferencesUtil.getString(app, "qcStationId", "");
        // One tap picks the first station for both pick-up and return, so the two address texts
        // match and the stored return id equals the pick-up id.
        assertEquals(text(R.id.tv_get_car_address), text(R.id.tv_return_address));
        assertEquals(station, PreferencesUtil.getString(app, YwxConstant.hcStationId, ""));
        assertEquals(View.VISIBLE, view(R.id.ll_home_cars_info).getVisibility());

        RecyclerView list = (RecyclerView) view(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // The row is built and clicked through the adapter, and the texts of that same row view
        // are read back for the price line.
        List<String> row = AppHost.texts(clickItem(list, 0));
        assertTrue(row.toString(), row.contains("¥0.3/分钟+ ¥1.0/公里"));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(YwxCarDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals(station, detail.getStringExtra("qcStationId"));
        assertEquals(station, detail.getStringExtra("hcStationId"));
        // The detail screen gets the whole car list as a JSON string, and the chosen carId must
        // appear inside it as a "carId" field.
        assertTrue(detail.getStringExtra("cars").contains("\"carId\":\"" + detail.getStringExtra("carId") + "\""));
    }

    @Test
    public void withoutAReturnStationNoCarDetailOpens() throws Exception {
        AppHost.click(view(R.id.rl_user_car));
        // Turning same-station return off clears the return station, leaving an empty address and
        // an empty stored id.
        AppHost.click(view(R.id.rl_same_get));
        drain();
        assertEquals("", text(R.id.tv_return_address));
        // The default "x" makes this pass only if an empty string was actually stored, not if the
        // key is missing.
        assertEquals("", PreferencesUtil.getString(app, YwxConstant.hcStationId, "x"));
        clickItem((RecyclerView) view(R.id.recycler_view), 0);
        assertEquals("请选择还车网点", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aReturnStationAndAPlaceAreSearchedAndAnUnverifiedUserIsSentToVerification() throws Exception {
        AppHost.click(view(R.id.rl_user_car));
        drain();
        AppHost.click(view(R.id.rela_hcwd));
        // The search screen is started for a result, so the reply below can be fed back through
        // receiveResult.
        ShadowActivity.IntentForResult search = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SearchNetworkActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals("shouye_huan", PreferencesUtil.getString(app, YwxConstant.qhtype, ""));
        assertEquals(String.valueOf(AT_STATION[0]), search.intent.getStringExtra("lat"));
        // Plays the search screen's answer: station 103 chosen as the return, which then shows as
        // the return address and goes into the next car intent.
        shadowOf(home).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("stationId", "103").putExtra("stationName", "滨江星光大道站"));
        AppHost.settle();
        assertEquals("滨江星光大道站", text(R.id.tv_return_address));
        clickItem((RecyclerView) view(R.id.recycler_view), 0);
        assertEquals("103", shadowOf(home).getNextStartedActivity().getStringExtra("hcStationId"));

        AppHost.click(view(R.id.rela_search_network));
        ShadowActivity.IntentForResult poi = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HUCPoiActivity.class.getName(), poi.intent.getComponent().getClassName());
        assertEquals("杭州市", poi.intent.getStringExtra("city"));
        // Plays the place search's answer with a point and a poi_type, after which the car info
        // panel is hidden.
        shadowOf(home).receiveResult(poi.intent, Activity.RESULT_OK,
                new Intent().putExtra("lat", "30.2575").putExtra("lon", "120.165").putExtra("poi_type", "11"));
        AppHost.settle();
        assertEquals(View.GONE, view(R.id.ll_home_cars_info).getVisibility());

        // The freshly logged-in user has not been verified, so the use button opens identity
        // verification rather than a car.
        AppHost.click(view(R.id.userCar));
        assertEquals(IdentityAuthenticationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- zoomed out, the city's districts ----

    @Test
    public void zoomedOutTheMapShowsTheDistrictsOfTheCityAtTheFix() throws Exception {
        // A camera stop at zoom 8 instead of the street-level 15 that fix() uses makes the tab
        // load the city's districts and place a marker for each.
        inner(AMap.OnCameraChangeListener.class, HomeUsingCarFragment.class, tab)
                .onCameraChangeFinish(new CameraPosition(new LatLng(AT_STATION[0], AT_STATION[1]), 8, 0, 0));
        AppHost.settle();
        // The tab keeps its last district marker in a private field, read through reflection; it
        // holds the district data and sits at the given point.
        Field field = HomeUsingCarFragment.class.getDeclaredField("address_marker");
        field.setAccessible(true);
        Marker last = (Marker) field.get(tab);
        assertNotNull(last);
        assertEquals(3, ((DistrictInfoBean) last.getObject()).getData().getDistricts().size());
        assertEquals(new LatLng(30.2084, 120.212), last.getPosition());
    }

    // ---- the city's ads ----

    @Test
    public void theCitysAdsShowAndOpenTheirCampaignOrPage() throws Exception {
        // The ads show in a dialog, so every shown dialog is searched for the banner view; if
        // several hold one, the last found is used.
        Banner banner = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.banner) != null) {
                banner = shown.findViewById(R.id.banner);
            }
        }
        assertNotNull(banner);
        // The first child of the Banner is taken to be its ViewPager, and two pages mean the city
        // has two ads.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        drain();
        // instantiateItem builds the view of page 0 so it can be clicked without waiting for the
        // pager to lay it out.
        AppHost.click((View) pages.getAdapter().instantiateItem(pages, 0));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://files.example/app/ad/spring.html", page.getStringExtra("url"));

        assertEquals(View.VISIBLE, view(R.id.iv_shouye_right).getVisibility());
        // The top-right icon is visible only when the city has a campaign, and it opens the
        // campaign's page path with its campaignId.
        AppHost.click(view(R.id.iv_shouye_right));
        assertEquals("personCenter/activity/activityDetail?campaignId=301&isBackMobile=1",
                shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        AppHost.click(view(R.id.iv_js_guanggao));
        assertEquals("https://files.example/app/ad/guide.html", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    // ---- the order from pick-up through use to return, over the network ----

    @Test
    public void anOrderIsPickedUpUsedAndReturnedThroughItsPanels() throws Exception {
        // Places a time-share order (package_ is false) of a car at station 101, and the refresh
        // loads it into the tab.
        placeOrder("101");
        AppHost.click(view(R.id.rl_refresh));
        assertEquals(View.VISIBLE, view(R.id.home_pick_car).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_yijianyc).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.linear_daojishi).getVisibility());
        assertTrue(text(R.id.tv_dianlaing_pick), text(R.id.tv_dianlaing_pick).matches("电量\\d+%"));
        assertTrue(text(R.id.tv_dianlaing_user), text(R.id.tv_dianlaing_user).matches("电量\\d+%"));

        // Horn counts are kept per car in CarControlApi; a car never honked has no entry, which
        // count() turns into 0, so one click must add exactly one.
        int horns = count(CarControlApi.horns.get(car()));
        AppHost.click(view(R.id.tv_mingdi_pick));
        assertEquals(horns + 1, count(CarControlApi.horns.get(car())));
        assertDialog("鸣笛成功");
        // a second horn within 2 s: each result dialog still closes itself after 2 s
        AppHost.click(view(R.id.tv_mingdi_pick));
        // Waits in real time past the 2 s after which each result dialog closes itself, and settle
        // then runs what those timers posted, so no PictureDialog may still be showing.
        Thread.sleep(2500);
        AppHost.settle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(!(shown instanceof com.ralsaria.wzc.dialog.PictureDialog) || !shown.isShowing());
        }

        // start using: the face check first (the company asks for it), then the photos, then the door opens
        AppHost.click(view(R.id.img_yongche));
        // Starting use first opens the face check with a bizToken from the backend.
        Intent face = shadowOf(home).getNextStartedActivity();
        assertEquals(FaceActivity.class.getName(), face.getComponent().getClassName());
        assertNotNull(face.getStringExtra("bizToken"));
        // Hands the tab an OK result with request code 1, as the face screen would, which leads on
        // to opening the door.
        tab.onActivityResult(1, Activity.RESULT_OK, null);
        AppHost.settle();
        assertDialog("开门成功");
        // After the door opens, the backend order is at status "2" with its door open, and the tab
        // has swapped its pick-up panel for the in-use panel.
        assertEquals("2", order().get("status"));
        assertEquals(false, order().get("doorClosed"));
        assertEquals(View.VISIBLE, view(R.id.home_using_car).getVisibility());
        assertEquals(View.GONE, view(R.id.home_pick_car).getVisibility());

        drain();
        // Changing the return station passes the carId and stores the order id and the change mode
        // in preferences for the search screen to read.
        AppHost.click(view(R.id.tv_huanchewd));
        Intent change = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchNetworkActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(car(), change.getStringExtra("carId"));
        assertEquals("genggai_huan", PreferencesUtil.getString(app, YwxConstant.qhtype, ""));
        assertEquals(order().get("orderId"), PreferencesUtil.getString(app, YwxConstant.orderid, ""));
        AppHost.click(view(R.id.tv_details));
        SiteDetailsActivity site = AppHost.next(home);
        assertTrue(AppHost.texts(site.getWindow().getDecorView()).contains("西湖文化广场站"));

        // Locking the door sets doorClosed on the backend order and shows the result dialog.
        AppHost.click(view(R.id.img_suomen));
        assertEquals(true, order().get("doorClosed"));
        assertDialog("关门成功");

        // return: refused away from the return station, then closed, photographed and checked there
        fix(AWAY);
        // Away from station 101 the return is refused with a toast before anything starts; back at
        // the station it goes on.
        returnCar();
        assertEquals("请将车辆停放在还车网点区域内", ShadowToast.getTextOfLatestToast());
        fix(AT_STATION);
        returnCar();
        tab.onActivityResult(1, Activity.RESULT_OK, null);
        Intent check = shadowOf(home).getNextStartedActivity();
        // Other screens may start before the detection screen, so the queue is read until that one
        // appears, or until it runs dry and the next assertion fails.
        while (check != null && !check.getComponent().getClassName().equals(CarDetectionActivity.class.getName())) {
            check = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(check);
        // The detection screen gets type "1", type1 "3", the order id and the fix's latitude as a
        // string.
        assertEquals("1", check.getStringExtra("type"));
        assertEquals("3", check.getStringExtra("type1"));
        assertEquals(order().get("orderId"), check.getStringExtra("order_id"));
        assertEquals(String.valueOf(AT_STATION[0]), check.getStringExtra("latitude"));
        // The detection screen is run with the intent the tab built, and after three waits the
        // backend has no order left for the user.
        AppHost.start(CarDetectionActivity.class, check);
        AppHost.wait(3);
        assertEquals(null, backend.state.orders.get(user.getId()));
    }

    @Test
    public void anUnpaidPackageOrderShowsToPayAndTheButtonOpensItsDetail() throws Exception {
        // Makes placeOrder submit a package order with a combo, which stays unpaid until paid, so
        // the tab offers to pay instead of the pick-up panel.
        package_ = true;
        placeOrder("101");
        AppHost.click(view(R.id.rl_refresh));
        assertEquals("去支付", text(R.id.tv_yijianyc));
        assertEquals(View.VISIBLE, view(R.id.linear_yijianyc).getVisibility());
        assertEquals(View.GONE, view(R.id.home_pick_car).getVisibility());
        drain();
        AppHost.click(view(R.id.rl_user_car));
        // With an unpaid package order the main button opens the order detail page, carrying a
        // back flag.
        assertEquals("personCenter/order/detail?orderId=" + order().get("orderId") + "&isBackMobile=1",
                shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aPackageOrderInUseRemindsOfItsReturnHalfAnHourBeforeItsPackageRunsOut() throws Exception {
        package_ = true;
        placeOrder("102");
        // Marks the order paid in the backend directly, as the payment provider's notice would, so
        // the tab treats it as ready for pick-up.
        order().put("orderPayStatus", "1"); // the payment provider's notice
        AppHost.click(view(R.id.rl_refresh));
        // paid, not yet picked up: the locate button shows the pick-up station
        AppHost.click(view(R.id.rl_location));
        // The tab keeps the station it shows in a private field; after the locate click it must be
        // the order's pick-up station.
        Field station = HomeUsingCarFragment.class.getDeclaredField("siteDetailBean");
        station.setAccessible(true);
        assertEquals(order().get("takeStationId"), ((SiteDetailBean) station.get(tab)).getData().getStationId());
        AppHost.click(view(R.id.img_kaisuo));
        assertEquals("2", order().get("status"));
        AppHost.click(view(R.id.rl_refresh));
        // Right after the door opens, no reminder is showing yet; the texts are passed as the
        // message in case the check fails.
        assertTrue(dialogTexts(), !dialogTexts().contains("只剩余30分钟"));
        // 3 h 35 min of the 4 h package have gone by
        String orderId = (String) order().get("orderId");
        // Moves the recorded use start back by 215 minutes, 215 × 60000 = 12,900,000 ms, so 25
        // minutes of the 4 h package remain and the next refresh must warn.
        CarControlApi.useStart.put(orderId, CarControlApi.useStart.get(orderId) - (3 * 60 + 35) * 60000L);
        AppHost.click(view(R.id.rl_refresh));
        assertDialog("只剩余30分钟");
    }

    @Test
    public void anOverdrawnOrderInUseAsksForARechargeAndOpensTheRechargePage() throws Exception {
        placeOrder("101");
        AppHost.click(view(R.id.rl_refresh));
        AppHost.click(view(R.id.img_kaisuo));
        // Sets the overdraft on the backend order, then a fresh home screen loads it and shows the
        // reminder with the amount to two decimals.
        order().put("overdraft", 120); // the operator's billing found the order over its limit
        restart();
        AppHost.click(view(R.id.rl_refresh));
        assertDialog("超额提醒");
        assertDialog("120.00元");
        // The reminder's button goes to the wallet recharge page inside the H5 screen.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_know));
        Intent recharge = shadowOf(home).getNextStartedActivity();
        assertEquals(YwxHTML5ApplicationActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("personCenter/myBurse/recharge", recharge.getStringExtra("url"));
    }

    // ---- the account's blockers ----

    @Test
    public void anUnpaidOrderAnOpenCaseAndNoLoginEachLeadToTheirPage() throws Exception {
        package_ = true;
        placeOrder("101");
        restart();
        // With only an unpaid order, the open-case row stays hidden and the unpaid-order row leads
        // to the order's detail page.
        assertEquals(View.GONE, view(R.id.hone_illegal).getVisibility());
        AppHost.click(view(R.id.hone_weizhifu_order));
        assertEquals("personCenter/order/detail?orderId=" + order().get("orderId"),
                shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        // stop() is called here to cancel the unpaid order, so the next home screen shows the
        // open-case row and hides the unpaid-order row.
        stop();

        // Adds an open case to the account in the backend state, which the next home screen picks
        // up.
        backend.state.accounts.get(user.getPhone()).openCases.add(new State.Case("77", "0"));
        restart();
        assertEquals(View.GONE, view(R.id.hone_weizhifu_order).getVisibility());
        AppHost.click(view(R.id.hone_illegal));
        YwxHTML5ApplicationActivity page = AppHost.next(home);
        assertEquals("personCenter/illegal/illegalDetailTab/illegalDetail?id=77", page.getIntent().getStringExtra("url"));

        // the page logs out through the app's plugin; back on the home screen the login tip shows
        page.exec("YwxPlugin", "logout", new JSONArray());
        AppHost.settle();
        restart();
        AppHost.click(view(R.id.notRegister));
        assertEquals(YwxLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- navigation, cost estimate, hotline, side screens, share ----

    @Test
    public void thePickUpPanelNavigatesToTheStationAndOpensTheOrdersSideScreens() throws Exception {
        placeOrder("102");
        AppHost.click(view(R.id.rl_refresh));
        Map<String, Object> order = order();
        // the parking of the return station (101: no extra fee), not of the pick-up station (102: 5)
        assertEquals(" 0 ", text(R.id.tv_ewai_money_user));
        drain();

        // Installs a package with this name in the shadow package manager, so the navigation
        // dialog's map choice can start a route intent.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        AppHost.click(view(R.id.tv_daohang_pick));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode));
        Uri route = shadowOf(home).getNextStartedActivity().getData();
        // The route intent's query carries the pick-up point from the backend order and the
        // station's name.
        assertEquals(order.get("pickCarLatitude"), route.getQueryParameter("dlat"));
        assertEquals(order.get("pickCarLongitude"), route.getQueryParameter("dlon"));
        assertEquals("西湖文化广场站", route.getQueryParameter("dname"));

        AppHost.click(view(R.id.tv_feiyongyg));
        // The cost estimate for an order not yet in use is zero.
        assertDialog("预估费用：0.00元");

        AppHost.click(view(R.id.tv_callkefu));
        // The hotline button only opens the dialer with a tel: URI; it does not place the call.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());

        AppHost.click(view(R.id.tv_carcard));
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(CarCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(order.get("carId"), card.getStringExtra("carId"));

        AppHost.click(view(R.id.rl_banshou));
        Intent handover = shadowOf(home).getNextStartedActivity();
        assertEquals(CarBanshouActivity.class.getName(), handover.getComponent().getClassName());
        assertEquals(order.get("orderId"), handover.getStringExtra("orderId"));

        AppHost.click(view(R.id.iv_share_friend));
        // No share app is installed under Robolectric, so the share button only shows this toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        AppHost.click(view(R.id.img_cancleOrder));
        Intent cancel = shadowOf(home).getNextStartedActivity();
        // Cancelling opens the H5 cancel page with both the order id and the order number.
        assertEquals("personCenter/order/cancelOrder?orderId=" + order.get("orderId") + "&orderNumber="
                + order.get("orderNumber"), cancel.getStringExtra("url"));
    }

    // ---- over Bluetooth: no network, the lock answers the app's frames ----

    @Test
    public void withoutNetworkTheDoorOpensAndLocksOverBluetoothWithTheOrdersCode() throws Exception {
        placeOrder("101");
        AppHost.click(view(R.id.rl_refresh));
        // The Bluetooth lock used in these tests reads its code from this system property; stop()
        // clears it after each test.
        System.setProperty("fastble.lock.securityCode", securityCode(car()));
        // With no active network the tab sends the open and lock commands to the lock over
        // Bluetooth instead.
        offline();
        AppHost.click(view(R.id.img_kaisuo));
        assertDialog("开锁成功");
        AppHost.wait(3);
        AppHost.click(view(R.id.img_suomen));
        assertDialog("锁门成功");
    }

    @Test
    public void aLockWithAnotherCodeRefusesTheDoor() throws Exception {
        placeOrder("101");
        AppHost.click(view(R.id.rl_refresh));
        // Hands the lock a code made from the car's by replacing each '1' with '2', so the app's
        // frames carry a code the lock does not hold.
        System.setProperty("fastble.lock.securityCode", securityCode(car()).replace('1', '2'));
        offline();
        AppHost.click(view(R.id.img_kaisuo));
        assertDialog("开锁失败");
    }

    // ---- helpers ----

    /** The user comes back to the app: it starts again from its launcher. */
    private void restart() {
        home = AppHost.home();
        ViewPager pager = home.findViewById(R.id.info_viewpager);
        tab = (HomeUsingCarFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(0);
        // Clears the screens the new home started, so later checks see only what their own step
        // starts.
        drain();
    }

    /**
     * Clicks return, then confirms in the latest dialog.
     */
    private void returnCar() {
        AppHost.click(view(R.id.tv_gobackcar));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.click(dialog.findViewById(R.id.ok_bt));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the loop empties the queue and
     * stops once it returns null.
     */
    private void drain() {
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens started before the step under test
        }
    }

    /**
     * A callback that ignores both success and failure, for the cleanup cancel in stop().
     */
    private static YwxOkhttpCallback quiet() {
        return new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String result) {
            }

            @Override
            protected void onFailure(Call call, String msg) {
            }
        };
    }

    /**
     * Setting the active network to null makes the connectivity manager report no network to the
     * app.
     */
    private void offline() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Looks up the car in the backend's car data and returns its securityCode; an unknown carId
     * fails the test with that id.
     */
    private String securityCode(String carId) {
        for (JsonElement car : backend.data.getAsJsonArray("cars")) {
            if (car.getAsJsonObject().get("carId").getAsString().equals(carId)) {
                return car.getAsJsonObject().get("securityCode").getAsString();
            }
        }
        throw new AssertionError(carId);
    }

    /** Places a time-share order as the car detail screen's submit does. */
    /** Places an order of a free car, one of {@code station}'s first; it is to be returned at station 101. */
    private void placeOrder(String station) {
        // Pass 0 tries only cars at the given station and pass 1 only the others. With station
        // "102", pass 0 submits each car whose stationId is "102" and pass 1 each other car, and
        // it stops at the first answer that contains ic0001. If both passes fail, the test fails.
        for (int pass = 0; pass < 2; pass++) {
            for (JsonElement car : backend.data.getAsJsonArray("cars")) {
                String carId = car.getAsJsonObject().get("carId").getAsString();
                String at = car.getAsJsonObject().get("stationId").getAsString();
                if ((pass == 0) == at.equals(station) && submit(carId, at).contains("ic0001")) {
                    return;
                }
            }
        }
        throw new AssertionError("no free car");
    }

    /**
     * Submits one order for the car with station 101 as the return, through the package endpoint
     * with combo c1 when package_ is set, otherwise through the postpaid one.
     */
    private String submit(String carId, String stationId) {
        Map<String, String> map = new HashMap<>();
        map.put("carId", carId);
        map.put("pickStationId", stationId);
        map.put("returnStationId", "101");
        // A one-element array lets the anonymous callback hand back its answer; it stays null if
        // neither method ran before settle returned.
        final String[] answer = new String[1];
        YwxOkhttpCallback callback = new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String result) {
                answer[0] = result;
            }

            @Override
            protected void onFailure(Call call, String msg) {
                answer[0] = msg;
            }
        };
        if (package_) {
            map.put("comboId", "c1");
            XcxService.getInstance().orderSubmit(map, callback);
        } else {
            XcxService.getInstance().newOrderSubmitOfPostpaid(map, callback);
        }
        AppHost.settle();
        return answer[0];
    }

    /**
     * Reads the user's order while holding backend.state's lock, and fails the test when there is
     * none.
     */
    private Map<String, Object> order() {
        synchronized (backend.state) {
            Map<String, Object> order = backend.state.orders.get(user.getId());
            if (order != null) {
                return order;
            }
        }
        throw new AssertionError("no order");
    }

    private String car() {
        return (String) order().get("carId");
    }

    /**
     * Turns a missing horn count into 0.
     */
    private static int count(Integer n) {
        return n == null ? 0 : n;
    }

    private void assertDialog(String text) {
        String texts = dialogTexts();
        assertTrue(texts, texts.contains(text));
    }

    /**
     * Gives an empty string when no dialog was ever shown, otherwise the texts of the latest
     * dialog's window.
     */
    private String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : AppHost.texts(dialog.getWindow().getDecorView()).toString();
    }

    /**
     * Ids are looked up in the current tab's view only, not in the activity or its dialogs.
     */
    private View view(int id) {
        return tab.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static View clickItem(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        AppHost.click(holder.itemView);
        return holder.itemView;
    }

    /**
     * The phone's location fix as AMap reports it to the listener the tab registered, then the reverse geocode
     * (the map service's answer: the city at that point) to the listener the tab gave GeocodeSearch.
     */
    private void fix(double[] at) throws Exception {
        // The extras are set to an empty Bundle so getExtras() on the fix returns a Bundle rather
        // than null.
        Location location = new Location("gps");
        location.setLatitude(at[0]);
        location.setLongitude(at[1]);
        location.setExtras(new Bundle());
        // A new instance of the tab's own location listener class, made on the tab, so its
        // handling acts on the tab's fields.
        AMap.OnMyLocationChangeListener onFix = inner(AMap.OnMyLocationChangeListener.class, HomeUsingCarFragment.class, tab);
        onFix.onMyLocationChange(location);
        // The geocode listener is an anonymous class inside the location listener's class, so that
        // class and that listener are searched instead of the fragment.
        GeocodeSearch.OnGeocodeSearchListener onCity = inner(GeocodeSearch.OnGeocodeSearchListener.class, onFix.getClass(), onFix);
        RegeocodeAddress address = new RegeocodeAddress();
        address.setCity("杭州市");
        address.setFormatAddress("浙江省杭州市西湖区环城北路");
        // Answers the reverse geocode with a Hangzhou address at the fix, which gives the tab its
        // city.
        onCity.onRegeocodeSearched(new RegeocodeResult(new RegeocodeQuery(new LatLonPoint(at[0], at[1]), 500f, GeocodeSearch.AMAP), address), 1000);
        // the map has moved its camera to the fix (street level) and reports where it stands
        inner(AMap.OnCameraChangeListener.class, HomeUsingCarFragment.class, tab)
                .onCameraChangeFinish(new CameraPosition(new LatLng(at[0], at[1]), 15, 0, 0));
        // Lets the requests these callbacks started finish before the caller goes on.
        AppHost.settle();
    }

    /** The listener object of type {@code type} that the code of {@code outer} creates, made on {@code owner}. */
    @SuppressWarnings("unchecked")
    private static <T> T inner(Class<T> type, Class<?> outer, Object owner) throws Exception {
        // Anonymous classes are named Outer$1, Outer$2 and so on, so names up to $199 are tried
        // and missing ones skipped. The first class that implements the type is built with its
        // first declared constructor, given only the owner. This needs that constructor to take
        // the enclosing instance alone.
        for (int i = 1; i < 200; i++) {
            Class<?> c;
            try {
                c = Class.forName(outer.getName() + "$" + i);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (type.isAssignableFrom(c)) {
                Constructor<?> constructor = c.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                return (T) constructor.newInstance(owner);
            }
        }
        // Reached when no class up to $199 implements the type.
        throw new AssertionError("no " + type.getSimpleName() + " in " + outer.getName());
    }
}
