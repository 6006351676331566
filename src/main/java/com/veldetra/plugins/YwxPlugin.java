/*
 * Bridges calls from a Cordova web page to native Android features. execute matches the action
 * name and then does one of several things: reads the cookie or saved preferences, opens an
 * activity, sends a broadcast, opens the dialer, uploads an image as a multipart form, or starts
 * an Alipay or WeChat payment. The upload and both Alipay flows run on Cordova's thread pool. The
 * Alipay flows reduce the SDK result with buildPaymentResult and answer the page on the UI thread,
 * and they raise toasts by posting messages to the handler field. The aliPay and aliRecharge
 * actions each save a type string to preferences before paying, and aliPay reads it back after
 * status 9000 to decide whether to open the success page.
 */
package com.veldetra.plugins;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ralsaria.wzc.activity.CustomerServiceSystemActivity;
import com.ralsaria.wzc.activity.IdentityAuthenticationActivity;
import com.ralsaria.wzc.activity.PaymentDepositActivity;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.beans.UpLoadPictureBean;
import com.ralsaria.wzc.beans.WeChatBean;
import com.ralsaria.wzc.beans.YwxComInfo;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.eventbus.EventBusMessageType;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.utils.BroadCastManager;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.FileUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova calls execute once per JavaScript call. A true return means the action was recognised,
 * and false lets Cordova report the action as unknown to the page.
 */
public class YwxPlugin extends CordovaPlugin {

    private static final String TAG = "YwxPlugin";

    /**
     * Error text sent to the page when building the Alipay result JSON throws JSONException.
     */
    private static final String maniJson = "Manipulating json";

    /**
     * These three keys are the only entries buildPaymentResult copies from the Alipay result map;
     * any other key the SDK returns is dropped.
     */
    private static final String RESULT_STATUS = "resultStatus";
    private static final String RESULT = "result";
    private static final String MEMO = "memo";

    /**
     * Shows a toast for messages whose what is 200 and ignores every other message. This lets the
     * payment code on pool threads request a toast without touching views itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String msgObj = (String) msg.obj;
                ToastUtils.showToast(cordova.getActivity(), msgObj);
            }

        }
    };

    /**
     * Wraps the text with what set to 200, the only value handleMessage reacts to.
     */
    private Message createMessage(String msgObj) {
        Message message = new Message();
        message.what = 200;
        message.obj = msgObj;
        return message;
    }

