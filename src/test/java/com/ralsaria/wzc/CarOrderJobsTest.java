package com.ralsaria.wzc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ralsaria.wzc.activity.IdentityAuthenticationActivity;
import com.ralsaria.wzc.activity.PaymentDepositActivity;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.activity.YwxCarDetailActivity2;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.activity.YwxLoginActivity;
import com.ralsaria.wzc.adapter.TabPagerAdapter;
import com.ralsaria.wzc.beans.YwxCar;
import com.ralsaria.wzc.beans.response.CommonResponse;
import com.ralsaria.wzc.dialog.ConfirmDialog;
import com.ralsaria.wzc.host.AppHost;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.http.service.XcxService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.State;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Car detail and ordering. Each run starts YwxCarDetailActivity2 with the intent the car list's click
 * builds: the station's cars as JSON, the chosen carId, and the pick-up and return station ids.
 */
@RunWith(RobolectricTestRunner.class)
public class CarOrderJobsTest {
    private static int nextPhone = 0;
    private BackendServer backend;
    private String phone;

    @Before
    public void setUp() throws Exception {
        // a new phone: the preferences the app caches statically start empty (logged out)
        java.lang.reflect.Field sp = PreferencesUtil.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
        backend = AppHost.backend();
        phone = String.format("1391200%04d", nextPhone++);
    }

