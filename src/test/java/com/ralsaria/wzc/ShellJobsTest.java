package com.ralsaria.wzc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsaria.wzc.activity.CityPickerActivity;
import com.ralsaria.wzc.activity.CustomerServiceSystemActivity;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.activity.YwxLoginActivity;
import com.ralsaria.wzc.activity.YwxShowHtmlActivity;
import com.ralsaria.wzc.activity.YwxSplashActivity;
import com.ralsaria.wzc.dialog.ButtonDialog;
import com.ralsaria.wzc.dialog.UpdataDialog;
import com.ralsaria.wzc.host.AppHost;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.FileUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.YwxConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shell's jobs from the app's start: agreement pages, SMS login, and the home screen's own jobs. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    private static final YwxOkhttpCallback IGNORE = new YwxOkhttpCallback() {
        @Override
        protected void onSuccess(Call call, String response) {
        }

        @Override
        protected void onFailure(Call call, String msg) {
        }
    };
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.backend();
    }

    @Test
    public void agreementAndPrivacyOpenFromTheSplashConsentAndTheLoginLinks() {
        YwxSplashActivity splash = AppHost.start(YwxSplashActivity.class);
        AppHost.wait(3);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        YwxShowHtmlActivity page = AppHost.next(splash);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(html(page).contains("使用本服务即表示同意本协议"));

        YwxLoginActivity login = AppHost.start(YwxLoginActivity.class);
        AppHost.click(login, R.id.tv_privacy_policy);
        page = AppHost.next(login);
        assertTrue(html(page).contains("隐私政策"));
    }

    @Test
    public void personalCentreWhenLoggedOutGoesThroughSmsLoginWhichRefusesAWrongCode() throws Exception {
        YwxHomeActivity home = AppHost.home();
        AppHost.click(home, R.id.rl_mine);
        YwxLoginActivity login = AppHost.next(home);

        String phone = "13900001111";
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        assertTrue(login.findViewById(R.id.btn_smsicode).isEnabled());
        AppHost.click(login, R.id.btn_smsicode);
        captchaPassed(login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_send_success).getVisibility());
        String code = backend.state.smsCode(phone);
        assertNotNull(code);

        codeEntry(login).setText(code.equals("0000") ? "1111" : "0000");
        AppHost.settle();
        assertFalse(login.isFinishing());
        assertEquals("", CacheUtil.getInstance().getCookie(login));

        codeEntry(login).setText(code);
        AppHost.settle();
        assertTrue(login.isFinishing());
        assertFalse(CacheUtil.getInstance().getCookie(login).isEmpty());
        assertTrue(AppHost.next(login) instanceof YwxHTML5ApplicationActivity);
        assertEquals("", PreferencesUtil.getString(login, YwxConstant.GOTO_PERSON_CENTER, ""));
    }

    @Test
    public void resendWaitsForTheCountdownThenSendsANewCode() throws Exception {
        YwxLoginActivity login = AppHost.start(YwxLoginActivity.class);
        String phone = "13900002222";
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        AppHost.click(login, R.id.btn_smsicode);
        captchaPassed(login);
        String first = backend.state.smsCode(phone);

        ShadowToast.reset();
        AppHost.click(login, R.id.refreshSmsCode);
        assertEquals(View.VISIBLE, login.findViewById(R.id.refreshSmsCode60).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(first, backend.state.smsCode(phone));

        // the clock runs on to the countdown's last second
        Field count = YwxLoginActivity.class.getDeclaredField("count");
        count.setAccessible(true);
        count.setInt(login, 1);
        for (int i = 0; i < 20; i++) {
            // the UI thread runs each tick's update as it comes
            sleep(100);
            AppHost.settle();
        }
        assertEquals(View.GONE, login.findViewById(R.id.refreshSmsCode60).getVisibility());

        AppHost.click(login, R.id.refreshSmsCode);
        assertEquals("验证码发送成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneNumberRules() {
        assertFalse(YwxLoginActivity.isMobileNO(""));
        assertFalse(YwxLoginActivity.isMobileNO(null));
        assertFalse(YwxLoginActivity.isMobileNO("14,12345678"));
        assertFalse(YwxLoginActivity.isMobileNO("15a12345678"));
        assertFalse(YwxLoginActivity.isMobileNO("15412345678"));
        assertTrue(YwxLoginActivity.isMobileNO("15912345678"));
        assertTrue(YwxLoginActivity.isMobileNO("17012345678"));
        assertTrue(YwxLoginActivity.isMobileNO("19912345678"));
        assertTrue(YwxLoginActivity.isMobileNO("16712345678"));

        YwxLoginActivity login = AppHost.start(YwxLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("12345678901");
        assertFalse(login.findViewById(R.id.btn_smsicode).isEnabled());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof ButtonDialog);
        assertTrue(warning.isShowing());
        // it closes itself after 3 s
        sleep(4000);
        AppHost.settle();
        assertFalse(warning.isShowing());
    }

    @Test
    public void homeStartSavesHelpPhoneCompanyInfoAndAccountInfo() throws Exception {
        AppHost.login("13900003333");
        YwxHomeActivity home = AppHost.home();
        assertEquals("400-800-1234", PreferencesUtil.getString(home, YwxConstant.helpPhone, ""));
        assertEquals("0", PreferencesUtil.getString(home, YwxConstant.zmStatus, ""));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_layout).getVisibility());

        AppHost.click(home, R.id.rl_kefu);
        CustomerServiceSystemActivity kefu = AppHost.next(home);
        WebView page = kefu.findViewById(R.id.wv_customer_service);
        assertEquals("https://carshare.example/app/kefu/index.html", shadowOf(page).getLastLoadedUrl());

        AppHost.click(home, R.id.rl_mine);
        assertTrue(AppHost.next(home) instanceof YwxHTML5ApplicationActivity);
    }

    @Test
    public void customerServiceWithoutStoredCompanyInfoLeavesHomeOpen() throws Exception {
        AppHost.login("13900002626");
        JsonElement company = backend.data.get("company");
        // the server answers the company info malformed, and none was stored before
        backend.data.addProperty("company", "malformed");
        try {
            new File(RuntimeEnvironment.getApplication().getFilesDir(), FileUtils.comInfo).delete();
            YwxHomeActivity home = AppHost.home();
            while (shadowOf(home).getNextStartedActivity() != null) {
                // what home started on its own
            }
            AppHost.click(home, R.id.rl_kefu);
            assertNull(shadowOf(home).getNextStartedActivity());
            assertFalse(home.isFinishing());
        } finally {
            backend.data.add("company", company);
        }
    }

    @Test
    public void anOrderInProgressHidesTheTabBar() throws Exception {
        AppHost.login("13900006666");
        // a car that stands at a station now (other jobs move the cars)
        Map.Entry<String, String> car;
        synchronized (backend.state) {
            car = new HashMap<>(backend.state.carStation).entrySet().iterator().next();
        }
        Map<String, String> order = new HashMap<>();
        order.put("carId", car.getKey());
        order.put("pickStationId", car.getValue());
        XcxService.getInstance().newOrderSubmitOfPostpaid(order, IGNORE);
        AppHost.settle();
        try {
            YwxHomeActivity home = AppHost.home();
            assertEquals(View.GONE, home.findViewById(R.id.tab_layout).getVisibility());
        } finally {
            XcxService.getInstance().cancleOrder(new HashMap<String, String>(), IGNORE);
            AppHost.settle();
        }
    }

    @Test
    public void aSessionTheServerNoLongerKnowsSavesNoAccountInfo() throws Exception {
        AppHost.login("13900004444");
        UserService.getInstance().logout(null, IGNORE);
        AppHost.settle();
        YwxHomeActivity home = AppHost.home();
        assertEquals("", PreferencesUtil.getString(home, YwxConstant.zmStatus, ""));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_layout).getVisibility());
    }

    @Test
    public void loggedOutHomeKeepsTheTabsAndSendsCityAndServiceToLogin() {
        YwxHomeActivity home = AppHost.home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_layout).getVisibility());
        assertNotNull(FileUtils.readObjectFromJsonFile(home, FileUtils.comInfo, com.ralsaria.wzc.beans.YwxComInfo.class));
        AppHost.click(home, R.id.tv_city);
        assertTrue(AppHost.next(home) instanceof YwxLoginActivity);
        AppHost.click(home, R.id.rl_kefu);
        assertTrue(AppHost.next(home) instanceof YwxLoginActivity);
    }

    @Test
    public void switchingCityMovesBothTabs() throws Exception {
        AppHost.login("13900005555");
        YwxHomeActivity home = AppHost.home();
        AppHost.click(home, R.id.tv_city);
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        CityPickerActivity picker = AppHost.next(home);
        ListView cities = picker.findViewById(R.id.lv_picker_all_city);
        shadowOf(cities).performItemClick(0);
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle();

        assertEquals("杭州市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("30.2741", PreferencesUtil.getString(home, "home_latitude", ""));
        ViewPager pager = home.findViewById(R.id.info_viewpager);
        View rental = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        assertEquals("杭州市", ((TextView) rental.findViewById(R.id.tv_quche_city)).getText().toString());
        assertEquals("杭州市", ((TextView) rental.findViewById(R.id.tv_huanche_city)).getText().toString());
    }

    @Test
    public void updateCheckAtHomeDownloadsANewerReleaseAndInstallsIt() throws Exception {
        // the phone already runs the published version
        AppHost.home();
        assertEquals("当前已是最新版本~", ShadowToast.getTextOfLatestToast());

        // the operator publishes version 2, signed with the app's key
        JsonObject release = backend.data.getAsJsonObject("serverVersion");
        release.addProperty("versionCode", 2);
        try {
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Signature key = new Signature("a1b2c3d4");
            shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{key};
            File apk = new File(Environment.getExternalStorageDirectory(), "tck/" + pkg + "_2.apk");
            PackageInfo archive = new PackageInfo();
            archive.packageName = pkg;
            archive.signatures = new Signature[]{key};
            shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

            YwxHomeActivity home = AppHost.home();
            Dialog dialog = updateDialog();
            assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
            AppHost.click(dialog.findViewById(R.id.btn_update));

            assertTrue(apk.exists());
            Intent install = installIntent(home);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());

            // a package signed with another key is thrown away, not installed
            apk.delete();
            archive.signatures = new Signature[]{new Signature("ffff")};
            home = AppHost.home();
            AppHost.click(updateDialog().findViewById(R.id.btn_update));
            assertFalse(apk.exists());
            assertNull(installIntent(home));
        } finally {
            release.addProperty("versionCode", 1);
        }
    }

    private static Intent installIntent(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdataDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no update dialog among " + ShadowDialog.getShownDialogs());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String html(YwxShowHtmlActivity page) {
        WebView web = page.findViewById(R.id.wv_show_html);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The slider captcha page, once solved, calls suc() on the JS bridge the login screen registered. */
    private static void captchaPassed(YwxLoginActivity login) throws Exception {
        Dialog captcha = ShadowDialog.getLatestDialog();
        WebView page = captcha.findViewById(R.id.wb);
        Object bridge = shadowOf(page).getJavascriptInterface("JS");
        bridge.getClass().getMethod("suc").invoke(bridge);
        AppHost.settle();
        assertFalse(captcha.isShowing());
    }

    private static EditText codeEntry(Activity login) {
        return firstEditText(login.findViewById(R.id.phoneCode));
    }

    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = firstEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
