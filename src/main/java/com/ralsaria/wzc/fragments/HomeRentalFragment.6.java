package com.ralsaria.wzc.fragments;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.CarBanshouActivity;
import com.ralsaria.wzc.activity.CarCardActivity;
import com.ralsaria.wzc.activity.ChooseStoresPoiActivity;
import com.ralsaria.wzc.activity.CityPickerActivity;
import com.ralsaria.wzc.activity.SearchNetListActivity;
import com.ralsaria.wzc.activity.SearchNetworkActivity;
import com.ralsaria.wzc.activity.SiteDetailsActivity;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.activity.YwxLoginActivity;
import com.ralsaria.wzc.beans.Appadbeann;
import com.ralsaria.wzc.beans.DangqianOrderBean;
import com.ralsaria.wzc.beans.OpenTheDoolBean;
import com.ralsaria.wzc.dialog.ButtonDialog;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.utils.BroadCastManager;
import com.ralsaria.wzc.utils.CacheUtil;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

public class HomeRentalFragment extends BaseHomeFragment implements
        View.OnClickListener, AMapLocationListener {

    private int quche_type = 0;
    private int songche_type = 0;
    private int tqc_type = 1;
    private AMap aMap = null;
    /** 取车和还车时间戳 */
    private String pickCarDate, returnCarDate;
    private String yuyue_qctype, yuyue_hctype;
    private ButtonDialog buttonDialog;
    private String car_type;
    private String pickAddress, pickLocation, pickCarAddress, pickName, pickStationId;
    private String returnAddress, returnLocation, returnCarAddress, returnName, returnStationId;
    /** 取车日期和时间 */
    private String mDateText_qc, mTimeText_qc;
    /** 还车日期和时间 */
    private String mDateText_hc, mTimeText_hc;
    private double days;
    private ArrayList<String> list1;
    private ArrayList<ArrayList<String>> list2;
    private Appadbeann appadbeann4;
    private String cityId;
    private String type1, type2, order_id;

    ImageView iv_cdz_guanggao, imgTqcwd, iv_shouye_right_dh, imgSmJcFuwu, imgSmScFuwu;
    TextView tvQucheCity, tvQuchWd, tvDay, tv_lizc, tvHuanchecheWd, tvHuancheCity;

    private DangqianOrderBean dangqianOrderBean;
    private OpenTheDoolBean doolBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_location_q:
            case R.id.rl_location_y:
                LogUtils.e("发送的广播信息city_name--" + HomeUsingCarFragment.currentCityName);
                if (null != aMap)
                    aMap.clear(true);
                //在使用车辆界面发送城市名
                Intent intent = new Intent();
                // Other screens listening on the "fragment_homeusingCar" action get the current
                // city name. The "type" extra tells them what the broadcast carries.
                intent.putExtra("type", "cityName");
                intent.putExtra("city_name", HomeUsingCarFragment.currentCityName);
                intent.setAction("fragment_homeusingCar");
                BroadCastManager.getInstance().sendBroadCast(getActivity(), intent);

                // Centres the map on the device location once any shown overlays have been
                // cleared.
                changeMapCenter(aMap.getMyLocation());

                // This block only runs when there is a current order. Exceptions from missing
                // order data are swallowed, so the tap then only recentres the map.
                if (!TextUtils.isEmpty(order_id)) {
                    try {
                        // For a paid order, the pick-up station is fetched only when the return
                        // status is "3" and a car id other than "-" is set. Otherwise the order
                        // status picks the return station.
                        if (dangqianOrderBean.getData().getOrderPayStatus().equals("1")) {
                            if (dangqianOrderBean.getData().getReturnViolationStatus().equals("3") && !"-".equals(dangqianOrderBean.getData().getCarId())) {
                                getStationDetail(dangqianOrderBean.getData().getTakeStationId());
                            }
                        } else if (dangqianOrderBean.getData().getStatus().equals("1")) {
                            getStationDetail(dangqianOrderBean.getData().getReturnStationId());
                        } else if (dangqianOrderBean.getData().getStatus().equals("2")) {
                            getStationDetail(dangqianOrderBean.getData().getReturnStationId());
                        }
                    } catch (Exception e) {

                    }
                }

                break;
            case R.id.tv_huanche_city:
                // Result code 3 marks the result as the return city.
                startActivityForResult(new Intent(context, CityPickerActivity.class)
                        .putExtra("city_name", HomeUsingCarFragment.currentCityName), 3);
                break;
            case R.id.tv_huanche_wd:
                // songche_type 0 opens the station list (result code 5) and 1 opens the address
                // picker (result code 7). Each result code tells the returned result which field
                // it fills.
                if (songche_type == 0) {
                    startActivityForResult(new Intent(context, SearchNetListActivity.class)
                            .putExtra("city", tvHuancheCity.getText().toString()), 5);
                } else {
                    startActivityForResult(new Intent(context, ChooseStoresPoiActivity.class)
                            .putExtra("type", "huanche_type")
                            .putExtra("lat", PreferencesUtil.getString(context, "latitude", ""))
                            .putExtra("lng", PreferencesUtil.getString(context, "longitude", ""))
                            .putExtra("city", tvHuancheCity.getText().toString()), 7);
                }
                break;
            case R.id.tv_quche_wd:
                // quche_type 0 opens the station list (result code 4) and 1 opens the address
                // picker (result code 6). The pick-up city (2) and return city (3) pickers use
                // their own result codes.
                if (quche_type == 0) {
                    startActivityForResult(new Intent(context, SearchNetListActivity.class)
                            .putExtra("city", tvQucheCity.getText().toString()), 4);
                } else {
                    startActivityForResult(new Intent(context, ChooseStoresPoiActivity.class)
                            .putExtra("type", "quche_type")
                            .putExtra("city", tvQucheCity.getText().toString())
                            .putExtra("lat", PreferencesUtil.getString(context, "latitude", ""))
                            .putExtra("lng", PreferencesUtil.getString(context, "longitude", "")), 6);
                }
                break;
            case R.id.tv_quche_city:
                // Result code 2 marks the result as the pick-up city.
                startActivityForResult(new Intent(context, CityPickerActivity.class)
                        .putExtra("city_name", HomeUsingCarFragment.currentCityName), 2);
                break;
            case R.id.tv_daohang_pick:
                setMap(dangqianOrderBean.getData().getReturnCarLongitude(), dangqianOrderBean.getData().getReturnCarLatitude());
                break;
            case R.id.tv_zhaoche:
                try {
                    setMap(doolBean.getData().getLongitude(), doolBean.getData().getLatitude());
                } catch (Exception e) {
                    LogUtils.e("找车异常LOG--" + e.toString());
                }
                break;
            case R.id.img_mingdi:
            case R.id.tv_mingdi_pick:
                getwhistled();
                break;
            case R.id.img_kaisuo:
                getopenDoor();
                break;
            case R.id.img_suomen:
                getcloseDoor("0");
                break;
            case R.id.tv_lizc:
                // An empty stored cookie is taken to mean the user is not logged in, so the login
                // page is opened instead.
                if (CacheUtil.getInstance().getCookie(context).length() > 0) {
                    // The pick-up place must be chosen before any booking. The return place is not
                    // checked here.
                    if (!TextUtils.isEmpty(tvQuchWd.getText().toString())) {
                        int time = Calendar.getInstance().get(Calendar.YEAR);
                        LogUtils.e("取车网点日期--" + mDateText_qc);
                        LogUtils.e("还车网点日期--" + mDateText_hc);
                        // The date text carries a weekday name that would break parsing, so it is
                        // cut out here. Only the first weekday found is removed; the text is
                        // expected to hold at most one.
                        if (mDateText_qc.contains("星期一")) {
                            mDateText_qc = mDateText_qc.replace("星期一", "");
                        } else if (mDateText_qc.contains("星期二")) {
                            mDateText_qc = mDateText_qc.replace("星期二", "");
                        } else if (mDateText_qc.contains("星期三")) {
                            mDateText_qc = mDateText_qc.replace("星期三", "");
                        } else if (mDateText_qc.contains("星期四")) {
                            mDateText_qc = mDateText_qc.replace("星期四", "");
                        } else if (mDateText_qc.contains("星期五")) {
                            mDateText_qc = mDateText_qc.replace("星期五", "");
                        } else if (mDateText_qc.contains("星期六")) {
                            mDateText_qc = mDateText_qc.replace("星期六", "");
                        } else if (mDateText_qc.contains("星期日")) {
                            mDateText_qc = mDateText_qc.replace("星期日", "");
                        }

                        // The return date gets the same weekday cut-out as the pick-up date, so
                        // both strings share one format before being joined with the year and
                        // time.
                        if (mDateText_hc.contains("星期一")) {
                            mDateText_hc = mDateText_hc.replace("星期一", "");
                        } else if (mDateText_hc.contains("星期二")) {
                            mDateText_hc = mDateText_hc.replace("星期二", "");
                        } else if (mDateText_hc.contains("星期三")) {
                            mDateText_hc = mDateText_hc.replace("星期三", "");
                        } else if (mDateText_hc.contains("星期四")) {
                            mDateText_hc = mDateText_hc.replace("星期四", "");
                        } else if (mDateText_hc.contains("星期五")) {
                            mDateText_hc = mDateText_hc.replace("星期五", "");
                        } else if (mDateText_hc.contains("星期六")) {
                            mDateText_hc = mDateText_hc.replace("星期六", "");
                        } else if (mDateText_hc.contains("星期日")) {
                            mDateText_hc = mDateText_hc.replace("星期日", "");
                        }
                        LogUtils.e("取车网点日期1111--" + mDateText_qc);
                        LogUtils.e("还车网点日期1111--" + mDateText_hc);
                        try {
                            // The picker text has no year, so the current calendar year is put in
                            // front. A return date in January picked in December therefore gets
                            // this year's date. If parsing fails, the two timestamps keep their
                            // earlier values and the URL still gets built.
                            pickCarDate = dateToStamp(time + "-" + mDateText_qc + mTimeText_qc + ":00");
                            returnCarDate = dateToStamp(time + "-" + mDateText_hc + mTimeText_hc + ":00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        LogUtils.e("取车时间--" + time + "-" + mDateText_qc + mTimeText_qc + ":00");
                        LogUtils.e("还车时间--" + time + "-" + mDateText_hc + mTimeText_hc + ":00");
                        LogUtils.e("取车时间戳--" + pickCarDate);
                        LogUtils.e("还车时间戳--" + returnCarDate);
                        // A booking only goes ahead when the day count is a whole number.
                        // Otherwise a dialog is shown and no page opens.
                        if (isIntegerForDouble(days)) {
                            LogUtils.e("立即租车---------------" + yuyue_qctype + "---" + yuyue_hctype);
                            // Which query fields are sent depends on the two mode strings: a
                            // station id for station mode, and address, location and car address
                            // for address mode. A pair that matches none of the four branches
                            // opens nothing.
                            if (yuyue_qctype.equals("quan_qcwd") && yuyue_hctype.equals("quan_hcwd")) {
                                LogUtils.e("全网点-----------------全网点--------------");
                                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "changeCar" + "?"
                                        + "countDate=" + tvDay.getText().toString() + "&"
                                        + "cityId=" + cityId + "&"
                                        + "pickCarDate=" + pickCarDate + "&"
                                        + "pickName=" + pickName + "&"
                                        + "pickStationId=" + pickStationId + "&"
                                        + "returnCarDate=" + returnCarDate + "&"
                                        + "returnName=" + returnName + "&"
                                        + "returnStationId=" + returnStationId));
                            } else if (yuyue_qctype.equals("quan_qcwd") && yuyue_hctype.equals("qcwd_hcdz")) {
                                LogUtils.e("取车网点+还车地址-----------------取车网点+还车地址--------------");
                                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "changeCar" + "?"
                                        + "countDate=" + tvDay.getText().toString() + "&"
                                        + "cityId=" + cityId + "&"
                                        + "pickCarDate=" + pickCarDate + "&"
                                        + "pickName=" + pickName + "&"
                                        + "pickStationId=" + pickStationId + "&"
                                        + "returnCarDate=" + returnCarDate + "&"
                                        + "returnName=" + returnName + "&"
                                        + "returnCarAddress=" + returnCarAddress + "&"
                                        + "returnAddress=" + returnAddress + "&"
                                        + "returnLocation=" + returnLocation));
                            } else if (yuyue_qctype.equals("quan_qcdz") && yuyue_hctype.equals("quan_hcwd")) {
                                LogUtils.e("取车地址+还车网点------");
                                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "changeCar" + "?"
                                        + "countDate=" + tvDay.getText().toString() + "&"
                                        + "cityId=" + cityId + "&"
                                        + "pickCarDate=" + pickCarDate + "&"
                                        + "pickName=" + pickName + "&"
                                        + "pickCarAddress=" + pickCarAddress + "&"
                                        + "pickAddress=" + pickAddress + "&"
                                        + "pickLocation=" + pickLocation + "&"
                                        + "pickStationId=" + pickStationId + "&"
                                        + "returnCarDate=" + returnCarDate + "&"
                                        + "returnName=" + returnName + "&"
                                        + "returnStationId=" + returnStationId));
                            } else if (yuyue_qctype.equals("quan_qcdz") && yuyue_hctype.equals("quan_hcdz")) {
                                LogUtils.e("全地址-----------------全地址--------------");
                                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "changeCar" + "?"
                                        + "countDate=" + tvDay.getText().toString() + "&"
                                        + "cityId=" + cityId + "&"
                                        + "pickCarDate=" + pickCarDate + "&"
                                        + "pickName=" + pickName + "&"
                                        + "pickCarAddress=" + pickCarAddress + "&"
                                        + "pickAddress=" + pickAddress + "&"
                                        + "pickLocation=" + pickLocation + "&"
                                        + "pickStationId=" + pickStationId + "&"
                                        + "returnCarDate=" + returnCarDate + "&"
                                        + "returnName=" + returnName + "&"
                                        + "returnCarAddress=" + returnCarAddress + "&"
                                        + "returnAddress=" + returnAddress + "&"
                                        + "returnLocation=" + returnLocation));
                            }
                        } else {
                            getButtonDialog();
                        }
                    } else {
                        ToastUtils.showToast(context, "请选择取车网点");
                    }
                } else {
                    startActivity(new Intent(context, YwxLoginActivity.class));
                }
                break;
            case R.id.linear_qy_yy://企业用车
                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "custom" + "/" + "companyCustom"));
                break;
            case R.id.linear_gr_yy:
                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "custom" + "/" + "personCustom"));
                break;
            case R.id.linear_sc_fuwu://送车服务
                if (quche_type == 1) {
                    tvQuchWd.setHint("选择取车网点");
                    imgSmScFuwu.setBackgroundResource(R.mipmap.img_yuanjuxing);
                    quche_type = 0;
                    // The value stored here has to match one of the strings checked in the booking
                    // branches below. The UI state and the booking request rely on this pairing.
                    yuyue_qctype = "quan_qcwd";
                } else {
                    tvQuchWd.setHint("选择取车地址");
                    imgSmScFuwu.setBackgroundResource(R.mipmap.icon_check_sel);
                    quche_type = 1;
                    yuyue_qctype = "quan_qcdz";
                }
                // A mode change clears the chosen pick-up place, turns off the "return same as
                // pick-up" switch (tqc_type 0) and disables the booking button until a place is
                // chosen again.
                tvQuchWd.setText("");
                tv_lizc.setEnabled(false);
                tv_lizc.setBackgroundResource(R.drawable.shape_login_btn);
                imgTqcwd.setBackgroundResource(R.mipmap.icon_right);
                tqc_type = 0;
                break;
            case R.id.linear_jc_fuwu://接车服务
                if (songche_type == 1) {
                    tvHuanchecheWd.setHint("选择还车网点");
                    imgSmJcFuwu.setBackgroundResource(R.mipmap.img_yuanjuxing);
                    songche_type = 0;
                    // The pairing here is the reverse of the pick-up toggle. Switching back to
                    // station mode stores "quan_hcdz" and switching to address mode stores
                    // "qcwd_hcdz". The booking branches compare against these exact strings, so
                    // any change must be made in both places.
                    yuyue_hctype = "quan_hcdz";
                } else {
                    tvHuanchecheWd.setHint("选择还车地址");
                    imgSmJcFuwu.setBackgroundResource(R.mipmap.icon_check_sel);
                    songche_type = 1;
                    yuyue_hctype = "qcwd_hcdz";
                }
                // A mode change clears the chosen return place and resets the same-place switch
                // and the booking button, just as the pick-up toggle does.
                tvHuanchecheWd.setText("");
                tv_lizc.setEnabled(false);
                tv_lizc.setBackgroundResource(R.drawable.shape_login_btn);
                imgTqcwd.setBackgroundResource(R.mipmap.icon_right);
                tqc_type = 0;
                break;
            //还车地点与取车地点相同的开关
            case R.id.linear_tqcwangdian:
                String quchWd = tvQuchWd.getText().toString();
                // tqc_type 0 means the return place is chosen on its own, and 1 means it mirrors
                // the pick-up place. Each tap flips between the two.
                if (tqc_type == 0) {
                    if (TextUtils.isEmpty(quchWd)) {
                        ToastUtils.showToast(context, "取车门店不能为空");
                        // This break leaves the switch without changing any state when no pick-up
                        // place has been chosen yet.
                        break;
                    }
                    // The return place copies the pick-up place in whichever mode pick-up uses.
                    // Station mode copies the name and station id; address mode copies the name
                    // and the address fields. The return switch and mode string are forced to
                    // match.
                    if (quche_type == 0) {
                        tvHuanchecheWd.setHint("选择还车网点");
                        imgSmJcFuwu.setBackgroundResource(R.mipmap.img_yuanjuxing);
                        songche_type = 0;
                        yuyue_hctype = "quan_hcwd";
                        returnName = pickName;
                        returnStationId = pickStationId;
                    } else {
                        tvHuanchecheWd.setHint("选择还车地址");
                        imgSmJcFuwu.setBackgroundResource(R.mipmap.icon_check_sel);
                        songche_type = 1;
                        yuyue_hctype = "quan_hcdz";
                        returnName = pickName;
                        returnCarAddress = pickCarAddress;
                        returnAddress = pickAddress;
                        returnLocation = pickLocation;
                    }
                    tvHuancheCity.setText(tvQucheCity.getText().toString());
                    tvHuanchecheWd.setText(tvQuchWd.getText().toString());
                    // The booking button is only enabled when a pick-up place exists. The
                    // empty-text guard above already makes sure of that on this path.
                    if (!TextUtils.isEmpty(tvQuchWd.getText().toString())) {
                        tv_lizc.setEnabled(true);
                        tv_lizc.setBackgroundResource(R.drawable.shape_login_btn_valid);
                    }
                    imgTqcwd.setBackgroundResource(R.mipmap.icon_right_sel);
                    tqc_type = 1;
                } else {
                    tvHuanchecheWd.setText("");
                    tv_lizc.setEnabled(false);
                    tv_lizc.setBackgroundResource(R.drawable.shape_login_btn);
                    imgTqcwd.setBackgroundResource(R.mipmap.icon_right);
                    tqc_type = 0;
                }
                break;
            case R.id.linear_hc_time:
                // The shared picker reads time_type to know which field, pick-up or return, to
                // fill. The type has to be saved before the picker is shown.
                PreferencesUtil.saveString(context, "time_type", "hc_time");
                setDateList();
                showOptionsPickerView(list1, list2);
                break;
            case R.id.linear_qc_time:
                // This marks the picker result as the pick-up time; the date lists are rebuilt on
                // each open.
                PreferencesUtil.saveString(context, "time_type", "qc_time");
                setDateList();
                showOptionsPickerView(list1, list2);
                break;
            case R.id.img_yongche:
                // car_type and the type1/type2 pair are set before the request so that code called
                // later can read them.
                car_type = "1";
                type1 = "6";
                type2 = "8";
                getComInfo();
                break;
            case R.id.tv_gobackcar:
                car_type = "2";
                // Returning the car needs confirmation. The type pair and the parking-number
                // request are only set when the user presses OK.
                buttonDialog = new ButtonDialog(context, new DialogInterface() {
                    @Override
                    public void OkListener() {
                        type1 = "7";
                        type2 = "9";
                        getAvailableParkingNum("2");
                    }

                    @Override
                    public void CancelListener() {

                    }

                    @Override
                    public void DismissListener() {

                    }
                });
                buttonDialog.show();
                break;
            case R.id.tv_details:
                startActivity(new Intent(getContext(), SiteDetailsActivity.class).putExtra("stationId", dangqianOrderBean.getData().getTakeStationId()));
                break;
            case R.id.tv_huanchewd:
                // The order id is saved for the station search page, which receives only the car
                // id and return coordinates.
                PreferencesUtil.saveString(context, "order_id", dangqianOrderBean.getData().getOrderId());
                startActivity(new Intent(getContext(), SearchNetworkActivity.class)
                        .putExtra("carId", dangqianOrderBean.getData().getCarId())
                        .putExtra("lat", dangqianOrderBean.getData().getReturnCarLatitude())
                        .putExtra("lng", dangqianOrderBean.getData().getReturnCarLongitude()));

                break;
            case R.id.img_order_state:
                startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "personCenter/order/changduanzuDetail?orderId=" + order_id));
                break;
            case R.id.img_cancleOrder:
                LogUtils.e("取消订单getAllowCancle--" + dangqianOrderBean.getData().getAllowCancle());
                // Cancelling is only offered when the order says "1" for allowed. Any other value
                // shows a failure toast.
                if (dangqianOrderBean.getData().getAllowCancle().equals("1")) {
                    LogUtils.e("取消订单orderid--" + order_id);
                    startActivity(new Intent(context, YwxHTML5ApplicationActivity.class).putExtra("url", "personCenter/order/cancelOrder?orderId=" + order_id));
                } else {
                    ToastUtils.showToast(context, "取消订单失败");
                }

                break;
            case R.id.rl_banshou:
                try {
                    Intent intent5 = new Intent(getContext(), CarBanshouActivity.class);
                    intent5.putExtra("orderId", order_id);
                    intent5.putExtra("carId", dangqianOrderBean.getData().getCarId());
                    intent5.putExtra("type", "0");
                    startActivity(intent5);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }

                break;
            case R.id.tv_callkefu:
                getHelpPhone();
                break;

            case R.id.iv_cdz_guanggao:
                // An advert of type 1 loads a campaign by id, and type 2 opens its value as a web
                // URL. Other types open nothing here.
                if (appadbeann4.getAdiType() == 1) {
                    getCampaignById(appadbeann4.getAdiVal());
                } else if (appadbeann4.getAdiType() == 2) {
                    Intent intent1 = new Intent(context, WebViewActivity.class);
                    intent1.putExtra("url", appadbeann4.getAdiVal());
                    startActivity(intent1);
                }
                // falls through: also opens the station page of the current order
            case R.id.iv_shouye_right_dh:
                try {
                    // This follows the same status rules as the location tap. Here, though, status
                    // "1" opens the pick-up station and status "2" opens the return station. Any
                    // missing order data is ignored without a message.
                    if (dangqianOrderBean.getData().getOrderPayStatus().equals("1")) {
                        if (dangqianOrderBean.getData().getReturnViolationStatus().equals("3") && !"-".equals(dangqianOrderBean.getData().getCarId())) {
                            startActivity(new Intent(context, SiteDetailsActivity.class).putExtra("stationId", dangqianOrderBean.getData().getTakeStationId()));
                        }
                    } else if (dangqianOrderBean.getData().getStatus().equals("1")) {
                        startActivity(new Intent(context, SiteDetailsActivity.class).putExtra("stationId", dangqianOrderBean.getData().getTakeStationId()));
                    } else if (dangqianOrderBean.getData().getStatus().equals("2")) {
                        startActivity(new Intent(context, SiteDetailsActivity.class).putExtra("stationId", dangqianOrderBean.getData().getReturnStationId()));
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.tv_carcard:
                Intent intent6 = new Intent(context, CarCardActivity.class);
                // The car card page opens even with no current order, just without a car id.
                if (dangqianOrderBean != null && dangqianOrderBean.getData() != null) {
                    intent6.putExtra("carId", dangqianOrderBean.getData().getCarId());
                }
                startActivity(intent6);
                break;
        }
    }


}