    /** Cancels what the test ordered, as the order page does, so the car stands at its station again. */
    @After
    public void tearDown() {
        Map<String, Object> order = order();
        if (order != null) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", (String) order.get("orderId"));
            XcxService.getInstance().cancleOrder(params, quiet());
            AppHost.settle();
        }
    }

    // ---- jobs ----

    @Test
    public void viewCarShowsItsPowerRangePricesAndTitle() throws Exception {
        YwxCarDetailActivity2 detail = openCar("101", "2001");
        TextView title = detail.findViewById(R.id.tv_screen_title);
        assertEquals("小电 E1", title.getText().toString());
        View page = page(detail).getView();
        assertEquals("浙A·D1001", ((TextView) page.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals("电量 86 %", ((TextView) page.findViewById(R.id.tv_electric_percent)).getText().toString());
        assertEquals("续航约 240 km", ((TextView) page.findViewById(R.id.tv_lisfl)).getText().toString());
        RecyclerView rows = timeLease(detail).getView().findViewById(R.id.recyclerView);
        List<String> texts = AppHost.texts(row(rows, 0));
        texts.addAll(AppHost.texts(row(rows, 1)));
        assertTrue(texts.toString(), texts.contains("城市分时"));
        assertTrue(texts.toString(), texts.contains("起步费(含30分钟/10公里"));
        // an electric car: the electric row with the price per kilometre
        assertTrue(texts.toString(), texts.contains("1.0元/公里"));
        assertTrue(texts.toString(), texts.contains("4小时套餐"));
        // both cars of the station are pages, the chosen one is shown
        ViewPager pager = detail.findViewById(R.id.vp_car_detail_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // to the other car and back: the car loads again into its one filled day page
        pager.setCurrentItem(1);
        AppHost.settle();
        pager.setCurrentItem(0);
        AppHost.settle();
        assertEquals(2, ((ViewPager) page(detail).getView().findViewById(R.id.viewpager)).getAdapter().getCount());
        assertNotNull(((RecyclerView) dayLease(detail).getView().findViewById(R.id.rv_tao_can)).getAdapter());
    }

    @Test
    public void pricingRulesOpenTheShippedPage() throws Exception {
        YwxCarDetailActivity2 detail = openCar("101", "2002");
        AppHost.click(page(detail).getView().findViewById(R.id.linear_jjgz));
        WebViewActivity web = AppHost.next(detail);
        WebView webView = web.findViewById(R.id.webview);
        assertEquals("file:///android_asset/files/jjgz.html", shadowOf(webView).getLastLoadedUrl());
        InputStream page = RuntimeEnvironment.getApplication().getAssets().open("files/jjgz.html");
        assertTrue(new String(readAll(page), "UTF-8").contains("计价规则"));
    }

    @Test
    public void packageWithoutInsuranceIsOrderedAndHomeShowsIt() throws Exception {
        readyAccount(true, true);
        YwxCarDetailActivity2 detail = openCar("101", "2001");
        Fragment lease = timeLease(detail);
        RecyclerView rows = lease.getView().findViewById(R.id.recyclerView);
        AppHost.click(row(rows, 1).findViewById(R.id.linear));
        AppHost.click(lease.getView().findViewById(R.id.img_wyfw));
        AppHost.click(lease.getView().findViewById(R.id.tv_use_car));

        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(YwxHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Map<String, Object> order = order();
        assertEquals("c1", order.get("comboId"));
        assertEquals("0", order.get("useBx"));
        assertEquals(0, order.get("orderChargeType"));
        assertEquals("101", order.get("takeStationId"));
        // the car left the station's list; home shows the order to pay
        assertNull(backend.state.carStation.get("2001"));
        YwxHomeActivity homeScreen = AppHost.start(YwxHomeActivity.class, home);
        ViewPager tabs = homeScreen.findViewById(R.id.info_viewpager);
        Fragment instant = ((TabPagerAdapter) tabs.getAdapter()).getItem(0);
        assertTrue(AppHost.texts(instant.getView()).toString(), AppHost.texts(instant.getView()).contains("去支付"));
    }

    // ---- the checks before the submit ----

    @Test
    public void notLoggedInGoesToLogin() throws Exception {
        YwxCarDetailActivity2 detail = openCar("101", "2001");
        AppHost.click(timeLease(detail).getView().findViewById(R.id.tv_use_car));
        assertEquals(YwxLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingVerificationOrDepositShowsTheRequirementsDialogLeadingToItsScreen() throws Exception {
        readyAccount(false, false);
        YwxCarDetailActivity2 detail = openCar("101", "2001");
        AppHost.click(timeLease(detail).getView().findViewById(R.id.tv_use_car));
        Dialog requirements = ShadowDialog.getLatestDialog();
        assertTrue(requirements.isShowing());
        assertEquals(View.VISIBLE, requirements.findViewById(R.id.relative_shenfen_qwc).getVisibility());
        assertEquals(View.GONE, requirements.findViewById(R.id.relative_yajin).getVisibility());
        assertEquals(View.GONE, requirements.findViewById(R.id.relative_yajin_qwc).getVisibility());
        AppHost.click(requirements.findViewById(R.id.tv_shenfen_btn));
        assertEquals(IdentityAuthenticationActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertNull(order());

        // verified, deposit not paid: the dialog's deposit row leads to the deposit screen for this car
        verify(phone);
        YwxCarDetailActivity2 again = openCar("101", "2001");
        AppHost.click(timeLease(again).getView().findViewById(R.id.tv_use_car));
        requirements = ShadowDialog.getLatestDialog();
        assertTrue(requirements.isShowing());
        assertEquals(View.VISIBLE, requirements.findViewById(R.id.relative_yajin_qwc).getVisibility());
        AppHost.click(requirements.findViewById(R.id.tv_zhima_btn));
        Intent deposit = shadowOf(again).getNextStartedActivity();
        assertEquals(PaymentDepositActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals("2001", deposit.getStringExtra("carId"));
        assertNull(order());
    }

    @Test
    public void openAccidentOrOtherCaseBlocksAndOpensItsOwnPage() throws Exception {
        readyAccount(true, true);
        State.Account account = backend.state.accounts.get(phone);
        account.openCases.add(new State.Case("77", "1"));
        YwxCarDetailActivity2 detail = openCar("101", "2002");
        AppHost.click(timeLease(detail).getView().findViewById(R.id.tv_use_car));
        Dialog blocked = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(blocked.getWindow().getDecorView()).contains("您有未处理的事故订单"));
        AppHost.click(blocked.findViewById(R.id.ok_bt));
        assertEquals("personCenter/illegal/illegalDetailTab/accidentDetail?id=77", h5Url(detail));

        account.openCases.set(0, new State.Case("78", "2"));
        YwxCarDetailActivity2 dayDetail = reopen("101", "2002");
        Fragment day = dayLease(dayDetail);
        AppHost.click(row(day.getView().findViewById(R.id.rv_tao_can), 1).findViewById(R.id.linear));
        AppHost.click(day.getView().findViewById(R.id.tv_use_car));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_bt));
        assertEquals("personCenter/illegal/illegalDetailTab/otherDetail?id=78", h5Url(dayDetail));
        assertNull(order());
    }

    @Test
    public void anUnpaidOrderBlocksTheNextOrder() throws Exception {
        readyAccount(true, true);
        YwxCarDetailActivity2 detail = openCar("101", "2001");
        Fragment lease = timeLease(detail);
        AppHost.click(row(lease.getView().findViewById(R.id.recyclerView), 2).findViewById(R.id.linear));
        AppHost.click(lease.getView().findViewById(R.id.tv_use_car));
        String orderId = (String) order().get("orderId");

        YwxCarDetailActivity2 next = openCar("101", "2002");
        AppHost.click(timeLease(next).getView().findViewById(R.id.tv_use_car));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_bt));
        assertEquals("personCenter/order/detail?orderId=" + orderId, h5Url(next));
        assertEquals(orderId, order().get("orderId"));
    }

    @Test
    public void eachLeaseKindSubmitsToItsOwnEndpoint() throws Exception {
        // time share, paid afterwards
        readyAccount(true, true);
        YwxCarDetailActivity2 detail = openCar("101", "2001");
        AppHost.click(timeLease(detail).getView().findViewById(R.id.tv_use_car));
        assertEquals(1, order().get("orderChargeType"));
        assertEquals("1", order().get("useBx"));

        // day lease package, paid first
        tearDown();
        setUp();
        readyAccount(true, true);
        YwxCarDetailActivity2 day = openCar("102", "2003");
        Fragment lease = dayLease(day);
        AppHost.click(row(lease.getView().findViewById(R.id.rv_tao_can), 2).findViewById(R.id.linear));
        AppHost.click(lease.getView().findViewById(R.id.tv_use_car));
        assertEquals(YwxHomeActivity.class.getName(), shadowOf(day).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", order().get("businessType"));
        assertEquals("p2", order().get("comboId"));
    }

    @Test
    public void aDayPackageIsOrderedForACarWithoutTimeSharePackages() throws Exception {
        backend.data.remove("combos");
        readyAccount(true, true);
        Fragment day = dayLease(openCar("102", "2003"));
        AppHost.click(row(day.getView().findViewById(R.id.rv_tao_can), 2).findViewById(R.id.linear));
        AppHost.click(day.getView().findViewById(R.id.tv_use_car));
        assertEquals("p2", order().get("comboId"));
    }

    @Test
    public void aFixedPointCarAsksFirstAndGoesBackToItsPickUpStation() throws Exception {
        // station 102 is the only one of its city: its cars are returned where they are picked up
        for (JsonElement station : backend.data.getAsJsonArray("stations")) {
            if (station.getAsJsonObject().get("stationId").getAsString().equals("102")) {
                station.getAsJsonObject().addProperty("cityId", "330200");
            }
        }
        // time share, the deposit checked first; the return station chosen was another one
        readyAccount(true, true);
        AppHost.home();
        Fragment lease = timeLease(reopen("102", "2003", "101"));
        AppHost.click(lease.getView().findViewById(R.id.tv_use_car));
        assertNull(order());
        agree(lease, "confirmDialog");
        assertEquals("102", order().get("returnStationId"));

        // day lease package
        tearDown();
        setUp();
        readyAccount(true, true);
        AppHost.home();
        Fragment day = dayLease(reopen("102", "2003", "101"));
        AppHost.click(row(day.getView().findViewById(R.id.rv_tao_can), 1).findViewById(R.id.linear));
        AppHost.click(day.getView().findViewById(R.id.tv_use_car));
        assertNull(order());
        agree(day, "confirmDayDialog");
        assertEquals("102", order().get("returnStationId"));
    }

    @Test
    public void withoutInsuranceTheHiddenServiceIsNotOrdered() throws Exception {
        JsonObject templates = backend.data.getAsJsonObject("priceTemplates");
        templates.getAsJsonObject("city").remove("insurance");
        templates.getAsJsonObject("daily").remove("insurance");
        readyAccount(true, true);
        Fragment lease = timeLease(openCar("101", "2001"));
        assertEquals(View.GONE, lease.getView().findViewById(R.id.ll_wu_you_fu_wu).getVisibility());
        AppHost.click(lease.getView().findViewById(R.id.tv_use_car));
        assertEquals("0", order().get("useBx"));

        tearDown();
        setUp();
        readyAccount(true, true);
        Fragment day = dayLease(openCar("102", "2003"));
        assertEquals(View.GONE, day.getView().findViewById(R.id.ll_wu_you_fu_wu).getVisibility());
        AppHost.click(row(day.getView().findViewById(R.id.rv_tao_can), 2).findViewById(R.id.linear));
        AppHost.click(day.getView().findViewById(R.id.tv_use_car));
        assertEquals("0", order().get("useBx"));
    }

    // ---- helpers ----

    /** Logs in; uploads the ID card and licence as the verification pages do; the deposit paid by the payment provider. */
    private void readyAccount(boolean verified, boolean deposit) throws Exception {
        AppHost.login(phone);
        if (verified) {
            verify(phone);
        }
        if (deposit) {
            backend.state.accounts.get(phone).depositPaid = backend.data.get("deposit").getAsString();
        }
    }

    private void verify(String phone) {
        Map<String, String> id = new HashMap<>();
        id.put("type", "1");
        id.put("idCardPic", "/upload/id1.png");
        id.put("idCardPic2", "/upload/id2.png");
        UserService.getInstance().idCardUpload(id, quiet());
        AppHost.settle();
        Map<String, String> licence = new HashMap<>();
        licence.put("type", "2");
        licence.put("dlPic", "/upload/dl1.png");
        licence.put("dlPic2", "/upload/dl2.png");
        licence.put("driveType", "C1");
        licence.put("effective", "2030-01-01");
        UserService.getInstance().idCardUpload(licence, quiet());
        AppHost.settle();
    }

    /** Home refreshes the account's states, then the car list's click opens the car. */
    private YwxCarDetailActivity2 openCar(String stationId, String carId) throws Exception {
        AppHost.home();
        return reopen(stationId, carId);
    }

    private YwxCarDetailActivity2 reopen(String stationId, String carId) throws Exception {
        return reopen(stationId, carId, stationId);
    }

    private YwxCarDetailActivity2 reopen(String stationId, String carId, String returnStationId) throws Exception {
        final String[] json = new String[1];
        CarService.getInstance().findCarsByStationIdv2(stationId, "3", "120.16", "30.27", new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String table) {
                CommonResponse<YwxCar.DataBean> cars = new Gson().fromJson(table,
                        new TypeToken<CommonResponse<YwxCar.DataBean>>() {
                        }.getType());
                json[0] = new Gson().toJson(cars.getData());
            }

            @Override
            protected void onFailure(Call call, String msg) {
                throw new AssertionError(msg);
            }
        });
        AppHost.settle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YwxCarDetailActivity2.class);
        intent.putExtra("cars", json[0]);
        intent.putExtra("carId", carId);
        intent.putExtra("qcStationId", stationId);
        intent.putExtra("hcStationId", returnStationId);
        YwxCarDetailActivity2 detail = AppHost.start(YwxCarDetailActivity2.class, intent);
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // what was started before this screen
        }
        AppHost.wait(1);
        return detail;
    }

    private static Fragment page(YwxCarDetailActivity2 detail) {
        ViewPager pager = detail.findViewById(R.id.vp_car_detail_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private static Fragment timeLease(YwxCarDetailActivity2 detail) {
        ViewPager tabs = page(detail).getView().findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0);
    }

    private static Fragment dayLease(YwxCarDetailActivity2 detail) {
        Fragment page = page(detail);
        AppHost.click(page.getView().findViewById(R.id.ll_tab_two));
        AppHost.wait(1);
        ViewPager tabs = page.getView().findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem());
    }

    /** A row of the list as the list binds it (the pager gives the list no height here to lay rows out in). */
    private static View row(View list, int position) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Agrees to the fixed-point notice that the lease tab shows. */
    private static void agree(Fragment lease, String tag) {
        ConfirmDialog notice = (ConfirmDialog) lease.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(notice);
        assertTrue(AppHost.texts(notice.getView()).toString(), AppHost.texts(notice.getView()).contains("该车辆为定点取还车辆，还车网点默认同取车网点不可更改，如需在其他网点还车，请重新选择其他车辆"));
        AppHost.click(notice.getView().findViewById(R.id.tv_confirm));
    }

    private static String h5Url(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(YwxHTML5ApplicationActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private Map<String, Object> order() {
        State.Account account = backend.state.accounts.get(phone);
        return account == null ? null : backend.state.orders.get(account.userId);
    }

    private static YwxOkhttpCallback quiet() {
        return new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
            }

            @Override
            protected void onFailure(Call call, String msg) {
                throw new AssertionError(msg);
            }
        };
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
