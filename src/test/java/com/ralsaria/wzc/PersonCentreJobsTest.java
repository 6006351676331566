/*
 * Logs a user into the AppHost backend, opens the H5 personal centre from home's mine button, and
 * calls YwxPlugin actions through the centre's exec bridge, reading each answer from its
 * CallbackContext. The call helper settles the host up to 100 times until the answer is finished,
 * while run settles once, for actions that only start a screen or finish. Started intents are
 * taken one by one from the centre's shadow queue, which still holds earlier starts, so some tests
 * drain it before they check. The payment tests create real orders through PayService and pass the
 * signed data to the page actions. Because no payment app completes them, the tests expect results
 * that are not successes.
 */
package com.ralsaria.wzc;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.webkit.WebView;

import com.ralsaria.wzc.activity.CustomerServiceSystemActivity;
import com.ralsaria.wzc.activity.IdentityAuthenticationActivity;
import com.ralsaria.wzc.activity.PaymentDepositActivity;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.activity.YwxLoginActivity;
import com.ralsaria.wzc.beans.AlipayBean;
import com.ralsaria.wzc.beans.User;
import com.ralsaria.wzc.beans.WeChatBean;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.eventbus.EventBusMessageType;
import com.ralsaria.wzc.host.AppHost;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.PayService;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.YwxConstant;

import com.google.gson.Gson;
import com.xu.li.cordova.wechat.Util;

