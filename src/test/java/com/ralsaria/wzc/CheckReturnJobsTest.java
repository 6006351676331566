/*
 * Drives the instant-rental tab through the app's own screens under Robolectric against an
 * in-process backend, then checks both the views and the backend's order and car records. Every
 * test except the web page test first runs orderPlacedThenHome, which logs in a fresh account,
 * places a postpaid order for a car standing at a station and opens the home screen at the instant
 * tab. The helpers play the device's part: shoot writes a JPEG where the camera intent's output
 * Uri points, fix hands a location to the tab's map listener, and openUseCheck passes the face
 * screen to reach the photo check. order() finds the order by carId under the backend state lock,
 * and cancelLeftOrder cancels an order still in status "0" so its car is free for the next test.
 */
package com.ralsaria.wzc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsaria.wzc.activity.CarBanshouActivity;
import com.ralsaria.wzc.activity.CarCardActivity;
import com.ralsaria.wzc.activity.CarDetectionActivity;
import com.ralsaria.wzc.activity.UseCarCheckActivity;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.adapter.TabPagerAdapter;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.eventbus.EventBusMessageType;
import com.ralsaria.wzc.fragments.HomeUsingCarFragment;
import com.ralsaria.wzc.host.AppHost;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.XcxService;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo check before use or return, return detection, the car documents, the generic web page and the
 * pick-up handover, each from the app's start with an order the app placed.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckReturnJobsTest {
    /**
     * Text colours the detection rows take, compared with getCurrentTextColor; RED marks a failed
     * row and GREEN a passed one.
     */
    private static final int RED = Color.parseColor("#d81e06");
    private static final int GREEN = Color.parseColor("#88C324");
    /**
     * Static, so it keeps rising across test instances in one run; orderPlacedThenHome
     * pre-increments it, so the first account is 13900001501 and each test gets its own account.
     */
    private static long phone = 13900001500L;

    /**
     * The backend's state is also touched by the app's HTTP thread, which is why every read here
     * locks backend.state.
     */
    private BackendServer backend;
    private YwxHomeActivity home;
    private HomeUsingCarFragment tab;
    /**
     * Stays null until orderPlacedThenHome picks a car; cancelLeftOrder treats null as "no order
     * was placed".
     */
    private String carId;
    /** The order's station (pick-up and return), and its centre, which lies in its return fence. */
    private String stationId;
    /**
     * Latitude then longitude of the order's station, copied from the backend's station list; it
     * stays null if no entry matches stationId.
     */
    private double[] station;

    @Before
    public void freshFileProvider() throws Exception {
        // FileProvider keeps the roots it read per authority; each test runs with its own data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Taken per test, after the provider cache is cleared.
        backend = AppHost.backend();
    }

    /** The user cancels an order the test left placed, as the order screen does, so that its car is free again. */
    @After
    public void cancelLeftOrder() {
        // order() would throw on a null carId, so a test that placed no order, such as the web
        // page test, skips the lookup.
        Map<String, Object> order = carId == null ? null : order();
        // Only an order still in status "0" is cancelled; an order in use ("2") is left alone, and
        // an ended order is no longer found.
        if (order != null && "0".equals(order.get("status"))) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", (String) order.get("orderId"));
            // Both callbacks are empty; the backend state, not the answer, decides whether the car
            // is free.
            XcxService.getInstance().cancleOrder(params, new YwxOkhttpCallback() {
                @Override
                protected void onSuccess(Call call, String response) {
                }

                @Override
                protected void onFailure(Call call, String errorMsg) {
                }
            });
            // Runs the request and its callback before the next test starts.
            AppHost.settle();
        }
    }

    /** A user logs in, confirms a car standing at a station, and opens the app at the instant tab. */
    private void orderPlacedThenHome() throws Exception {
        // Pre-increment, so this test's account differs from every earlier one in the run.
        String account = String.valueOf(++phone);
        AppHost.login(account);
        // The user picked a car standing at a station and confirmed it, as the car detail screen submits it.
        synchronized (backend.state) {
            // Takes the first car in the map's iteration order and stops; which car that is
            // depends on the map.
            for (Map.Entry<String, String> e : backend.state.carStation.entrySet()) {
                carId = e.getKey();
                stationId = e.getValue();
                break;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("pickStationId", stationId);
        // Pick-up and return at the same station, so the station centre read below lies in the
        // order's return fence.
        params.put("returnStationId", stationId);
        params.put("orderSource", "3");
        params.put("useBx", "0");
        // A one-element array lets the anonymous callback hand its answer back to this method.
        final String[] answer = new String[1];
        XcxService.getInstance().newOrderSubmitOfPostpaid(params, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                answer[0] = response;
            }

            @Override
            protected void onFailure(Call call, String errorMsg) {
                answer[0] = errorMsg;
            }
        });
        AppHost.settle();
        // The raw answer is the assertion message, so a failed submission shows what the backend
        // or the client said.
        assertTrue(answer[0], answer[0].contains("ic0001"));
        // Looks up the chosen station's coordinates so fix can later place the phone at its
        // centre.
        for (JsonElement e : backend.data.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("stationId").getAsString().equals(stationId)) {
                station = new double[]{s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble()};
            }
        }
        // The camera permission is granted beforehand, so a tap on a photo frame goes straight to
        // the capture intent that shoot expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home = AppHost.home();
        ViewPager pager = home.findViewById(R.id.info_viewpager);
        // Item 0 of the home pager is the instant tab whose views the tests click.
        tab = (HomeUsingCarFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(0);
    }

    @Test
    public void useCheckUploadsEachPhotoAndReportsDone() throws Exception {
        orderPlacedThenHome();
        UseCarCheckActivity check = openUseCheck();
        assertEquals("用车检查", text(check, R.id.tv_title));
        Map<String, Object> order = order();
        // Three tyres shot: the "next" button must still be off until the fourth.
        for (int id : new int[]{R.id.frame_left_q, R.id.frame_left_h, R.id.frame_right_q}) {
            shoot(check, id);
        }
        assertFalse(check.findViewById(R.id.tv_next).isEnabled());
        shoot(check, R.id.frame_right_h);
        assertTrue(check.findViewById(R.id.tv_next).isEnabled());
        // Once a tyre's photo is uploaded, its hint label is hidden.
        assertEquals(View.GONE, check.findViewById(R.id.tv_left_q).getVisibility());

        // "next" moves to the damage page, and the order now carries the four tyre photos as a
        // comma-separated list in carPics1.
        AppHost.click(check, R.id.tv_next);
        assertEquals(View.VISIBLE, check.findViewById(R.id.linear_loss).getVisibility());
        assertEquals(4, String.valueOf(order.get("carPics1")).split(",").length);
        // A shot damage part turns its label white.
        shoot(check, R.id.tv_zuo_cm);
        assertEquals(Color.WHITE, ((TextView) check.findViewById(R.id.tv_zuo_cm)).getCurrentTextColor());

        // The second "next" ends the check with RESULT_OK, the result the home screen waits for.
        AppHost.click(check, R.id.tv_next1);
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void photoRulesAndFailures() throws Exception {
        orderPlacedThenHome();
        UseCarCheckActivity check = openUseCheck();
        // The camera was closed without a shot: nothing is uploaded.
        AppHost.click(check, R.id.frame_left_q);
        ShadowActivity.IntentForResult camera = shadowOf(check).getNextStartedActivityForResult();
        shadowOf(check).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        assertEquals(View.VISIBLE, check.findViewById(R.id.tv_left_q).getVisibility());
        // The camera saved a file that holds no picture (as on a phone, it decodes to nothing): nothing is uploaded.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        AppHost.click(check, R.id.frame_left_q);
        camera = shadowOf(check).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes text, not a picture, into the file the camera was told to fill; the path maps to
        // the cache folder as in shoot.
        Files.write(new File(check.getCacheDir(), output.getPath().substring("/cache/".length())).toPath(), "no picture".getBytes());
        shadowOf(check).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppHost.settle();
        assertEquals(View.VISIBLE, check.findViewById(R.id.tv_left_q).getVisibility());
        // The server can't be reached: the loading dialog goes, the tyre stays to shoot, "next" stays off.
        String server = System.getProperty(OkHttpUtils.SERVER_PROPERTY);
        // Points the HTTP client at a loopback address where the upload fails.
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:9");
        try {
            shoot(check, R.id.frame_left_q);
        } finally {
            System.setProperty(OkHttpUtils.SERVER_PROPERTY, server);
        }
        assertEquals(View.VISIBLE, check.findViewById(R.id.tv_left_q).getVisibility());
        assertFalse(check.findViewById(R.id.tv_next).isEnabled());
        // With the tyres on record, the next check of the same order opens at the damage page.
        for (int id : new int[]{R.id.frame_left_q, R.id.frame_left_h, R.id.frame_right_q, R.id.frame_right_h}) {
            shoot(check, id);
        }
        // Saves the four tyre photos on the order before the check is opened a second time.
        AppHost.click(check, R.id.tv_next);
        UseCarCheckActivity again = openUseCheck();
        assertEquals(View.GONE, again.findViewById(R.id.linear_tpcar).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_loss).getVisibility());
    }

    @Test
    public void returnRefusedOutsideTheFenceThenEndedAtTheStation() throws Exception {
        orderPlacedThenHome();
        // A position the test expects outside the station's return fence, so the return is
        // refused.
        fix(30.3000, 120.1000);
        CarDetectionActivity detection = returnDetection();
        assertEquals("检测中...", text(detection, R.id.tv_title));
        // After this wait the detection has run; the button reads "检测中..." while it runs and
        // "重新检测" (detect again) once refused.
        AppHost.wait(1);
        assertEquals("重新检测", text(detection, R.id.tv_jiance));
        // The doors are closed: the door row is not red, and no row is green.
        assertNotEquals(RED, color(detection, R.id.tv_chemen_type));
        assertNotEquals(GREEN, color(detection, R.id.tv_xihuo_type));
        // The refused return leaves the order in place.
        assertNotNull(order());
        // A retry from the same position is refused the same way.
        AppHost.click(detection, R.id.tv_jiance);
        AppHost.wait(1);
        assertEquals("重新检测", text(detection, R.id.tv_jiance));
        assertNotNull(order());

        // Read before the return succeeds, because order() finds nothing once the order has ended.
        String orderId = (String) order().get("orderId");
        fix(station[0], station[1]);
        detection = returnDetection();
        AppHost.wait(1);
        // At the station centre the detection passes ("检测成功") and all four rows turn green.
        assertEquals("检测成功", text(detection, R.id.tv_jiance));
        for (int id : new int[]{R.id.tv_xihuo_type, R.id.tv_chedeng_type, R.id.tv_chemen_type, R.id.tv_tcqy_type}) {
            assertEquals(GREEN, color(detection, id));
        }
        // On success the detection screen opens the order detail web screen for this order and
        // closes itself.
        Intent detail = shadowOf(detection).getNextStartedActivity();
        assertEquals(YwxHTML5ApplicationActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("personCenter/order/detail?orderId=" + orderId + "&isBackMobile=1", detail.getStringExtra("url"));
        assertTrue(detection.isFinishing());
        assertNull(order());
        synchronized (backend.state) {
            // The car is recorded back at the station it was picked up from.
            assertEquals(stationId, backend.state.carStation.get(carId));
        }
    }

    @Test
    public void returnAfterUseRefusedWithTheDoorOpenThenRetriedOnceClosed() throws Exception {
        orderPlacedThenHome();
        // The phone is placed at the station before use, so only the door can make the return
        // fail.
        fix(station[0], station[1]);
        UseCarCheckActivity check = openUseCheck();
        shootTyresAndDone(check);
        // Hands the check's result to the home screen as the system would; the order then moves to
        // status "2".
        shadowOf(home).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        AppHost.settle();
        assertEquals("2", order().get("status"));

        // Return: the tab checks the area, locks the car and opens the return check.
        AppHost.click(tab.getView().findViewById(R.id.tv_gobackcar));
        // Confirms the return dialog.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_bt));
        // Peeked, not taken, so AppHost.next can still open it and its intent can carry the result
        // back later; type "2" marks the return check.
        ShadowActivity.IntentForResult opened = shadowOf(home).peekNextStartedActivityForResult();
        assertEquals("2", opened.intent.getStringExtra("type"));
        check = AppHost.next(home);
        assertEquals("还车检查", text(check, R.id.tv_title));
        shootTyresAndDone(check);
        // The return photos go to carPics2, four paths again.
        assertEquals(4, String.valueOf(order().get("carPics2")).split(",").length);
        // The door is opened again before the detection runs.
        AppHost.click(tab.getView().findViewById(R.id.img_kaisuo));
        // Delivers the return check's result on the intent peeked earlier, which starts detection.
        shadowOf(home).receiveResult(opened.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        AppHost.settle();
        CarDetectionActivity detection = AppHost.next(home);
        AppHost.wait(1);
        assertEquals("重新检测", text(detection, R.id.tv_jiance));
        // With the door open, both door rows are red while the other rows are not.
        assertEquals(RED, color(detection, R.id.tv_chemen_type));
        assertEquals(RED, color(detection, R.id.tv_chemen_gb));
        for (int id : new int[]{R.id.tv_xihuo_type, R.id.tv_chedeng_type, R.id.tv_tcqy_type}) {
            assertNotEquals(RED, color(detection, id));
        }
        // The refused return leaves the order in use.
        assertEquals("2", order().get("status"));

        // Locks the door from the tab before the retry.
        AppHost.click(tab.getView().findViewById(R.id.img_suomen));
        // Taken before the retry ends the order.
        String orderId = (String) order().get("orderId");
        AppHost.click(detection, R.id.tv_jiance);
        AppHost.wait(1);
        assertEquals("检测成功", text(detection, R.id.tv_jiance));
        assertEquals(GREEN, color(detection, R.id.tv_chemen_type));
        Intent detail = shadowOf(detection).getNextStartedActivity();
        assertEquals("personCenter/order/detail?orderId=" + orderId + "&isBackMobile=1", detail.getStringExtra("url"));
        assertNull(order());
        synchronized (backend.state) {
            assertEquals(stationId, backend.state.carStation.get(carId));
        }
    }

    @Test
    public void carDocumentsShowTheCertificatesFullScreen() throws Exception {
        orderPlacedThenHome();
        // Opens the car documents screen from the tab.
        AppHost.click(tab.getView().findViewById(R.id.tv_carcard));
        CarCardActivity card = AppHost.next(home);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_banner).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_no_img).getVisibility());
        // The loading dialog has been dismissed once the pictures arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Banner banner = card.findViewById(R.id.banner_car_card);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The backend holds one certificate picture for this car, so one banner page.
        assertEquals(1, pages.getAdapter().getCount());
        // Measuring and laying out the pager at 480x320 gives it its first page as a child view,
        // so getChildAt(0) can be clicked.
        pages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 480, 320);
        AppHost.click(pages.getChildAt(0));
        // Tapping a banner page shows the full-screen certificates dialog fragment under the tag
        // "certificatePics".
        DialogFragment big = (DialogFragment) card.getSupportFragmentManager().findFragmentByTag("certificatePics");
        assertTrue(big.getDialog().isShowing());
        ViewPager bigPages = big.getView().findViewById(R.id.certificate_viewpager);
        assertEquals(1, bigPages.getAdapter().getCount());
        // Posting the hide message on the default EventBus removes that fragment.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessageType.Hide_Car_Certificate_Fragment, ""));
        AppHost.settle();
        assertNull(card.getSupportFragmentManager().findFragmentByTag("certificatePics"));

        // The server can't be reached: the loading dialog goes, and the screen keeps its "no picture" state.
        String server = System.getProperty(OkHttpUtils.SERVER_PROPERTY);
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:9");
        try {
            AppHost.click(tab.getView().findViewById(R.id.tv_carcard));
            card = AppHost.next(home);
        } finally {
            System.setProperty(OkHttpUtils.SERVER_PROPERTY, server);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the pictures unreachable, the "no picture" layout stays visible.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_no_img).getVisibility());
    }

    @Test
    public void handoverShowsTheOrdersCar() throws Exception {
        orderPlacedThenHome();
        AppHost.click(tab.getView().findViewById(R.id.rl_banshou));
        CarBanshouActivity handover = AppHost.next(home);
        // The order label shows "订单号：" (order number) followed by the order id, and the plate
        // matches the order's license.
        assertEquals("订单号：" + order().get("orderId"), text(handover, R.id.tv_banshou_order));
        assertEquals(order().get("license"), text(handover, R.id.tv_banshou_license));
    }

    @Test
    public void webPageLoadsItsUrlDialsTelLinksAndClosesOnBack() {
        Intent rules = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        rules.putExtra("url", "file:///android_asset/files/jjgz.html");
        // The page is opened on its own, with no login or order.
        WebViewActivity page = AppHost.start(WebViewActivity.class, rules);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/files/jjgz.html", shadowOf(web).getLastLoadedUrl());
        // A tel: link is taken over by the page and turned into an ACTION_VIEW intent for that
        // number.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // An http(s) link is also taken over and loaded into the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://carshare.example/rule.html"));
        assertEquals("https://carshare.example/rule.html", shadowOf(web).getLastLoadedUrl());
        // A volume key leaves the page open; Back with no history closes it.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    /** The return as the instant tab ends it: "return the car", and once the return photos are done, detection. */
    private CarDetectionActivity returnDetection() {
        // Taps "return the car", then calls onActivityResult with request code 1 and RESULT_OK
        // directly, as if the return photos were done, so the photo screens are skipped.
        AppHost.click(tab.getView().findViewById(R.id.tv_gobackcar));
        tab.onActivityResult(1, Activity.RESULT_OK, new Intent());
        AppHost.settle();
        // The screen this opens is the detection.
        return AppHost.next(home);
    }

    /** The phone's position as AMap reports it to the listener the instant tab registers with the map. */
    private void fix(double latitude, double longitude) throws Exception {
        // Reaches the fragment's location callback without a running map; the provider name only
        // labels the fix.
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Tries the fragment's anonymous inner classes $1 to $199, skipping numbers that don't
        // exist, and uses the first that implements the AMap location listener.
        for (int i = 1; i < 200; i++) {
            Class<?> c;
            try {
                c = Class.forName(HomeUsingCarFragment.class.getName() + "$" + i);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (AMap.OnMyLocationChangeListener.class.isAssignableFrom(c)) {
                // The first declared constructor is called with the fragment as its only argument,
                // the enclosing instance an anonymous class takes.
                Constructor<?> constructor = c.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                ((AMap.OnMyLocationChangeListener) constructor.newInstance(tab)).onMyLocationChange(location);
                AppHost.settle();
                return;
            }
        }
        // Fails when no inner class listens for the location.
        throw new AssertionError("no location listener");
    }

    private static int color(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /**
     * The whole photo check: four tyres, "next" to the damage page, "next" again with no damage,
     * ending with RESULT_OK.
     */
    private void shootTyresAndDone(UseCarCheckActivity check) throws Exception {
        for (int id : new int[]{R.id.frame_left_q, R.id.frame_left_h, R.id.frame_right_q, R.id.frame_right_h}) {
            shoot(check, id);
        }
        AppHost.click(check, R.id.tv_next);
        AppHost.click(check, R.id.tv_next1);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    /** The app's use check: the "use car" button, the face check, then the photo check it opens. */
    private UseCarCheckActivity openUseCheck() {
        AppHost.click(tab.getView().findViewById(R.id.img_yongche));
        // Peeked before AppHost.next opens it, so the face screen's result can be delivered on the
        // same intent.
        ShadowActivity.IntentForResult face = shadowOf(home).peekNextStartedActivityForResult();
        Activity faceScreen = AppHost.next(home);
        AppHost.click(faceScreen, R.id.tv_face_check_start);
        // The face check finishes the face screen at once.
        assertTrue(faceScreen.isFinishing());
        shadowOf(home).receiveResult(face.intent, shadowOf(faceScreen).getResultCode(), null);
        AppHost.settle();
        // After the face result the tab opens the photo check, which must be the use check screen.
        ShadowActivity.IntentForResult check = shadowOf(home).peekNextStartedActivityForResult();
        assertEquals(UseCarCheckActivity.class.getName(), check.intent.getComponent().getClassName());
        return AppHost.next(home);
    }

    /** Taps a part, and the camera writes a photo into the file the app asked for and returns. */
    private void shoot(Activity check, int part) throws Exception {
        AppHost.click(check, part);
        ShadowActivity.IntentForResult camera = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64x48 RGB image with one pixel set, so the JPEG is a real picture that decodes.
        BufferedImage photo = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        photo.setRGB(10, 10, 0x336699);
        // The file provider's "cache" root is the app's cache folder.
        File file = new File(check.getCacheDir(), output.getPath().substring("/cache/".length()));
        // ImageIO.write returns false when it has no writer for the format, so this also proves a
        // JPEG was written.
        assertTrue(ImageIO.write(photo, "jpg", file));
        // No result data: the app reads the file it named in EXTRA_OUTPUT.
        shadowOf(check).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppHost.settle();
    }

    /**
     * Returns the first order for this test's car, or null once none exists, which is how the
     * tests see that a return ended the order.
     */
    private Map<String, Object> order() {
        synchronized (backend.state) {
            for (Map<String, Object> order : backend.state.orders.values()) {
                if (carId.equals(order.get("carId"))) {
                    return order;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
