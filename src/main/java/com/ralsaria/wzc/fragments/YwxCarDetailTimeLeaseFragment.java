/*
 * Shows a car's time-lease options and turns the user's choice into an order request. The host
 * supplies the car through setCarDetail and the pick-up and return stations through the two
 * setters. Row taps, the day picker and the worry-free toggle keep tao_can_type, comboId and
 * WyfuType up to date. Tapping "use car" runs a chain of checks: network, login cookie, stored
 * verification flags, deposit balance, abnormal-order status and the fixed-point confirmation.
 * Only after these does it post to the pay-per-use or the combo order endpoint. Each network
 * callback hides the loading indicator before it reads the response.
 */
package com.ralsaria.wzc.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.IdentityAuthenticationActivity;
import com.ralsaria.wzc.activity.PaymentDepositActivity;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.activity.YwxLoginActivity;
import com.ralsaria.wzc.adapter.CarDetailTimeLeaseAdapter;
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

public class YwxCarDetailTimeLeaseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The three string constants that tao_can_type can hold. They are compared with equals, so the
     * exact text matters only for those comparisons.
     */
    interface TaoCanType{
        String Fen_Shi = "Fen_Shi";
        String Tao_Can = "Tao_Can";
        String Custom_Time = "Custom_Time";
    }
    RecyclerView recyclerView;
    /**
     * Null until setCarDetail receives a non-null bean. Any method that reaches into it without
     * its own null check needs setCarDetail to have run first.
     */
    private CarDetailBean.DataBean carDetail = null;
    private CarDetailTimeLeaseAdapter timeLeaseAdapter = null;
    private OptionsPickerView<String> optionsPickerView = null;
    private BottomDialog bottomDialog = null;
    private Context mContext = null;

    private String orderSource = "7";//分时租赁下单os添写7
    private String useBx = ""; //使用保险
    private String bjmp = "0"; //是否包含全面赔
    /**
     * Holds the combo id for a combo row, or the chosen day count for the custom row. It is set to
     * an empty string when the first or last row is tapped. Pay-per-use orders never send it.
     */
    private String comboId = "0";
    /**
     * Remembers which variant showDetailDialog last showed ("-1", "0", "1" or "2"), so the
     * dialog's OK handler knows which page to open.
     */
    private String detailDialogType = "";

    LinearLayout linear_wuyoufuwu;
    LinearLayout ll_wu_you_fu_wu;
    TextView tv_wuyou_content;
    ImageView img_wyfw;
    private ButtonDialog1 detailDialog = null;
    /**
     * Copied from preferences on each "use car" tap. getDialog reads them afterwards, so it
     * depends on clickUseCar filling them first.
     */
    private String idStatus, driverStatus,zmStatus  ;
    /**
     * Filled by the abnormal-status response. The detail dialog's OK handler builds its page
     * parameters from it.
     */
    private CheckStatusBean checkStatusBean = null;

    private String carId = null;
    private RelativeLayout relative_shenfen_qwc = null;
    private RelativeLayout relative_shenfen = null;
    private RelativeLayout relative_yajin_qwc = null;
    private RelativeLayout relative_yajin = null;
    private View dialog_use_carzg = null;

    // 1 代表有  0 代表关闭
    private int  WyfuType = 1 ;

    /**
     * 套餐类型: Fen_Shi （分时租赁）, Tao_Can（套餐）, Custom_Time（自定义天数） 写死
     *
     * */
    private String tao_can_type = TaoCanType.Fen_Shi ;
    /**
     * Both station ids come from the host through the setters and go unchanged into the order
     * maps. The fixed-point confirmation overwrites the return id with the pick-up id.
     */
    private String qcStationId = null; //取车网点id
    private String hcStationId = null; //還车网点id
    private Handler handler = null ;
    /**
     * fixedPoint records whether the car must be returned where it was picked up.
     * showConfirmFixedPoint says whether the confirmation dialog is still owed. Both order methods
     * stop at the dialog while both are true.
     */
    private boolean  fixedPoint=false ;
    private boolean showConfirmFixedPoint = false ; //是否显示定点确认对话框
    private ConfirmDialog confirmDialog = null ;
    private YuGuDialog yuGuDialog ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_car_deatil_time_lease,container,false);
        ButterKnife.bind(this,view);
        initViews();
        initHandler();
        initDetailDialog();
        initBottomDialog();
        initYuGuDialog();
        initOptionsPickerView();

        return view;
    }
    public void setQcStationId(String qcStationId){
        this.qcStationId = qcStationId ;
    }
    public void setHcStationId(String hcStationId){
        this.hcStationId = hcStationId ;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Taps on any other registered view are ignored.
        if (v.getId() == R.id.img_wyfw){
            clickWuYouFuWu();   //点击无忧服务
        }else if (v.getId() == R.id.tv_use_car) {
            clickUseCar();     //点击立即用车
        }else if (v.getId() == R.id.linear_wuyoufuwu){      //点击预估
            showYuGuDialog();
        }

    }

    private void initViews() {
        tv_wuyou_content.setText("");
    }

    private void updateViews(){
        // Called from setCarDetail after the adapter is built. Example: amount 10 and dayPrice 80
        // produce "10元/小时，80元/天". An insurance with openStatus 1 keeps the toggle visible and
        // WyfuType unchanged. Any other status hides the toggle and sends useBx 0.
        CarDetailBean.DataBean.InsuranceBean insurance = carDetail.getPriceTemplate().getInsurance();
        if (insurance != null) {
            String s = insurance.getAmount()+"元/小时，"+insurance.getDayPrice()+"元/天";
            tv_wuyou_content.setText(s);
            int openStatus = insurance.getOpenStatus();
            if (openStatus == 1){
                img_wyfw.setVisibility(View.VISIBLE);
            }else {
                WyfuType = 0 ;
                img_wyfw.setVisibility(View.GONE);
            }
        }else{
            // With no insurance the whole worry-free row is hidden and WyfuType is set to 0.
            WyfuType = 0 ;
            ll_wu_you_fu_wu.setVisibility(View.GONE);
        }
    }
    private void initYuGuDialog(){
        // Only OK has an action, which dismisses the dialog. Cancel and dismiss do nothing extra.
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
    private void initOptionsPickerView() {
        // The null check makes this safe to call again. The picker is built once with entries "1天"
        // to "89天", because the loop runs for i from 1 to 89.
        if (optionsPickerView == null) {
            ArrayList<String> tians = new ArrayList<>();
            for (int i = 1; i < 90; i++) {
                tians.add(i+"天");
            }
            optionsPickerView = new OptionsPickerView<>(mContext);
            optionsPickerView.setTextSize(12);
            optionsPickerView.setPicker(tians);
            optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                }

                @Override
                public void onOptionsSelect2(int options1, int option2) {

                }

                @Override
                public void onOptionsSelect1(int options1) {
                    // The picker index is zero-based. Index 0 gives 1 day and index 88 gives 89
                    // days. The count becomes comboId, so a custom order sends the number of days
                    // as its combo id.
                    int days = options1+1;
                    timeLeaseAdapter.setCustomTime(days);
                    comboId = String.valueOf(days);
                }
            });
        }
    }
    private void showYuGuDialog(){
        // Does nothing before setCarDetail. Without insurance the dialog keeps whatever title and
        // body it had, and the fee view is always hidden.
        if (carDetail == null){
            return;
        }
        CarDetailBean.DataBean.InsuranceBean insurance = carDetail.getPriceTemplate().getInsurance();

        if (insurance != null) {
            yuGuDialog.setTitleText(insurance.getFeeName());
            yuGuDialog.setTimeText(insurance.getInsuranceContent());
        }
        yuGuDialog.getFeiyongTextView().setVisibility(View.GONE);
        yuGuDialog.show();

    }

    private void clickWuYouFuWu() {
        // Flips WyfuType between 0 and 1 and swaps the toggle image to match. The next order
        // request then carries the new value as useBx.
        if (WyfuType == 0){
            img_wyfw.setBackgroundResource(R.mipmap.img_open);
            WyfuType = 1 ;
        }else{
            img_wyfw.setBackgroundResource(R.mipmap.img_closs);
            WyfuType = 0 ;
        }
    }
    /**
     * 初始化handler
     * */
    private void initHandler() {
        // Lets background callers ask for a toast through a message. Only Constants.MESSAGE_TOAST
        // is handled and every other message is dropped.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Constants.MESSAGE_TOAST) {
                    ToastUtils.showToast(mContext,(String)msg.obj);
                }
            }
        };
    }
    /**
     * 点击立即用车按钮
     * */
    private void clickUseCar() {
        // The checks run in order and each one returns early. First network, then an empty login
        // cookie sends the user to the login screen, then a custom-time choice that has no day
        // count yet.
        if (!NetworkUtils.hasInternet(mContext)) {
            ToastUtils.showToast(mContext,"请检查您的网络连接");
            return;
        }

        if (CacheUtil.getInstance().getCookie(mContext).length() == 0) {
            Intent intent = new Intent(mContext, YwxLoginActivity.class);
            startActivity(intent);
            return;
        }
        // Guarded by try/catch because carDetail may still be null here. A null carDetail makes
        // getPriceTemplate throw, and the method goes on without setting useBx.
        try {
            CarDetailBean.DataBean.InsuranceBean insurance2 = carDetail.getPriceTemplate().getInsurance();
            if (insurance2!=null){
                useBx = String.valueOf(carDetail.getPriceTemplate().getInsurance().getOpenStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // tao_can_type is Custom_Time with an empty comboId only when the last row was tapped and
        // no day was picked afterwards. The toast is sent through the handler.
        if (tao_can_type.equals(TaoCanType.Custom_Time) && TextUtils.isEmpty(comboId)) {
            handler.sendMessage(HandlerUtil.createMessage(Constants.MESSAGE_TOAST,"请设置自定义天数"));
            return;
        }

        idStatus = PreferencesUtil.getString(mContext, YwxConstant.idStatus,"");
        driverStatus = PreferencesUtil.getString(mContext, YwxConstant.driverStatus,"");
        String faceState = PreferencesUtil.getString(mContext, YwxConstant.faceState,"");
        zmStatus = PreferencesUtil.getString(mContext, YwxConstant.zmStatus,"");

        // Fast path: id and driver licence both "1" and zmStatus anything other than "0". The
        // fixed-point flags are reset from the car on each tap, so a dialog dismissed earlier is
        // shown again. Every other combination goes to getDialog.
        if (idStatus.equals("1")&&driverStatus.equals("1")&&!zmStatus.equals("0")){//身份证已通过 驾驶证已通过
            //判断是否是定点取还车
            fixedPoint = checkReturnStation();
            showConfirmFixedPoint = checkReturnStation();
            startSubmitOrder();

        }else {
            getDialog();
        }

    }


    private void startSubmitOrder(){
        //如果是分时租类型请求，如果是套餐类型请求
        if (tao_can_type.equals(TaoCanType.Fen_Shi)) {
            newOrderSubmitOfPostpaid();
        } else {
            getOrderSubmit();
        }
    }
    /**
     * 检测是否是定点取还车
     */
    private boolean checkReturnStation(){
        if (carDetail == null) {
            return false ;
        }
        // A car counts as fixed-point only when returnStationNum is exactly 1. With no car loaded
        // this returns false.
        return carDetail.getReturnStationNum() == 1 ;
    }

    private void showConfirmDialog(){
        // Built lazily once and then reused. Confirming sets the return station to the pick-up
        // station and clears showConfirmFixedPoint, so the re-entered submit passes the gate
        // instead of reopening this dialog. Cancelling only dismisses it, and both flags stay set.
        if (confirmDialog == null){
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
                   hcStationId = qcStationId ;
                   showConfirmFixedPoint = false ;
                   startSubmitOrder();
                }
            });
        }
        // The isVisible check stops a second show while the dialog is already on screen.
        if (!confirmDialog.isVisible()){
            confirmDialog.show(getChildFragmentManager(),"confirmDialog");
        }
    }
    /**
     * 点击确定用车，请求服务器下单(套餐、自定义天数型请求)
     */
    private void getOrderSubmit() {
        // This gate sits inside the submit method, so every path into it, including the one after
        // the abnormal-status check, stops here until the user confirms.
        if (fixedPoint && showConfirmFixedPoint){  //如果是定点取还车
            showConfirmDialog();
            return;
        }
        showLoading();
        Map<String,String> map = new HashMap<>();
        // comboId is sent as is. For a custom row it is the day count from the picker; for a combo
        // row it is the id taken from comboInfoList.
        map.put("carId",carId);
        map.put("pickStationId",qcStationId);
        map.put("returnStationId",hcStationId);
        map.put("comboId", comboId);
        map.put("orderSource",orderSource);
        map.put("useBx",String.valueOf(WyfuType));
        LogUtils.e("点击确认用车params（套餐，天数）--"+map.toString());
        XcxService.getInstance().orderSubmit(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();
                LogUtils.e("下单接口请求失败（套餐，天数）--"+error);
            }

            @Override
            protected void onSuccess(Call call, String t) {
                hiddenLoading();
                LogUtils.e("下单接口数据（套餐，天数）--"+t);
                Gson gson = new Gson();
                NewOrderSubmitBean bean = gson.fromJson(t, NewOrderSubmitBean.class);
                // Only code "ic0001" counts as success, and it opens the home screen as a new
                // task. Any other code shows the server's message. A network failure only logs and
                // hides the loading indicator, with no user-facing message.
                if (bean.getStatus().getCode().equals("ic0001")) {
                    Intent homeIntent = new Intent(mContext, YwxHomeActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                }else {
                    ToastUtils.showToast(mContext,bean.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 点击确定用车，请求服务器下单(分时租赁型请求)
     * */
    private void newOrderSubmitOfPostpaid(){
        if (fixedPoint && showConfirmFixedPoint){  //如果是定点取还车
            showConfirmDialog();
            return;
        }

        showLoading();
        // Builds the same map as the combo request but without comboId, because a pay-per-use
        // order has no combo.
        Map<String,String> map = new HashMap<>();
        map.put("carId",carId);
        map.put("pickStationId", qcStationId);
        map.put("returnStationId", hcStationId);
        map.put("orderSource",orderSource);
        map.put("useBx",String.valueOf(WyfuType));
        LogUtils.e("点击确认用车params（分时租赁）--"+map.toString());
        XcxService.getInstance().newOrderSubmitOfPostpaid(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();
                LogUtils.e("下单接口请求失败（分时租赁）--"+error);
            }

            @Override
            protected void onSuccess(Call call, String t) {
                hiddenLoading();
                LogUtils.e("下单接口数据（分时租赁）--"+t);
                Gson gson = new Gson();
                NewOrderSubmitBean bean = gson.fromJson(t, NewOrderSubmitBean.class);
                // Handles the response the same way as the combo order: "ic0001" goes home and
                // anything else toasts the status message.
                if (bean.getStatus().getCode().equals("ic0001")) {
                    Intent homeIntent = new Intent(mContext, YwxHomeActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);

                }else {
                    ToastUtils.showToast(mContext,bean.getStatus().getMsg());
                }
            }
        });
    }


    /**
     * 初始化身份证驾驶证弹窗
     */
    private void initBottomDialog(){
        // The dialog is created with one layout, but its window content is then replaced with
        // dialog_use_carzg. The four rows that getDialog and getrechargeBond show and hide live in
        // that replacement view. If getWindow returns null, the rows are still looked up but never
        // become the dialog's content.
        bottomDialog = new BottomDialog(mContext, R.layout.activity_car_detail);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        bottomDialog.dismiss();
        Window window = bottomDialog.getWindow();
        dialog_use_carzg  = View.inflate(mContext, R.layout.dialog_use_carzg, null);
        relative_shenfen_qwc = dialog_use_carzg.findViewById(R.id.relative_shenfen_qwc);
        relative_shenfen = dialog_use_carzg.findViewById(R.id.relative_shenfen);
        relative_yajin_qwc = dialog_use_carzg.findViewById(R.id.relative_yajin_qwc);
        relative_yajin = dialog_use_carzg.findViewById(R.id.relative_yajin);
        if (window != null) {
            window.setWindowAnimations(R.style.share_animation);
            window.setContentView(dialog_use_carzg);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Opens deposit payment for this car. It passes carId, so that screen knows which car's
        // deposit to collect.
        dialog_use_carzg.findViewById(R.id.tv_zhima_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //去支付
                Intent intent = new Intent(mContext, PaymentDepositActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
            }
        });
        dialog_use_carzg.findViewById(R.id.linear_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //点击取消
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        dialog_use_carzg.findViewById(R.id.tv_shenfen_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //点击实名认证 去实名认证界面
                startActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
            }
        });

    }
    /**
     * 身份证状态 情况判断 打开相应的弹窗
     */
    private void getDialog() {
        // Reached from clickUseCar only when the fast path failed. If id and driver are both "1",
        // zmStatus must be "0", so the deposit is checked next. Otherwise the "not verified"
        // identity row is shown and the dialog opens at once.
        if (idStatus.equals("1") && driverStatus.equals("1")) {//身份证已通过 驾驶证已通过
            relative_shenfen.setVisibility(View.VISIBLE);
            relative_shenfen_qwc.setVisibility(View.GONE);

            if (zmStatus.equals("0")) {
                getrechargeBond();
            }
        }else{
            relative_shenfen.setVisibility(View.GONE);
            relative_shenfen_qwc.setVisibility(View.VISIBLE);

            bottomDialog.show();
        }
    }
    /**
     * 获取待充值或已充值保证金的金额
     * */
    private void getrechargeBond() {
        // Asks how much deposit this car needs and how much the user has already paid.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("carId", carId);

        UserService.getInstance().getRechargeBond(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();
                LogUtils.e("获取待充值或已充值保证金的金额请求失败--"+error);
                // A failed request dismisses the bottom dialog, so no stale prompt stays on
                // screen.
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }

            @Override
            protected void onSuccess(Call call, String t) {
                hiddenLoading();
                LogUtils.e("获取待充值或已充值保证金的金额请求数据--"+t);

                Gson gson = new Gson();
                RechargeBondBean bean = gson.fromJson(t, RechargeBondBean.class);
                if (bean.getStatus().getCode().equals("ic0001")) {
                    // Both amounts arrive as strings and are compared as floats. Example: needPay
                    // "500" and paied "200" means more is owed, so the unpaid deposit row is
                    // shown. needPay "500" and paied "500" goes on to the status check. Code
                    // "ic0002" sends the user to login instead.
                    float rechargeMoney = Float.parseFloat(bean.getData().getNeedPay()); //应充值保证金金额
                    float paied = Float.parseFloat(bean.getData().getPaied()); //已充值保证金金额
                    if (rechargeMoney > paied) {
                        relative_yajin.setVisibility(View.GONE);
                        relative_yajin_qwc.setVisibility(View.VISIBLE);
                        bottomDialog.show();
                    } else {
                        if (bottomDialog != null) {
                            bottomDialog.dismiss();
                        }
                        getcheckStatus();
                    }
                }else if (bean.getStatus().getCode().equals("ic0002")){  //需要重新登录
                    startActivity(new Intent(mContext, YwxLoginActivity.class));
                }

            }
        });
    }
    /**
     * 检查用户的异常预约状态
     */
    private void getcheckStatus() {
        // Sends an empty parameter map, so the server works out the user from the session. The
        // result decides whether ordering continues or a blocking dialog is shown.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        UserService.getInstance().checkStatus(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();
                LogUtils.e("检查用户异常状态请求后失败--"+error);
            }

            @Override
            protected void onSuccess(Call call, String t) {
                hiddenLoading();
                LogUtils.e("检查用户异常状态请求后数据--"+t);
                Gson gson = new Gson();
                checkStatusBean = gson.fromJson(t, CheckStatusBean.class);
                if (checkStatusBean.getStatus().getCode().equals("ic0001")) {
                    // Type "0" repeats the submit branch of startSubmitOrder, and it first
                    // recomputes the fixed-point flags so that the confirmation is still owed.
                    // Type "1" means an unfinished order. Type "2" is split by inputType into
                    // violation ("0"), accident ("1") and other ("2"). Any type or inputType
                    // outside these values leaves the screen unchanged.
                    if (checkStatusBean.getData().getType().equals("0")) { //正常用车
                        fixedPoint = checkReturnStation();
                        showConfirmFixedPoint = fixedPoint;

                        if (tao_can_type.equals(TaoCanType.Fen_Shi)) {
                            newOrderSubmitOfPostpaid();
                        } else {
                            getOrderSubmit();
                        }
                    } else if (checkStatusBean.getData().getType().equals("1")) { //异常订单
                        // detailDialog is already built in onCreateView. The null checks only
                        // matter if this callback runs without that having happened.
                        if (detailDialog == null) {
                            initDetailDialog();
                        }
                        showDetailDialog("-1");
                        detailDialog.show();
                    } else if (checkStatusBean.getData().getType().equals("2")) {
                        if (checkStatusBean.getData().getInputType().equals("0")) {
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
        });
    }
    private void initDetailDialog(){
        detailDialog = new ButtonDialog1(mContext, new DialogInterface() {
            @Override
            public void OkListener() {
                // Type "-1" opens the unfinished order detail. Types "0", "1" and "2" open the
                // violation, accident and other detail pages, keyed by getViolaionId(). The page is relative,
                // which assumes the H5 activity prefixes a base address. checkStatusBean is set by
                // getcheckStatus before any of these types can be shown.
                if (detailDialogType.equals("-1")) {
                    Intent intent = new Intent(mContext, YwxHTML5ApplicationActivity.class);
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
        // The labels are set once here. showDetailDialog changes only the title and message for
        // each variant.
        detailDialog.setOkButton("确认");
        detailDialog.setCancelBtnText("取消");

    }
    private void showDetailDialog(String type){
        // Saves the type before anything is shown, so a later OK press opens the matching page. An
        // unknown type keeps the previous title and message.
        detailDialogType = type;
        switch (type){
            case "-1": //用车异常
                detailDialog.setTitleText("提示");
                detailDialog.setMsgText("您有未完成订单");
                break;
            case "0": //违章
                detailDialog.setTitleText("违章");
                detailDialog.setMsgText("您有未处理的违章订单");
                break;
            case "1": //违章
                detailDialog.setTitleText("违章");
                detailDialog.setMsgText("您有未处理的事故订单");
                break;
            case "2": //违章
                detailDialog.setTitleText("违章");
                detailDialog.setMsgText("您有未处理的其它订单");
                break;
        }
        // Hiding a visible dialog before showing it makes it appear again with the new title and
        // message.
        if (detailDialog.isShowing()) {
            detailDialog.hide();
        }
        detailDialog.show();
    }
    public CarDetailBean.DataBean getCarDetail() {
        return carDetail;
    }

    /**
     * A null bean is ignored and keeps any earlier car. Otherwise carId is cached for the order,
     * deposit and payment requests, and the list and worry-free views are rebuilt. This relies on
     * recyclerView and those views already being set.
     */
    public void setCarDetail(CarDetailBean.DataBean carDetail) {
        if (carDetail == null){
            return;
        }
        this.carDetail = carDetail;
        this.carId = carDetail.getCarId();
        initRecycleView();
        updateViews();
    }

    private void initRecycleView() {
        // check(0) marks the first row, which matches the default Fen_Shi type, so the state shown
        // on screen and the state that gets sent agree before any tap.
        timeLeaseAdapter = new CarDetailTimeLeaseAdapter(carDetail.getComboInfoList(),context);
        timeLeaseAdapter.setCarDetail(carDetail);
        timeLeaseAdapter.check(0);
        recyclerView.setAdapter(timeLeaseAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        timeLeaseAdapter.setOnItemClickListener(new CarDetailTimeLeaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row layout: row 0 is pay-per-use, the last row is the custom day count, and each
                // row in between maps to comboInfoList at position - 1. For example, row 2 reads
                // list element 1. Leaving the custom row resets the adapter's custom time with -1.
                timeLeaseAdapter.check(position);
                if (position == 0){
                    //第一项分时租赁
                    tao_can_type = TaoCanType.Fen_Shi;
                    comboId = "";
                    timeLeaseAdapter.setCustomTime(-1);


                }else if(position == timeLeaseAdapter.getItemCount()-1){//最后一项，自定义天数
                    tao_can_type = TaoCanType.Custom_Time;
                    comboId = "";

                }else {
                    tao_can_type = TaoCanType.Tao_Can;
                    CarDetailBean.DataBean.ComboInfoListBean comboInfoListBean = carDetail.getComboInfoList().get(position - 1);
                    //套餐
                    if (carDetail.getComboInfoList() != null && comboInfoListBean != null) {
                        comboId = comboInfoListBean.getComboId();
                    }

                    timeLeaseAdapter.setCustomTime(-1);
                }
                // The picker opens only when the tapped view is the day field. A tap elsewhere on
                // the custom row selects it but leaves comboId empty until a day is picked.
                if (view.getId() == R.id.tv_tian) {
                    optionsPickerView.show();
                }
            }
        });
    }
}