import org.apache.cordova.CallbackContext;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import backend.PersonCenterApi;
import okhttp3.Call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 personal centre (home → "mine") and each YwxPlugin action, called through the Cordova host's bridge with the
 * arguments the H5 page passes, the answer read back from the call's CallbackContext.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreJobsTest {
    /**
     * The account that AppHost.login signs in; its login token is what getCookie and the booking
     * request must carry.
     */
    private static final String PHONE = "13800000016";
    /** The WeChat app's signing certificate, which the WeChat SDK checks before it sends the app anything. */
    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Kept to build URLs from its origin and to read expected values from its data.
     */
    private BackendServer backend;
    private User user;
    private YwxHomeActivity home;
    /**
     * Reassigned in one test when a second centre is started with a detail URL.
     */
    private YwxHTML5ApplicationActivity centre;

    @Before
    public void openCentre() throws Exception {
        backend = AppHost.backend();
        user = AppHost.login(PHONE);
        home = AppHost.home();
        AppHost.click(home, R.id.rl_mine);
        centre = AppHost.next(home);
    }

    /** Calls the action as the page's script does and waits for its answer. */
    private CallbackContext call(String action, Object... args) {
        CallbackContext answer = run(action, args);
        // After 100 settles the answer is returned even if it is still unfinished, and the
        // caller's assertions then fail on it.
        for (int i = 0; i < 100 && !answer.isFinished(); i++) {
            AppHost.settle();
        }
        return answer;
    }

    /** Calls an action that answers the page with nothing (it opens a screen or leaves). */
    private CallbackContext run(String action, Object... args) {
        JSONArray array = new JSONArray();
        // Arguments are placed in order and keep their types, so a JSONObject stays an object and
        // a string stays a string; errorPathsAnswerThePageWithAnError relies on this when it
        // passes a string where an object is expected.
        for (Object arg : args) {
            array.put(arg);
        }
        CallbackContext answer = centre.exec("YwxPlugin", action, array);
        AppHost.settle();
        return answer;
    }

    private String loadedUrl() {
        return shadowOf(findWebView()).getLastLoadedUrl();
    }

    private WebView findWebView() {
        // The WebView is taken to be the first child of the content view; any other layout fails
        // the cast.
        android.view.ViewGroup content = centre.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }

    private Intent started() {
        // Robolectric removes the returned intent from the queue and gives null once the queue is
        // empty, so each call reads the next start.
        return shadowOf(centre).getNextStartedActivity();
    }

    @Test
    public void theCentreLoadsItsPagesFromTheServerAndReloadsOnRefresh() throws Exception {
        // With no url extra, the centre loads the personCenter page under the backend's /h5 path.
        assertEquals(backend.origin() + "/h5/personCenter", loadedUrl());
        // A plain OkHttp fetch of that URL proves the server really serves a page naming
        // personCenter.
        okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(loadedUrl()).build()).execute();
        assertTrue(page.body().string().contains("personCenter"));

        // A relative url extra is resolved under origin + "/h5/", for example
        // "personCenter/order/detail?orderId=77" becomes origin +
        // "/h5/personCenter/order/detail?orderId=77".
        Intent detail = new Intent(home, YwxHTML5ApplicationActivity.class).putExtra("url", "personCenter/order/detail?orderId=77");
        centre = AppHost.start(YwxHTML5ApplicationActivity.class, detail);
        assertEquals(backend.origin() + "/h5/personCenter/order/detail?orderId=77", loadedUrl());
        // Blanking the page first means the next assertion can only pass if the refresh event
        // reloads the activity's own URL.
        findWebView().loadUrl("about:blank");
        EventBus.getDefault().post(new EventBusMessage(EventBusMessageType.Refresh_Html5_Activity, ""));
        assertEquals(backend.origin() + "/h5/personCenter/order/detail?orderId=77", loadedUrl());
    }

    @Test
    public void sessionAndDeviceInfo() {
        assertEquals(user.getLoginToken(), call("getCookie").getMessage());
        // the city chosen on the home screen is the one the page is told
        AppHost.click(home, R.id.tv_city);
        Intent picker = shadowOf(home).getNextStartedActivity();
        // Simulates the city picker returning Hangzhou with its coordinates, so the page's city
        // comes from the home screen's choice.
        shadowOf(home).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putExtra("cityName", "杭州市")
                .putExtra("latitude", "30.2741").putExtra("longitude", "120.1551"));
        AppHost.settle();
        // The expected id is the first entry of the backend's cities list.
        assertEquals(backend.data.getAsJsonArray("cities").get(0).getAsJsonObject().get("cityId").getAsString(),
                call("getCityId").getMessage());
        // getPhoneType answers the integer 3, so the comparison is against an Integer and not a
        // String.
        assertEquals(3, call("getPhoneType").getMessage());
        run("back");
        assertTrue(centre.isFinishing());
    }

    @Test
    public void logoutClearsTheSessionAndTheCentreThenMineAsksForLogin() {
        run("logout");
        assertTrue(centre.isFinishing());
        // Logout empties the cached cookie, which is why mine then starts the login screen instead
        // of the centre.
        assertEquals("", CacheUtil.getInstance().getCookie(home));
        AppHost.click(home, R.id.rl_mine);
        assertEquals(YwxLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aliPayAndRechargeRunToAlipaysAnswerAndPassItBack() throws Exception {
        // A one-slot array lets the anonymous callback hand its result out, since the local it
        // writes to must be effectively final.
        final String[] signInfo = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put("consumType", "2");
        params.put("orderId", "77");
        params.put("amount", "59.00");
        PayService.getInstance().aliCreateOrderByApp(params, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String s) {
                // Only the AlipayBean's data part is kept, re-serialised to a JSON string for the
                // page arguments.
                signInfo[0] = new Gson().toJson(new Gson().fromJson(s, AlipayBean.class).getData());
            }

            @Override
            protected void onFailure(Call call, String e) {
                // A failed order request becomes an AssertionError.
                throw new AssertionError(e);
            }
        });
        AppHost.settle();
        // total_amount in the data shows that the server returned signed order info.
        assertTrue(signInfo[0].contains("total_amount"));

        // aliPay receives a JSON string holding the sign info as a nested object plus the order
        // id, as the page sends it.
        CallbackContext paid = call("aliPay", new JSONObject().put("orderSignInfo", new JSONObject(signInfo[0]))
                .put("orderId", "77").toString());
        assertTrue(paid.isSuccess());
        String status = ((JSONObject) paid.getMessage()).getString("resultStatus");
        // Any status other than "9000" counts as unpaid here, and no page may be opened for it.
        assertFalse("9000".equals(status));
        // Drains every started intent; components may be null, hence the null-safe class name.
        for (Intent intent = started(); intent != null; intent = started()) {
            assertFalse("an unpaid order opens no pay-success page", YwxHTML5ApplicationActivity.class.getName()
                    .equals(String.valueOf(intent.getComponent() == null ? null : intent.getComponent().getClassName())));
        }

        // aliRecharge takes only the orderSignInfo string from the same data, not the wrapping
        // object.
        CallbackContext recharge = call("aliRecharge", new JSONObject(signInfo[0]).getString("orderSignInfo"));
        assertTrue(recharge.isSuccess());
        assertFalse("9000".equals(((JSONObject) recharge.getMessage()).getString("resultStatus")));
        // The aliPayType preference records which action started the Alipay payment.
        assertEquals("aliRecharge", PreferencesUtil.getString(centre, YwxConstant.aliPayType, ""));
    }

    @Test
    public void wechatPayAnswersThatWechatDidNotTakeIt() throws Exception {
        final String[] data = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put("consumType", "2");
        params.put("orderId", "77");
        PayService.getInstance().wechatCreateOrderByApp(params, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String s) {
                data[0] = new Gson().toJson(new Gson().fromJson(s, WeChatBean.class).getData());
            }

            @Override
            protected void onFailure(Call call, String e) {
                throw new AssertionError(e);
            }
        });
        AppHost.settle();
        CallbackContext answer = call("wechatPay", new JSONObject().put("orderSignInfo", new JSONObject(data[0])).toString());
        // WeChat is not installed in this test, so the action finishes with an error instead of
        // waiting.
        assertTrue(answer.isFinished());
        assertFalse(answer.isSuccess());
    }

    @Test
    public void approveAndDepositOpenTheirScreens() throws Exception {
        // Approval indexes 1 to 3 open identity authentication and carry the index through
        // unchanged.
        for (String index : new String[]{"1", "2", "3"}) {
            run("approve", index);
            Intent intent = started();
            assertEquals(IdentityAuthenticationActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(index, intent.getStringExtra("index"));
        }
        // Indexes 4 and 5 open the deposit screen, with the value carried as its type.
        for (String type : new String[]{"4", "5"}) {
            run("approve", type);
            Intent intent = started();
            assertEquals(PaymentDepositActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getStringExtra("type"));
        }
        // Approval 6 reads its order id from the orderid preference, so it is stored first.
        PreferencesUtil.saveString(centre, YwxConstant.orderid, "88");
        run("approve", "6");
        Intent order = started();
        assertEquals("6", order.getStringExtra("type"));
        assertEquals("88", order.getStringExtra("orderId"));

        // an order booked on the H5 page, whose deposit the page asks the app to take
        okhttp3.FormBody booking = new okhttp3.FormBody.Builder().add("pickStationId", "101").add("returnStationId", "101")
                .add("pickCarDate", String.valueOf(System.currentTimeMillis() + 3600000L))
                .add("returnCarDate", String.valueOf(System.currentTimeMillis() + 90000000L)).add("countDate", "1").build();
        // The booking is posted straight to the server, authenticated by sending the login token
        // as the JSESSIONID cookie; pick-up is one hour ahead (3600000 ms) and return 25 hours
        // ahead (90000000 ms).
        okhttp3.Response booked = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(backend.origin() + "/app/h5/reservation/submit").header("Cookie", "JSESSIONID=" + user.getLoginToken())
                .post(booking).build()).execute();
        String orderId = new JSONObject(booked.body().string()).getJSONObject("data").getString("orderId");
        run("depositPay", orderId);
        PaymentDepositActivity deposit = AppHost.next(centre);
        assertEquals("6", deposit.getIntent().getStringExtra("type"));
        assertEquals(orderId, deposit.getIntent().getStringExtra("orderId"));
        // The amount is shown as the deposit parsed to a float plus "元", so a deposit of "500" is
        // shown as "500.0元".
        assertEquals(Float.parseFloat(backend.data.get("deposit").getAsString()) + "元",
                ((android.widget.TextView) deposit.findViewById(R.id.tv_money)).getText().toString());

        // the Zhima waiver of the order's deposit: the authorisation is opened, Alipay answers it unauthorised
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.click(deposit, R.id.linear_zhimaxinyong);
        // The Zhima answer arrives asynchronously, so the loop settles up to 100 times until a new
        // alert replaces the one captured before the click.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
            AppHost.settle();
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no answer shown", alert != before);
        assertEquals("授权失败", shadowOf(alert).getMessage().toString());
        // paid with Alipay: the pay order asks the order's deposit
        AppHost.click(deposit, R.id.tv_yajinjiaona);
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay));
        // Keeps the last pay order the map yields, which this test treats as the one just created.
        Map<String, String> paid = null;
        for (Map<String, String> payOrder : PersonCenterApi.payOrders.values()) {
            paid = payOrder;
        }
        assertEquals(orderId, paid.get("orderId"));
        // The pay order stores the amount as the backend's deposit string, unlike the float text
        // on screen.
        assertEquals(backend.data.get("deposit").getAsString(), paid.get("amount"));
    }

    @Test
    public void customerServiceHotlineAndAccountRules() {
        run("nativeContactCustomerService");
        Intent service = started();
        assertEquals(CustomerServiceSystemActivity.class.getName(), service.getComponent().getClassName());
        // The customer service screen gets the company's customServiceUrl from the backend data.
        assertEquals(backend.data.getAsJsonObject("company").get("customServiceUrl").getAsString(), service.getStringExtra("url"));

        run("phoneContactCustomerService");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialling only fills the dialer with the help phone and does not place the call.
        assertEquals("tel:" + backend.data.get("helpPhone").getAsString(), dial.getDataString());

        run("accountRegulation");
        Intent rules = started();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        // Account rules open a bundled asset page, not a server URL.
        assertEquals("file:///android_asset/files/jjgz.html", rules.getStringExtra("url"));
    }

    @Test
    public void shareActivityReachesTheHomeReceiverAndWechatWithItsThumbnail() throws Exception {
        JSONObject share = new JSONObject().put("name", "春季用车活动").put("img", "https://files.example/app/a.png");
        run("shareActivity", share);
        // Without WeChat installed, the share stops at a toast saying WeChat is missing.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // with WeChat on the phone, the SDK sends it the mini program card with the thumbnail the share downloads
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The WeChat SDK checks the package's signature, so the fake package must carry the real
        // certificate to be accepted.
        wechat.signatures = new Signature[]{new Signature(WECHAT_SIGNATURE)};
        shadowOf(centre.getPackageManager()).installPackage(wechat);
        while (started() != null) {
            // what the screens started before (the host's queue is shared)
        }
        run("shareActivity", share);
        Intent sent = started();
        // The thumbnail is downloaded before sending, so the loop settles up to 100 times until an
        // intent appears.
        for (int i = 0; i < 100 && sent == null; i++) {
            AppHost.settle();
            sent = started();
        }
        assertNotNull("nothing sent to WeChat", sent);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("春季用车活动", sent.getStringExtra("_wxobject_title"));
        InputStream placeholder = getClass().getResourceAsStream("/backend/placeholder.png");
        // The thumbnail bytes must equal the test resource /backend/placeholder.png.
        assertArrayEquals(Util.readBytes(placeholder), sent.getByteArrayExtra("_wxobject_thumbdata"));
        placeholder.close();
    }

    @Test
    public void uploadPictureStoresTheFileAndAnswersItsPath() throws Exception {
        File photo = new File(centre.getCacheDir(), "licence.jpg");
        // A minimal JPEG: start marker, a short JFIF header and end marker, enough for the upload
        // to be treated as a picture.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};
        FileOutputStream out = new FileOutputStream(photo);
        out.write(bytes);
        out.close();
        CallbackContext answer = call("uploadPicture", new JSONObject().put("filePath", photo.getPath()).put("type", "5")
                .put("orderId", "77").put("carId", ""));
        assertTrue(answer.isSuccess());
        // The message is a JSON string whose first data entry holds the stored file's relative
        // path.
        String path = new JSONObject((String) answer.getMessage()).getJSONArray("data").getJSONObject(0).getString("relativePath");
        // The path begins with the upload type that was sent, here upload/5/.
        assertTrue(path, path.startsWith("upload/5/"));
    }

    @Test
    public void errorPathsAnswerThePageWithAnError() throws Exception {
        CallbackContext unknown = call("scanQrCode");
        assertFalse(unknown.isSuccess());
        // Unknown actions are answered with an error naming the action.
        assertEquals("Invalid action: scanQrCode", unknown.getMessage());

        // Without a filePath the upload still answers the page, with an error.
        CallbackContext noFile = call("uploadPicture", new JSONObject().put("type", "5"));
        assertTrue(noFile.isFinished());
        assertFalse(noFile.isSuccess());

        CallbackContext malformed = call("shareActivity", "not an object");
        assertTrue(malformed.isFinished());
        assertFalse(malformed.isSuccess());

        // Both payment actions called with no arguments answer the same "payment parameters cannot
        // be empty" message.
        assertEquals("支付参数不能为空", call("aliPay").getMessage());
        assertEquals("支付参数不能为空", call("wechatPay").getMessage());

        while (started() != null) {
            // what the screens started before (the host's queue is shared)
        }
        run("approve", "7");
        // Approval index 7 is outside 1 to 6, so nothing is started.
        assertNull("an unknown approval opens nothing", started());
    }
}
