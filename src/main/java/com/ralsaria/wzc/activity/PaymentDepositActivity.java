/*
 * Shows the deposit amount a user must pay or has already paid, and lets them pay it through
 * Alipay or WeChat or skip it through a Zhima credit authorization. onCreate reads carId, orderId
 * and type from the intent and picks where the amount comes from: the bond endpoint, with or
 * without a car, or the order detail when type is "6". The pay button later repeats the same
 * branch, so the payment targets what was shown. Network callbacks fill shared fields such as
 * money and the latest response beans. Alipay pay and auth calls run on their own threads and post
 * their results to mHandler.
 */
package com.ralsaria.wzc.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.AlipayBean;
import com.ralsaria.wzc.beans.OrderDetailBean;
import com.ralsaria.wzc.beans.RechargeBondBean;
import com.ralsaria.wzc.beans.WeChatBean;
import com.ralsaria.wzc.beans.ZhimaBean;
import com.ralsaria.wzc.dialog.BottomDialog;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.PayService;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.utils.AuthResult;
import com.ralsaria.wzc.utils.HandlerUtil;
import com.ralsaria.wzc.utils.HtmlUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PayResult;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Views are assigned by the binding class when ButterKnife.bind runs in onCreate. Clicks on the
 * back icon, the Zhima row and the pay button all arrive at onClick.
 */
public class PaymentDepositActivity extends YwxBaseActivity implements View.OnClickListener{

    /**
     * Filled by ButterKnife.bind in onCreate and cleared again by the binding's unbind; they are
     * null outside that span.
     */
    TextView tv_title;
    TextView tv_yajinjiaona;
    ImageView iv_back;
    LinearLayout linear_zhimaxinyong;
    TextView tv_money;
    TextView tv_xin_yong_fen;
    TextView tv_xin_yong_fen_top;

    /**
     * Hold the last parsed responses from the bond, WeChat order and Alipay order requests; each
     * success callback overwrites its own field.
     */
    private RechargeBondBean bondBean;
    private WeChatBean weChatBean;
    private AlipayBean alipayBean;
    /**
     * Created on every successful WeChat order response, just before getStartWeChatPay uses it, so
     * it is null until the first such response.
     */
    private IWXAPI msgApi;
    /**
     * Amount shown on the page and echoed into the pay dialog. It is set from needPay minus paied
     * when more is owed, or from the order's yj value. It stays null until one of those responses
     * arrives, and it is left unchanged when the paid amount already covers the need.
     */
    private Float money;
    /**
     * Created lazily on the first pay click and reused afterwards; the Alipay success path and the
     * WeChat hand-off both cancel it.
     */
    private BottomDialog bottomDialog;
    private String OrderSignInfo;
    /**
     * initData replaces these empty defaults with the intent extras, which are null when an extra
     * is absent; the null checks in onCreate and the pay button rely on that.
     */
    private String carId = "";
    private String orderId = "";
    private String type = "";
    /**
     * Any value other than "alipay" routes the pay button to WeChat.
     */
    private String pay_type = "alipay";//微信：wechat  支付宝：alipay

    /**
     * Message codes that tell mHandler which of the three result kinds it has received.
     */
    private static final int SDK_PAY_FLAG = 1;// 支付宝
    private static final int SDK_AUTH_FLAG = 2;// 芝麻
    private final int Update_Views = 3;// 长租订单详情刷新

