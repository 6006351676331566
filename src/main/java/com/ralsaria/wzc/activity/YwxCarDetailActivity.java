/*
 * Shows the details of one car, whose id arrives as the "carId" intent extra, and lets the user
 * place an order for it. getCarDetail fetches the detail; on success it builds the looping
 * ViewPager and its dot indicator, then registers the adapter's tap callbacks. The "use car"
 * callback checks login and the saved verification states. It then either submits an order
 * directly or goes through getDialog, getrechargeBond and getcheckStatus, which can end in a
 * verification or deposit prompt, an order submission, or a ButtonDialog. The order fields set
 * during that tap are shared state, read later by these asynchronous callbacks.
 */
package com.ralsaria.wzc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.adapter.CarDetailAdapter;
import com.ralsaria.wzc.beans.CarDetailBean;
import com.ralsaria.wzc.beans.CheckStatusBean;
import com.ralsaria.wzc.beans.NewOrderSubmitBean;
import com.ralsaria.wzc.beans.RechargeBondBean;
import com.ralsaria.wzc.dialog.BottomDialog;
import com.ralsaria.wzc.dialog.ButtonDialog;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.DensityUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.NetworkUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.ralsaria.wzc.view.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class YwxCarDetailActivity extends YwxBaseActivity implements View.OnClickListener {
    private String TAG = YwxCarDetailActivity.class.getName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ViewPager viewpager;
    @BindView(R.id.ll_point_group)
    LinearLayout llPointGroup;
    /**
     * Car detail beans shown by the pager; getCarDetail appends one element per successful
     * response, and the use-car callback indexes it with the adapter's currentPsition.
     */
    private List<CarDetailBean.DataBean> dataBeanList = new ArrayList<CarDetailBean.DataBean>();
    private CarDetailAdapter carDetailAdapter;
    private Context mContent;
    /**
     * Flipped between 1 and 0 on every tap reported through the adapter's ImgWyfuInterFace
     * callback.
     */
    private int WyfuType = 1;
    /**
     * Order request values filled in by the use-car callback, then reused by getcheckStatus after
     * the deposit and status requests return, so they must be set before getDialog runs.
     */
    String carId,pickStationId,returnStationId,pickCarDate,orderSource,comboId,csuId,bjmp,useBx;
    Intent intent;
    private BottomDialog bottomDialog;
    /**
     * Verification flags are re-read from preferences on every use-car tap: idStatus, driverStatus
     * and zmStatus choose whether the prompt dialog is shown, and taocan_type chooses which submit
     * endpoint is used.
     */
    private String faceState;
    private String idStatus;
    private String taocan_type;
    private String driverStatus;
    private ArrayList<String> list1 = new ArrayList<>();
    /**
     * These rows come from the dialog view inflated in getDialog. They are kept as fields because
     * getrechargeBond toggles the deposit rows later, from its network callback.
     */
    private RelativeLayout relative_shenfen_qwc;
    private RelativeLayout relative_shenfen;
    private RelativeLayout relative_yajin_qwc;
    private RelativeLayout relative_yajin;

    /**
     * Latest status response; it is a field because the OK listener built in getBtnDialog reads
     * the order id or violation id from it at tap time.
     */
    private CheckStatusBean bean;
    private ButtonDialog detailDialog;
    /**
     * Records the inputType the current detailDialog was built for ("-1", "0", "1" or "2"), so
     * getcheckStatus can tell whether the prompt must be rebuilt.
     */
    private String detailDialogType;
    private OptionsPickerView mOptionsPickerView;
    private String mDateText;

    private ViewPager.OnPageChangeListener pageChangeListener = null;
    /**
     * Last selected pager page. It starts at 1 to match the initial setCurrentItem(1), and the
     * idle-scroll handler reads it to leave the placeholder pages.
     */
    private int curponsition = 1;
    private String zmStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        ButterKnife.bind(this);
        mContent = this;
        intent = getIntent();
        carId = intent.getStringExtra("carId");
        LogUtils.e("get carId--" + carId);
        // Stores "fs" under the literal "taocan_type" key each time the screen is created. Unless
        // that key is changed before the tap, the later read returns "fs" and the time-share
        // submit path is taken.
        PreferencesUtil.saveString(this, "taocan_type","fs");
        initViews();
    }

    private void initViews() {

        // The detail request is the only setup step; the pager and indicator are built only after
        // it succeeds.
        getCarDetail();

    }

    private CarDetailBean carDetailBean;

    /**
     * 设置图片指示器状态
     */
    private void setSelectIndicator(int id) {
        // Selects exactly the dot whose index equals id and deselects the rest; an id outside
        // 0..length-1 leaves every dot unselected. initIndicator must have filled imageViews
        // first.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setSelected(i == id);
        }

    }

    private ImageView[] imageViews;

    private void getCarDetail() {
        CarService.getInstance().newCarDetail(carId, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("车辆详情接口请求失败--" + e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                LogUtils.e("车辆详情接口数据--" + s);
                // Only status code "ic0001" updates the screen. Any other code just logs the raw
                // body, which leaves the title and pager empty.
                carDetailBean = new Gson().fromJson(s, CarDetailBean.class);
                if (carDetailBean.getStatus().getCode().equals("ic0001")) {
                    // The title comes from element 0's license, which is the element just added
                    // when the list was empty.
                    dataBeanList.add(carDetailBean.getData());
                    tvTitle.setText(dataBeanList.get(0).getCarInfo().getLicense());
                    // This must run before the setOnClick calls, because initViewPager is what
                    // creates carDetailAdapter.
                    initViewPager();
                    // Three setOnClick overloads, told apart by the callback interface type; the
                    // TvTian callback is registered with an empty body.
                    carDetailAdapter.setOnClick(new CarDetailAdapter.ImgWyfuInterFace() {
                        @Override
                        public void setClick(int currentPsition, int psition) {
                            if (WyfuType == 1) {
                                WyfuType = 0;
                            } else {
                                WyfuType = 1;
                            }
                        }
                    });
                    carDetailAdapter.setOnClick(new CarDetailAdapter.TvTianInterFace() {
                        @Override
                        public void setClick(int currentPsition, int psition) {
                        }
                    });
                    carDetailAdapter.setOnClick(new CarDetailAdapter.TvUseCarfuInterFace() {
                        @Override
                        public void setClick(int currentPsition, int psition) {
                            // Without a connection the tap is ignored, with no message.
                            if (!NetworkUtils.hasInternet(getApplicationContext())) return;
                            // An empty cookie is treated as logged out: the login screen opens and
                            // this screen finishes.
                            if (CacheUtil.getInstance().getCookie(YwxCarDetailActivity.this).length() <= 0) {
                                startActivity(new Intent(YwxCarDetailActivity.this, YwxLoginActivity.class));
                                finish();
                            } else {

                                // The returned value is discarded; the package type actually used
                                // is read further down with the literal "taocan_type" key.
                                PreferencesUtil.getString(YwxCarDetailActivity.this, YwxConstant.taocan_type, "");
                                String pickStationId = PreferencesUtil.getString(YwxCarDetailActivity.this, YwxConstant.qcStationId, "");
                                String returnStationId = PreferencesUtil.getString(YwxCarDetailActivity.this, YwxConstant.hcStationId, "");
                                LogUtils.e("取车和还车网点id---" + pickStationId + "----" + returnStationId);
                                // Copied into the fields so that getcheckStatus, which runs after
                                // later network callbacks, submits with the same stations.
                                YwxCarDetailActivity.this.pickStationId = pickStationId;
                                YwxCarDetailActivity.this.returnStationId = returnStationId;
                                comboId = PreferencesUtil.getString(YwxCarDetailActivity.this, "comboId", "");
                                // Fixed request values; useBx stays "0" unless the selected car's
                                // price template carries insurance data.
                                orderSource = "7";
                                bjmp = "0";
                                useBx = "0";
                                // Each link (element, price template, insurance) is null-checked
                                // before openStatus is read and turned into a string.
                                if (dataBeanList.get(currentPsition) != null&&dataBeanList.get(currentPsition).getPriceTemplate() != null&&dataBeanList.get(currentPsition).getPriceTemplate().getInsurance()!=null) {
                                    useBx =String.valueOf(dataBeanList.get(currentPsition).getPriceTemplate().getInsurance().getOpenStatus());
                                }
                                csuId = "";
                                taocan_type = PreferencesUtil.getString(YwxCarDetailActivity.this, "taocan_type", "");
                                idStatus = PreferencesUtil.getString(YwxCarDetailActivity.this, YwxConstant.idStatus, "");
                                driverStatus = PreferencesUtil.getString(YwxCarDetailActivity.this, YwxConstant.driverStatus, "");
                                faceState = PreferencesUtil.getString(YwxCarDetailActivity.this, YwxConstant.faceState, "");
                                zmStatus = PreferencesUtil.getString(YwxCarDetailActivity.this, YwxConstant.zmStatus, "");
                                LogUtils.e("认证状态idStatus--" + idStatus);
                                LogUtils.e("认证状态driverStatus--" + driverStatus);
                                LogUtils.e("认证状态faceStatus--" + faceState);
                                LogUtils.e("认证状态zmStatus--" + zmStatus);
                                // The prompt is shown unless both id and driver status are "1" and
                                // zmStatus is not "0". Example: id "1", driver "1", zm "0" gives
                                // the dialog, which then checks the deposit; id "1", driver "0"
                                // gives the identity prompt; id "1", driver "1", zm "1" submits at
                                // once without the status check.
                                if (!(idStatus.equals("1") && driverStatus.equals("1")) || zmStatus.equals("0")) {
                                    getDialog();

                                } else {
                                    // "fs" picks the time-share endpoint; any other value picks
                                    // the package/days endpoint, which also sends comboId.
                                    if (taocan_type.equals("fs")) {//分时套餐

                                        newOrderSubmitOfPostpaid(carId, pickCarDate, pickStationId, returnStationId, orderSource
                                                , bjmp, useBx);

                                    } else {
                                        getOrderSubmit(carId, pickCarDate, pickStationId, returnStationId, comboId, orderSource
                                                , bjmp, useBx);
                                    }
                                }

                            }

                        }
                    });

                } else {
                    Log.e(TAG, s);
                }
            }
        });
    }

    /**
     * 下单接口(分时)
     *
     * @param carId
     * @param pickCarDate
     * @param pickStationId
     * @param returnStationId
     * @param orderSource
     * @param bjmp
     * @param useBx
     */
    private void newOrderSubmitOfPostpaid(String carId, String pickCarDate, String pickStationId, String returnStationId, String orderSource
            , String bjmp, String useBx) {
        // The loading indicator is hidden in both callbacks, so each outcome clears it.
        showLoading();
        // Five keys are sent; the pickCarDate and bjmp arguments are accepted but not put into the
        // map.
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("pickStationId", pickStationId);
        params.put("returnStationId", returnStationId);
        params.put("orderSource", orderSource);
        params.put("useBx", useBx);
        LogUtils.e("点击确认用车params（分时租赁）--" + params.toString());
        XcxService.getInstance().newOrderSubmitOfPostpaid(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                hiddenLoading();
                LogUtils.e("下单接口请求失败（分时租赁）--" + e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                hiddenLoading();
                LogUtils.e("下单接口数据（分时租赁）--" + s);
                NewOrderSubmitBean orderSubmitBean = new Gson().fromJson(s, NewOrderSubmitBean.class);
                // On "ic0001" the home screen opens in a new task, and this activity is left
                // running; any other code shows the server's message in a toast.
                if (orderSubmitBean.getStatus().getCode().equals("ic0001")) {
                    Intent intent = new Intent(YwxCarDetailActivity.this, YwxHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(YwxCarDetailActivity.this, orderSubmitBean.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 下单(套餐/天数)
     *
     * @param carId
     * @param pickCarDate
     * @param pickStationId
     * @param returnStationId
     * @param comboId
     * @param orderSource
     * @param bjmp
     * @param useBx
     */
    private void getOrderSubmit(String carId, String pickCarDate, String pickStationId, String returnStationId, String comboId, String orderSource
            , String bjmp, String useBx) {
        // Same flow as newOrderSubmitOfPostpaid, but it adds comboId and calls the orderSubmit
        // endpoint.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("pickStationId", pickStationId);
        params.put("returnStationId", returnStationId);
        params.put("comboId", comboId);
        params.put("orderSource", orderSource);
        params.put("useBx", useBx);
        LogUtils.e("点击确认用车params（套餐，天数）--" + params.toString());
        XcxService.getInstance().orderSubmit(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                hiddenLoading();
                LogUtils.e("下单接口请求失败（套餐，天数）--" + e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                hiddenLoading();
                LogUtils.e("下单接口数据（套餐，天数）--" + s);
                NewOrderSubmitBean orderSubmitBean = new Gson().fromJson(s, NewOrderSubmitBean.class);
                if (orderSubmitBean.getStatus().getCode().equals("ic0001")) {
                    Intent intent = new Intent(YwxCarDetailActivity.this, YwxHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(YwxCarDetailActivity.this, orderSubmitBean.getStatus().getMsg());
                }
            }
        });
    }


    private void getDialog() {
        // The dialog object is created once and reused. Its content view is re-inflated on every
        // call, so the row fields and listeners always refer to the newest view.
        if (bottomDialog == null)
            bottomDialog = new BottomDialog(this, R.layout.activity_car_detail);
        bottomDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        bottomDialog.setCancelable(true);
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.share_animation);   //添加动画
        View view = View.inflate(this, R.layout.dialog_use_carzg, null);
        relative_shenfen_qwc = view.findViewById(R.id.relative_shenfen_qwc);
        relative_shenfen = view.findViewById(R.id.relative_shenfen);
        relative_yajin_qwc = view.findViewById(R.id.relative_yajin_qwc);
        relative_yajin = view.findViewById(R.id.relative_yajin);

        // The deposit button opens the deposit payment screen for the current carId.
        view.findViewById(R.id.tv_zhima_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(YwxCarDetailActivity.this, PaymentDepositActivity.class);
                mIntent.putExtra("carId", carId);
                startActivity(mIntent);
            }
        });
        // This branch is reached only when zmStatus is "0", because the gate in the tap handler
        // admits fully verified users just in that case. The dialog is not shown here;
        // getrechargeBond decides that after its response.
        if (idStatus.equals("1") && driverStatus.equals("1")) {
            relative_shenfen.setVisibility(View.VISIBLE);
            relative_shenfen_qwc.setVisibility(View.GONE);
            if (zmStatus.equals("0")) {
                getrechargeBond(view);
            }
        } else {
            // The identity prompt is shown right away, with its button leading to identity
            // authentication; the deposit rows keep their inflated visibility.
            relative_shenfen.setVisibility(View.GONE);
            relative_shenfen_qwc.setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_shenfen_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContent, IdentityAuthenticationActivity.class));
                }
            });
            bottomDialog.show();
        }

        // Cancel dismisses the dialog only while it is showing.
        view.findViewById(R.id.linear_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null)
                    if (bottomDialog.isShowing()) bottomDialog.dismiss();
            }
        });

        // 设置显示的View
        window.setContentView(view);
        // 设置弹窗的宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void getrechargeBond(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        // Requests the amount due and the amount already paid toward the deposit for this car. A
        // failed request cancels the dialog, so nothing is shown.
        UserService.getInstance().getRechargeBond(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("获取待充值或已充值保证金的金额请求失败--" + e);
                if (bottomDialog != null)
                    bottomDialog.cancel();
            }

            @Override
            protected void onSuccess(Call call, String s) {
                LogUtils.e("获取待充值或已充值保证金的金额请求数据--" + s);
                RechargeBondBean rechargeBondBean = new Gson().fromJson(s, RechargeBondBean.class);
                if (rechargeBondBean.getStatus().getCode().equals("ic0001")) {
                    // Both amounts are parsed as floats. Example: needPay "500", paied "200" shows
                    // the deposit prompt. With "500" and "500", needPay is not greater, so the
                    // dialog is cancelled and the status check continues.
                    float needPay = Float.parseFloat(rechargeBondBean.getData().getNeedPay());
                    float paied = Float.parseFloat(rechargeBondBean.getData().getPaied());
                    if (needPay > paied) {//需充值金额大于已充值金额
                        relative_yajin.setVisibility(View.GONE);
                        relative_yajin_qwc.setVisibility(View.VISIBLE);
                        bottomDialog.show();

                    } else {
                        if (bottomDialog != null)
                            bottomDialog.cancel();
                        getcheckStatus();
                    }
                }
                // Code "ic0002" is checked on its own and opens the login screen without finishing
                // this screen.
                if (rechargeBondBean.getStatus().getCode().equals("ic0002")) {
                    startActivity(new Intent(YwxCarDetailActivity.this, YwxLoginActivity.class));
                }
            }
        });
    }

    /**
     * 检测用户异常状态接口
     */
    private void getcheckStatus() {
        // The status check is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        UserService.getInstance().checkStatus(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("检查用户异常状态请求后失败--" + e);
            }

            @Override
            protected void onSuccess(Call call, String s) {
                LogUtils.e("检查用户异常状态请求后数据--" + s);
                bean = new Gson().fromJson(s, CheckStatusBean.class);
                if (bean.getStatus().getCode().equals("ic0001")) {
                    // Type "0" means no blocking state, so the order is submitted with the fields
                    // stored at tap time. Type "1" prompts about an unfinished order, and type "2"
                    // prompts by inputType "0", "1" or "2". Any other value does nothing.
                    if (bean.getData().getType().equals("0")) {
                        if (taocan_type.equals("fs")) {//分时套餐
                            newOrderSubmitOfPostpaid(carId, pickCarDate, pickStationId, returnStationId, orderSource
                                    , bjmp, useBx);
                        } else {
                            getOrderSubmit(carId, pickCarDate, pickStationId, returnStationId, comboId, orderSource
                                    , bjmp, useBx);
                        }
                    } else if (bean.getData().getType().equals("1")) {
                        // The prompt is built again whenever the type or inputType differs from
                        // the one it was last built for. The orderId and violation id are read
                        // from the latest bean when the user taps.
                        if (detailDialog == null || !"-1".equals(detailDialogType))
                            getBtnDialog("-1");
                        detailDialog.show();
                    } else if (bean.getData().getType().equals("2")) {
                        if (bean.getData().getInputType().equals("0")) {
                            if (detailDialog == null || !"0".equals(detailDialogType))
                                getBtnDialog("0");
                            detailDialog.show();
                        } else if (bean.getData().getInputType().equals("1")) {
                            if (detailDialog == null || !"1".equals(detailDialogType))
                                getBtnDialog("1");
                            detailDialog.show();
                        } else if (bean.getData().getInputType().equals("2")) {
                            if (detailDialog == null || !"2".equals(detailDialogType))
                                getBtnDialog("2");
                            detailDialog.show();
                        }
                    }
                }
            }
        });
    }

    private void getBtnDialog(final String inputType) {
        // The type is recorded before the dialog is built, so the rebuild checks in getcheckStatus
        // compare against it.
        detailDialogType = inputType;
        // The OK tap opens the in-app web screen with a relative URL. "-1" opens the order detail
        // for bean's orderId; "0", "1" and "2" all open the violation detail for bean's violaion
        // id. Both ids are read when the user taps.
        detailDialog = new ButtonDialog(this, new DialogInterface() {
            @Override
            public void OkListener() {
                if (inputType.equals("-1")) {
                    Intent mIntent = new Intent(YwxCarDetailActivity.this, YwxHTML5ApplicationActivity.class);
                    mIntent.putExtra("url", "personCenter/order/detail?orderId=" + bean.getData().getOrderId());
                    startActivity(mIntent);
                } else if (inputType.equals("0")) {
                    //0:有违章,
                    //1：有事故
                    //2：有其他异常
                    Intent mIntent = new Intent(YwxCarDetailActivity.this, YwxHTML5ApplicationActivity.class);
                    mIntent.putExtra("url", "personCenter/illegal/illegalDetailTab/illegalDetail?id=" + bean.getData().getViolaionId());
                    startActivity(mIntent);

                } else if (inputType.equals("1")) {
                    Intent mIntent = new Intent(YwxCarDetailActivity.this, YwxHTML5ApplicationActivity.class);
                    mIntent.putExtra("url", "personCenter/illegal/illegalDetailTab/illegalDetail?id=" + bean.getData().getViolaionId());
                    startActivity(mIntent);
                } else if (inputType.equals("2")) {
                    Intent mIntent = new Intent(YwxCarDetailActivity.this, YwxHTML5ApplicationActivity.class);
                    mIntent.putExtra("url", "personCenter/illegal/illegalDetailTab/illegalDetail?id=" + bean.getData().getViolaionId());
                    startActivity(mIntent);
                }
            }

            @Override
            public void CancelListener() {
            }

            @Override
            public void DismissListener() {

            }
        });
        // The title and message depend on inputType; the cancel callback adds no behaviour beyond
        // the dialog's own.
        detailDialog.setTitleText("提示");
        if (inputType.equals("-1")) {
            detailDialog.setMsgText("您有未完成订单");
        } else if (inputType.equals("0")) {
            detailDialog.setMsgText("您有违章订单");
        } else if (inputType.equals("1")) {
            detailDialog.setMsgText("您有事故订单");
        } else if (inputType.equals("2")) {
            detailDialog.setMsgText("您有其它订单");
        }
        detailDialog.setOkButton("去查看");
        detailDialog.setCancelBtnText("取消");
    }

    private void initViewPager() {
        // The pager is looked up here rather than bound, so it stays null until the first detail
        // success; onDestroy checks for that.
        viewpager = findViewById(R.id.viewpager);
        //ViewPager缓存页数量
        viewpager.setOffscreenPageLimit(1);
        carDetailAdapter = new CarDetailAdapter(this);

        //ViewPager页面选中监听
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, String.valueOf(position));
                curponsition = position;
                int realPosition = position;
                int count = carDetailAdapter.getCount();
                // Assumes the count is the real pages plus two placeholders, as initIndicator
                // does. Example with 3 cars (count 5): position 0 gives dot 2, 1 gives 0, 2 gives
                // 1, 3 gives 2, and 4 gives 0.
                if (realPosition == 0 || realPosition == count - 2) {
                    setSelectIndicator(count - 3);
                } else if (realPosition == 1 || realPosition == count - 1) {
                    setSelectIndicator(0);
                } else {
                    setSelectIndicator(realPosition - 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once scrolling settles on a placeholder, the pager jumps without animation to
                // the matching real page: 0 goes to count-2, and count-1 goes to 1.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // 滑到首尾的占位页时跳回对应的真实页
                    if (curponsition == 0) {
                        viewpager.setCurrentItem(carDetailAdapter.getCount() - 2, false);
                    } else if (curponsition == carDetailAdapter.getCount() - 1) {
                        viewpager.setCurrentItem(1, false);
                    }
                }
            }
        };
        carDetailAdapter.notifyDataSetChanged();
        // The adapter gets the car list and the first car's combo list. The wrap-around copies are
        // passed only when there is more than one car: the last car with index 0 and the first car
        // with index size-1.
        carDetailAdapter.addCars(dataBeanList);//添加数据
        carDetailAdapter.addList(dataBeanList.get(0).getComboInfoList());
        viewpager.setAdapter(carDetailAdapter);
        if (dataBeanList.size() > 1) {
            carDetailAdapter.addCar(dataBeanList.get(dataBeanList.size() - 1), 0);
            carDetailAdapter.addCar(dataBeanList.get(0), dataBeanList.size() - 1);
        }//循环前后对应的布局
        //设置页面跳转监听
        viewpager.addOnPageChangeListener(pageChangeListener);
        // Built after the adapter holds its data, because the dot count is derived from getCount.
        initIndicator();

        //初始选中1
        viewpager.setCurrentItem(1);
    }

    /**
     * 底部指示器
     */
    private void initIndicator() {
        // One dot per real page, count-2, when the count is at least 3 (a count of 5 gives 3
        // dots); otherwise a single dot.
        if (carDetailAdapter.getCount() >= 3) {
            imageViews = new ImageView[carDetailAdapter.getCount() - 2];
        } else {
            imageViews = new ImageView[1];
        }
        for (int i = 0; i < imageViews.length; i++) {
            ImageView mImageView = new ImageView(this);
            // Each dot is a 5dp square with a 10dp left margin; its selector background reflects
            // the selected state that setSelectIndicator toggles.
            int mWidth = DensityUtils.dip2px(5, this);
            int mHeight = DensityUtils.dip2px(5, this);

            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(mWidth, mHeight);
            mLayoutParams.leftMargin = DensityUtils.dip2px(10, this);
            mImageView.setLayoutParams(mLayoutParams);
            mImageView.setBackgroundResource(R.drawable.select_car_detail_indicator);

            // Only the first dot starts selected, matching the initial page 1.
            if (i == 0) {
                mImageView.setSelected(true);
            } else {
                mImageView.setSelected(false);
            }
            imageViews[i] = mImageView;
            llPointGroup.addView(mImageView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are null if the detail request never succeeded, because initViewPager creates them.
        if (viewpager != null && pageChangeListener != null) {
            viewpager.removeOnPageChangeListener(pageChangeListener);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; it closes the screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
