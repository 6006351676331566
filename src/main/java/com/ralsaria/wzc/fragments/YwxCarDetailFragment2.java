/*
 * Shows one car's details (photo, plate, series, fuel or battery percent, range) above a two-page
 * ViewPager of time-lease and day-lease fragments. onCreateView binds views, creates the UI-thread
 * handler and adds the time-lease page. When the fragment becomes visible, getCarDetail fetches
 * the details, parses them with Gson, routes the view update through the handler, posts the title
 * over EventBus and passes the data to the child pages. The day-lease page is added only once data
 * with a daily price template arrives. Tab headers and pager swipes stay in sync because each path
 * calls clickTabOne or clickTabTwo.
 */
package com.ralsaria.wzc.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.adapter.CarDetailFragmentTabAdapter;
import com.ralsaria.wzc.beans.CarDetailBean;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.eventbus.EventBusMessageType;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.CarService;
import com.ralsaria.wzc.service.Constants;
import com.ralsaria.wzc.utils.DensityUtils;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.HandlerUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.widget.BatteryStatus;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment承载车辆详情信息（含有电量和剩余里程显示）
 */
public class YwxCarDetailFragment2 extends BaseFragment implements View.OnClickListener{

    private Context mContext = null;
    private List<CarDetailBean.DataBean.ComboInfoListBean> comboInfoList = new ArrayList<>();
    /**
     * Last successfully fetched details, null until the first success; clickTabTwo reads it to
     * decide whether the day-lease tab may open.
     */
    private CarDetailBean.DataBean carDetailData = null;
    private String carId = null;

    /**
     * Copied into the time-lease page only once, in initViewPager, so this must be set before
     * onCreateView; the day-lease page receives it on every successful fetch.
     */
    private String qcStationId=null;//启程站点
    private String hcStationId=null;//还车站点
    private YwxCarDetailTimeLeaseFragment timeLeaseFragment;
    /**
     * Null until a response includes a daily price template; after that the same instance is
     * reused and refreshed.
     */
    private YwxCarDetailDayLeaseFragment dayLeaseFragment;

    /**
     * Assigned by the ViewBinding during ButterKnife.bind and nulled by its unbind.
     */
    ImageView imgCar;
    TextView tvCarName;
    LinearLayout ll_yuan_dian_qu_haun;
    TextView tvSeriesName;
    RelativeLayout relat_xianxing;
    BatteryStatus batteryStatus;
    TextView tvElectricPercent;
    TextView tvLisfl;
    LinearLayout linear_jjgz;

    LinearLayout ll_tab_one;
    LinearLayout ll_tab_two;

    TextView tv_tab_one;
    TextView tv_tab_two;

    ViewPager viewpager;

