/*
 * Shows one rental car's details and price choices, then runs the checks needed before placing an
 * order for it. The host stores the car id through setCarId; once the view is prepared and
 * visible, getCarDetail fetches the car, and the result reaches setDataForView through the handler
 * built in onCreateView. Taps on the per-minute plan, a combo row or the day picker set the shared
 * taocan_type and comboId, and the worry-free toggle sets WyfuType. The use-car button runs
 * clickUseCar, which checks network, login and stored verification flags, may chain
 * getrechargeBond and getcheckStatus, and then calls newOrderSubmitOfPostpaid for "fs" or
 * getOrderSubmit for "tc" and "ts".
 */
package com.ralsaria.wzc.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.IdentityAuthenticationActivity;
import com.ralsaria.wzc.activity.PaymentDepositActivity;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.activity.YwxLoginActivity;
import com.ralsaria.wzc.adapter.CarDetailListAdapter;
import com.ralsaria.wzc.beans.CarDetailBean;
import com.ralsaria.wzc.beans.CheckStatusBean;
import com.ralsaria.wzc.beans.NewOrderSubmitBean;
import com.ralsaria.wzc.beans.RechargeBondBean;
import com.ralsaria.wzc.dialog.BottomDialog;
import com.ralsaria.wzc.dialog.ButtonDialog;
import com.ralsaria.wzc.dialog.YuGuDialog;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.eventbus.EventBusMessageType;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.http.service.XcxService;
import com.ralsaria.wzc.service.Constants;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.HandlerUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.NetworkUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.ralsaria.wzc.view.OptionsPickerView;
import com.ralsaria.wzc.widget.BatteryStatus;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 用车详情页（分时，套餐，天数）
 */
