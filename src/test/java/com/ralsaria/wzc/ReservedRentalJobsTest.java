package com.ralsaria.wzc;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import com.amap.api.maps.AMap;
import com.ralsaria.wzc.activity.CarBanshouActivity;
import com.ralsaria.wzc.activity.CarCardActivity;
import com.ralsaria.wzc.activity.CarDetectionActivity;
import com.ralsaria.wzc.activity.FaceActivity;
import com.ralsaria.wzc.activity.SearchNetworkActivity;
import com.ralsaria.wzc.activity.SiteDetailsActivity;
import com.ralsaria.wzc.activity.UseCarCheckActivity;
import com.ralsaria.wzc.dialog.PictureDialog;
import java.lang.reflect.Constructor;
import android.content.Context;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.activity.ChooseStoresPoiActivity;
import com.ralsaria.wzc.activity.SearchNetListActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.activity.YwxLoginActivity;
import com.ralsaria.wzc.adapter.TabPagerAdapter;
import com.ralsaria.wzc.fragments.HomeRentalFragment;
import com.ralsaria.wzc.host.AppHost;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.XcxService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import backend.BackendServer;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reserved-rental tab (HomeRentalFragment): fill in a booking, show the reserved order, operate the car. */
@RunWith(RobolectricTestRunner.class)
public class ReservedRentalJobsTest {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private final TimeZone zone = TimeZone.getDefault();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
        System.clearProperty("fastble.lock.securityCode");
    }

    // ---- fill in a booking ----

    @Test
    public void locationFixFillsTheStationsAndBookingOpensTheCarChoice() throws Exception {
        AppHost.login("13900000027");
        YwxHomeActivity home = AppHost.home();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        fix(rental);
        assertEquals("杭州市", text(view, R.id.tv_quche_city));
        assertEquals("西湖文化广场站", text(view, R.id.tv_quche_wd));
        assertEquals("西湖文化广场站", text(view, R.id.tv_huanche_wd));
        assertTrue(view.findViewById(R.id.tv_lizc).isEnabled());

        AppHost.click(view.findViewById(R.id.tv_lizc));
        Map<String, String> p = booking(home);
        assertEquals("1", p.get("countDate"));
        assertEquals("330100", p.get("cityId"));
        assertEquals("101", p.get("pickStationId"));
        assertEquals("101", p.get("returnStationId"));
        assertEquals("西湖文化广场站", p.get("returnName"));
        long pick = Long.parseLong(p.get("pickCarDate"));
        assertEquals(24 * 3600 * 1000L, Long.parseLong(p.get("returnCarDate")) - pick);
        SimpleDateFormat label = new SimpleDateFormat("MM月dd日");
        assertEquals(label.format(new Date(pick)), text(view, R.id.tv_qc_date));
    }

    /** The map's later location fixes keep the station the user picked. */
    @Test
    public void aLaterFixKeepsThePickedStation() throws Exception {
        AppHost.login("13900004263");
        YwxHomeActivity home = AppHost.home();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        fix(rental);
        AppHost.click(view.findViewById(R.id.tv_huanche_wd));
        picked(home, SearchNetListActivity.class, new Intent().putExtra("stationName", "湖滨银泰站").putExtra("stationId", "102"));
        here(rental, 30.277, 120.162);
        assertEquals("湖滨银泰站", text(view, R.id.tv_huanche_wd));
        assertEquals("102", book(home, view).get("returnStationId"));
    }

    @Test
    public void bookingWhileLoggedOutOpensTheLogin() throws Exception {
        CacheUtil.getInstance().saveCookie(RuntimeEnvironment.getApplication(), "");
        YwxHomeActivity home = AppHost.home();
        HomeRentalFragment rental = reservedTab(home);
        fix(rental);
        AppHost.click(rental.getView().findViewById(R.id.tv_lizc));
        Intent next = started(home);
        assertEquals(YwxLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Default dates and times: today with the next :00/:30 slot about 4-5 hours on; from 17:00 tomorrow at 09:00. */
    @Test
    public void defaultDatesFollowThe17OClockRuleAndTheHalfHourSlots() {
        String[][] cases = {
                // now, pick-up day offset, time
                {"13:10", "0", "17:30"},
                {"13:40", "0", "18:00"},
                {"16:59", "0", "21:00"},
                {"17:00", "1", "09:00"},
                {"17:40", "1", "09:00"},
                {"20:15", "1", "09:00"},
        };
        for (String[] c : cases) {
            Calendar now = clock(c[0]);
            YwxHomeActivity home = AppHost.start(YwxHomeActivity.class);
            View view = reservedTab(home).getView();
            Calendar pick = (Calendar) now.clone();
            pick.add(Calendar.DAY_OF_MONTH, Integer.parseInt(c[1]));
            Calendar back = (Calendar) pick.clone();
            back.add(Calendar.DAY_OF_MONTH, 1);
            SimpleDateFormat label = new SimpleDateFormat("MM月dd日");
            assertEquals(c[0], label.format(pick.getTime()), text(view, R.id.tv_qc_date));
            assertEquals(c[0], WEEK[pick.get(Calendar.DAY_OF_WEEK) - 1] + " " + c[2], text(view, R.id.tv_qc_week_time));
            assertEquals(c[0], label.format(back.getTime()), text(view, R.id.tv_hc_date));
            assertEquals(c[0], WEEK[back.get(Calendar.DAY_OF_WEEK) - 1] + " " + c[2], text(view, R.id.tv_hc_week_time));
            assertEquals("1", text(view, R.id.tv_day));
        }
    }

    /** The time picker lists half-hour slots 09:00-21:00 and counts started days; a part-day booking asks first. */
    @Test
    public void pickerCountsStartedDaysAndAPartDayBookingIsConfirmedFirst() throws Exception {
        clock("10:00");
        AppHost.login("13900000028");
        YwxHomeActivity home = AppHost.home();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        fix(rental);

        AppHost.click(view.findViewById(R.id.linear_hc_time));
        NumberPicker[] wheels = wheels();
        String[] slots = wheels[1].getDisplayedValues();
        assertEquals(25, slots.length);
        assertEquals("09:00", slots[0]);
        assertEquals("09:30", slots[1]);
        assertEquals("21:00", slots[24]);
        // a return before the pick-up (today 15:00) is refused, so is a pick-up after the return: the booking stays
        choose(wheels, 0, "09:00");
        assertEquals("还车时间不能早于取车时间", ShadowToast.getTextOfLatestToast());
        AppHost.click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        AppHost.click(view.findViewById(R.id.linear_qc_time));
        choose(wheels(), 2, "09:00");
        AppHost.click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertEquals("1", text(view, R.id.tv_day));
        Map<String, String> p = book(home, view);
        assertEquals("1", p.get("countDate"));
        assertEquals(24 * 3600 * 1000L, Long.parseLong(p.get("returnCarDate")) - Long.parseLong(p.get("pickCarDate")));
        AppHost.click(view.findViewById(R.id.linear_hc_time));
        wheels = wheels();
        // the day after tomorrow at 16:00: 2 days and 1 hour, counted 3
        choose(wheels, 2, "16:00");
        assertEquals("3", text(view, R.id.tv_day));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // returned by collection at an address
        AppHost.click(view.findViewById(R.id.linear_jc_fuwu));
        AppHost.click(view.findViewById(R.id.tv_huanche_wd));
        picked(home, ChooseStoresPoiActivity.class, address("湖滨银泰", "杭州市上城区东坡路", "30.2575", "120.165"));
        AppHost.click(view.findViewById(R.id.tv_lizc));
        assertNull(started(home));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("您的租赁时长不是整天，将按整天费用计算"));
        AppHost.click(confirm.findViewById(R.id.ok_bt));
        p = booking(home);
        assertEquals("3", p.get("countDate"));
        assertEquals("330100", p.get("cityId"));
        assertEquals("120.165,30.2575", p.get("returnLocation"));
        assertEquals(49 * 3600 * 1000L, Long.parseLong(p.get("returnCarDate")) - Long.parseLong(p.get("pickCarDate")));
    }

    /** Dates picked stay when the user leaves the app and comes back; the booking carries them. */
    @Test
    public void pickedDatesStayWhenTheUserComesBack() throws Exception {
        clock("10:00");
        AppHost.login("13900004261");
        ActivityController<YwxHomeActivity> controller = Robolectric.buildActivity(YwxHomeActivity.class).setup();
        AppHost.settle();
        YwxHomeActivity home = controller.get();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        fix(rental);
        AppHost.click(view.findViewById(R.id.linear_hc_time));
        // the day after tomorrow at the pick-up's time: 2 days
        choose(wheels(), 2, "15:00");
        String back = text(view, R.id.tv_hc_date);
        comeBack(controller);
        assertEquals("2", text(view, R.id.tv_day));
        assertEquals(back, text(view, R.id.tv_hc_date));
        Map<String, String> p = book(home, view);
        assertEquals("2", p.get("countDate"));
        assertEquals(48 * 3600 * 1000L, Long.parseLong(p.get("returnCarDate")) - Long.parseLong(p.get("pickCarDate")));
    }

    /** Delivery and collection switch the booking between its four parameter sets, and back. */
    @Test
    public void eachPickUpAndReturnModeOpensTheCarChoiceWithItsParameters() throws Exception {
        AppHost.login("13900000030");
        YwxHomeActivity home = AppHost.home();
        View view = reservedTab(home).getView();
        fix((HomeRentalFragment) ((TabPagerAdapter) ((ViewPager) home.findViewById(R.id.info_viewpager)).getAdapter()).getItem(1));
        String common = "countDate,cityId,pickCarDate,pickName,returnCarDate,returnName,";

        // collection: return to an address
        AppHost.click(view.findViewById(R.id.linear_jc_fuwu));
        AppHost.click(view.findViewById(R.id.tv_huanche_wd));
        picked(home, ChooseStoresPoiActivity.class, address("湖滨银泰", "杭州市上城区东坡路", "30.2575", "120.165"));
        Map<String, String> p = book(home, view);
        assertEquals(common + "pickStationId,returnAddress,returnCarAddress,returnLocation", keys(p));
        assertEquals("120.165,30.2575", p.get("returnLocation"));

        // delivery too: both addresses
        AppHost.click(view.findViewById(R.id.linear_sc_fuwu));
        AppHost.click(view.findViewById(R.id.tv_quche_wd));
        picked(home, ChooseStoresPoiActivity.class, address("武林广场", "杭州市下城区武林广场", "30.2712", "120.1637"));
        p = book(home, view);
        assertEquals(common + "pickAddress,pickCarAddress,pickLocation,pickStationId,returnAddress,returnCarAddress,returnLocation", keys(p));
        assertEquals("武林广场", p.get("pickCarAddress"));

        // collection off again: delivery and a return station
        AppHost.click(view.findViewById(R.id.linear_jc_fuwu));
        AppHost.click(view.findViewById(R.id.tv_huanche_wd));
        picked(home, SearchNetListActivity.class, new Intent().putExtra("stationName", "湖滨银泰站").putExtra("stationId", "102"));
        p = book(home, view);
        assertEquals(common + "pickAddress,pickCarAddress,pickLocation,pickStationId,returnStationId", keys(p));
        assertEquals("102", p.get("returnStationId"));

        // delivery off: both stations
        AppHost.click(view.findViewById(R.id.linear_sc_fuwu));
        AppHost.click(view.findViewById(R.id.tv_quche_wd));
        picked(home, SearchNetListActivity.class, new Intent().putExtra("stationName", "西湖文化广场站").putExtra("stationId", "101"));
        p = book(home, view);
        assertEquals(common + "pickStationId,returnStationId", keys(p));
        assertEquals("101", p.get("pickStationId"));
    }

    /** The city's reservation ad (key 7) shows while there is no order and opens its campaign alone; an order hides it. */
    @Test
    public void theCitysReservationAdOpensItsCampaignAndAnOrderHidesIt() throws Exception {
        AppHost.login("13900000034");
        ActivityController<YwxHomeActivity> controller = Robolectric.buildActivity(YwxHomeActivity.class).setup();
        AppHost.settle();
        YwxHomeActivity home = controller.get();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        fix(rental);
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_cdz_guanggao).getVisibility());
        AppHost.click(view.findViewById(R.id.iv_cdz_guanggao));
        assertEquals("personCenter/activity/activityDetail?campaignId=303&isBackMobile=1",
                started(home, YwxHTML5ApplicationActivity.class).getStringExtra("url"));
        assertNull(started(home));

        AppHost.click(view.findViewById(R.id.tv_lizc));
        h5("/h5/reservation/submit", booking(home));
        comeBack(controller);
        assertEquals(View.GONE, view.findViewById(R.id.iv_cdz_guanggao).getVisibility());
    }

    /** Another city for pick-up or return clears that side's place until one is picked there; the booking carries the city. */
    @Test
    public void aPickedCityClearsItsSideAndTheBookingCarriesIt() throws Exception {
        AppHost.login("13900000035");
        YwxHomeActivity home = AppHost.home();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        fix(rental);
        AppHost.click(view.findViewById(R.id.tv_huanche_city));
        city(home);
        assertEquals("", text(view, R.id.tv_huanche_wd));
        assertFalse(view.findViewById(R.id.tv_lizc).isEnabled());
        AppHost.click(view.findViewById(R.id.tv_quche_city));
        city(home);
        assertEquals("杭州市", text(view, R.id.tv_quche_city));
        assertEquals("", text(view, R.id.tv_quche_wd));
        AppHost.click(view.findViewById(R.id.tv_quche_wd));
        picked(home, SearchNetListActivity.class, new Intent().putExtra("stationName", "湖滨银泰站").putExtra("stationId", "102"));
        assertFalse(view.findViewById(R.id.tv_lizc).isEnabled());
        AppHost.click(view.findViewById(R.id.tv_huanche_wd));
        picked(home, SearchNetListActivity.class, new Intent().putExtra("stationName", "湖滨银泰站").putExtra("stationId", "102"));
        Map<String, String> p = book(home, view);
        assertEquals("330100", p.get("cityId"));
        assertEquals("102", p.get("pickStationId"));
        assertEquals("102", p.get("returnStationId"));
    }

    @Test
    public void enterpriseAndPersonalCustomRentalOpenTheirH5Pages() {
        YwxHomeActivity home = AppHost.home();
        View view = reservedTab(home).getView();
        AppHost.click(view.findViewById(R.id.linear_qy_yy));
        assertEquals("custom/companyCustom", started(home, YwxHTML5ApplicationActivity.class).getStringExtra("url"));
        AppHost.click(view.findViewById(R.id.linear_gr_yy));
        assertEquals("custom/personCustom", started(home, YwxHTML5ApplicationActivity.class).getStringExtra("url"));
    }

    // ---- show the current reserved order ----

    @Test
    public void reservedOrderShowsItsStatesOnTheReservedTabOnly() throws Exception {
        // a weekday morning: the default pick-up lies ahead, so the countdown shows
        clock("10:00");
        AppHost.login("13900000029");
        ActivityController<YwxHomeActivity> controller = Robolectric.buildActivity(YwxHomeActivity.class).setup();
        AppHost.settle();
        YwxHomeActivity home = controller.get();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        fix(rental);
        AppHost.click(view.findViewById(R.id.tv_lizc));
        Map<String, String> p = booking(home);
        // the H5 car choice books a car model; the company dispatches a car later
        String orderId = h5("/h5/reservation/submit", p).getAsJsonObject("data").get("orderId").getAsString();

        comeBack(controller);
        assertEquals(View.GONE, view.findViewById(R.id.linear_changduanzu1).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.linear_changduanzu2).getVisibility());
        assertEquals(R.mipmap.img_daizhifu, background(view, R.id.img_order_state));
        assertEquals("订单号：YWY" + orderId, text(view, R.id.tv_order_num));
        assertEquals("西湖文化广场站", text(view, R.id.tv_qc_didian));
        assertEquals("1天", text(view, R.id.tv_day1));
        AppHost.click(view.findViewById(R.id.img_order_state));
        assertEquals("personCenter/order/changduanzuDetail?orderId=" + orderId, started(home, YwxHTML5ApplicationActivity.class).getStringExtra("url"));
        AppHost.click(view.findViewById(R.id.img_cancleOrder));
        assertEquals("personCenter/order/cancelOrder?orderId=" + orderId, started(home, YwxHTML5ApplicationActivity.class).getStringExtra("url"));
        // the instant tab's businessType "3" does not see it
        assertNull(currentOrder("3"));
        assertEquals(orderId, currentOrder("6").get("orderId").getAsString());

        company(orderId, "returnViolationStatus", "3");
        comeBack(controller);
        assertEquals(R.mipmap.img_paichezhong, background(view, R.id.img_order_state));

        String carId = dispatch(orderId);
        // the card shows the dispatched car's displacement and seats
        comeBack(controller);
        assertEquals("纯电动 自动", text(view, R.id.tv_car_zidong));
        assertEquals("经济型5座", text(view, R.id.tv_car_zuowei));
        company(orderId, "orderPayStatus", "1");
        comeBack(controller);
        assertEquals(View.VISIBLE, view.findViewById(R.id.fragment_cdz_using_car).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.home_pick_car).getVisibility());
        assertEquals(car(carId).get("license").getAsString(), text(view, R.id.tv_car_card_pick));
        assertEquals("电量" + car(carId).get("electricPercent").getAsString() + "%", text(view, R.id.tv_dianlaing_pick));
        assertEquals("电量" + car(carId).get("electricPercent").getAsString() + "%", text(view, R.id.tv_dianlaing_user));
        assertEquals(View.VISIBLE, view.findViewById(R.id.linear_daojishi).getVisibility());
        String left = text(view, R.id.tv_daojishi);
        AppHost.wait(2);
        assertFalse(left.equals(text(view, R.id.tv_daojishi)));

        // cancelled on the H5 cancel page; the next reserved order gets its own countdown
        Map<String, String> cancel = new LinkedHashMap<>();
        cancel.put("orderId", orderId);
        h5("/xcx/order/cancleOrder", cancel);
        comeBack(controller);
        assertEquals(View.VISIBLE, view.findViewById(R.id.linear_changduanzu1).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.linear_daojishi).getVisibility());
        String next = h5("/h5/reservation/submit", p).getAsJsonObject("data").get("orderId").getAsString();
        dispatch(next);
        company(next, "returnViolationStatus", "3", "orderPayStatus", "1");
        comeBack(controller);
        assertEquals(View.VISIBLE, view.findViewById(R.id.linear_daojishi).getVisibility());
        left = text(view, R.id.tv_daojishi);
        AppHost.wait(2);
        assertFalse(left.equals(text(view, R.id.tv_daojishi)));
    }

    /** In use: the return station's free parking and fence; once the use goes past the advance limit a dialog asks for a recharge. */
    @Test
    public void anOverdrawnOrderInUseAsksForARechargeThatOpensTheRechargePage() throws Exception {
        AppHost.login("13900000036");
        ActivityController<YwxHomeActivity> controller = Robolectric.buildActivity(YwxHomeActivity.class).setup();
        AppHost.settle();
        YwxHomeActivity home = controller.get();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        String orderId = pickUpReady(controller, rental);
        openAtTheCar(home, rental);
        // the return station has 12 spaces, and one car of its own still stands there
        assertEquals(" 11 ", text(view, R.id.tv_tcw_num_user));
        comeBack(controller);
        assertNull(overdraftDialog());

        // the server books what the use owes beyond the advance limit on the order
        company(orderId, "overdraft", 86.5);
        // each start asks for the overdraft and the order together; the amount is sure to be there on the next
        comeBack(controller);
        comeBack(controller);
        Dialog dialog = overdraftDialog();
        assertTrue(dialog.isShowing());
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_time).contains("预支额度86.50元"));
        AppHost.click(dialog.findViewById(R.id.tv_know));
        assertEquals("personCenter/myBurse/recharge", started(home, YwxHTML5ApplicationActivity.class).getStringExtra("url"));
        assertFalse(dialog.isShowing());
    }

    // ---- operate a reserved car ----

    /** Without a network the first tap on "open" scans for the car's lock, connects and opens over Bluetooth. */
    @Test
    public void offlineTheFirstOpenGoesToTheLockOverBluetooth() throws Exception {
        AppHost.login("13900000031");
        ActivityController<YwxHomeActivity> controller = Robolectric.buildActivity(YwxHomeActivity.class).setup();
        AppHost.settle();
        YwxHomeActivity home = controller.get();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        String orderId = pickUpReady(controller, rental);
        // the lock in the booked car holds the security code the backend hands out for the order
        System.setProperty("fastble.lock.securityCode", car(currentOrder("6").get("carId").getAsString())
                .get("securityCode").getAsString());
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);

        AppHost.click(view.findViewById(R.id.img_kaisuo));
        AppHost.wait(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("开锁成功", ((TextView) dialog.findViewById(R.id.dialog_tittle)).getText().toString());
        assertNotNull(orderId);
    }

    /** Online, "open" before the phone has a location fix reports a failed open, and the car can be opened once it has one. */
    @Test
    public void openBeforeALocationFixFailsUntilThePhoneHasOne() throws Exception {
        AppHost.login("13900004262");
        ActivityController<YwxHomeActivity> controller = Robolectric.buildActivity(YwxHomeActivity.class).setup();
        AppHost.settle();
        YwxHomeActivity home = controller.get();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        pickUpReady(controller, rental);
        // the map has not reported a position yet (not even the SDK's own one at 0,0)
        Field location = HomeRentalFragment.class.getDeclaredField("myLocation");
        location.setAccessible(true);
        location.set(rental, null);
        AppHost.click(view.findViewById(R.id.img_kaisuo));
        assertEquals("开门失败", pictureDialog());
        here(rental, 30.277, 120.162);
        AppHost.click(view.findViewById(R.id.img_kaisuo));
        assertEquals("开门成功", pictureDialog());
    }

    /** Use: face check, pick-up photos, open over the network; then horn, navigation, close and the side screens. */
    @Test
    public void pickUpOpensTheCarAfterTheFaceCheckAndPhotosThenTheCarAnswersTheButtons() throws Exception {
        AppHost.login("13900000032");
        ActivityController<YwxHomeActivity> controller = Robolectric.buildActivity(YwxHomeActivity.class).setup();
        AppHost.settle();
        YwxHomeActivity home = controller.get();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        String orderId = pickUpReady(controller, rental);
        String carId = currentOrder("6").get("carId").getAsString();
        here(rental, 30.277, 120.162);

        AppHost.click(view.findViewById(R.id.img_yongche));
        picked(home, FaceActivity.class, new Intent());
        Intent check = picked(home, UseCarCheckActivity.class, new Intent());
        assertEquals("1", check.getStringExtra("type"));
        assertEquals(orderId, check.getStringExtra("orderId"));
        assertEquals("开门成功", pictureDialog());
        assertEquals(View.VISIBLE, view.findViewById(R.id.home_using_car).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.home_pick_car).getVisibility());

        AppHost.click(view.findViewById(R.id.img_mingdi));
        assertEquals("鸣笛成功", pictureDialog());
        AppHost.click(view.findViewById(R.id.img_suomen));
        assertEquals("关门成功", pictureDialog());
        // each result dialog closes itself after 2 s, also when the next one came up in between
        Thread.sleep(2500);
        AppHost.settle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof PictureDialog && shown.isShowing());
        }

        AppHost.click(view.findViewById(R.id.tv_zhaoche));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode));
        assertEquals("market://details?id=com.autonavi.minimap", started(home).getData().toString());

        AppHost.click(view.findViewById(R.id.tv_callkefu));
        assertEquals("tel:400-800-1234", started(home).getData().toString());
        AppHost.click(view.findViewById(R.id.tv_carcard));
        assertEquals(carId, started(home, CarCardActivity.class).getStringExtra("carId"));
        AppHost.click(view.findViewById(R.id.rl_banshou));
        assertEquals(orderId, started(home, CarBanshouActivity.class).getStringExtra("orderId"));
        AppHost.click(view.findViewById(R.id.tv_details));
        assertEquals("101", started(home, SiteDetailsActivity.class).getStringExtra("stationId"));
        AppHost.click(view.findViewById(R.id.tv_huanchewd));
        assertEquals(carId, started(home, SearchNetworkActivity.class).getStringExtra("carId"));
    }

    /** Return: confirm, the return-area check, the door closed, the return photos, then the return detection. */
    @Test
    public void returnChecksTheAreaClosesTheDoorTakesPhotosAndEndsInTheDetection() throws Exception {
        AppHost.login("13900000033");
        ActivityController<YwxHomeActivity> controller = Robolectric.buildActivity(YwxHomeActivity.class).setup();
        AppHost.settle();
        YwxHomeActivity home = controller.get();
        HomeRentalFragment rental = reservedTab(home);
        View view = rental.getView();
        String orderId = pickUpReady(controller, rental);
        openAtTheCar(home, rental);

        AppHost.click(view.findViewById(R.id.tv_gobackcar));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_bt));
        Intent check = picked(home, UseCarCheckActivity.class, new Intent());
        assertEquals("2", check.getStringExtra("type"));
        Intent detection = started(home, CarDetectionActivity.class);
        assertEquals("0", detection.getStringExtra("type"));
        assertEquals(orderId, detection.getStringExtra("order_id"));
        assertEquals("120.162", detection.getStringExtra("longitude"));
        assertEquals("30.277", detection.getStringExtra("latitude"));
        AppHost.start(CarDetectionActivity.class, detection);
        AppHost.wait(5);
        assertNull(currentOrder("6"));
    }

    // ---- helpers ----

    private static Map<String, String> book(YwxHomeActivity home, View view) throws Exception {
        assertTrue(view.findViewById(R.id.tv_lizc).isEnabled());
        AppHost.click(view.findViewById(R.id.tv_lizc));
        return booking(home);
    }

    /** The booking's parameter names: the common ones in order, then the rest sorted. */
    private static String keys(Map<String, String> params) {
        List<String> names = new ArrayList<>(params.keySet());
        List<String> common = java.util.Arrays.asList("countDate", "cityId", "pickCarDate", "pickName", "returnCarDate", "returnName");
        List<String> rest = new ArrayList<>(names);
        rest.removeAll(common);
        java.util.Collections.sort(rest);
        StringBuilder out = new StringBuilder();
        for (String name : common) {
            if (names.contains(name)) {
                out.append(name).append(',');
            }
        }
        for (String name : rest) {
            out.append(name).append(',');
        }
        return out.substring(0, out.length() - 1);
    }

    /** The place a picker returns for an address: its name, address and coordinates. */
    private static Intent address(String name, String address, String lat, String lon) {
        return new Intent().putExtra("city", name).putExtra("address", address).putExtra("lat", lat).putExtra("lon", lon);
    }

    /** The screen the app opened for a result answers RESULT_OK with {@code data}; returns the app's request. */
    private static Intent picked(YwxHomeActivity home, Class<?> screen, Intent data) {
        Intent request = started(home, screen);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, data);
        AppHost.settle();
        return request;
    }

    /** The city picker the tab opened lists the cities the server has; the first is tapped and handed back. */
    private static void city(YwxHomeActivity home) {
        Intent request = started(home, com.ralsaria.wzc.activity.CityPickerActivity.class);
        Activity picker = AppHost.start(com.ralsaria.wzc.activity.CityPickerActivity.class, request);
        shadowOf((android.widget.ListView) picker.findViewById(R.id.lv_picker_all_city)).performItemClick(0);
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle();
    }

    /** Books a free car through the app and the H5 car choice; the company confirms it and it is paid. */
    private String pickUpReady(ActivityController<YwxHomeActivity> controller, HomeRentalFragment rental)
            throws Exception {
        fix(rental);
        AppHost.click(rental.getView().findViewById(R.id.tv_lizc));
        Map<String, String> p = booking(controller.get());
        p.put("carId", freeCar(p.get("pickStationId")));
        String orderId = h5("/h5/reservation/submit", p).getAsJsonObject("data").get("orderId").getAsString();
        company(orderId, "returnViolationStatus", "3", "orderPayStatus", "1");
        comeBack(controller);
        assertEquals(View.VISIBLE, rental.getView().findViewById(R.id.home_pick_car).getVisibility());
        return orderId;
    }

    /** At the car: the face check, the pick-up photos, then the door opens and the order is in use. */
    private void openAtTheCar(YwxHomeActivity home, HomeRentalFragment rental) throws Exception {
        here(rental, 30.277, 120.162);
        AppHost.click(rental.getView().findViewById(R.id.img_yongche));
        picked(home, FaceActivity.class, new Intent());
        picked(home, UseCarCheckActivity.class, new Intent());
        assertEquals("开门成功", pictureDialog());
    }

    /** A car the H5 car choice offers at a station: one standing there now. */
    private String freeCar(String stationId) {
        synchronized (backend.state) {
            for (Map.Entry<String, String> e : new java.util.TreeMap<>(backend.state.carStation).entrySet()) {
                if (e.getValue().equals(stationId)) {
                    return e.getKey();
                }
            }
        }
        throw new AssertionError("no free car at " + stationId);
    }

    /** The company dispatches a free car of the pick-up station to the order, outside the app. */
    private String dispatch(String orderId) {
        String carId = freeCar("101");
        synchronized (backend.state) {
            backend.state.carStation.remove(carId);
        }
        company(orderId, "carId", carId);
        return carId;
    }

    private JsonObject car(String carId) {
        for (com.google.gson.JsonElement car : backend.data.getAsJsonArray("cars")) {
            if (carId.equals(car.getAsJsonObject().get("carId").getAsString())) {
                return car.getAsJsonObject();
            }
        }
        throw new AssertionError(carId);
    }

    /** The phone's location fix as the map reports it to the listener the tab made for it. */
    private static void here(HomeRentalFragment rental, double lat, double lng) throws Exception {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setExtras(new Bundle());
        for (int i = 1; i < 200; i++) {
            Class<?> c;
            try {
                c = Class.forName(HomeRentalFragment.class.getName() + "$" + i);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (AMap.OnMyLocationChangeListener.class.isAssignableFrom(c)) {
                Constructor<?> constructor = c.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                ((AMap.OnMyLocationChangeListener) constructor.newInstance(rental)).onMyLocationChange(location);
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no location listener");
    }

    /** The title of the result dialog the app shows (it closes itself after 2 s). */
    private static String pictureDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof PictureDialog) {
                return ((TextView) shown.get(i).findViewById(R.id.dialog_tittle)).getText().toString();
            }
        }
        throw new AssertionError("no result dialog");
    }

    /** The recharge reminder the app shows last, or null. */
    private static Dialog overdraftDialog() {
        Dialog found = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            found = shown instanceof com.ralsaria.wzc.dialog.YuGuDialog ? shown : found;
        }
        return found;
    }

    private static Intent started(YwxHomeActivity home, Class<?> screen) {
        Intent intent = started(home);
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The user leaves the app and comes back to the home screen. */
    private static void comeBack(ActivityController<YwxHomeActivity> controller) {
        controller.pause().stop().restart().start().resume();
        AppHost.settle();
    }

    private static int background(View root, int id) {
        return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** What the app's currentOrder answers for a businessType (the order's fields, or null). */
    private static JsonObject currentOrder(String businessType) {
        final String[] answer = new String[1];
        XcxService.getInstance().currentOrder(businessType, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String result) {
                answer[0] = result;
            }

            @Override
            protected void onFailure(Call call, String msg) {
                throw new AssertionError(msg);
            }
        });
        AppHost.settle();
        return new Gson().fromJson(answer[0], JsonObject.class).getAsJsonObject("data");
    }

    /** A request of an H5 page of the logged-in user (it shares the app's login cookie). */
    private JsonObject h5(String path, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(backend.origin() + "/app" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.setRequestProperty("Cookie", "JSESSIONID=" + CacheUtil.getInstance().getCookie(RuntimeEnvironment.getApplication()));
        OutputStream out = http.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = http.getInputStream();
        String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        JsonObject json = new Gson().fromJson(answer, JsonObject.class);
        assertEquals(answer, "ic0001", json.getAsJsonObject("status").get("code").getAsString());
        return json;
    }

    /** What the company's back office or the payment provider does to an order, outside the app. */
    private void company(String orderId, Object... fields) {
        synchronized (backend.state) {
            for (Map<String, Object> order : backend.state.orders.values()) {
                if (orderId.equals(order.get("orderId"))) {
                    for (int i = 0; i < fields.length; i += 2) {
                        order.put((String) fields[i], fields[i + 1]);
                    }
                }
            }
        }
    }


    private static HomeRentalFragment reservedTab(YwxHomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // no settling here: the location client's own (failing) fix must not come before the device's
        tabs.getTabAt(1).select();
        ViewPager pager = home.findViewById(R.id.info_viewpager);
        return (HomeRentalFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(1);
    }

    /** The device's one-shot location fix in Hangzhou, as the location client reports it. */
    private static void fix(HomeRentalFragment rental) throws Exception {
        // The SDK's own location client and map have no network or position here: their answers (a failed first
        // fix, a my-location at 0,0) are stopped and let finish first; the device's fix below stands in for them.
        Field map = HomeRentalFragment.class.getDeclaredField("aMap");
        map.setAccessible(true);
        if (map.get(rental) != null) {
            ((com.amap.api.maps.AMap) map.get(rental)).setMyLocationEnabled(false);
        }
        AppHost.settle();
        Field first = HomeRentalFragment.class.getDeclaredField("amapLocation");
        first.setAccessible(true);
        first.set(rental, null);
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(30.2741);
        location.setLongitude(120.1551);
        location.setCity("杭州市");
        location.setErrorCode(0);
        rental.onLocationChanged(location);
        AppHost.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen the app started last, past the system's permission requests. */
    private static Intent started(YwxHomeActivity home) {
        Intent intent;
        do {
            intent = shadowOf(home).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** The parameters of the H5 car choice the app opened. */
    private static Map<String, String> booking(YwxHomeActivity home) throws Exception {
        Intent intent = started(home);
        assertNotNull("no H5 page opened", intent);
        assertEquals(YwxHTML5ApplicationActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        assertTrue(url, url.startsWith("changeCar?"));
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv[1]);
        }
        return params;
    }

    private static NumberPicker[] wheels() {
        List<NumberPicker> found = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), found);
        return found.toArray(new NumberPicker[0]);
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Turns the wheels to the date at {@code day} and the slot {@code slot}, then taps OK. */
    private static void choose(NumberPicker[] wheels, int day, String slot) {
        wheels[0].setValue(day);
        wheels[1].setValue(java.util.Arrays.asList(wheels[1].getDisplayedValues()).indexOf(slot));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.click(findText(root, "确定"));
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the phone's clock to {@code hhmm} (a few seconds past) on a day that is not a Saturday, through the
     * time zone the app's Calendar and Date read, and returns that local time.
     */
    private static Calendar clock(String hhmm) {
        int minutes = Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
        long now = System.currentTimeMillis();
        long day = 24 * 3600 * 1000L;
        for (int shift : new int[]{0, -1, 1, -2, 2}) {
            long wall = (Math.floorDiv(now, day) + shift) * day + minutes * 60000L + 5000;
            int offset = (int) (wall - now);
            if (Math.abs(offset) > 36 * 3600 * 1000L) {
                continue;
            }
            TimeZone.setDefault(new SimpleTimeZone(offset, "Test"));
            Calendar local = Calendar.getInstance();
            if (local.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
                return local;
            }
        }
        throw new AssertionError("no clock for " + hhmm);
    }
}