    /**
     * Only logs and delegates; the plugin keeps no state of its own from initialization.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        LogUtils.i("YwxPlugin initialize.");
        super.initialize(cordova, webView);
    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if (action.equals("getCookie")) {
            callbackContext.success(CacheUtil.getInstance().getCookie(cordova.getActivity()));
            return true;
        } else if (action.equals("logout")) {//退出登录
            // The reset event is posted first, then the cookie is cleared by saving null, and only
            // then is the hosting activity finished.
            EventBus.getDefault().post(new EventBusMessage(EventBusMessageType.Bus_Type_Reset_Map, ""));
            CacheUtil.getInstance().saveCookie(cordova.getActivity(), null);
            cordova.getActivity().finish();
            return true;
        } else if (action.equals("back")) {
            cordova.getActivity().finish();
            return true;
        } else if (action.equals("getCityId")) {
            // Returns the empty string when no city id has been saved.
            callbackContext.success(PreferencesUtil.getString(cordova.getActivity(), YwxConstant.cityId, ""));
            return true;
        } else if (action.equals("getPhoneType")) {
            // The page always receives the fixed number 3 for this action.
            callbackContext.success(3);
            return true;
        } else if (action.equals("aliPay")) {
            //会员支付宝支付类型
            PreferencesUtil.saveString(cordova.getActivity(), YwxConstant.aliPayType, "aliPay");
            // optString yields an empty string when the argument is missing, so the isEmpty check
            // catches both a missing and a blank argument. That case is reported through success,
            // not error.
            final String parameters = args.optString(0);
            if (TextUtils.isEmpty(parameters)) {
                callbackContext.success("支付参数不能为空");
                return true;
            } else {
                aliPay(parameters, callbackContext);
            }
            return true;
        } else if (action.equals("wechatPay")) {
            String wechat_parameters = args.optString(0);
            if (TextUtils.isEmpty(wechat_parameters)) {
                callbackContext.success("支付参数不能为空");
                return true;
            } else {
                // The argument must be a JSON object holding a nested orderSignInfo object, for
                // example {"orderSignInfo":{"partnerId":"...","prepayId":"..."}}. The nested
                // object is serialised again and mapped onto WeChatBean.DataBean for wechatPay.
                Gson gson = new Gson();
                JsonObject wechat_obj = gson.fromJson(wechat_parameters, JsonObject.class);
                JsonObject orderSignInfo = wechat_obj.getAsJsonObject("orderSignInfo");
                String json = gson.toJson(orderSignInfo);
                WeChatBean.DataBean dataBean = gson.fromJson(json, WeChatBean.DataBean.class);
                wechatPay(dataBean, callbackContext);
            }
            return true;
        } else if (action.equals("nativeContactCustomerService")) {//跳转原生客户服务界面
            //获取客服中心url
            YwxComInfo ywxComInfo = FileUtils.readObjectFromJsonFile(cordova.getActivity(), FileUtils.comInfo, YwxComInfo.class);
            if (ywxComInfo == null) {
                return true;
            }
            Intent intent = new Intent(cordova.getActivity(), CustomerServiceSystemActivity.class);
            intent.putExtra("url", ywxComInfo.getCustomServiceUrl());
            cordova.getActivity().startActivity(intent);
            return true;
        } else if (action.equals("phoneContactCustomerService")) {//呼叫客服电话
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call. An unsaved help number gives the bare "tel:" URI.
            String mobile = PreferencesUtil.getString(cordova.getActivity(), YwxConstant.helpPhone, "");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + mobile));
            cordova.getActivity().startActivity(intent);
            return true;
        } else if (action.equals("shareActivity")) {//有奖分享
            // The name and img fields are forwarded unchanged in a broadcast with action
            // fragment_homeusingCar and type shareActivity. The receiver of that broadcast does
            // the actual sharing.
            JSONObject obj = args.optJSONObject(0);
            String name = obj.optString("name");
            String img = obj.optString("img");
            LogUtils.i("分享的 name = " + name);
            LogUtils.i("分享的 img = " + img);

            Intent intent = new Intent();
            intent.setAction("fragment_homeusingCar");
            intent.putExtra("type", "shareActivity");
            intent.putExtra("name", name);
            intent.putExtra("img", img);
            BroadCastManager.getInstance().sendBroadCast(cordova.getActivity(), intent);
            return true;
        } else if (action.equals("accountRegulation")) {//跳转账户规则页面
            Intent intent = new Intent(cordova.getActivity(), WebViewActivity.class);
            // Opens a page bundled in the app's assets rather than a remote URL.
            intent.putExtra("url", "file:///android_asset/files/jjgz.html");
            cordova.getActivity().startActivity(intent);
            return true;
        } else if (action.equals("approve")) {//跳转审批或者押金
            String parameterStr = args.optString(0);
            // The first argument is a code from "1" to "6" that gotoApproval maps to a screen.
            gotoApproval(parameterStr);
            return true;
        } else if (action.equals("aliRecharge")) {
            PreferencesUtil.saveString(cordova.getActivity(), YwxConstant.aliPayType, "aliRecharge");
            final String payInfo = args.optString(0);
            if (TextUtils.isEmpty(payInfo)) {
                callbackContext.success("支付参数不能为空");
                return true;
            }

            // Unlike aliPay, this passes the argument string to payV2 as-is, without extracting a
            // nested orderSignInfo. It runs on the pool because payV2 blocks until the payment UI
            // finishes.
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.d("支付宝支付参数 = " + payInfo);
                        Map<String, String> result = new PayTask(cordova.getActivity()).payV2(payInfo, true);
                        // Status 6001 toasts the SDK's memo and 9000 toasts a fixed success text.
                        // Neither case opens any page here.
                        if (result.get("resultStatus").equals("6001")) {
                            String memo = Objects.requireNonNull(result.get("memo"));
                            LogUtils.i(memo);
                            handler.sendMessage(createMessage(memo));
                        } else if (result.get("resultStatus").equals("9000")) {
                            String success = "支付成功";
                            handler.sendMessage(createMessage(success));
                        }
                        LogUtils.d("支付包支付返回结果" + result.toString());
                        // The reduced result is delivered on the UI thread, so the page receives
                        // resultStatus, result and memo whatever the status was.
                        final JSONObject paymentResult = buildPaymentResult(result);
                        cordova.getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                callbackContext.success(paymentResult);

                            }
                        });
                    } catch (final JSONException e) {
                        e.printStackTrace();
                        callbackContext.error(maniJson);
                    }
                }
            });
            return true;
        } else if (action.equals("depositPay")) {
            // Opens the deposit screen with type "6" and the order id taken from the page.
            // gotoApproval's "6" case reads the order id from preferences instead.
            String orderid = args.optString(0);
            Intent intent = new Intent(cordova.getActivity(), PaymentDepositActivity.class);
            intent.putExtra("type", "6");
            intent.putExtra("orderId", orderid);
            cordova.getActivity().startActivity(intent);
            return true;
        } else if (action.equals("uploadPicture")) {
            // Missing fields become empty strings via optString, so an absent orderId or carId is
            // later left out of the form. The upload runs on the pool because building the request
            // and posting happen off the web view thread.
            JSONObject object = args.optJSONObject(0);
            final String filePath = object.optString("filePath");
            final String type = object.optString("type");
            final String orderId = object.optString("orderId");
            final String carId = object.optString("carId");
            cordova.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    upLoadCardImgToYwxServer(filePath, type, orderId, carId, callbackContext);
                }
            });
            return true;
        }
        LogUtils.e("未发现匹配的 action，" + action);
        return false;
    }

    /**
     * 上传证件照片-会员
     */
    private void upLoadCardImgToYwxServer(String imagePath, String type, String orderId, String carId, final CallbackContext callbackContext) {
        if (TextUtils.isEmpty(imagePath)) {
            LogUtils.e("imagePath is null");
            callbackContext.error("imagePath is null");
            return;
        }

        File file = new File(imagePath);
        MultipartBody.Builder tempBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", type)
                .addFormDataPart("visitSource", YwxConstant.visitSourceAndroid)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("*/*"), file));

        if (!TextUtils.isEmpty(orderId)) {
            tempBuilder.addFormDataPart("orderId", orderId);
        }
        if (!TextUtils.isEmpty(carId)) {
            tempBuilder.addFormDataPart("carId", carId);
        }
        RequestBody build = tempBuilder.build();
        OkHttpUtils.getInstance().postFile("https://files.example/app/file/uploadPicture",
                build, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        callbackContext.error(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // string() reads and consumes the body, so resultStr is the only copy
                        // available to the code below.
                        final String resultStr = response.body().string();
                        LogUtils.e("上传证件请求数据--" + resultStr);
                        if (!TextUtils.isEmpty(resultStr)) {
                            UpLoadPictureBean upLoadPictureBean = new Gson().fromJson(resultStr, UpLoadPictureBean.class);
                            // Success is decided by the status object inside the parsed response,
                            // not by the HTTP code.
                            if (upLoadPictureBean.getStatus().isSuccess()) {
                                callbackContext.success(resultStr);
                            } else {
                                callbackContext.error(upLoadPictureBean.getStatus().getMsg());
                            }
                        } else {
                            callbackContext.error("response body is empty");
                        }


                    }
                });
    }

    /**
     * 根据图片Uri获取图片绝对路径
     *
     * @param uri
     * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */
    private String getFilePathByUri(Uri uri) {
        String path = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        if (cordova.getActivity() == null || uri == null)
            return null;
        Cursor cursor = cordova.getActivity().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(columnIndex);
            cursor.close();
        }
        return path;
    }

    /**
     * 认证
     */
    private void gotoApproval(String parameterStr) {
        Intent intent = new Intent();
        if (parameterStr.equals("1")) {
            intent.putExtra("index", "1");
            intent.setClass(cordova.getActivity(), IdentityAuthenticationActivity.class);
        } else if (parameterStr.equals("2")) {
            intent.putExtra("index", "2");
            intent.setClass(cordova.getActivity(), IdentityAuthenticationActivity.class);
        } else if (parameterStr.equals("3")) {
            intent.putExtra("index", "3");
            intent.setClass(cordova.getActivity(), IdentityAuthenticationActivity.class);
        } else if (parameterStr.equals("4")) {
            intent.putExtra("type", "4");
            intent.setClass(cordova.getActivity(), PaymentDepositActivity.class);
        } else if (parameterStr.equals("5")) {
            intent.putExtra("type", "5");
            intent.setClass(cordova.getActivity(), PaymentDepositActivity.class);
        } else if (parameterStr.equals("6")) {
            intent.putExtra("orderId", PreferencesUtil.getString(cordova.getActivity(), YwxConstant.orderid, ""));
            intent.putExtra("type", "6");
            intent.setClass(cordova.getActivity(), PaymentDepositActivity.class);
        }
        // Any other code, including an empty string, leaves the intent without a component, so
        // nothing is started.
        if (intent.getComponent() != null) {
            cordova.getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 会员支付宝
     */
    private void aliPay(final String parameters, final CallbackContext callbackContext) {
        cordova.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.d("支付宝支付参数 = " + parameters);
                    JsonObject jsonObject = new Gson().fromJson(parameters, JsonObject.class);
                    String orderInfo = jsonObject.getAsJsonObject("orderSignInfo").get("orderSignInfo").getAsString();
                    JsonElement payInfo = jsonObject.get("orderId");
                    PayTask alipay = new PayTask(cordova.getActivity());
                    // Blocks this pool thread until the Alipay flow returns its result map.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    if (result.get("resultStatus").equals("6001")) {
                        String memo = Objects.requireNonNull(result.get("memo"));
                        LogUtils.i(memo);
                        handler.sendMessage(createMessage(memo));
                    } else if (result.get("resultStatus").equals("9000")) {
                        // The type was saved by execute before this task started. "aliPay" opens
                        // the success page with the order id saved in preferences, for example
                        // saved id 123 gives "paySuccess?orderId=123".
                        String aliPayType = PreferencesUtil.getString(cordova.getActivity(), YwxConstant.aliPayType, "");
                        if (aliPayType.equals("aliPay")) {
                            Intent intent = new Intent(cordova.getActivity(), YwxHTML5ApplicationActivity.class);
                            intent.putExtra("url", "paySuccess?orderId=" + PreferencesUtil.getString(cordova.getActivity(), YwxConstant.orderid, ""));
                            cordova.getActivity().startActivity(intent);
                        } else if (aliPayType.equals("aliRecharge")) {

                        }
                    }

                    LogUtils.d("支付包支付返回结果" + result.toString());
                    final JSONObject paymentResult = buildPaymentResult(result);
                    cordova.getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            callbackContext.success(paymentResult);
                        }
                    });
                } catch (final JSONException e) {
                    e.printStackTrace();
                    callbackContext.error(maniJson);
                }
            }
        });
    }

    /**
     * Build PayResult from the params returned by alipay
     */
    private JSONObject buildPaymentResult(Map<String, String> rawResult) throws JSONException {
        JSONObject paymentResult = new JSONObject();
        if (rawResult == null) {
            return paymentResult;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, RESULT_STATUS)) {
                paymentResult.put(RESULT_STATUS, rawResult.get(RESULT_STATUS));
            } else if (TextUtils.equals(key, RESULT)) {
                paymentResult.put(RESULT, rawResult.get(RESULT));
            } else if (TextUtils.equals(key, MEMO)) {
                paymentResult.put(MEMO, rawResult.get(MEMO));
            }
        }

        return paymentResult;
    }

    /**
     * Fills a PayReq from the bean, using the app id constant for both the API and the request.
     * The page's success or error reflects only sendReq's return value, not whether the payment
     * completed.
     */
    private void wechatPay(WeChatBean.DataBean dataBean, CallbackContext callbackContext) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(cordova.getActivity(), YwxConstant.wx_appId);
        PayReq req = new PayReq();
        req.appId = YwxConstant.wx_appId;
        req.partnerId = dataBean.getPartnerId();
        req.prepayId = dataBean.getPrepayId();
        req.packageValue = dataBean.getPackageValue();
        req.nonceStr = dataBean.getNonceStr();
        req.timeStamp = dataBean.getTimeStamp();
        req.sign = dataBean.getSign();
        // 调起微信; the page hears whether WeChat took the request
        if (msgApi.sendReq(req)) {
            callbackContext.success("微信支付已调起");
        } else {
            callbackContext.error("微信支付调起失败");
        }
    }
}