    /**
     * Created during field initialization on the thread that builds the activity, so handleMessage
     * runs on that thread's looper and can update views. The Alipay worker threads and the
     * order-detail callback send their results here instead of touching views themselves.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    showAlert(PaymentDepositActivity.this, "支付成功");
                    /**
                     * 支付成功关闭支付方式弹窗
                     */
                    if (bottomDialog != null) {
                        bottomDialog.cancel();
                    }
                    /**
                     * 支付成功重新请求待充值或者已充值保证金额
                     */
                    requestBond();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    showAlert(PaymentDepositActivity.this, "支付失败");
                }
            } else if (msg.what == SDK_AUTH_FLAG) {
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                // The auth result map arrives under SDK_AUTH_FLAG from either lengthRentOrderYJ or
                // createFreezeOrder; only its status decides the branch below.
                String resultStatus = authResult.getResultStatus();
                LogUtils.e("芝麻授权回调resultStatus--" + resultStatus + "--authResult--" + authResult.getResultCode());
                // 判断resultStatus 为“9000”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showAlert(PaymentDepositActivity.this, "授权成功");
                    /**
                     * 授权成功发送刷新通知
                     */
                    EventBus.getDefault().post(new EventBusMessage(5, ""));
                    /**
                     * 授权成功关闭当前页面
                     */
                    finish();
                } else {
                    // 其他状态值则为授权失败
                    showAlert(PaymentDepositActivity.this, "授权失败");
                }
            } else if (msg.what == Update_Views) {
                // Posted by the success callback of lengthRentOrderDetail. money becomes the
                // parsed yj value, for example "1000" gives 1000.0 and the text "1000.0元".
                OrderDetailBean.OrderData data = (OrderDetailBean.OrderData) msg.obj;
                if (data != null) {

                    money = Float.parseFloat(data.getYj());

                    tv_money.setText(String.valueOf(money + "元"));

                    // clxyf feeds both texts. For 650, the top line wraps 650 with
                    // HtmlUtil.greenColorText and renders the result as HTML, and the lower line
                    // reads 芝麻信用分650免押金.
                    int value = data.getClxyf();

                    String zhimaCredit1 = "芝麻信用分" + HtmlUtil.greenColorText(String.valueOf(value)) + "以上有几率免车辆押金";

                    String zhimaCredit2 = "芝麻信用分" + value + "免押金";

                    tv_xin_yong_fen_top.setText(Html.fromHtml(zhimaCredit1));

                    tv_xin_yong_fen.setText(zhimaCredit2);


                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_depositi);
        ButterKnife.bind(this);
        initViews();
        // initData must run before requestBond, because until then carId, orderId and type
        // still hold their empty defaults.
        initData();
        requestBond();
    }

    /**
     * carId takes priority: any carId extra fetches the bond for that car, even if type is
     * "6". Type "6" with no carId loads the order detail, and every other case requests the
     * bond with no car.
     */
    private void requestBond() {
        if (carId != null) {
            getrechargeBond(carId);
        } else if ("6".equals(type)) {
            lengthRentOrderDetail(orderId);
        } else {
            /**
             * 请求待充值或者已充值保证金额
             */
            getrechargeBond(null);
        }
    }

    private void initViews() {
        tv_title.setText("押金缴纳");
    }

    private void initData() {
        carId = getIntent().getStringExtra("carId");
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
    }

    /**
     * 请求订单详情
     */
    private void lengthRentOrderDetail(String orderId) {
        // A missing orderId only logs and returns, so the amount texts keep their layout defaults.
        if (orderId == null) {
            LogUtils.e("orderId不能为空");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // On success the JSON is parsed into OrderDetailBean and the data is handed to mHandler
        // under Update_Views rather than applied here. A failed status or null data leaves the
        // screen unchanged, and parse errors are caught and printed.
        UserService.getInstance().getNewOrderDetailV2(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e(e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                LogUtils.i("订单详情 = " + s);
                try {
                    Gson gson = new Gson();
                    OrderDetailBean orderDetailBean = gson.fromJson(s, OrderDetailBean.class);
                    if (orderDetailBean != null) {
                        if (orderDetailBean.getStatus().getSuccess()) {
                            OrderDetailBean.OrderData data = orderDetailBean.getData();
                            if (data != null) {
                                mHandler.sendMessage(HandlerUtil.createMessage(Update_Views, data));
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求待充值或者已充值保证金额
     *
     * @param ID 车辆ID
     */
    private void getrechargeBond(String ID) {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        // A null ID leaves params empty, so the request carries no carId.
        if (ID != null) {
            params.put("carId", ID);
        }
        UserService.getInstance().getRechargeBond(params, new YwxOkhttpCallback() {

            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("获取待充值或已充值保证金的金额请求失败--" + e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                try {
                    LogUtils.e("获取待充值或已充值保证金的金额请求数据--" + s);
                    bondBean = gson.fromJson(s, RechargeBondBean.class);
                    // Only the success code compared here updates the amount; any other code shows
                    // the server's message in a toast.
                    if (bondBean.getStatus().getCode().equals("ic0001")) {
                        // When more is owed than paid, money holds the difference: needPay "500"
                        // with paied "200" gives 300.0 and the text "补缴300.0元". Otherwise only the
                        // paid amount is shown, for example "500.0元", and money keeps its previous
                        // value.
                        if (Float.parseFloat(bondBean.getData().getNeedPay()) > Float.parseFloat(bondBean.getData().getPaied())) {
                            money = Float.parseFloat(bondBean.getData().getNeedPay()) - Float.parseFloat(bondBean.getData().getPaied());
                            tv_money.setText("补缴" + String.valueOf(money) + "元");
                        } else {
                            tv_money.setText(Float.parseFloat(bondBean.getData().getPaied()) + "元");
                        }
                    } else {
                        ToastUtils.showToast(PaymentDepositActivity.this, bondBean.getStatus().getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The three IDs match the views the binding class wires to this method; any other ID falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.linear_zhimaxinyong: //芝麻信用免押金
                zmxyMianYa();
                break;
            case R.id.tv_yajinjiaona: //缴纳押金
                getDialog();
                break;
        }
    }

    /**
     * 请选择支付方式弹窗
     */
    private void getDialog() {
        // The dialog object is reused across clicks, but a fresh dialog_pay view is inflated each
        // time and set as the window content below, so its listeners and radio icons are rebuilt
        // on every opening.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(PaymentDepositActivity.this, R.layout.activity_car_detail);
        }
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.share_animation);

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        ImageView img_close = inflate.findViewById(R.id.img_close);
        TextView tv_money1 = inflate.findViewById(R.id.tv_money);
        TextView pay = inflate.findViewById(R.id.tv_pay);
        RelativeLayout rl_alipay = inflate.findViewById(R.id.rl_alipay);
        ImageView iv_alipay_radio = inflate.findViewById(R.id.iv_alipay_radio);
        RelativeLayout rl_wechat_pay = inflate.findViewById(R.id.rl_wechat_pay);
        ImageView iv_wechat_pay_radio = inflate.findViewById(R.id.iv_wechat_pay_radio);

        // Shows whatever amount the last bond or order-detail response left in money.
        tv_money1.setText(money + "");
        // Each opening starts with Alipay chosen: its icon marked and the WeChat one empty.
        pay_type = "alipay";
        iv_alipay_radio.setBackgroundResource(R.mipmap.icon_right_sel);
        iv_wechat_pay_radio.setBackgroundResource(R.drawable.shape_car_detail_oval);

        // The two rows act as a radio pair: each sets pay_type and swaps the two icons.
        rl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = "alipay";
                iv_alipay_radio.setBackgroundResource(R.mipmap.icon_right_sel);
                iv_wechat_pay_radio.setBackgroundResource(R.drawable.shape_car_detail_oval);
            }
        });

        rl_wechat_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_type = "wechat";
                iv_wechat_pay_radio.setBackgroundResource(R.mipmap.icon_right_sel);
                iv_alipay_radio.setBackgroundResource(R.drawable.shape_car_detail_oval);
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same branch order as onCreate, so the payment order targets the same
                // car, order or neither: carId with consumType "16", orderId with "27" when type
                // is "6", otherwise no id with "16".
                if (pay_type.equals("alipay")) {
                    if (carId != null) {
                        aliPayDeposit(carId, null, "16");
                    } else if ("6".equals(type)) {
                        aliPayDeposit(null, orderId, "27");
                    } else {
                        aliPayDeposit(null, null, "16");
                    }
                } else {
                    if (carId != null) {
                        wechatPayDeposit(carId, null, "16");
                    } else if ("6".equals(type)) {
                        wechatPayDeposit(null, orderId, "27");
                    } else {
                        wechatPayDeposit(null, null, "16");
                    }
                }
            }
        });

        // The dialog_pay view replaces the dialog's window content after show, then the window is
        // stretched to full width with a height that fits the content.
        bottomDialog.show();
        window.setContentView(inflate);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 微信支付缴纳保证金
     *
     * @param carId      车辆ID
     * @param orderId    订单ID
     * @param consumType 消费类型
     */
    private void wechatPayDeposit(String carId, String orderId, String consumType) {
        // Null ids are left out of params, so consumType is the only key that is always sent.
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("consumType", consumType);
        if (carId != null) {
            params.put("carId", carId);
        }
        if (orderId != null) {
            params.put("orderId", orderId);
        }
        PayService.getInstance().wechatCreateOrderByApp(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("微信支付请求失败--" + e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                LogUtils.e("微信支付请求数据--" + s);
                weChatBean = gson.fromJson(s, WeChatBean.class);
                // Only the success code starts the payment; any other code shows the server's
                // message in a toast.
                if (weChatBean.getStatus().getCode().equals("ic0001")) {
                    /**
                     * 微信支付开始
                     */
                        msgApi = WXAPIFactory.createWXAPI(PaymentDepositActivity.this, YwxConstant.wx_appId);
                        getStartWeChatPay(weChatBean);
                } else {
                    ToastUtils.showToast(PaymentDepositActivity.this, weChatBean.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 微信支付开始
     */
    private void getStartWeChatPay(WeChatBean weChatBean) {
        // Every PayReq field except appId is copied from the server's prepay data, including the
        // signature; the app forwards it and computes nothing itself.
        PayReq req = new PayReq();
        req.appId = YwxConstant.wx_appId; // 必须和API请求数据一致
        req.partnerId = weChatBean.getData().getPartnerId();
        req.prepayId = weChatBean.getData().getPrepayId();
        req.packageValue = weChatBean.getData().getPackageValue();
        req.nonceStr = weChatBean.getData().getNonceStr();
        req.timeStamp = weChatBean.getData().getTimeStamp();
        req.sign = weChatBean.getData().getSign();
        // sendReq hands the request to the WeChat app. The pay dialog is closed straight away, and
        // nothing in this class waits for the WeChat payment outcome.
        msgApi.sendReq(req);
        if (bottomDialog != null) {
            bottomDialog.cancel();
        }
    }

    /**
     * 支付宝支付缴纳保证金
     *
     * @param carId      车辆ID
     * @param orderId    订单ID
     * @param consumType 消费类型
     */
    private void aliPayDeposit(String carId, String orderId, String consumType) {
        // Builds params the same way as wechatPayDeposit. On the success code, the order signature
        // string from the response goes to startAlipay.
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("consumType", consumType);
        if (carId != null) {
            params.put("carId", carId);
        }
        if (orderId != null) {
            params.put("orderId", orderId);
        }
        PayService.getInstance().aliCreateOrderByApp(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("支付宝支付请求失败--" + e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                LogUtils.e("支付宝支付请求数据--" + s);
                alipayBean = gson.fromJson(s, AlipayBean.class);
                if (alipayBean.getStatus().getCode().equals("ic0001")) {
                    /**
                     * 支付宝支付开始
                     */
                    OrderSignInfo = alipayBean.getData().getOrderSignInfo();
                    startAlipay(OrderSignInfo);
                } else {
                    ToastUtils.showToast(PaymentDepositActivity.this, alipayBean.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 支付宝支付开始
     */
    private void startAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread. Its result map
        // reaches mHandler under SDK_PAY_FLAG and is read on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentDepositActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 用于弹出对话框方法
     */
    private static void showAlert(Context ctx, String info) {
        // Passes no dismiss listener, so closing the alert does nothing beyond dismissing it.
        showAlert(ctx, info, null);
    }

    @SuppressWarnings("deprecation")
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        // The confirm button has no listener; pressing it only dismisses the alert.
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    /**
     * 芝麻信用免押金
     */
    private void zmxyMianYa() {

        // Type "6" sends orderId to the order authorization request; every other case calls
        // createFreezeOrder.
        if ("6".equals(type)) {
            lengthRentOrderYJ(orderId);
        } else {
            createFreezeOrder();
        }
    }


    /**
     * 长租订单芝麻信用免押授权
     */
    private void lengthRentOrderYJ(String orderId) {
        Map<String, String> params = new HashMap<>();
        // The order id goes out under the key appOrderId.
        params.put("appOrderId", orderId);
        PayService.getInstance().lengthRentOrderYJ(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("芝麻信用请求失败--" + e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                LogUtils.e("芝麻信用请求数据--" + s);
                Gson gson = new Gson();
                ZhimaBean zhimaBean = gson.fromJson(s, ZhimaBean.class);
                // Only the success code starts authorization. Other codes end silently, unlike the
                // payment paths, which show a toast.
                if (zhimaBean.getStatus().getCode().equals("ic0001")) {
                    Runnable authRunnable = new Runnable() {

                        @Override
                        public void run() {
                            AuthTask authTask = new AuthTask(PaymentDepositActivity.this);
                            // authV2 takes the auth string from the response data and blocks, so
                            // it runs on its own thread and posts its result map to mHandler under
                            // SDK_AUTH_FLAG.
                            Map<String, String> result = authTask.authV2(zhimaBean.getData(), true);
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                }
            }
        });

    }

    /**
     * 创建预授权订单
     */
    private void createFreezeOrder() {
        // Sends an empty parameter map. The success handling matches lengthRentOrderYJ and ends in
        // the same SDK_AUTH_FLAG branch, which notifies through EventBus and finishes the page on
        // success.
        HashMap<String, String> params = new HashMap<>();
        PayService.getInstance().createFreezeOrder(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("芝麻信用请求失败--" + e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                LogUtils.e("芝麻信用请求数据--" + s);
                Gson gson = new Gson();
                ZhimaBean zhimaBean = gson.fromJson(s, ZhimaBean.class);
                if (zhimaBean.getStatus().getCode().equals("ic0001")) {
                    Runnable authRunnable = new Runnable() {

                        @Override
                        public void run() {
                            AuthTask authTask = new AuthTask(PaymentDepositActivity.this);
                            Map<String, String> result = authTask.authV2(zhimaBean.getData(), true);
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                }
            }
        });
    }
}
