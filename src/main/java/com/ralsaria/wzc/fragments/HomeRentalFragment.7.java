package com.ralsaria.wzc.fragments;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import com.amap.api.location.AMapLocationListener;
import com.ralsaria.wzc.activity.YwxHTML5ApplicationActivity;
import com.ralsaria.wzc.beans.DangqianOrderBean;
import com.ralsaria.wzc.beans.response.YwxComInfoResponse;
import com.ralsaria.wzc.dialog.ButtonDialog;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.http.OkHttpUtils;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.UIUtils;
import com.ralsaria.wzc.view.OptionsPickerView1;
import com.google.gson.Gson;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 租车界面
 */
public class HomeRentalFragment extends BaseHomeFragment implements View.OnClickListener, AMapLocationListener {

    private String hour;
    private String min;
    private double days;
    private OptionsPickerView1 mOptionsPickerView1;
    private String mDateText_qc;
    private String mTimeText_qc;
    private String mDateText_hc;
    private String mTimeText_hc;
    private ArrayList<String> list1;
    private ArrayList<ArrayList<String>> list2;
    private String pickName;
    private String pickCarDate;
    private String returnCarDate;
    private String returnName;
    private String cityId;
    private ButtonDialog buttonDialog;
    
    TextView tvQcDate;
    TextView tvQcWeekTime;
    TextView tvHcDate;
    TextView tvHcWeekTime;
    
    TextView tvDay;
    private String pickStationId;//取车网点Id
    private DangqianOrderBean dangqianOrderBean;
    
    private String car_type;
    private String yuyue_qctype;
    private String yuyue_hctype;
    private String returnStationId;//还车网点Id
    private String pickCarAddress;//取车地址
    private String pickAddress;//取车网点地址
    private String pickLocation;//取车地址的经纬度
    private String returnCarAddress;//还车地址
    private String returnLocation;//还车地址的经纬度
    private String returnAddress;//还车网点地址

    /**
     * Opens the activity detail page in the web activity. isBackMobile=1 is passed along with the
     * campaign ID.
     */
    private void getCampaignById(String campaignId) {
        LogUtils.e("活动ID" + "campaignId--" + campaignId);
        Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
        intent.putExtra("url", "personCenter/activity/activityDetail?campaignId=" + campaignId + "&isBackMobile=1");
        startActivity(intent);
    }
    
    /**
     * 设置日期
     */
    private void setDateList() {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        Calendar calendar = Calendar.getInstance();

        list1.clear();
        list2.clear();

        int d = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);//获取一年有多少天
        int now = calendar.get(Calendar.DAY_OF_YEAR);//获取一年中的哪天(从1月1日开始计算)
        LogUtils.e("距离年底" + "d" + "---" + d);
        LogUtils.e("距离年底" + "now" + "---" + now);
        // Number of days left after today in the current year. For example, day 360 of a 365-day
        // year gives 5.
        int t = d - now;
        LogUtils.e("距离年底" + "还剩" + "---" + t + "天");

        hour = UIUtils.getDateMinAfterStr(new Date(System.currentTimeMillis()), 0);
        min = UIUtils.getDateMinAfterStr1(new Date(System.currentTimeMillis()), 0);
        LogUtils.e("当前时间" + "hour" + "---" + hour);
        LogUtils.e("当前时间" + "min" + "---" + min);
        //21点及以后从明天开始，否则从今天开始，列出到年底的日期