    private CarDetailFragmentTabAdapter carDetailFragmentTabAdapter;//tab上的viewpager的adapter

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i("onCreateView");
        View view = inflater.inflate(R.layout.fragment_car_detail_two, container,false);
        // Binding must come before initViewPager and initViews, which both use bound views;
        // mContext is also set before the adapter that receives it is created.
        ButterKnife.bind(this, view);
        mContext = this.getActivity();
        initHandler();//初始化Handler
        initViewPager();//初始化计时租赁和日租的viewpager
        initViews();//初始化控件
        // Set last so that a setUserVisibleHint call arriving before the view exists does not
        // start a fetch against unbound views.
        isPrepared = true;//避免预加载
        return view;
    }

    private void initViews() {
        // Hidden until setDataForView finds a restriction URL on the car.
        relat_xianxing.setVisibility(View.GONE);
    }


    public void setQcStationId(String qcStationId) {
        this.qcStationId = qcStationId;
    }

    public void setHcStationId(String hcStationId) {
        this.hcStationId = hcStationId;
    }

    @Override
    public void onAttach(Context context){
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
        // initHandler creates a new handler on the next onCreateView.
        handler = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions must hold: a visible hint alone, before onCreateView finishes, only
        // logs.
        if (isVisibleToUser && isPrepared) {//view已经初始化完毕可以请求数据
            LogUtils.i("fragment isVisibleToUser");
            // The request can fire both here and in onResume, so a visible fragment may load the
            // details twice.
            getCarDetail(carId);//获取车辆详情信息
        } else {
            LogUtils.i("fragment hideToUser");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()){//处于可见状态
            getCarDetail(carId); //获取车辆详情
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id because the ViewBinding routes all three click listeners to
        // this one method.
        if (v.getId() == R.id.linear_jjgz){//查看计价规则
            getbillingRules();//查看计价规则
        }else if (v.getId()==R.id.ll_tab_one){//点击计时租赁
            clickTabOne();//点击tab计时租赁
        }else if (v.getId()==R.id.ll_tab_two){//点击日租
            clickTabTwo();//点击tab日租
        }
    }

    /**
     * 点击Tab的第一页，拉长，显示为当前页面，Viewpager显示第一页
     */
    private void clickTabOne() {
        // The selected header is stretched to the parent's height and the other is shrunk to 35dp,
        // so height and background mark the active tab. The text sizes 19 and 17 are in sp.
        ViewGroup.LayoutParams layoutParams_one = ll_tab_one.getLayoutParams();
        layoutParams_one.height = ViewGroup.LayoutParams.MATCH_PARENT;
        ll_tab_one.setLayoutParams(layoutParams_one);
        ll_tab_one.setBackgroundResource(R.drawable.shape_car_detail_tab_title_select);
        tv_tab_one.setTextSize(19);
        ViewGroup.LayoutParams layoutParams_two = ll_tab_two.getLayoutParams();
        layoutParams_two.height = DensityUtils.dip2px(35,mContext);
        ll_tab_two.setLayoutParams(layoutParams_two);
        ll_tab_two.setBackgroundResource(R.drawable.shape_car_detail_tab_title_unselect);
        tv_tab_two.setTextSize(17);
        // If page 0 is already showing, ViewPager fires no onPageSelected. Otherwise the listener
        // calls clickTabOne once more, and that second setCurrentItem(0) changes nothing, so the
        // calls do not loop.
        viewpager.setCurrentItem(0);
    }

    /**
     * 点击tab的第二页，拉长，显示当前，Viewpager显示第二页
     */
    private void clickTabTwo() {
        // The day-lease page exists only after details with a daily price template have arrived.
        // Before that, the tap posts a toast through the handler and leaves tabs and pager
        // unchanged.
        if(carDetailData==null || carDetailData.getPriceTemplateDailyRent()==null){
            handler.sendMessage(HandlerUtil.createMessage(Constants.MESSAGE_TOAST, "该车辆暂未提供该服务"));
            return;
        }
        ViewGroup.LayoutParams layoutParams_two = ll_tab_two.getLayoutParams();
        layoutParams_two.height = ViewGroup.LayoutParams.MATCH_PARENT;
        ll_tab_two.setLayoutParams(layoutParams_two);
        ll_tab_two.setBackgroundResource(R.drawable.shape_car_detail_tab_title_select);
        tv_tab_two.setTextSize(19);
        ViewGroup.LayoutParams layoutParams_one = ll_tab_one.getLayoutParams();
        layoutParams_one.height = DensityUtils.dip2px(35,mContext);
        ll_tab_one.setBackgroundResource(R.drawable.shape_car_detail_tab_title_unselect);
        tv_tab_one.setTextSize(17);
        // Mirrors clickTabOne: a change of page re-enters this method through onPageSelected once,
        // and the repeated call is a no-op.
        viewpager.setCurrentItem(1);
    }


    /**
     * 设置车辆ID
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }

    private String getCarId() {
        return carId;
    }

    private Handler handler = null;//Handler

    /**
     * The Message.what value for a view update; handleMessage checks MESSAGE_TOAST first, then
     * this value.
     */
    private int Set_Data_For_View = 1;
    //初始化Handler处理数据
    private void initHandler() {
        // The no-argument Handler attaches to the looper of the thread running onCreateView, so
        // messages from the network callback are handled on that thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Constants.MESSAGE_TOAST){
                    ToastUtils.showToast(mContext, (String)msg.obj);
                }
                else if (msg.what == Set_Data_For_View){
                    // Any exception from setDataForView, such as a percentage that is not an
                    // integer, is caught here; the views set before the failure keep their new
                    // values and the rest keep the old ones.
                    try {
                        setDataForView((CarDetailBean.DataBean) msg.obj);//设置车辆详情数据到控件上
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * 初始化计时租赁和日租的viewpager
     */
    private void initViewPager() {
        // Pages live in the child fragment manager. The time-lease page is added first, so it is
        // always index 0 and the day-lease page, when added later, is index 1.
        carDetailFragmentTabAdapter = new CarDetailFragmentTabAdapter(getChildFragmentManager(),mContext);
        viewpager.setAdapter(carDetailFragmentTabAdapter);
        timeLeaseFragment = new YwxCarDetailTimeLeaseFragment();
        carDetailFragmentTabAdapter.addFragment(timeLeaseFragment);
        // Copies the station ids as they are at this moment; later setter calls on this fragment
        // do not reach the time-lease page.
        timeLeaseFragment.setQcStationId(qcStationId);
        timeLeaseFragment.setHcStationId(hcStationId);
        viewpager.setCurrentItem(0);//默认viewpager显示第一页

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps swipes onto the tab headers: position 0 is time lease, any other position
                // is day lease.
                if (position==0){
                    clickTabOne();//点击计时租赁
                }else {
                    clickTabTwo();//点击日租
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Runs on the handler's thread. Missing percentage or mileage text falls back to "0", so a
     * fuel car (power "0") with no percentage shows "燃油 0 %" and battery level 0. A mileLeft of
     * "120" shows "续航约 120 km".
     */
    private void setDataForView(CarDetailBean.DataBean data) {
        //车辆信息
        CarDetailBean.DataBean.CarInfoBean carInfo = data.getCarInfo();
        GlideUtils.setUrlCar(mContext,imgCar,carInfo.getCarPic());//车辆图片
        tvCarName.setText(carInfo.getLicense());//车辆车牌号
        // The pick-up/return badge is shown only when the station count is one.
        if(data.getReturnStationNum()==1){//区间站点数量为1时,显示圆点取还
            ll_yuan_dian_qu_haun.setVisibility(View.VISIBLE);
        }else {
            ll_yuan_dian_qu_haun.setVisibility(View.GONE);
        }
        // The restriction row is shown whenever the car has any restriction URL, and hidden
        // otherwise.
        if (carInfo.getRestrictionUrl()!=null){
            relat_xianxing.setVisibility(View.VISIBLE);
        }else {
            relat_xianxing.setVisibility(View.GONE);
        }
        tvSeriesName.setText(carInfo.getCarName());//车系
        String electricPercent = carInfo.getElectricPercent();//电量百分比
        if (electricPercent==null){
            electricPercent="0";
        }
        if (carInfo.getPower().equals("0")){//燃油车
            String str="燃油 "+electricPercent+" %";
            tvElectricPercent.setText(str);
        }else {//电车
            String str="电量 "+electricPercent+" %";
            tvElectricPercent.setText(str);
        }
        // parseInt throws on a non-numeric percentage such as "85.5"; the handler's catch then
        // stops the update before the range text is set.
        batteryStatus.setLevel(Integer.parseInt(electricPercent));//电量状态属性
        String mileLeft = carInfo.getMileLeft();//剩余里程数
        if (mileLeft==null){
            mileLeft="0";
        }
        String str1="续航约 "+mileLeft+" km";
        tvLisfl.setText(str1);
    }


    /**
     * 车辆详情接口
     */
    private void getCarDetail(String id) {
        // Every response path hides the loader: both failure and success call hiddenLoading before
        // anything else.
        showLoading();
        CarService.getInstance().newCarDetail(id, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                hiddenLoading();//隐藏加载
                LogUtils.e("车辆详情接口请求失败--" + error);
            }
            @Override
            protected void onSuccess(Call call, String s) {
                hiddenLoading();//隐藏加载
                LogUtils.i("车辆详情接口数据--" + s);
                if (s!=null && !TextUtils.isEmpty(s)){
                    try {
                        Gson gson =new Gson();
                        CarDetailBean carDetailBean = gson.fromJson(s,CarDetailBean.class);
                        // Only status code "ic0001" updates anything; other codes and JSON that
                        // fails to parse leave the previous data in place and show nothing to the
                        // user.
                        if ("ic0001".equals(carDetailBean.getStatus().getCode())){
                            // Stored before the handler message is sent, so a tab tap after this
                            // point already sees the new data.
                            carDetailData = carDetailBean.getData();//车辆详情数据
                            handler.sendMessage(HandlerUtil.createMessage(Set_Data_For_View, carDetailData));
                            updateCarDetailActivityTitle(carDetailData.getCarInfo().getCarName());//更新activity的title
                            timeLeaseFragment.setCarDetail(carDetailData);//给fragment传值，设置车辆详情信息
                            if (carDetailData.getPriceTemplateDailyRent()!=null){
                                // A count of 1 means only the time-lease page exists; later
                                // fetches skip creation and just refresh the existing day-lease
                                // page.
                                if (carDetailFragmentTabAdapter.getCount()==1){//日租页只创建一次
                                    dayLeaseFragment =new YwxCarDetailDayLeaseFragment();
                                    carDetailFragmentTabAdapter.addFragment(dayLeaseFragment);
                                }
                                dayLeaseFragment.setCarDetail(carDetailData);
                                dayLeaseFragment.setQcStationId(qcStationId);
                                dayLeaseFragment.setHcStationId(hcStationId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 更新activity的title
     */
    private void updateCarDetailActivityTitle(String carName) {
        // Any EventBus subscriber to Refresh_Car_detail_Title receives the car name; this fragment
        // does not depend on who handles it.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessageType.Refresh_Car_detail_Title,carName));
    }


    /**
     * 点击查看计价规则，跳转h5页面
     */
    private void getbillingRules() {
        // Opens the pricing rules from a local asset HTML page, passing its file URL to
        // WebViewActivity under the "url" extra.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", "file:///android_asset/files/jjgz.html");
        mContext.startActivity(intent);
    }


}