public class YwxCarDetailFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.tvCarName)
    TextView tvCarName;//车牌号
    @BindView(R.id.tvSeriesName)
    TextView tvSeriesName;//车型信息
    @BindView(R.id.tvElectricPercent)
    TextView tvElectricPercent;//油量或电量
    @BindView(R.id.tvLisfl)
    TextView tvLisfl;//续航里程
    @BindView(R.id.img1)
    ImageView img1;//选择固定套餐的选中状态图标
    @BindView(R.id.linear1)
    LinearLayout linear1;//固定套餐
    @BindView(R.id.tv_name1)
    TextView tv_name1;//套餐标题
    @BindView(R.id.tv_name1_price)
    TextView tv_name1_price;//套餐费用
    @BindView(R.id.tv_name1_content)
    TextView tv_name1_content;//套餐费用说明
    @BindView(R.id.imgCar)
    ImageView imgCar;//车辆图片
    @BindView(R.id.lineat_tian)
    LinearLayout lineat_tian;//自定义天数选择行
    @BindView(R.id.tv_tian)
    TextView tv_tian;//自定义天数
    @BindView(R.id.img_tianshu)
    ImageView img_tianshu;//选择自定义天数的选中状态图标
    @BindView(R.id.img_wyfw)
    ImageView img_wyfw;//是否购买无忧服务图标
    @BindView(R.id.linear_jjgz)
    LinearLayout linear_jjgz;//查看计价规则
    @BindView(R.id.relative_wuyoufuwu)
    RelativeLayout relative_wuyoufuwu;//无忧服务行
    @BindView(R.id.linear_wuyoufuwu)
    LinearLayout linear_wuyoufuwu;//无忧服务说明
    @BindView(R.id.tv_wuyou_content)
    TextView tv_wuyou_content;//无忧服务详情
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//套餐分类列表
    @BindView(R.id.tvbtn_usecar)
    TextView tvbtn_usecar;// "我要用车" 按钮
    @BindView(R.id.batteryStatus)
    BatteryStatus batteryStatus;//电量指示条
    @BindView(R.id.relat_xianxing)
    RelativeLayout relat_xianxing;//是否有限行图标
    /**
     * setDataForView overwrites this with the server's insurance open status and clickWuYouFuWu
     * flips it; clickUseCar copies it into useBx.
     */
    private int WyfuType = 0;//无忧服务包的状态，1开启状态，0关闭状态（默认关闭）
    /**
     * Only "fs" goes to the postpaid order call; "tc" and "ts" both go to getOrderSubmit.
     */
    private String taocan_type = "fs";//这是选择的套餐类型，fs分时（默认），tc套餐，ts天数
    private OptionsPickerView<String> optionsPickerView = null;//天数选择器
    private Context mContext = null;//上下文
    private List<CarDetailBean.DataBean.ComboInfoListBean> comboInfoList = new ArrayList<>();//套餐列表信息
    private CarDetailListAdapter carDetailListComboInfoAdapter;//套餐列表适配器
    private CarDetailBean.DataBean carDetailData = null;//请求车辆详情接口结果
    private BottomDialog bottomDialog = null;//实名弹窗
    private String pickStationId = null;//取车网点ID
    private String returnStationId = null;//还车网点ID
    /**
     * Sent unchanged as orderSource in both order requests.
     */
    private String orderSource = "7";//下单来源
    private String useBx = "";//是否启用无忧服务，0不启用，1启用
    private String bjmp = "0";
    /**
     * Holds the clicked combo's id for "tc" and the day count as a string for "ts", such as "7";
     * only getOrderSubmit sends it, and an empty value stops a "ts" order in clickUseCar.
     */
    private String comboId = "0";//套餐ID


    private ButtonDialog detailDialog = null;//弹出对话框(该账户有未完成订单/违章订单/事故订单)

    /**
     * Set only through setCarId; it is the id fetched by getCarDetail and the carId parameter of
     * the deposit and order requests.
     */
    private String carId = null;//分时租赁车辆ID

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.i("onCreateView");
        View view = inflater.inflate(R.layout.item_car_detail, container, false);
        ButterKnife.bind(this, view);
        // mContext must be set before the adapter, picker and dialogs below, which all receive it.
        this.mContext = getActivity();
        // The adapter wraps comboInfoList itself, so setDataForView refills that list in place and
        // adapter positions index the same list.
        carDetailListComboInfoAdapter = new CarDetailListAdapter(comboInfoList,(FragmentActivity) mContext);
        initOptionsPickerView();
        initYuGuDialog();
        initRecycleView();
        // The handler is created here on the UI thread; getCarDetail posts its parsed result to
        // it.
        initHandler();
        initBottomDialog();
        initDetailDialog();
        // isPrepared is set last, so setUserVisibleHint loads data only after the views are bound
        // and the handler exists.
        isPrepared = true;
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this a late getCarDetail response fails at handler.sendMessage inside its try
        // block and is caught, so no view is updated.
        handler = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint can arrive before onCreateView; isPrepared skips the load then, and
        // onResume makes it once the fragment resumes while visible.
        if (isVisibleToUser && isPrepared) {//在这里加载数据
            LogUtils.i("fragment isVisibleToUser");
            getCarDetail(carId);
        } else {
            LogUtils.i("fragment hideToUser");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume while visible, so the details are fetched again after returning
        // from the login, verification or deposit screens started here.
        if(getUserVisibleHint()){
            getCarDetail(carId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tian://设置租赁天数
                optionsPickerView.show();
                break;
            case R.id.linear1: // 固定套餐
                // Choosing the per-minute plan leaves comboId as it was; newOrderSubmitOfPostpaid
                // does not send it.
                taocan_type = "fs";
                linear1.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_cehcked);
                lineat_tian.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
                img1.setBackgroundResource(R.mipmap.icon_right_sel);
                tv_name1.setTextColor(Color.parseColor("#FF88C324"));
                img_tianshu.setBackgroundResource(R.drawable.shape_car_detail_oval);
                carDetailListComboInfoAdapter.check(-1);
                break;
            case R.id.lineat_tian: // 自定义套餐
                carDetailListComboInfoAdapter.check(-1);
                // Clearing comboId makes clickUseCar refuse a "ts" order until the picker writes a
                // day count; the picker calls this case first and sets comboId afterwards, so that
                // order matters.
                comboId = "";
                taocan_type = "ts";
                img_tianshu.setBackgroundResource(R.mipmap.icon_right_sel);
                img1.setBackgroundResource(R.drawable.shape_car_detail_oval);
                tv_name1.setTextColor(Color.parseColor("#333333"));
                linear1.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
                lineat_tian.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_cehcked);
                carDetailListComboInfoAdapter.check(-1);
                break;
            case R.id.img_wyfw://是否启动无优服务
                clickWuYouFuWu();
                break;
            case R.id.linear_wuyoufuwu:
                showYuGuDialog();
                break;
            case R.id.linear_jjgz://查看计价规则
                getbillingRules();
                break;
            case R.id.tvbtn_usecar://我要用车
                // Exceptions from the ordering chain are printed and dropped, leaving the page as
                // it was.
                try {
                    clickUseCar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Only stores the id; the fetch happens on the next visibility change or resume.
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }


    private String getCarId() {
        return carId;
    }

    /**
     * 消息处理
     */
    private Handler handler = null;

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Two message kinds: MESSAGE_TOAST carries a String to toast, Set_Data_For_View
                // carries a CarDetailBean.DataBean to render; an exception while rendering is
                // printed and leaves the fields after the failing step unchanged.
                if (msg.what == Constants.MESSAGE_TOAST){
                    ToastUtils.showToast(mContext,(String)msg.obj);
                } else if (msg.what==Set_Data_For_View) {
                    try {
                        setDataForView((CarDetailBean.DataBean) msg.obj);//设置界面内容
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

    }

    /**
     * The what-value for render messages; it must differ from Constants.MESSAGE_TOAST, because
     * that branch is tested first and would cast the bean to String.
     */
    private int Set_Data_For_View = 1;//设置界面内容

    /**
     * 更新界面
     *
     * @param data
     */
    private void setDataForView(CarDetailBean.DataBean data) {
        //布置套餐列表信息
        comboInfoList.clear();
        // The list is refilled in place rather than replaced, since the adapter holds this same
        // list object.
        comboInfoList.addAll(data.getComboInfoList());
        carDetailListComboInfoAdapter.notifyDataSetChanged();

        //布置固定套餐
        tv_name1.setText(data.getPriceTemplate().getTempName());

        // Joins the per-minute and per-kilometre prices, e.g. 0.5 and 1.2 give "0.5元/分钟+1.2元/公里".
        String name1_title = data.getPriceTemplate().getDurationPrice() + "元/分钟+"
                + data.getPriceTemplate().getMileagePrice() + "元/公里";
        tv_name1_content.setText(name1_title);

        String name1_content = data.getPriceTemplate().getCappedPrice() + "元";
        tv_name1_price.setText(name1_content);

        //布置无优服务
        String wuyou_content = data.getPriceTemplate().getInsurance().getAmount() + "元/小时，日封顶"
                + data.getPriceTemplate().getInsurance().getDayPrice() + "元";
        tv_wuyou_content.setText(wuyou_content);


        // Status 0 hides the worry-free row; any other value shows it.
        if (data.getPriceTemplate().getInsurance().getOpenStatus() == 0) {
            relative_wuyoufuwu.setVisibility(View.GONE);
        } else {
            relative_wuyoufuwu.setVisibility(View.VISIBLE);
        }
        // With status 1 the order sends useBx "1" unless the user taps the toggle, and the toggle
        // icon is not changed here.
        WyfuType = data.getPriceTemplate().getInsurance().getOpenStatus();

        //设置车辆展示图
        GlideUtils.setUrlCar(mContext, imgCar, data.getCarInfo().getCarPic());
        //设置车牌号
        tvCarName.setText(data.getCarInfo().getLicense());
        //设置是否有限行
        if (data.getCarInfo().getRestrictionUrl() != null) {
            // Any non-null restriction URL, including an empty one, shows the restriction badge.
            relat_xianxing.setVisibility(View.VISIBLE);
        } else {
            relat_xianxing.setVisibility(View.GONE);
        }

        //设置车辆简介
        tvSeriesName.setText(data.getCarInfo().getCarName());
        //设置电量，或者油量
        String ElectricPercent = data.getCarInfo().getElectricPercent();
        // A missing value becomes "0", so both the label and parseInt below get a number.
        if (ElectricPercent == null) {
            ElectricPercent = "0";
        }
        // Power "0" is labelled as fuel; every other value is labelled as battery charge.
        if (data.getCarInfo().getPower().equals("0")) {//燃油
            tvElectricPercent.setText("燃油 " + ElectricPercent + " %");
        } else { //电动
            tvElectricPercent.setText("电量 " + ElectricPercent + " %");
        }
        //油量或电量进度条
        batteryStatus.setLevel(Integer.parseInt(ElectricPercent));

        //续航
        String mileLeft = data.getCarInfo().getMileLeft();
        // A missing range is shown as 0 km.
        if (mileLeft == null) {
            mileLeft = "0";
        }
        tvLisfl.setText("续航约 " + mileLeft + " km");
    }

    /**
     * 点击用车
     */
    private void clickUseCar() {
        // Checks run in order: network, login, plan choice, then verification flags; each failing
        // step returns before any request is sent.
        if (!NetworkUtils.hasInternet(mContext)) {
            ToastUtils.showToast(mContext, "请检查您的网络连接");
            return;
        }
        // An empty stored cookie counts as logged out and opens the login screen instead of
        // ordering.
        if (CacheUtil.getInstance().getCookie(mContext).length() == 0) {
            Intent intent = new Intent(mContext, YwxLoginActivity.class);
            startActivity(intent);
            return;
        }
        // Station ids come from preferences written elsewhere, default to "" when absent, and are
        // sent as-is in both order requests.
        pickStationId = PreferencesUtil.getString(mContext, YwxConstant.qcStationId, "");
        returnStationId = PreferencesUtil.getString(mContext, YwxConstant.hcStationId, "");

        //是否开启无优服务
        try {
            // useBx is the worry-free toggle's state, sent with either order request.
            useBx = String.valueOf(WyfuType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        //自定义套餐需要选择租车时长
        if (taocan_type.equals("ts")) {
            // Only the day plan is checked here; for "tc" comboId comes from the clicked row
            // without a check.
            if (TextUtils.isEmpty(comboId)) {
                handler.sendMessage(HandlerUtil.createMessage(Constants.MESSAGE_TOAST, "请设置自定义天数"));
                return;
            }
        }
        idStatus = PreferencesUtil.getString(mContext, YwxConstant.idStatus, "");
        driverStatus = PreferencesUtil.getString(mContext, YwxConstant.driverStatus, "");
        PreferencesUtil.getString(mContext, YwxConstant.faceState, "");
        zmStatus = PreferencesUtil.getString(mContext, YwxConstant.zmStatus, "");
        // Orders go out directly only when idStatus and driverStatus are both "1" and zmStatus is
        // not "0"; otherwise getDialog decides which blocker to show.
        if (!idStatus.equals("1") || !driverStatus.equals("1") || zmStatus.equals("0")) {
            getDialog();

        } else {
            if (taocan_type.equals("fs"))
            {
                newOrderSubmitOfPostpaid();
            }
            else{
                getOrderSubmit();//套餐，天数
            }

        }

    }

    /**
     * Stored verification flags read in clickUseCar and consulted again in getDialog.
     */
    private String idStatus = null;
    private String driverStatus = null;
    private String zmStatus = null;

    /**
     * 初始化弹窗
     */
    private RelativeLayout relative_shenfen_qwc = null;
    /**
     * Rows inside the bottom dialog, kept as fields so getDialog and getrechargeBond can switch
     * between the completed and not-completed variants.
     */
    private RelativeLayout relative_shenfen = null;
    private RelativeLayout relative_yajin_qwc = null;
    private RelativeLayout relative_yajin = null;
    private View dialog_use_carzg = null;

    private void initBottomDialog() {
        // The dialog is built with one layout, then, when its window exists, the window content is
        // replaced by dialog_use_carzg, so the rows found in that inflated view are the ones
        // shown.
        bottomDialog = new BottomDialog(mContext, R.layout.activity_car_detail);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        bottomDialog.dismiss();
        Window window = bottomDialog.getWindow();
        dialog_use_carzg = View.inflate(mContext, R.layout.dialog_use_carzg, null);
        relative_shenfen_qwc = dialog_use_carzg.findViewById(R.id.relative_shenfen_qwc);
        relative_shenfen = dialog_use_carzg.findViewById(R.id.relative_shenfen);
        relative_yajin_qwc = dialog_use_carzg.findViewById(R.id.relative_yajin_qwc);
        relative_yajin = dialog_use_carzg.findViewById(R.id.relative_yajin);
        if (window != null) {
            window.setWindowAnimations(R.style.share_animation);
            window.setContentView(dialog_use_carzg);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The deposit button opens the deposit page for this car; coming back triggers the reload
        // in onResume.
        dialog_use_carzg.findViewById(R.id.tv_zhima_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PaymentDepositActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
            }
        });
        dialog_use_carzg.findViewById(R.id.linear_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        // The identity button opens verification and leaves the dialog open behind it.
        dialog_use_carzg.findViewById(R.id.tv_shenfen_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, IdentityAuthenticationActivity.class));
            }
        });
    }

    /**
     * 初始化弹出窗
     */
    private void initDetailDialog() {
        detailDialog = new ButtonDialog(mContext, new com.ralsaria.wzc.dialog.DialogInterface() {
            @Override
            public void OkListener() {
                // The OK action reads detailDialogType and checkStatusBean, both set in
                // getcheckStatus before the dialog is shown; "-1" opens the unfinished order by
                // orderId, while "0", "1" and "2" open the violation detail page by violation id.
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
                    intent.putExtra("url", "personCenter/illegal/illegalDetailTab/illegalDetail?id=" + checkStatusBean.getData().getViolaionId());
                    startActivity(intent);
                } else if (detailDialogType.equals("2")) {
                    Intent intent = new Intent(mContext, YwxHTML5ApplicationActivity.class);
                    intent.putExtra("url", "personCenter/illegal/illegalDetailTab/illegalDetail?id=" + checkStatusBean.getData().getViolaionId());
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

    /**
     * Holds the status last passed to showDetailDialog so OkListener knows which page to open.
     */
    private String detailDialogType = "";

    private void showDetailDialog(String stauts) {
        detailDialogType = stauts;
        detailDialog.setTitleText("提示");
        // A status outside these four leaves the previous message text in place.
        switch (stauts) {
            case "-1":
                detailDialog.setMsgText("您有未完成订单");
                break;
            case "0":
                detailDialog.setMsgText("您有违章订单");
                break;
            case "1":
                detailDialog.setMsgText("您有事故订单");
                break;
            case "2":
                detailDialog.setMsgText("您有其它订单");
                break;
        }
        // A dialog already on screen is hidden and shown again so it appears with the new text.
        if (detailDialog.isShowing()) {
            detailDialog.hide();
        }
        detailDialog.show();
    }

    /**
     * 判断弹窗类型
     */
    private void getDialog() {
        // getDialog is only called from clickUseCar, so in this branch zmStatus must be "0" and
        // the check below always passes; whether the dialog appears is then left to
        // getrechargeBond.
        if (idStatus.equals("1") && driverStatus.equals("1")) {
            relative_shenfen.setVisibility(View.VISIBLE);
            relative_shenfen_qwc.setVisibility(View.GONE);
            if (zmStatus.equals("0"))//芝麻信用未通过，检查保证金
            {
                getrechargeBond();
            }
        } else {
            // Identity or driver status not complete: shows the not-completed identity row and
            // opens the dialog without checking the deposit.
            relative_shenfen.setVisibility(View.GONE);
            relative_shenfen_qwc.setVisibility(View.VISIBLE);
            bottomDialog.show();
        }
    }

    /**
     * 获取待充值或已充值保证金金额
     */
    private void getrechargeBond() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        UserService.getInstance().getRechargeBond(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                // On a failed request the dialog is dismissed and no order is placed.
                hiddenLoading();
                LogUtils.e("获取待充值或已充值保证金的金额请求失败--" + error);
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }

            @Override
            protected void onSuccess(Call call, String responses) {
                hiddenLoading();
                LogUtils.e("获取待充值或已充值保证金的金额请求数据--" + responses);
                RechargeBondBean rechargeBondBean = new Gson().fromJson(responses, RechargeBondBean.class);
                // "ic0001" is handled as success and "ic0002" sends the user to login; any other
                // code does nothing.
                if (rechargeBondBean.getStatus().getCode().equals("ic0001")) {
                    // Both amounts are parsed as floats, e.g. needPay "1000" and paied "300" shows
                    // the unpaid deposit row because 1000 > 300, while paied "1000" moves on to
                    // getcheckStatus; equal amounts count as paid.
                    if (Float.parseFloat(rechargeBondBean.getData().getNeedPay()) > Float.parseFloat(rechargeBondBean.getData().getPaied())) {
                        relative_yajin.setVisibility(View.GONE);
                        relative_yajin_qwc.setVisibility(View.VISIBLE);
                        bottomDialog.show();
                    } else {//保证金已足额，检查用户异常状态
                        if (bottomDialog != null) {
                            bottomDialog.dismiss();
                        }
                        getcheckStatus();
                    }
                } else if (rechargeBondBean.getStatus().getCode().equals("ic0002")) {
                    Intent intent1 = new Intent(mContext, YwxLoginActivity.class);
                    startActivity(intent1);
                }
            }
        });
    }


    private CheckStatusBean checkStatusBean = null;

    /**
     * 检查用户异常状态
     */
    private void getcheckStatus() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Sent with empty parameters.
        UserService.getInstance().checkStatus(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();
                LogUtils.e("检查用户异常状态请求后失败--" + error);
            }

            @Override
            protected void onSuccess(Call call, String responses) {
                hiddenLoading();
                LogUtils.e("检查用户异常状态请求后数据--" + responses);
                // Kept in a field because the detail dialog's OK action later reads its order or
                // violation id.
                checkStatusBean = new Gson().fromJson(responses, CheckStatusBean.class);
                if (checkStatusBean.getStatus().getCode().equals("ic0001")) {
                    // Type "0" means nothing is blocking, so the order is placed by taocan_type as
                    // in clickUseCar; type "1" maps to dialog status "-1", type "2" maps inputType
                    // "0", "1" and "2" to the same strings, and other values show nothing.
                    if (checkStatusBean.getData().getType().equals("0")) {
                        if (taocan_type.equals("fs"))//分时
                        {
                            newOrderSubmitOfPostpaid();
                        } else {
                            getOrderSubmit();//套餐，天数
                        }
                    } else if (checkStatusBean.getData().getType().equals("1")) {
                        if (detailDialog != null) {
                            showDetailDialog("-1");
                        }
                        detailDialog.show();
                    } else if (checkStatusBean.getData().getType().equals("2")) {
                        if (checkStatusBean.getData().getInputType().equals("0")) {//违章订单
                            if (detailDialog != null) {
                                showDetailDialog("0");
                            }
                            detailDialog.show();
                        } else if (checkStatusBean.getData().getInputType().equals("1")) {//事故订单
                            if (detailDialog != null) {
                                showDetailDialog("1");
                            }
                            detailDialog.show();
                        } else if (checkStatusBean.getData().getInputType().equals("2")) {//其它订单
                            if (detailDialog != null) {
                                showDetailDialog("2");
                            }
                            detailDialog.show();
                        }
                    }
                }
            }
        });
    }


    /**
     * 套餐、天数下单
     */
    private void getOrderSubmit() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("pickStationId", pickStationId);
        params.put("returnStationId", returnStationId);
        // comboId is the combo id for "tc" or the day count for "ts".
        params.put("comboId", comboId);
        params.put("orderSource", orderSource);
        params.put("useBx", useBx);
        LogUtils.e("点击确认用车params（套餐，天数）--" + params.toString());
        XcxService.getInstance().orderSubmit(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();
                LogUtils.e("下单接口请求失败（套餐，天数）--" + error);
            }

            @Override
            protected void onSuccess(Call call, String responses) {
                hiddenLoading();
                LogUtils.e("下单接口数据（套餐，天数）--" + responses);
                NewOrderSubmitBean newOrderSubmitBean = new Gson().fromJson(responses, NewOrderSubmitBean.class);
                // On "ic0001" the home screen starts with FLAG_ACTIVITY_NEW_TASK; any other code
                // toasts the server's message, and a failed request only logs and hides the
                // loader.
                if(newOrderSubmitBean.getStatus().getCode().equals("ic0001")){
                    Intent intent = new Intent(mContext, YwxHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                else{
                    ToastUtils.showToast(mContext, newOrderSubmitBean.getStatus().getMsg());
                }
            }
        });
    }

    /**
     * 新分时租赁下单接口
     */
    private void newOrderSubmitOfPostpaid() {
        showLoading();
        // Same request shape as getOrderSubmit but without comboId.
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("pickStationId", pickStationId);
        params.put("returnStationId", returnStationId);
        params.put("orderSource", orderSource);
        params.put("useBx", useBx);
        LogUtils.e("点击确认用车params（分时租赁）--" + params.toString());
        XcxService.getInstance().newOrderSubmitOfPostpaid(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();
                LogUtils.e("下单接口请求失败（分时租赁）--" + error);
            }

            @Override
            protected void onSuccess(Call call, String responses) {
                hiddenLoading();
                LogUtils.e("下单接口数据（分时租赁）--" + responses);
                NewOrderSubmitBean newOrderSubmitBean = new Gson().fromJson(responses, NewOrderSubmitBean.class);
                // Handled the same way as the combo and day order response.
                if(newOrderSubmitBean.getStatus().getCode().equals("ic0001")){
                    Intent intent = new Intent(mContext, YwxHomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                else{
                    ToastUtils.showToast(mContext, newOrderSubmitBean.getStatus().getMsg());
                }
            }
        });
    }



    /**
     * 车辆详情接口
     */
    private void getCarDetail(String carId) {
        showLoading();
        CarService.getInstance().newCarDetail(carId,
                new YwxOkhttpCallback() {
                    @Override
                    protected void onFailure(Call call, String error) {
                        hiddenLoading();
                        LogUtils.e("车辆详情接口请求失败--" + error);

                    }

                    @Override
                    protected void onSuccess(Call call, String responses) {

                        hiddenLoading();
                        LogUtils.i("车辆详情接口数据--" + responses);

                        // Null or empty responses are dropped; parse errors are caught and
                        // printed.
                        if (responses == null) {
                            return;
                        }
                        try {
                            if (!TextUtils.isEmpty(responses)) {
                                CarDetailBean carDetailBean = new Gson().fromJson(responses,
                                        CarDetailBean.class);
                                if (carDetailBean.getStatus().getCode().equals("ic0001")) {
                                    // Stored so showYuGuDialog can read the insurance texts; that
                                    // dialog does nothing until this is set.
                                    carDetailData = carDetailBean.getData();
                                    // Rendering goes through the handler, so setDataForView runs
                                    // on the UI thread that created it.
                                    handler.sendMessage(HandlerUtil.createMessage(Set_Data_For_View, carDetailData));
                                    // The car name is also posted over EventBus for the host's
                                    // title.
                                    updateCarDetailActivityTitle(carDetailData.getCarInfo().getCarName());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void updateCarDetailActivityTitle(String car_name) {
        EventBus.getDefault().post(new EventBusMessage(EventBusMessageType.Refresh_Car_detail_Title, car_name));
    }

    private void initRecycleView() {
        // Without a bound recycler view, neither the adapter nor the item listener is attached.
        if (recyclerView == null)
            return;
        recyclerView.setAdapter(carDetailListComboInfoAdapter);
        carDetailListComboInfoAdapter.setOnItemClickListener(new CarDetailListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // A combo row click clears the per-minute and day-plan visuals, marks row i and
                // resets the day label, so only one of the three choices looks selected.
                img_tianshu.setBackgroundResource(R.drawable.shape_car_detail_oval);
                img1.setBackgroundResource(R.drawable.shape_car_detail_oval);
                tv_name1.setTextColor(Color.parseColor("#333333"));
                linear1.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
                lineat_tian.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
                carDetailListComboInfoAdapter.check(i);
                // i indexes comboInfoList, the same list the adapter displays.
                comboId = comboInfoList.get(i).getComboId();
                taocan_type = "tc";
                tv_tian.setText("点击设置天数");
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    /**
     * 设置无忧服务开关
     */
    private void clickWuYouFuWu() {
        // This toggles the icon and WyfuType, which clickUseCar sends as useBx.
        if (0 == WyfuType) {
            // Any nonzero value, such as the 1 copied from the server status, counts as on and is
            // switched to 0 in the else branch.
            img_wyfw.setBackgroundResource(R.mipmap.img_open);
            WyfuType = 1;
        } else {
            img_wyfw.setBackgroundResource(R.mipmap.img_closs);
            WyfuType = 0;
        }
    }

    private YuGuDialog yuGuDialog;
    /**
     * 预估弹出框
     */
    private void showYuGuDialog() {
        // Does nothing until getCarDetail has stored a result.
        if (carDetailData == null)
            return;
        // Title and body come from the insurance template; the fee line is hidden because this
        // dialog only describes the service.
        yuGuDialog.setTitleText(carDetailData.getPriceTemplate().getInsurance().getFeeName());
        yuGuDialog.setTimeText(carDetailData.getPriceTemplate().getInsurance().getInsuranceContent());
        yuGuDialog.getFeiyongTextView().setVisibility(View.GONE);
        yuGuDialog.show();
    }


    private void initYuGuDialog() {
        yuGuDialog = new YuGuDialog(this.mContext, new com.ralsaria.wzc.dialog.DialogInterface() {
            @Override
            public void OkListener() {
                // OK only closes the dialog; cancel and dismiss do nothing.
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
        // Built once; later calls keep the existing picker.
        if (optionsPickerView == null) {
            ArrayList<String> options1Items = new ArrayList<>();
            // Produces "1天" through "89天", 89 entries, where index 0 means 1 day.
            for (int i = 1; i < 90; i++) {
                options1Items.add(i + "天");
            }
            optionsPickerView = new OptionsPickerView<>(mContext);
            optionsPickerView.setTextSize(12);
            optionsPickerView.setPicker(options1Items);
            optionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                }

                @Override
                public void onOptionsSelect1(int options1) {
                    // e.g. index 6 gives num 7, label "7天" and comboId "7".
                    int num = options1 + 1;
                    // onClick(lineat_tian) runs first because it clears comboId; setting comboId
                    // after it keeps the chosen count.
                    YwxCarDetailFragment.this.onClick(lineat_tian);
                    tv_tian.setText(num + "天");
                    comboId = String.valueOf(num);
                }

                @Override
                public void onOptionsSelect2(int options1, int option2) {

                }
            });
        }
    }
    /**
     * 计价规则
     */
    private void getbillingRules() {
        Intent intent=new Intent(mContext, WebViewActivity.class);
        // Opens the pricing rules from a page bundled in the app's assets.
        intent.putExtra("url", "file:///android_asset/files/jjgz.html");
        mContext.startActivity(intent);
    }
}
