/*
 * Exercises the app's HTTP layer end to end under Robolectric, against a local BackendServer
 * started fresh for each test. setUp points OkHttpUtils at that server through a system property,
 * and tearDown clears the property and stops the server. Requests go out through UserService or
 * the OkHttpUtils builder. Their callbacks record the body and whether they ran on the main
 * looper, and a polling loop idles the main looper until an answer arrives. Answers are parsed
 * with Gson into the app's response beans and checked against the server's codes: ic0001 for
 * success and ic0002 for not logged in.
 */
package test;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsaria.wzc.beans.User;
import com.ralsaria.wzc.beans.UserInfo;
import com.ralsaria.wzc.beans.response.ObjectResponse;
import com.ralsaria.wzc.callback.StringCallback;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's services reach the backend stand-in through the ywx.server setting, and the answers
 * come back on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * The same number requests the SMS code and logs in, and the test expects it back in both the
     * login answer and the profile answer.
     */
    private static final String PHONE = "13800138000";
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // origin() includes the port chosen at start, so the property must be set after start()
        // and before any request.
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, backend.origin());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty(OkHttpUtils.SERVER_PROPERTY);
        backend.stop();
    }

    /** Collects one answer and the looper it arrived on. */
    static class Answer extends YwxOkhttpCallback {
        String body;
        boolean onMainLooper;

        @Override
        protected void onSuccess(Call call, String response) {
            // Looper.myLooper() reports the thread running this callback, so this records whether
            // the answer was delivered on the main looper.
            onMainLooper = Looper.myLooper() == Looper.getMainLooper();
            body = response;
        }

        @Override
        protected void onFailure(Call call, String errorMsg) {
            onMainLooper = Looper.myLooper() == Looper.getMainLooper();
            // A failure still fills body, so await stops waiting, and the failure text then
            // reaches the parsing or assertions that follow.
            body = "failure: " + errorMsg;
        }
    }

    /** Runs the main looper until the answer is in. */
    static String await(Answer answer) throws InterruptedException {
        // The loop runs at most 500 rounds of idling plus a 10 ms sleep, so a test waits roughly
        // five seconds before failing with "no answer". The sleep gives the network thread time to
        // post its result between idles.
        for (int i = 0; i < 500 && answer.body == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", answer.body);
        assertTrue("answer off the main looper", answer.onMainLooper);
        return answer.body;
    }

    private ObjectResponse<UserInfo> userInfo() throws InterruptedException {
        Answer info = new Answer();
        UserService.getInstance().getUserInfo(new HashMap<String, String>(), info);
        // The anonymous TypeToken subclass keeps the generic argument UserInfo at run time, so
        // Gson fills a typed data field instead of a map.
        return new Gson().fromJson(await(info), new TypeToken<ObjectResponse<UserInfo>>() {
        }.getType());
    }

    @Test
    public void smsLoginThenProfileWithTheStoredCookie() throws Exception {
        Answer sms = new Answer();
        UserService.getInstance().getSmsCode(PHONE, "0", sms);
        assertEquals("ic0001", new Gson().fromJson(await(sms), ObjectResponse.class).getStatus().getCode());

        Map<String, String> map = new HashMap<>();
        map.put("phone", PHONE);
        // The valid code is read straight from the backend's in-memory state for this phone, in
        // place of the SMS the app would receive.
        map.put("validCode", backend.state.smsCode(PHONE));
        map.put("source", "5");
        Answer login = new Answer();
        UserService.getInstance().newFastLogin(map, login);
        ObjectResponse<User> response = GsonUtil.getInstance().parseUserObject(await(login));
        assertEquals("ic0001", response.getStatus().getCode());
        assertEquals(PHONE, response.getData().getPhone());

        // as YwxLoginActivity does; the cookie then goes with the profile request
        CacheUtil.getInstance().saveCookie(app, response.getData().getLoginToken());
        ObjectResponse<UserInfo> info = userInfo();
        assertEquals("ic0001", info.getStatus().getCode());
        assertEquals(PHONE, info.getData().getPhoneNum());
    }

    @Test
    public void profileWithoutLoginIsNotLoggedIn() throws Exception {
        // This overwrites any cookie an earlier test stored before the profile request is sent,
        // and the profile request must then be answered with ic0002.
        CacheUtil.getInstance().saveCookie(app, "");
        ObjectResponse<UserInfo> info = userInfo();
        assertEquals("ic0002", info.getStatus().getCode());
    }

    @Test
    public void builderChainReachesTheServerFromALiteralHost() throws Exception {
        // One-element arrays let the anonymous callback hand back its results, since it can only
        // capture final locals.
        final String[] body = new String[1];
        final boolean[] onMain = new boolean[1];
        // The URL names another host, but the assertion below expects the local backend's success
        // answer for /app/sys/getAdPage. The test therefore passes only when this request reaches
        // the origin set in setUp.
        OkHttpUtils.get().url("https://api.example/app/sys/getAdPage").addParams("comCode", "YWX00001").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        body[0] = "error: " + e;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                        body[0] = response;
                    }
                });
        // This is the same bounded wait as await, about five seconds. An onError also fills
        // body[0] and ends the loop, and the assertion then shows the error text as its message.
        for (int i = 0; i < 500 && body[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(body[0], body[0].contains("\"ic0001\""));
        assertTrue(onMain[0]);
    }
}
