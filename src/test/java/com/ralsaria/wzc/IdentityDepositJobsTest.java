/*
 * Runs identity verification and the deposit payment through the app's real screens against the
 * in-process backend, each test with its own logged-in account, then checks the account record the
 * backend keeps. The helpers answer what the device would: answerPermissions plays the permission
 * dialog, pickFromGallery registers a "media" provider and returns a picked Uri, and shoot writes
 * the camera's JPEG into the app's cache folder. The wizard's pages are fragments of its view
 * pager, with page 0 for the ID card, 1 for the driving licence and 2 for the face check; the
 * "index" extra opens it with 1, 2 or 3. The payment test reads the newest order from
 * PayApi.orders and polls in real time for alert dialogs.
 */
package com.ralsaria.wzc;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ralsaria.wzc.activity.FaceActivity;
import com.ralsaria.wzc.activity.IdentityAuthenticationActivity;
import com.ralsaria.wzc.activity.PaymentDepositActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.host.AppHost;
import com.ralsaria.wzc.utils.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.PayApi;
import backend.Request;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Identity verification (ID card, driving licence, face check) and the deposit, run as a user does. The gallery and
 * the camera are the device's: they answer the intent the app started with a picture this test made.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityDepositJobsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Taken before the cache is cleared; both are per-test setup.
        backend = AppHost.backend();
        // FileProvider keeps the roots it read in a static cache; each test's app has a new data folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void idCardFromTheHomeBannerGalleryAndCameraThenTheLicencePage() throws Exception {
        AppHost.login("13900000001");
        YwxHomeActivity home = AppHost.home();
        // The home screen's banner opens the verification wizard.
        View banner = home.findViewById(R.id.userCar);
        assertEquals(View.VISIBLE, banner.getVisibility());
        AppHost.click(banner);
        IdentityAuthenticationActivity wizard = AppHost.next(home);
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.ll_identity_face).getVisibility());
        // Page 0 is the ID card page.
        View page = page(wizard, 0);

        // front side from the gallery: storage is asked for first, then the picker opens
        AppHost.click(page.findViewById(R.id.iv_id_front));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.photolib));
        // Storage is granted, after which the gallery picker must be the next started activity.
        answerPermissions(wizard, Manifest.permission.READ_EXTERNAL_STORAGE, true);
        pickFromGallery(wizard, picture("front.jpg", Color.BLUE));
        // back side from the camera, after the camera permission
        AppHost.click(page.findViewById(R.id.iv_id_back));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.camera));
        answerPermissions(wizard, Manifest.permission.CAMERA, true);
        shoot(wizard, Color.GREEN);

        // Both sides uploaded, so "next" becomes clickable.
        assertTrue(page.findViewById(R.id.tv_next).isClickable());
        AppHost.click(page.findViewById(R.id.tv_next));
        State.Account account = backend.state.accounts.get("13900000001");
        // Submitting marks the ID as verified ("1").
        assertEquals("1", account.idStatus);
        // the relative paths the upload answered for the front (type 1) and the back (type 2)
        assertTrue(account.idCardPic, account.idCardPic.startsWith("upload/1/"));
        assertTrue(account.idCardPic2, account.idCardPic2.startsWith("upload/2/"));
        // The wizard moves on to page 1, the licence page.
        assertEquals(1, ((ViewPager) wizard.findViewById(R.id.info_viewpager)).getCurrentItem());
        assertEquals("驾驶证认证", ((TextView) wizard.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void licenceFromTheCameraLeadsToTheFacePage() throws Exception {
        AppHost.login("13900000002");
        IdentityAuthenticationActivity wizard = wizard("2");
        uploadLicence(wizard);
        // The licence submission sets driverStatus to "1", and the wizard moves to page 2, the
        // face page.
        assertEquals("1", backend.state.accounts.get("13900000002").driverStatus);
        assertEquals(2, ((ViewPager) wizard.findViewById(R.id.info_viewpager)).getCurrentItem());
        assertEquals("人脸识别", ((TextView) wizard.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void faceCheckWithTheBackendsBizTokenGoesHome() throws Exception {
        AppHost.login("13900000003");
        IdentityAuthenticationActivity wizard = wizard("3");
        AppHost.click(page(wizard, 2).findViewById(R.id.tv_face_auth_start));
        // The face screen is started for a result with the bizToken the backend issued for this
        // account.
        ShadowActivity.IntentForResult started = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(FaceActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(backend.state.accounts.get("13900000003").bizToken, started.intent.getStringExtra("bizToken"));

        // The face screen runs from the very intent the wizard started.
        FaceActivity face = AppHost.start(FaceActivity.class, started.intent);
        AppHost.click(face, R.id.tv_face_check_start);
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        assertTrue(face.isFinishing());
        // A passed face check sets faceState to 1.
        assertEquals(1, backend.state.accounts.get("13900000003").faceState);

        // Hands the face result back to the wizard, which then starts home and finishes.
        shadowOf(wizard).receiveResult(started.intent, Activity.RESULT_OK, null);
        AppHost.settle();
        assertEquals(YwxHomeActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void aRefusedFaceCheckStaysAndShowsItsCodeOnTheFacePage() throws Exception {
        AppHost.login("13900000004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceActivity.class);
        // A token the backend never issued, so the check is refused.
        intent.putExtra("bizToken", "not-issued");
        intent.putExtra("type", "1");
        FaceActivity face = AppHost.start(FaceActivity.class, intent);
        AppHost.click(face, R.id.tv_face_check_start);
        // The refused check keeps the face screen open, shows "人脸核身失败" (face check failed), leaves
        // faceState at 0 and stores the backend's error code under "face_errorCode".
        assertFalse(face.isFinishing());
        assertEquals("人脸核身失败", ((TextView) face.findViewById(R.id.tv_face_check_state)).getText().toString());
        assertEquals(0, backend.state.accounts.get("13900000004").faceState);
        assertEquals("ic0003", PreferencesUtil.getString(face, "face_errorCode", ""));
    }

    @Test
    public void withoutTheFaceStepTheTabIsHiddenAndTheLicenceGoesHome() throws Exception {
        AppHost.login("13900000005");
        // With appFaceRegist "0" the wizard hides the face tab; the finally block sets it back to
        // "1" because the backend data outlives this test.
        backend.data.getAsJsonObject("company").addProperty("appFaceRegist", "0");
        try {
            IdentityAuthenticationActivity wizard = wizard("2");
            assertEquals(View.GONE, wizard.findViewById(R.id.ll_identity_face).getVisibility());
            uploadLicence(wizard);
            assertEquals("1", backend.state.accounts.get("13900000005").driverStatus);
            // With no face step, the licence submission goes straight home.
            assertEquals(YwxHomeActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.data.getAsJsonObject("company").addProperty("appFaceRegist", "1");
        }
    }

    @Test
    public void deniedPermissionOrAPickedFileThatIsNoPictureUploadsNothing() throws Exception {
        AppHost.login("13900000006");
        IdentityAuthenticationActivity wizard = wizard("1");
        View page = page(wizard, 0);
        AppHost.click(page.findViewById(R.id.iv_id_front));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.click(dialog.findViewById(R.id.photolib));
        answerPermissions(wizard, Manifest.permission.READ_EXTERNAL_STORAGE, false);
        // After a denial no picker is started and the chooser dialog stays open.
        assertNull(shadowOf(wizard).getNextStartedActivityForResult());
        assertTrue(dialog.isShowing());

        // granted now; the file picked is a text file, which the backend refuses
        AppHost.click(dialog.findViewById(R.id.photolib));
        answerPermissions(wizard, Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // A text file with a .jpg name, so only its content marks it as no picture.
        File text = new File(wizard.getCacheDir(), "notes.jpg");
        Files.write(text.toPath(), "not a picture".getBytes("UTF-8"));
        pickFromGallery(wizard, text);
        // "next" stays off and submitting anyway leaves idStatus at "0".
        assertFalse(page.findViewById(R.id.tv_next).isClickable());
        AppHost.click(page.findViewById(R.id.tv_next));
        assertEquals("0", backend.state.accounts.get("13900000006").idStatus);
    }

    @Test
    public void aCameraThatSavesNothingOrAGalleryItemWithoutAFilePathUploadsNothing() throws Exception {
        // as on a phone, a file that holds no picture decodes to nothing
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        AppHost.login("13900000021");
        IdentityAuthenticationActivity wizard = wizard("1");
        // Pass 0 runs on the ID card page, pass 1 on the licence page; permissions are answered
        // only on the first pass, as they stay granted.
        for (int i = 0; i < 2; i++) {
            View page = page(wizard, i);
            // a picture from a cloud album: its provider has no DATA column
            AppHost.click(page.findViewById(R.id.iv_id_front));
            AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.photolib));
            if (i == 0) {
                answerPermissions(wizard, Manifest.permission.READ_EXTERNAL_STORAGE, true);
            }
            // The cursor has DISPLAY_NAME but no DATA column, so no file path can be read.
            pickFromGallery(wizard, MediaStore.Images.Media.DISPLAY_NAME, "cloud.jpg");
            // the camera answers OK but saved no photo
            AppHost.click(page.findViewById(R.id.iv_id_back));
            AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.camera));
            if (i == 0) {
                answerPermissions(wizard, Manifest.permission.CAMERA, true);
            }
            shootNothing(wizard);
            assertFalse(page.findViewById(R.id.tv_next).isClickable());
        }
        // Neither page uploaded anything, so both statuses stay "0".
        State.Account account = backend.state.accounts.get("13900000021");
        assertEquals("0", account.idStatus);
        assertEquals("0", account.driverStatus);
    }

    @Test
    public void leavingTheWizardBeforeTheStoredPicturesArriveClosesIt() throws Exception {
        AppHost.login("13900000022");
        State.Account account = backend.state.accounts.get("13900000022");
        // Stored pictures on the account make the wizard fetch them from userInfo when it opens.
        account.idCardPic = account.idCardPic2 = "upload/1/stored.jpg";
        account.dlPic = account.dlPic2 = "upload/3/stored.jpg";
        // a slow network: the stored pictures come only after the user has gone back
        final BackendServer.Route userInfo = backend.routeOf("/user/center/userInfo");
        final CountDownLatch left = new CountDownLatch(1);
        backend.route("/user/center/userInfo", new BackendServer.Route() {
            @Override
            public Object handle(Request request) throws Exception {
                // Blocks the answer for up to 30 seconds, until the test has closed the wizard.
                left.await(30, TimeUnit.SECONDS);
                return userInfo.handle(request);
            }
        });
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentityAuthenticationActivity.class);
            intent.putExtra("index", "1");
            // setup() runs create, start and resume, which sends the userInfo request.
            ActivityController<IdentityAuthenticationActivity> controller = Robolectric.buildActivity(IdentityAuthenticationActivity.class, intent).setup();
            ViewPager pager = controller.get().findViewById(R.id.info_viewpager);
            // Polls up to 500 times at 10 ms (about 5 seconds), idling the main looper, until the
            // licence page's fragment has a view.
            for (int i = 0; i < 500 && (pager.getAdapter() == null
                    || ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView() == null); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Closes the wizard while the request is still held, then releases it, so the stored
            // pictures arrive after destroy.
            controller.pause().stop().destroy();
            left.countDown();
            AppHost.settle();
            assertTrue(controller.get().isDestroyed());
        } finally {
            // A second countDown is harmless once the count is zero, and it makes sure the route's
            // thread is never left waiting.
            left.countDown();
            backend.route("/user/center/userInfo", userInfo);
        }
    }

    /** The three ways to pay; the Alipay stand-in answers every payment and authorisation unpaid (6001). */
    @Test
    public void depositDueThenWechatZhimaAndAlipayAllLeaveItUnpaid() throws Exception {
        AppHost.login("13900000007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentDepositActivity.class);
        // The deposit is asked for this car id, which the payment order must later carry.
        intent.putExtra("carId", "2001");
        PaymentDepositActivity deposit = AppHost.start(PaymentDepositActivity.class, intent);
        // The screen shows "补缴1000.0元", that is 1000.0 yuan still to pay.
        assertEquals("补缴1000.0元", ((TextView) deposit.findViewById(R.id.tv_money)).getText().toString());

        // WeChat: the prepay order is made, the request goes to the WeChat app, which this phone lacks
        AppHost.click(deposit, R.id.tv_yajinjiaona);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("1000.0", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        AppHost.click(pay.findViewById(R.id.rl_wechat_pay));
        AppHost.click(pay.findViewById(R.id.tv_pay));
        // The WeChat choice placed a prepay order on the wechat channel, and the dialog closed.
        assertEquals("wechat", last().channel);
        assertFalse(pay.isShowing());

        // the Zhima credit waiver: the pre-authorisation is refused, the page stays
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.click(deposit, R.id.linear_zhimaxinyong);
        assertEquals("zhima", last().channel);
        // The alert read before the click keeps an older alert from counting as the answer.
        AlertDialog alert = awaitAlert(before, 30);
        assertNotNull("no answer shown", alert);
        // The waiver ends in "授权失败" (authorisation failed) and the deposit screen stays open.
        assertEquals("授权失败", shadowOf(alert).getMessage().toString());
        assertFalse(deposit.isFinishing());
        alert.dismiss();

        // reopened, the dialog marks Alipay again and pays with Alipay, whose answer is never "paid"
        AppHost.click(deposit, R.id.tv_yajinjiaona);
        before = ShadowAlertDialog.getLatestAlertDialog();
        // Pay is pressed without choosing a channel, so the channel the dialog marks by default is
        // used.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay));
        PayApi.Order order = last();
        assertEquals("alipay", order.channel);
        // The order amount has two decimals ("1000.00") while the screen showed "1000.0".
        assertEquals("1000.00", order.amount);
        assertEquals("2001", order.carId);
        alert = awaitAlert(before, 10);
        assertNotNull("no answer shown", alert);
        assertEquals("支付失败", shadowOf(alert).getMessage().toString());
        State.Account account = backend.state.accounts.get("13900000007");
        // Neither the waiver nor the payment changed the account: zmStatus stays "0" and nothing
        // is paid.
        assertEquals("0", account.zmStatus);
        assertEquals("0.00", account.depositPaid);
    }

    // ---- the device's side: permissions dialog, gallery, camera

    private static IdentityAuthenticationActivity wizard(String index) {
        // Opens the wizard directly with the given index extra, without the home screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdentityAuthenticationActivity.class);
        intent.putExtra("index", index);
        return AppHost.start(IdentityAuthenticationActivity.class, intent);
    }

    /**
     * Asserts the fragment getItem returns already has a view, so the page must have been created.
     */
    private static View page(IdentityAuthenticationActivity wizard, int i) {
        ViewPager pager = wizard.findViewById(R.id.info_viewpager);
        android.support.v4.app.FragmentStatePagerAdapter adapter = (android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter();
        Fragment fragment = adapter.getItem(i);
        assertNotNull(fragment.getView());
        return fragment.getView();
    }

    /**
     * Both licence sides come from the camera; no permission step is answered here.
     */
    private void uploadLicence(IdentityAuthenticationActivity wizard) throws Exception {
        View page = page(wizard, 1);
        AppHost.click(page.findViewById(R.id.iv_id_front));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.camera));
        shoot(wizard, Color.RED);
        AppHost.click(page.findViewById(R.id.iv_id_back));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.camera));
        shoot(wizard, Color.YELLOW);
        AppHost.click(page.findViewById(R.id.tv_next));
    }

    /**
     * The system's permission dialog: the user allows or denies what the app asked for (after the app's rationale,
     * which the user accepts, when they refused before).
     */
    private static void answerPermissions(Activity activity, String permission, boolean allow) {
        // A showing alert is taken as the app's rationale and accepted before the system request
        // is read.
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        if (rationale != null && rationale.isShowing()) {
            AppHost.click(rationale.getButton(AlertDialog.BUTTON_POSITIVE));
        }
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS; taking it here lets the picker or the camera be the next
        // started activity.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(permission));
        // Every requested permission gets the same answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The application's permission state is set too, so later permission checks in the app
        // agree with the answer.
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // Calls Activity's hidden dispatchRequestPermissionsResult with the request code and the
        // answer intent, the way the system delivers it to onRequestPermissionsResult.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
        AppHost.settle();
    }

    /** A picture file made here, as a photo on the phone. */
    private static File picture(String name, int color) throws Exception {
        // Written under the external files folder, like a photo on the phone, as a 64x40 bitmap in
        // one colour saved as JPEG at quality 90.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** The gallery: the user picks the file; the answer is its media Uri, whose DATA column is the file's path. */
    private static void pickFromGallery(Activity activity, File file) {
        pickFromGallery(activity, MediaStore.Images.Media.DATA, file.getPath());
    }

    /** The gallery answering with a media Uri whose provider has only the given column. */
    private static void pickFromGallery(Activity activity, final String column, final String value) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        // Registers a provider for the "media" authority, replacing the earlier one; every query
        // answers one row with the given column and value.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{column});
                cursor.addRow(new Object[]{value});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/jpeg";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // The picked item is EXTERNAL_CONTENT_URI with id 1; the provider above answers for any
        // id.
        Intent picked = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, picked);
        AppHost.settle();
    }

    /** The camera: writes its photo where the app's EXTRA_OUTPUT Uri says, then answers OK. */
    private static void shoot(Activity activity, int color) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The output Uri must be under the provider's "cache" root, so its last segment is the
        // file name in the cache folder.
        assertEquals("cache", output.getPathSegments().get(0));
        OutputStream out = new FileOutputStream(new File(activity.getCacheDir(), output.getLastPathSegment()));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // An empty Intent as data: the app reads the file it named, not the result data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        AppHost.settle();
    }

    /** A camera that answers OK without having saved a photo. */
    private static void shootNothing(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // No file is written, so the app finds no picture at its output path.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        AppHost.settle();
    }

    /**
     * Returns the last order in the map's iteration order, or null when no order exists.
     */
    private static PayApi.Order last() {
        PayApi.Order last = null;
        for (PayApi.Order order : PayApi.orders.values()) {
            last = order;
        }
        return last;
    }

    /** Waits (real time: the payment SDK answers on its own thread) for an alert newer than seen; null if none came. */
    private static AlertDialog awaitAlert(AlertDialog seen, int seconds) {
        // Polls seconds * 10 times at 100 ms, so 30 seconds means 300 polls; an alert counts only
        // if it is a different object from seen and is showing.
        for (int i = 0; i < seconds * 10; i++) {
            AppHost.settle();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            if (alert != null && alert != seen && alert.isShowing()) {
                return alert;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
