package com.ralsaria.wzc.fragments;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.CarDetectionActivity;
import com.ralsaria.wzc.beans.DangqianOrderBean;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Rental home screen: handles the results returned from other screens (pickup and return
// selection, photo checks and city changes) and releases the location client when it ends.
public class HomeRentalFragment extends BaseHomeFragment implements View.OnClickListener, AMapLocationListener {

    TextView tv_lizc;
    TextView tvQucheCity, tvQuchWd, tvHuancheCity, tvHuanchecheWd;
    private String cityId;

    private String pickName;
    private String pickStationId;
    private String pickCarAddress;
    private String pickAddress;
    private String pickLocation;
    private String returnName;
    private String returnStationId;
    private String returnCarAddress;
    private String returnAddress;
    private String returnLocation;

    private String order_id;
    private String car_type;
    private DangqianOrderBean dangqianOrderBean;
    private String type1;
    private String type2;
    private Location myLocation = null;
    public AMapLocationClient mlocationClient;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below runs only for RESULT_OK; a cancelled or failed screen leaves all
        // pickup and return state as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // car_type is compared as the receiver, so it must be set before a request-1
                // result arrives; any value other than "1" is treated as the return flow.
                if (car_type.equals("1")) {
                    LogUtils.e("取车拍照结束，开门，更新订单状态");
                    getopenDoor();
                } else {
                    LogUtils.e("还车拍照结束，跳转还车检测去还车");
                    LogUtils.e("getOrderChargeType()--" + dangqianOrderBean.getData().getOrderChargeType());
                    Intent i = new Intent(context, CarDetectionActivity.class);//跳转还车检测
                    i.putExtra("type", dangqianOrderBean.getData().getOrderChargeType() + "");
                    i.putExtra("type1", "6");
                    i.putExtra("order_id", order_id);
                    // myLocation starts as null and this method never sets it, so the return-check
                    // launch depends on a location fix having been stored beforehand.
                    i.putExtra("longitude", myLocation.getLongitude() + "");
                    i.putExtra("latitude", myLocation.getLatitude() + "");
                    startActivity(i);
                }
            } else if (requestCode == 2) {//切换取车城市
                String lizhanCity = data.getStringExtra("cityName");
                String latitude = data.getStringExtra("latitude");
                String longitude = data.getStringExtra("longitude");
                // Only the pickup city change records cityId; a return city change (request 3)
                // leaves it untouched.
                cityId = data.getStringExtra("cityId");
                LogUtils.e("cityId--" + cityId);
                // Both city changes write the same "longitude" and "latitude" preference keys, so
                // whichever city was picked last overwrites the saved coordinates.
                PreferencesUtil.saveString(context, "longitude", longitude);
                PreferencesUtil.saveString(context, "latitude", latitude);
                tvQucheCity.setText(lizhanCity);
                // Changing a city clears the station already chosen for that side and disables the
                // rent button until both stations are picked again.
                tvQuchWd.setText("");
                tv_lizc.setEnabled(false);
                tv_lizc.setBackgroundResource(R.drawable.shape_login_btn);
            } else if (requestCode == 3) {//切换还车城市
                String lizhanCity = data.getStringExtra("cityName");
                String latitude = data.getStringExtra("latitude");
                String longitude = data.getStringExtra("longitude");
                PreferencesUtil.saveString(context, "longitude", longitude);
                PreferencesUtil.saveString(context, "latitude", latitude);
                tvHuancheCity.setText(lizhanCity);
                tvHuanchecheWd.setText("");
                tv_lizc.setEnabled(false);
                tv_lizc.setBackgroundResource(R.drawable.shape_login_btn);
            } else if (requestCode == 4) {//选择取车网点
                String stationName = data.getStringExtra("stationName");
                String stationId = data.getStringExtra("stationId");
                pickName=stationName;
                pickStationId=stationId;
                LogUtils.e("取车网点、取车网点id--" + pickName + "--" + pickStationId);

                tvQuchWd.setText(stationName);
                // The button is enabled only once both station fields hold text; picking one side
                // checks that the other side is already filled.
                if (!TextUtils.isEmpty(tvHuanchecheWd.getText().toString())) {
                    tv_lizc.setEnabled(true);
                    tv_lizc.setBackgroundResource(R.drawable.shape_login_btn_valid);
                }
            } else if (requestCode == 5) {//选择还车网点
                String stationName = data.getStringExtra("stationName");
                String stationId = data.getStringExtra("stationId");
                returnName=stationName;
                returnStationId=stationId;
                LogUtils.e("还车网点、还车网点id--" + returnName + "--" + returnStationId);

                tvHuanchecheWd.setText(stationName);
                if (!TextUtils.isEmpty(tvQuchWd.getText().toString())) {
                    tv_lizc.setEnabled(true);
                    tv_lizc.setBackgroundResource(R.drawable.shape_login_btn_valid);
                }
            } else if (requestCode == 6) {//选择取车门店
                String city = data.getStringExtra("city");
                String province = data.getStringExtra("address");
                String latitude = data.getStringExtra("lat");
                String longitude = data.getStringExtra("lon");
                // Unlike request 4, a store result also fills the address and location fields, and
                // the displayed name is the "city" extra rather than a station name.
                pickStationId = data.getStringExtra("stationId");
                tvQuchWd.setText(city);

                if (!TextUtils.isEmpty(tvHuanchecheWd.getText().toString())) {
                    tv_lizc.setEnabled(true);
                    tv_lizc.setBackgroundResource(R.drawable.shape_login_btn_valid);
                }
                pickName = city;
                pickCarAddress = city;
                pickAddress=province;
                // The location is built longitude first, e.g. lon "120.1" and lat "30.2" give
                // "120.1,30.2"; a missing extra appears as "null" in the string.
                pickLocation=longitude+","+latitude;
            } else if (requestCode == 7) {//选择还车门店
                String city = data.getStringExtra("city");
                String province = data.getStringExtra("address");
                String latitude = data.getStringExtra("lat");
                String longitude = data.getStringExtra("lon");
                tvHuanchecheWd.setText(city);

                if (!TextUtils.isEmpty(tvQuchWd.getText().toString())) {
                    tv_lizc.setEnabled(true);
                    tv_lizc.setBackgroundResource(R.drawable.shape_login_btn_valid);
                }

                returnName = city;
                returnCarAddress = city;
                returnAddress = province;
                returnLocation = longitude+","+latitude;
            }
            // This check is separate from the chain above, so request 10 sets the pickup type and
            // then asks whether the pickup photos were uploaded.
            if (requestCode == 10) {
                car_type = "1";
                type1 = "6";
                type2 = "8";
                // Both charge types make the same call, so the charge type does not change the
                // outcome here, but dangqianOrderBean and its data must be non-null.
                if (dangqianOrderBean.getData().getOrderChargeType() == 1) {
                    getisUploadPic(car_type);
                } else {
                    getisUploadPic(car_type);
                }

            }
        }
    }
    /**
     * Converts a date string to epoch milliseconds in the default time zone, e.g. one parsed to
     * 1970-01-01 00:00:01 UTC returns "1000"; text that does not match the pattern throws
     * ParseException.
     */
    public String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM月dd日 HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client may never have been created, hence the null check before it is
        // released together with the fragment.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }

    }

}