        if (Integer.parseInt(hour) >= 21) {
            for (int i = 1; i < t; i++) {
                Date date2 = new Date(System.currentTimeMillis());
                try {
                    String datedd = UIUtils.getDateAfterStr(date2, i);
                    // The formatted "MM月dd日" string is parsed back without a year, so the calendar
                    // is reset to that month and day only to read the weekday.
                    calendar.setTime(simpleDateFormat.parse(datedd));
                    String weekDay = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    list1.add(datedd + " " + weekDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (Integer.parseInt(hour) == 21 && Integer.parseInt(min) > 0) {
            for (int i = 1; i < t; i++) {
                Date date2 = new Date(System.currentTimeMillis());
                try {
                    String datedd = UIUtils.getDateAfterStr(date2, i);
                    calendar.setTime(simpleDateFormat.parse(datedd));
                    String weekDay = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    list1.add(datedd + " " + weekDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (Integer.parseInt(hour) < 21) {

            // Offsets 0 through t inclusive, so today plus every remaining day of the year.
            for (int i = 0; i < t + 1; i++) {
                Date date2 = new Date(System.currentTimeMillis());
                try {
                    String datedd = UIUtils.getDateAfterStr(date2, i);
                    calendar.setTime(simpleDateFormat.parse(datedd));
                    String weekDay = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                    list1.add(datedd + " " + weekDay);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Every date gets the same time-slot list. The picker's second column is indexed by the
        // first, so list2 must have exactly one entry per list1 entry.
        for (int k = 0; k < list1.size(); k++) {
            ArrayList<String> list3 = new ArrayList<>();
            ArrayList<String> list_four = new ArrayList<String>();
            // Hours 9 to 21; each hour below 21 adds two slots, and 21 adds one, giving 25 slots
            // from 09:00 to 21:00.
            for (int i = 9; i < 22; i++) {//区间时间
                setListsData(list3, i, 0, 4);
            }
            list2.add(list3);
        }

    }

    /**
     * Appends the slots for hour i, stepping minutes r from j while below k by 3, where r is the
     * tens digit of the minute. With j=0 and k=4 this gives ":00" and ":30". Hours below 10 are
     * zero-padded so all slots have the "HH:mm" form the parser expects.
     */
    private void setListsData(ArrayList<String> list3, int i, int j, int k) {
        if (i < 10) {
            for (int r = j; r < k; r += 3) {
                list3.add("0" + i + ":" + r + "0");
            }
        } else if (i < 21) {
            for (int r = j; r < k; r += 3) {
                list3.add(i + ":" + r + "0");
            }
        } else if (i == 21) {
            list3.add(i + ":00");
        }
    }


    /**
     * 显示日期与时间选择器
     *
     * @param list1 日期列表
     * @param list2 时间列表
     */
    private void showOptionsPickerView(final ArrayList<String> list1, final ArrayList<ArrayList<String>> list2) {
        mOptionsPickerView1 = new OptionsPickerView1<>(context);
        mOptionsPickerView1.setTextSize(10.0F);
        mOptionsPickerView1.setPicker(list1, list2, true);
        mOptionsPickerView1.setOnOptionsSelectListener(new OptionsPickerView1.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
            }

            @Override
            public void onOptionsSelect1(int options1) {
            }

            @Override
            public void onOptionsSelect2(int options1, int options2) {
                // Which side is being edited comes from the stored "time_type" preference.
                // Anything other than "qc_time" is treated as the return time.
                String time_type = PreferencesUtil.getString(context, "time_type", "");
                if (time_type.equals("qc_time")) {//取车时间
                    mDateText_qc = list1.get(options1);
                    // Keeps everything before "星", trailing space included, so the date label is,
                    // for example, "03月05日 ".
                    String str = mDateText_qc.substring(0, mDateText_qc.indexOf("星"));
                    LogUtils.e("截取字符串" + "strdate" + "---" + str);
                    tvQcDate.setText(str);
                    // Each date entry is "MM月dd日 " plus a space and a weekday, so the weekday
                    // always starts at index 7; for example, "03月05日 星期二" gives "星期二".
                    String str_week = mDateText_qc.substring(7);
                    LogUtils.e("截取字符串" + "str_week" + "---" + str_week);
                    mTimeText_qc = list2.get(options1).get(options2);
                    tvQcWeekTime.setText(str_week + " " + mTimeText_qc);
                } else {
                    mDateText_hc = list1.get(options1);
                    String str = mDateText_hc.substring(0, mDateText_hc.indexOf("星"));
                    LogUtils.e("截取字符串" + "strdate" + "---" + str);
                    tvHcDate.setText(str);
                    String str_week = mDateText_hc.substring(7);
                    LogUtils.e("截取字符串" + "str_week" + "---" + str_week);
                    mTimeText_hc = list2.get(options1).get(options2);
                    tvHcWeekTime.setText(str_week + " " + mTimeText_hc);
                }

                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                Date date1;
                Date date2;
                Date date3;//当前日期
                long diff;//时间差
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                try {

                    // Turns a label like "03月05日 " into "03-05 ", so prefixing the year and
                    // appending a slot such as "10:30" yields "yyyy-MM-dd HH:mm". The year is
                    // always the current one.
                    String month1 = tvQcDate.getText().toString().replace("月", "-");
                    String month2 = tvHcDate.getText().toString().replace("月", "-");

                    String day1 = month1.replace("日", "");
                    String day2 = month2.replace("日", "");
                    LogUtils.e("showOptionsPickerView选择的取车时间" + "---" + year + "-" + day1 + mTimeText_qc);
                    LogUtils.e("showOptionsPickerView选择的取车时间" + "---" + year + "-" + day2 + mTimeText_hc);
                    date1 = sdf.parse(year + "-" + day1 + mTimeText_qc);
                    date2 = sdf.parse(year + "-" + day2 + mTimeText_hc);
                    date3 = sdf.parse(UIUtils.getCurrentDay());

                    diff = date2.getTime() - date1.getTime();

                    LogUtils.e("showOptionsPickerView取车时间戳" + "---" + date1.getTime());

                    // Fractional day count between return and pick-up; for example, 36 hours gives
                    // 1.5, which the ceiling below turns into 2 for the day label.
                    days = ((double) diff) / (60 * 60 * 24 * 1000);

                    int days1 = (int) Math.ceil(days);

                    // Only a pick-up selection is checked against the current time. A return
                    // selection skips this check.
                    if (time_type.equals("qc_time")) {
                        if (date3.getTime() >= date1.getTime()) {
                            ToastUtils.showToast(context, "取车时间不能早于当前时间");
                            return;
                        }

                    }
                    // Zero or negative length is rejected and the picker stays open. The day label
                    // keeps its previous value.
                    if (0.00 >= days) {
                        ToastUtils.showToast(context, "还车时间不能早于取车时间");
                        return;
                    } else {
                        tvDay.setText(days1 + "");
                    }
                    LogUtils.e("showOptionsPickerView天数diff" + "---" + diff);
                    LogUtils.e("showOptionsPickerView天数days" + "---" + days);
                    mOptionsPickerView1.dismiss();
                } catch (Exception e) {
                    mOptionsPickerView1.dismiss();
                }
            }
        });
        mOptionsPickerView1.setTitle("请选择取还车时间");
        String time_type = PreferencesUtil.getString(context, "time_type", "");
        // The side being edited is highlighted green with white text, and the other side is greyed
        // out.
        if (time_type.equals("qc_time")) {
            mOptionsPickerView1.setlinearQcTimeColor(Color.parseColor("#88C324"));
            mOptionsPickerView1.setTvQcTitleColor(Color.parseColor("#FFFFFF"));
            mOptionsPickerView1.setTvQcTimeColor(Color.parseColor("#FFFFFF"));
            mOptionsPickerView1.setlinearHcTimeColor(Color.parseColor("#EEEEEE"));
            mOptionsPickerView1.setTvHcTitleColor(Color.parseColor("#343434"));
            mOptionsPickerView1.setTvHcTimeColor(Color.parseColor("#888888"));
        } else {
            mOptionsPickerView1.setlinearQcTimeColor(Color.parseColor("#EEEEEE"));
            mOptionsPickerView1.setTvQcTitleColor(Color.parseColor("#343434"));
            mOptionsPickerView1.setTvQcTimeColor(Color.parseColor("#888888"));
            mOptionsPickerView1.setlinearHcTimeColor(Color.parseColor("#88C324"));
            mOptionsPickerView1.setTvHcTitleColor(Color.parseColor("#FFFFFF"));
            mOptionsPickerView1.setTvHcTimeColor(Color.parseColor("#FFFFFF"));
        }
        // Shows the currently held date and time for both sides. These are "null null" until a
        // value has been chosen.
        mOptionsPickerView1.setTvQcTime(mDateText_qc + " " + mTimeText_qc);
        mOptionsPickerView1.setTvHcTime(mDateText_hc + " " + mTimeText_hc);
        mOptionsPickerView1.setSubmitText("确定");
        mOptionsPickerView1.setCancelText("取消");
        mOptionsPickerView1.show();
    }


    /**
     * True when the fractional part is below 1e-10; for example, 2.0 gives true and 1.5 gives
     * false. The tolerance absorbs floating-point error from dividing milliseconds by a day
     * length.
     */
    public static boolean isIntegerForDouble(double obj) {
        double eps = 1e-10;  // 精度范围
        return obj - Math.floor(obj) < eps;
    }

    /**
     * Confirmation dialog for a rental length that is not a whole number of days. On OK it opens
     * the web page for the pick-up and return type combination.
     */
    private void getButtonDialog() {
        buttonDialog = new ButtonDialog(context, new DialogInterface() {
            @Override
            public void OkListener() {//立即租车
                LogUtils.e("立即租车" + "---------------" + yuyue_qctype + "---" + yuyue_hctype);

                // Each pick-up and return type pair sends its own parameter set. Station IDs go
                // with station types, and address, station address and coordinates go with address
                // types. Any other pair does nothing.
                if (yuyue_qctype.equals("quan_qcwd") && yuyue_hctype.equals("quan_hcwd")) {//全网点
                    LogUtils.e("全网点" + "-----------------" + "全网点" + "--------------");
                    Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
                    // The day count is read from the label, so it is the value rounded up by the
                    // time picker.
                    intent.putExtra("url", "changeCar?countDate=" + tvDay.getText().toString() + //天数
                            "&cityId=" + cityId +//城市id
                            "&pickCarDate=" + pickCarDate +//取车时间
                            "&pickName=" + pickName +//取车网点名
                            "&pickStationId=" + pickStationId +//取车网点Id
                            "&returnCarDate=" + returnCarDate +//还车时间
                            "&returnName=" + returnName +//还车网点名
                            "&returnStationId=" + returnStationId);//还车网点Id
                    startActivity(intent);
                } else if (yuyue_qctype.equals("quan_qcwd") && yuyue_hctype.equals("qcwd_hcdz")) {//取车网点还车地址
                    LogUtils.e("取车网点+还车地址" + "-----------------" + "取车网点+还车地址" + "--------------");
                    Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
                    intent.putExtra("url", "changeCar?countDate=" + tvDay.getText().toString() +//天数
                            "&pickCarDate=" + pickCarDate +//取车时间
                            "&pickName=" + pickName +//取车网点名
                            "&pickStationId=" + pickStationId +//取车网点Id
                            "&returnCarDate=" + returnCarDate +//还车时间
                            "&returnName=" + returnName +//还车网点名
                            "&returnCarAddress=" + returnCarAddress +//还车地址
                            "&returnAddress=" + returnAddress +//还车网点地址
                            "&returnLocation=" + returnLocation);//还车地址经纬度
                    startActivity(intent);
                } else if (yuyue_qctype.equals("quan_qcdz") && yuyue_hctype.equals("quan_hcwd")) {
                    LogUtils.e("取车地址+还车网点" + "---------------------------");
                    Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
                    intent.putExtra("url", "changeCar?countDate=" + tvDay.getText().toString() +//天数
                            "&pickCarDate=" + pickCarDate +//取车时间
                            "&pickName=" + pickName +//取车网点名
                            "&pickCarAddress=" + pickCarAddress +//取车地址
                            "&pickAddress=" + pickAddress +//取车网点地址
                            "&pickLocation=" + pickLocation +//取车地址经纬度
                            "&returnCarDate=" + returnCarDate +//还车时间
                            "&returnName=" + returnName +//还车网点名
                            "&returnStationId=" + returnStationId);//还车网点Id
                    startActivity(intent);
                }else if (yuyue_qctype.equals("quan_qcdz") && yuyue_hctype.equals("qcwd_hcdz")) {//全地址
                    LogUtils.e("全地址" + "-----------------" + "全地址" + "--------------");
                    Intent intent = new Intent(context, YwxHTML5ApplicationActivity.class);
                    intent.putExtra("url", "changeCar?countDate=" + tvDay.getText().toString() +//天数
                            "&pickCarDate=" + pickCarDate +//取车时间
                            "&pickName=" + pickName +//取车网点名
                            "&pickCarAddress=" + pickCarAddress +//取车地址
                            "&pickAddress=" + pickAddress +//取车网点地址
                            "&pickLocation=" + pickLocation +//取车地址经纬度
                            "&returnCarDate=" + returnCarDate +//还车时间
                            "&returnName=" + returnName +//还车网点名
                            "&returnCarAddress=" + returnCarAddress +//还车地址
                            "&returnAddress=" + returnAddress +//还车网点地址
                            "&returnLocation=" + returnLocation);//还车地址经纬度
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
        buttonDialog.setTitleText("提示");

        buttonDialog.setMsgText("您的租赁时长不是整天，将按整天费用计算");
        buttonDialog.setOkButton("确定");
        buttonDialog.setCancelBtnText("取消");
        buttonDialog.show();
    }
/**
 * 获取公司信息
 */
    private void getComInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance().get("/sys/getComInfo", params, new YwxOkhttpCallback() {

            @Override
            protected void onSuccess(Call call, String response) {
                try {
                    LogUtils.e("获取公司信息请求数据--" + response);

                    Gson gson = new Gson();
                    YwxComInfoResponse baseResponse = gson.fromJson(response, YwxComInfoResponse.class);
                    String sta = baseResponse.getStatus().getCode();
                    // Only status code "ic0001" is acted on. Any other code is just logged.
                    if (sta.equals("ic0001")) {
                        String appFaceOrder = baseResponse.getYwxComInfo().getAppFaceOrder();
                        LogUtils.e("人脸识别开关" + (appFaceOrder.equals("1") ? "启用" : "未启用"));
                        LogUtils.e("人脸识别car_type" + "--" + car_type);
                        // "0" goes to the picture-upload check for car_type, and "1" starts face
                        // verification. Other values do nothing.
                        if (appFaceOrder.equals("0")) {//未启用人脸识别
                            String orderChargeType = dangqianOrderBean.getData().getOrderChargeType();
                            getisUploadPic(car_type);
                        } else if (appFaceOrder.equals("1")) {//启用人脸识别
                            BizToken();
                        }
                    } else {
                        LogUtils.e("获取公司信息失败，" + response);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            protected void onFailure(Call call, String msg) {
                LogUtils.e("获取公司信息失败," + msg);
            }
        });

    }
}
