/*
 * Shows the rental options and the worry-free service for one car, and runs the steps from tapping
 * use car to sending an order. The host passes in the car through setCarDetail and the station ids
 * through the setters. onCreateView must run first, because it binds the views and creates the
 * dialogs, handler and picker that later code uses. A tap on use car checks the network, login,
 * chosen duration and stored verification flags, then either submits or chains identity, deposit
 * and account-status requests. Each request leads to the next one when it succeeds. The chosen
 * comboId, the service flag WyfuType and the two fixed-point flags are shared fields, read when
 * the order is built.
 */
package com.ralsaria.wzc.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.IdentityAuthenticationActivity;
import com.ralsaria.wzc.activity.PaymentDepositActivity;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.activity.YwxLoginActivity;
import com.ralsaria.wzc.adapter.CarDetailDayLeaseAdapter;
import com.ralsaria.wzc.beans.CarDetailBean;
import com.ralsaria.wzc.beans.CheckStatusBean;
import com.ralsaria.wzc.beans.NewOrderSubmitBean;
import com.ralsaria.wzc.beans.RechargeBondBean;
import com.ralsaria.wzc.dialog.BottomDialog;
import com.ralsaria.wzc.dialog.ButtonDialog1;
import com.ralsaria.wzc.dialog.ConfirmDialog;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.dialog.YuGuDialog;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.service.Constants;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.HandlerUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.NetworkUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.ralsaria.wzc.view.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 分时租赁-车辆详情
 */
public class YwxCarDetailDayLeaseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Is null until onCreateView sets it to the hosting activity; intents, dialogs, toasts and
     * preference reads all use it.
     */
    private Context mContext = null;

    @BindView(R.id.rv_tao_can)
    RecyclerView rv_tao_can;
    @BindView(R.id.ll_wu_you_fu_wu)
    LinearLayout ll_wu_you_fu_wu;
    @BindView(R.id.iv_wu_you_fu_wu)
    ImageView iv_wu_you_fu_wu;
    @BindView(R.id.tv_wuyou_content)
    TextView tv_wuyou_content;
    @BindView(R.id.ll_wu_you_fu_wu_check)
    LinearLayout ll_wu_you_fu_wu_check;
    /**
     * Starts at 1. updateView forces 0 when the service is closed or absent, checkWuYouFuWu
     * toggles it, and confirmSubmitOrder sends it as useBx.
     */
    private int WyfuType = 1;//是否开通无忧服务     0：否/未开通  1：是/开通
    @BindView(R.id.tv_use_car)
    TextView tv_use_car;

    /**
     * Null until setCarDetail runs; showYuGuDialog returns early while it is null.
     */
    private CarDetailBean.DataBean carDetail = null;
    private YuGuDialog yuGuDialog = null;//费用说明dialog

    /**
     * Taken from the detail in setCarDetail and sent with the deposit query, to the payment page
     * and with the order.
     */
    private String carId;
    /**
     * Row 0 leaves this empty until a day count is picked, so choosing the seventh picker entry
     * stores "7". A package row stores its ptpsId instead.
     */
    private String comboId = "";//套餐id或自定义天数，分时租赁时为空

    /**
     * Values kept in tao_can_type to tell whether the first row or a package row is selected.
     */
    interface TaoCanType {
        String Fen_Shi = "Fen_Shi";
        String Tao_Can = "Tao_Can";
        String Custom_Time = "Custom_Time";
    }

    interface DayLeaseTaoCanType {
        String Type_Day = "Type_Day";
        String Type_Tao_Can = "Type_Tao_Can";
    }
    /**
     * Starts as Fen_Shi, matching the adapter's initial check(0), so the row-0 duration rule
     * applies before any tap.
     */
    private String tao_can_type = TaoCanType.Fen_Shi;

    /**
     * Supplied by the host through the setters and sent as pickStationId and returnStationId.
     * Confirming the fixed-point notice overwrites the return id with the pick-up id.
     */
    private String qcStationId = null;
    private String hcStationId = null;

    /**
     * Rows inside the bottom dialog's content, looked up in initBottomDialog. getDialog and
     * getrechargeBond switch each done/not-done pair so the dialog shows which requirement is
     * missing.
     */
    private RelativeLayout relative_shenfen_qwc = null;
    private RelativeLayout relative_shenfen = null;
    private RelativeLayout relative_yajin_qwc = null;
    private RelativeLayout relative_yajin = null;

    private View dialog_use_carzg = null;
    /**
     * Copied from preferences on each tap of use car; getDialog reads them, so it runs only after
     * clickUseCar has filled them.
     */
    private String idStatus = null;
    private String driverStatus = null;
    private String zmStatus = null;
    private BottomDialog bottomDialog = null;
    /**
     * Holds the last status response so the detail dialog's OK handler can read the order or
     * violation id after the request has returned.
     */
    private CheckStatusBean checkStatusBean = null;
    /**
     * Holds "-1" for an unfinished order, "0" for a violation, "1" for an accident and "2" for
     * other. showDetailDialog sets it and OkListener reads it.
     */
    private String detailDialogType = "";
    private ButtonDialog1 detailDialog = null;

    private Handler handler = null;
    /**
     * Created only in initRecycleView; the day picker writes the chosen day count into it.
     */
    private CarDetailDayLeaseAdapter dayLeaseAdapter = null;
    private OptionsPickerView<String> optionsPickerView = null;
    private boolean fixedPoint = false;//是否定点还车
    /**
     * True while the fixed-point notice still has to be shown. The notice's confirm button clears
     * it so the repeated confirmSubmitOrder call goes on to submit.
     */
    private boolean showConfirmFixedPoint = false;
    private ConfirmDialog confirmDialog = null;


    /**
     * Only read when an order is built, so the host may set it at any time before the tap.
     */
    public void setQcStationId(String qcStationId) {
        this.qcStationId = qcStationId;
    }

    public void setHcStationId(String hcStationId) {
        this.hcStationId = hcStationId;
    }

    /**
     * Binding comes before initView writes to a bound TextView. The handler, dialogs and picker
     * are created here so later click paths find them already built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View inflate = inflater.inflate(R.layout.fragment_car_deatil_day_lease, container, false);
        ButterKnife.bind(this,inflate);
        initView();
        initHandler();
        initDetailDialog();
        initBottomDialog();
        initYuGuDialog();
        initOptionsPickerView();
        return inflate;
    }

    /**
     * Dispatches taps from the three bound views by id; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_use_car:
                clickUseCar();
                break;
            case R.id.ll_wu_you_fu_wu:
                showYuGuDialog();
                break;
            case R.id.ll_wu_you_fu_wu_check:
                checkWuYouFuWu();
                break;
        }
    }

    //界面初始化
    private void initView() {
        // Clears the service text until setCarDetail fills it.
        tv_wuyou_content.setText("");

    }

    /**
     * Fills the service row from the daily rental template's insurance, so a day price of 30 and a
     * month price of 600 give "30元/天，600元/月". A closed service (openStatus not 1) hides the icon
     * and sets the flag to 0. An open one shows the icon and leaves the flag unchanged.
     */
    private void updateView() {
        CarDetailBean.DataBean.InsuranceBean insurance = carDetail.getPriceTemplateDailyRent().getInsurance();
        if(insurance != null){
            String weiguanTvStr = insurance.getDayPrice()+ "元/天，" + insurance.getMonthPrice()+ "元/月";
            tv_wuyou_content.setText(weiguanTvStr);
            if(insurance.getOpenStatus() == 1){
                iv_wu_you_fu_wu.setVisibility(View.VISIBLE);
            }else{
                iv_wu_you_fu_wu.setVisibility(View.GONE);
                WyfuType = 0;
            }
        }else{
            // Without insurance data the whole service row is hidden and useBx is sent as 0.
            WyfuType = 0;
            ll_wu_you_fu_wu.setVisibility(View.GONE);
        }
    }

    //没有身份认证、驾驶证认证、押金充值点击用车 判断当前状态
    private void getDialog() {

        // Only clickUseCar calls this, after its direct path did not apply. When identity and
        // licence are both "1" here, zmStatus must be "0", so the deposit is fetched. Otherwise
        // the dialog opens with the identity row marked not done.
        if (idStatus.equals("1") && driverStatus.equals("1")) {
            relative_shenfen.setVisibility(View.VISIBLE);
            relative_shenfen_qwc.setVisibility(View.GONE);
            if (zmStatus.equals("0")) {
                getrechargeBond();
            }
        } else {
            relative_shenfen.setVisibility(View.GONE);
            relative_shenfen_qwc.setVisibility(View.VISIBLE);
            bottomDialog.show();
        }

    }

    // 获取用户待充值或已充值保证金的金额
    private void getrechargeBond() {
        // Asks the server for the required and paid deposit for this car and compares them as
        // floats. For example, needPay "500" and paied "200" give 500 > 200, so the deposit row is
        // marked not done and the dialog is shown. A paid amount equal or higher closes the dialog
        // and moves on to the status check. Code "ic0002" opens login; other codes only hide the
        // loader.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        UserService.getInstance().getRechargeBond(params, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                hiddenLoading();
                LogUtils.e("获取待充值或已充值保证金的金额请求数据--" + response);
                RechargeBondBean rechargeBondBean = new Gson().fromJson(response, RechargeBondBean.class);
                if (rechargeBondBean.getStatus().getCode().equals("ic0001")) {
                    float needPay = Float.parseFloat(rechargeBondBean.getData().getNeedPay());
                    float paied = Float.parseFloat(rechargeBondBean.getData().getPaied());
                    if (needPay > paied) {
                        relative_yajin.setVisibility(View.GONE);
                        relative_yajin_qwc.setVisibility(View.VISIBLE);
                        bottomDialog.show();
                    } else {
                        if(bottomDialog != null){
                            bottomDialog.dismiss();
                        }
                        getcheckStatus();
                    }

                } else if (rechargeBondBean.getStatus().getCode().equals("ic0002")) {
                    Intent intent = new Intent(mContext, YwxLoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();
                LogUtils.e("获取待充值或已充值保证金的金额请求失败--" + error);
                // A failed request closes the dialog and the flow stops there.
                if(bottomDialog != null){
                    bottomDialog.dismiss();
                }
            }
        });
    }

    //实名认证、驾驶证认证、押金充值弹出框弹出代码
    private void initBottomDialog() {

        // The dialog is built with one layout, but its window content is then replaced by
        // dialog_use_carzg, and only when getWindow is non-null. The deposit button reads carId
        // when tapped, so it follows the latest setCarDetail.
        bottomDialog = new BottomDialog(mContext, R.layout.activity_car_detail);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        bottomDialog.dismiss();
        Window window;
        window = bottomDialog.getWindow();

        dialog_use_carzg = View.inflate(mContext, R.layout.dialog_use_carzg, null);
        relative_shenfen_qwc = dialog_use_carzg.findViewById(R.id.relative_shenfen_qwc);
        relative_shenfen = dialog_use_carzg.findViewById(R.id.relative_shenfen);
        relative_yajin_qwc = dialog_use_carzg.findViewById(R.id.relative_yajin_qwc);
        relative_yajin = dialog_use_carzg.findViewById(R.id.relative_yajin);

        if (window != null) {
            //控制Dialog出现和消失的动画  添加动画
            window.setWindowAnimations(R.style.share_animation);
            window.setContentView(dialog_use_carzg);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置Dialog大小
        }
        dialog_use_carzg.findViewById(R.id.tv_zhima_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mContext, PaymentDepositActivity.class);
                intent1.putExtra("carId", carId);
                startActivity(intent1);
            }
        });
        dialog_use_carzg.findViewById(R.id.linear_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        dialog_use_carzg.findViewById(R.id.tv_shenfen_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, IdentityAuthenticationActivity.class);
                startActivity(intent);
            }
        });
    }

    // 检查用户异常状态
    private void getcheckStatus() {
        // Sends an empty parameter map. On "ic0001", data type "0" submits, "1" shows the
        // unfinished-order notice, and "2" picks the violation, accident or other notice by
        // inputType. Other codes and failures only hide the loader.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        UserService.getInstance().checkStatus(params, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                hiddenLoading();
                LogUtils.e("检查用户异常状态请求后数据--" + response);
                checkStatusBean = new Gson().fromJson(response, CheckStatusBean.class);
                if (checkStatusBean.getStatus().getCode().equals("ic0001")) {
                    // Type "0" submits the order, for the day count or the package alike, as the
                    // direct path of clickUseCar does.
                    if (checkStatusBean.getData().getType().equals("0")) {//0表示无需弹出框
                        fixedPoint = checkReturnStation();
                        // Mirrors fixedPoint so a fixed-point car stops at the notice before
                        // anything is sent.
                        showConfirmFixedPoint = fixedPoint;
                        confirmSubmitOrder();
                    } else if (checkStatusBean.getData().getType().equals("1")) {//有未完成的订单
                        // The dialog is normally made in onCreateView; this rebuilds it only if
                        // that has not happened.
                        if (detailDialog == null) {
                            initDetailDialog();
                        }
                        showDetailDialog("-1");
                        detailDialog.show();

                    } else if (checkStatusBean.getData().getType().equals("2")) {
                        if (checkStatusBean.getData().getInputType().equals("0")) {//0表示有违章订单未处理，1表示有事故订单未处理，2表示有其它订单未处理
                            if (detailDialog == null) {
                                initDetailDialog();
                            }
                            showDetailDialog("0");
                            detailDialog.show();

                        } else if (checkStatusBean.getData().getInputType().equals("1")) {
                            if (detailDialog == null) {
                                initDetailDialog();
                            }
                            showDetailDialog("1");
                            detailDialog.show();

                        } else if (checkStatusBean.getData().getInputType().equals("2")) {
                            if (detailDialog == null) {
                                initDetailDialog();
                            }
                            showDetailDialog("2");
                            detailDialog.show();

                        }
                    }
                }
            }

            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();
                LogUtils.e("检查用户异常状态请求后失败--" + error);
            }

        });
    }

    //弹出框dialog初始化
    private void initDetailDialog() {
        // Button labels are set once here, while the title and message change on each
        // showDetailDialog call. The cancel and dismiss callbacks do nothing more.
        detailDialog = new ButtonDialog1(mContext, new DialogInterface() {
            @Override
            public void OkListener() {
                // Reads the ids from checkStatusBean, which getcheckStatus sets before the dialog
                // is shown. Codes "0", "1" and "2" open the violation, accident and other pages.
                if (detailDialogType.equals("-1")) {
                    Intent intent = new Intent(mContext, YwxHTML5ApplicationActivity.class);
                    // For order id 123 the page loaded is "personCenter/order/detail?orderId=123".
                    intent.putExtra("url", "personCenter/order/detail?orderId=" + checkStatusBean.getData().getOrderId());
                    startActivity(intent);
                } else if (detailDialogType.equals("0")) {
                    Intent intent = new Intent(mContext, YwxHTML5ApplicationActivity.class);
                    intent.putExtra("url", "personCenter/illegal/illegalDetailTab/illegalDetail?id=" + checkStatusBean.getData().getViolaionId());
                    startActivity(intent);
                } else if (detailDialogType.equals("1")) {
                    Intent intent = new Intent(mContext, YwxHTML5ApplicationActivity.class);
                    intent.putExtra("url", "personCenter/illegal/illegalDetailTab/accidentDetail?id=" + checkStatusBean.getData().getViolaionId());
                    startActivity(intent);
                } else if (detailDialogType.equals("2")) {
                    Intent intent = new Intent(mContext, YwxHTML5ApplicationActivity.class);
                    intent.putExtra("url", "personCenter/illegal/illegalDetailTab/otherDetail?id=" + checkStatusBean.getData().getViolaionId());
                    startActivity(intent);
                }

            }

            @Override
            public void CancelListener() {

            }

            @Override
            public void DismissListener() {

            }
        });
        detailDialog.setOkButton("去查看");
        detailDialog.setCancelBtnText("取消");
    }

    private void showDetailDialog(String detailType) {

        // Stores the type first so the OK button opens the matching page. The title is reset to
        // "提示" before the switch, so an unlisted type keeps that title and the previous message. A
        // visible dialog is hidden and shown again with the new text.
        detailDialogType = detailType;
        detailDialog.setTitleText("提示");
        switch (detailType) {
            case "-1":
                detailDialog.setTitleText("提示");
                detailDialog.setMsgText("您有未完成订单");
                break;
            case "0":
                detailDialog.setTitleText("违章");
                detailDialog.setMsgText("您有未处理的违章订单");
                break;
            case "1":
                detailDialog.setTitleText("违章");
                detailDialog.setMsgText("您有未处理的事故订单");
                break;
            case "2":
                detailDialog.setTitleText("违章");
                detailDialog.setMsgText("您有未处理的其它订单");
                break;
        }
        if (detailDialog.isShowing()) {
            detailDialog.hide();
        }
        detailDialog.show();
    }

    //加载车辆信息
    public void setCarDetail(CarDetailBean.DataBean carDetail) {
        // A null detail is ignored and the previous car stays. Otherwise it stores the car and its
        // id, fills the service row, and builds the option list only when a daily rental template
        // exists.
        if (carDetail == null) return;
        this.carDetail = carDetail;
        carId = this.carDetail.getCarId();

        updateView();
        if (carDetail.getPriceTemplateDailyRent() != null) {
            initRecycleView();
        }
    }

    //handler初始化
    private void initHandler() {
        // Handler() binds to the looper of the thread running onCreateView. It shows a toast for
        // MESSAGE_TOAST with a String obj and drops every other message.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == Constants.MESSAGE_TOAST){
                    ToastUtils.showToast(mContext, (String)msg.obj);
                }
            }
        };
    }

    //recycleview初始化
    private void initRecycleView() {
        // Row 0 is the timed and custom-day row and is checked first. Row n from 1 upward maps to
        // package index n-1, so tapping row 2 stores the second package's ptpsId. A package choice
        // resets the custom day to -1, and a tap on row 0 clears comboId, so a day must be picked
        // again. A tap on the custom-day view opens the picker after the selection is updated.
        dayLeaseAdapter = new CarDetailDayLeaseAdapter(context);
        dayLeaseAdapter.setCarDetail(carDetail);
        dayLeaseAdapter.check(0);
        rv_tao_can.setAdapter(dayLeaseAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tao_can.setLayoutManager(linearLayoutManager);
        dayLeaseAdapter.setOnItemClickListener(new CarDetailDayLeaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dayLeaseAdapter.check(position);
                if(position == 0){//分时租赁
                    comboId = "";
                    tao_can_type = TaoCanType.Fen_Shi;
                }else{//套餐
                    tao_can_type = TaoCanType.Tao_Can;
                    dayLeaseAdapter.setCustomDay(-1);
                    CarDetailBean.DataBean.TemplatePackageList templatePackage = carDetail.getPriceTemplateDailyRent().getTemplatePackageList().get(position-1);
                    if(templatePackage != null){
                        comboId = templatePackage.getPtpsId();
                    }
                }

                if(view.getId() == R.id.ll_custom_day){
                    optionsPickerView.show();
                }
            }
        });
    }

    //初始化optionspickerview
    private void initOptionsPickerView() {
        // Built once. The entries run from "1天" to "89天", 89 in all, so index n means n+1 days.
        // For example, index 6 stores comboId "7" and shows 7 in the adapter. Only the
        // single-column callback does anything.
        if(optionsPickerView == null){
            final ArrayList<String> items = new ArrayList<>();
            for (int i = 1; i < 90; i++) {
                items.add(i+"天");
            }
            optionsPickerView = new OptionsPickerView<>(mContext);
            optionsPickerView.setTextSize(12);
            optionsPickerView.setPicker(items);
            optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                }

                @Override
                public void onOptionsSelect1(int options1) {
                    comboId = String.valueOf(options1 + 1);
                    dayLeaseAdapter.setCustomDay(options1+1);
                }

                @Override
                public void onOptionsSelect2(int options1, int option2) {
                }
            });
        }

    }

    //初始化费用说明弹出框
    private void initYuGuDialog() {
        // Cost-explanation dialog whose OK button only closes it; its text is filled each time it
        // is shown.
        yuGuDialog = new YuGuDialog(mContext, new DialogInterface() {
            @Override
            public void OkListener() {
                yuGuDialog.dismiss();
            }

            @Override
            public void CancelListener() {

            }

            @Override
            public void DismissListener() {

            }
        });
    }

    //显示 费用说明 弹出框
    private void showYuGuDialog() {
        // The text comes from the general price template's insurance, not the daily one used in
        // updateView. With no insurance the dialog opens with whatever text it last had. The fee
        // line is hidden on every call.
        if(carDetail == null){
            return;
        }
        CarDetailBean.DataBean.InsuranceBean insurance = carDetail.getPriceTemplate().getInsurance();
        if(insurance != null){
            yuGuDialog.setTitleText(insurance.getFeeName());
            yuGuDialog.setTimeText(insurance.getInsuranceContent());
        }
        yuGuDialog.getFeiyongTextView().setVisibility(View.GONE);
        yuGuDialog.show();
    }

    //提交租车
    private void clickUseCar() {
        // The checks run in order: network, login cookie, chosen duration, then the stored
        // verification flags. The duration rule applies only in row-0 mode, so package mode goes
        // on with its id. The reminder toast goes through the handler.
        if(!NetworkUtils.hasInternet(mContext)){
            ToastUtils.showToast(mContext, "请检查您的网络连接");
            return;
        }

        if (CacheUtil.getInstance().getCookie(mContext).length() == 0) {
            // 用户未登录 转至登录界面
            Intent intent1 = new Intent(mContext, YwxLoginActivity.class);
            startActivity(intent1);
            return;
        }

        if(tao_can_type.equals(TaoCanType.Fen_Shi) && comboId.equals("")){//未选择租车时长
            handler.sendMessage(HandlerUtil.createMessage(Constants.MESSAGE_TOAST,"请选择租车时长"));
            return;
        }

        // Statuses are read fresh on each tap, so changes made in the verification pages count on
        // the next tap.
        idStatus = PreferencesUtil.getString(mContext, YwxConstant.idStatus, "");
        driverStatus = PreferencesUtil.getString(mContext, YwxConstant.driverStatus, "");
        PreferencesUtil.getString(mContext, YwxConstant.faceState, "");
        zmStatus = PreferencesUtil.getString(mContext, YwxConstant.zmStatus, "");
        if (idStatus.equals("1") && driverStatus.equals("1") && !zmStatus.equals("0")) {//身份认证和驾驶证认证已通过 并且zmStatus不为0
            //判断是否为定点取还
            fixedPoint = checkReturnStation();
            showConfirmFixedPoint = checkReturnStation();
            confirmSubmitOrder();
        } else {
            // When any requirement is missing, getDialog either opens the requirement dialog or
            // starts the deposit and status requests.
            getDialog();
        }
    }

    //判断还车网点是同取车网点
    private boolean checkReturnStation(){
        // True only when the car reports exactly one return station: 1 means fixed point, while 0
        // or 2 means free return.
        return carDetail.getReturnStationNum() == 1;
    }

    //显示是定点取还车，并且提示还车网点同取车网点dialog
    private void showConfirmDialog() {
        // Built once and reused. Confirm sets the return station to the pick-up station, clears
        // the pending flag and calls confirmSubmitOrder again, which now skips this notice and
        // submits. Cancel only closes it and sends nothing. It is shown as a child fragment
        // dialog, and only when not already visible.
        if(confirmDialog == null){
            confirmDialog = new ConfirmDialog();
            confirmDialog.setTitle("提示");
            confirmDialog.setContent("该车辆为定点取还车辆，还车网点默认同取车网点不可更改，如需在其他网点还车，请重新选择其他车辆");
            confirmDialog.setOnClickListener(new ConfirmDialog.ConfirmDialogClickListener() {
                @Override
                public void clickLeftBtn() {
                    confirmDialog.dismiss();
                }

                @Override
                public void clickRightBtn() {
                    hcStationId = qcStationId;
                    showConfirmFixedPoint = false;
                    confirmSubmitOrder();
                }
            });
        }

        if(!confirmDialog.isVisible()){
            confirmDialog.show(getChildFragmentManager(), "confirmDayDialog");
        }
    }

    //点击无忧服务按钮
    private void checkWuYouFuWu() {
        // Flips the flag between 0 and 1 and swaps the icon, so going from 1 to 0 shows img_closs.
        // The order sends whatever value the flag holds at submit time.
        if(WyfuType == 0){
            iv_wu_you_fu_wu.setBackgroundResource(R.mipmap.img_open);
            WyfuType = 1;
        }else{
            iv_wu_you_fu_wu.setBackgroundResource(R.mipmap.img_closs);
            WyfuType = 0;
        }
    }

    //下单接口申请
    private void confirmSubmitOrder() {
        //该车辆为定点取还车辆，还车网点默认同取车网点不可更改，如需在其他网点还车，请重新选择其他车辆
        if (fixedPoint && showConfirmFixedPoint){
            // Returns after showing the notice; in this case the order is sent only from the
            // notice's confirm button.
            showConfirmDialog();
            return;
        }

        // orderSource is fixed at "7". comboId carries the package id or day count, and useBx
        // carries the service flag as "0" or "1".
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("pickStationId", qcStationId);
        params.put("returnStationId", hcStationId);
        params.put("orderSource", "7");
        params.put("comboId", comboId);
        params.put("useBx", String.valueOf(WyfuType));
        LogUtils.e("点击确认用车params（分时租赁）--" + params.toString());
        XcxService.getInstance().newRzOrderSubmit(params, new YwxOkhttpCallback() {
            @Override
            protected void onSuccess(Call call, String response) {
                hiddenLoading();
                LogUtils.e("下单接口数据（分时租赁）--" + response);
                NewOrderSubmitBean orderSubmitBean = new Gson().fromJson(response, NewOrderSubmitBean.class);
                // Success opens the home activity as a new task, and other codes show the server's
                // message. A network failure only logs and hides the loader, with no message to
                // the user.
                if (orderSubmitBean.getStatus().getCode().equals("ic0001")) {
                    Intent intent = new Intent(mContext, YwxHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, orderSubmitBean.getStatus().getMsg());
                }
            }

            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();
                LogUtils.e("下单接口请求失败（分时租赁）--" + error);
            }
        });
    }


}
