/*
 * Fills a pager with one detail page per car, showing its photo, plate, model, fuel or charge
 * level, range and pricing rows. Each page offers three mutually exclusive pricing choices: the
 * fixed template row, a day-count row fed by a picker, and a combo list. The chosen mode and id
 * are saved to preferences under taocan_type and comboId for later reading. Clicks set the shared
 * clickPosition and forward the page index to callbacks registered through the setOnClick
 * overloads, which must be set before those views are tapped.
 */
package com.ralsaria.wzc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.activity.WebViewActivity;
import com.ralsaria.wzc.beans.CarDetailBean;
import com.ralsaria.wzc.dialog.DialogInterface;
import com.ralsaria.wzc.dialog.YuGuDialog;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.UserService;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.ralsaria.wzc.utils.ToastUtils;
import com.ralsaria.wzc.utils.YwxConstant;
import com.ralsaria.wzc.view.OptionsPickerView;
import com.ralsaria.wzc.widget.BatteryStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class CarDetailAdapter extends PagerAdapter {


    private Context mContext;
    /**
     * Backing list for the pages; getCount and getCar read it directly, so its order is the page
     * order.
     */
    private List<CarDetailBean.DataBean> cars;
    /**
     * Shared by every page and holding -1 until the first click; each handler overwrites it with
     * its own page index, so it always reflects the last page touched.
     */
    private int clickPosition = -1;
    private ImgWyfuInterFace imgWyfuInterFace;
    private TvUseCarfuInterFace tvUseCarfuInterFace;
    private LinearInterFace1 linearInterFace1;
    private TvTianInterFace tvTianInterFace;
    private OptionsPickerView mOptionsPickerView;
    private YuGuDialog yuGuDialog;
    private String mDateText;
    /**
     * Day labels for the picker, rebuilt by show_Pnum on every tap of the day field.
     */
    private ArrayList<String> list1 = new ArrayList<String>();
    /**
     * Combo entries shared by all pages: each page's list adapter is handed this same list
     * reference, and the combo click handler indexes into it by row.
     */
    private List<CarDetailBean.DataBean.ComboInfoListBean> list;
    /**
     * Overwritten from preferences each time the use-car button is tapped; the initial value
     * matters only until then.
     */
    private String taocan_type = "fs";


    public CarDetailAdapter(Context c) {
        this.mContext = c;
        if (cars == null) {
            cars = new ArrayList<>();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    /**
     * Each add calls notifyDataSetChanged so the pager recounts pages from cars.
     */
    public void addCar(CarDetailBean.DataBean car) {
        cars.add(car);
        notifyDataSetChanged();
    }

    /**
     * position follows List.add rules: 0 to size inclusive, otherwise IndexOutOfBoundsException.
     */
    public void addCar(CarDetailBean.DataBean car, int position) {
        cars.add(position, car);
        notifyDataSetChanged();
    }

    public void addCars(List<CarDetailBean.DataBean> cars) {
        this.cars.addAll(cars);
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so calling this twice with the same data duplicates every
     * combo row.
     */
    public void addList(List<CarDetailBean.DataBean.ComboInfoListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public CarDetailBean.DataBean getCar(int position) {
        return cars.get(position);
    }

    @Override
    public int getCount() {
        return cars.size();
    }

    /**
     * instantiateItem returns the inflated page view itself as the key object, so identity
     * comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_detail, container, false);
        final CarDetailBean.DataBean car = getCar(position);
        ImageView img_car = view.findViewById(R.id.img_car);
        TextView tv_car_name = view.findViewById(R.id.tv_car_name);
        TextView tv_series_name = view.findViewById(R.id.tv_series_name);
        RelativeLayout relat_xianxing = view.findViewById(R.id.relat_xianxing);
        final BatteryStatus battery = view.findViewById(R.id.battery);
        TextView tv_electric_percent = view.findViewById(R.id.tv_electric_percent);
        TextView tv_lisfl = view.findViewById(R.id.tv_lisfl);
        final LinearLayout linear1 = view.findViewById(R.id.linear1);
        final LinearLayout lin1 = view.findViewById(R.id.lin1);
        final LinearLayout linear_jjgz = view.findViewById(R.id.linear_jjgz);
        final ImageView img1 = view.findViewById(R.id.img1);
        final TextView tv_name1 = view.findViewById(R.id.tv_name1);

        // Pricing text comes from the car at position.
        tv_name1.setText(car.getPriceTemplate().getTempName());
        TextView tv_name1_content = view.findViewById(R.id.tv_name1_content);
        // Example: durationPrice 0.5, mileagePrice 1 and cappedPrice 200 give "0.5元/分钟+1元/公里" and
        // "200元".
        tv_name1_content.setText(car.getPriceTemplate().getDurationPrice() + "元/分钟+" + car.getPriceTemplate().getMileagePrice() + "元/公里");
        TextView tv_name1_price = view.findViewById(R.id.tv_name1_price);
        tv_name1_price.setText(car.getPriceTemplate().getCappedPrice() + "元");

        final LinearLayout lineat_tian = view.findViewById(R.id.lineat_tian);
        final TextView tv_tian = view.findViewById(R.id.tv_tian);
        final ImageView img_tianshu = view.findViewById(R.id.img_tianshu);
        final RelativeLayout relative_wuyoufuwu = view.findViewById(R.id.relative_wuyoufuwu);
        TextView tv_wuyou_content = view.findViewById(R.id.tv_wuyou_content);
        //无忧服务（无忧服务：300.0元/小时，日封顶300.0元）
        try {
            tv_wuyou_content.setText(car.getPriceTemplate().getInsurance().getAmount() + "元/小时，日封顶" + car.getPriceTemplate().getInsurance().getDayPrice() + "元");
            if (car.getPriceTemplate().getInsurance().getOpenStatus() == 0) {
                //无忧服务关闭       不显示
                relative_wuyoufuwu.setVisibility(View.GONE);
            } else {
                relative_wuyoufuwu.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        LinearLayout linear_wuyoufuwu = view.findViewById(R.id.linear_wuyoufuwu);
        final ImageView img_wyfw = view.findViewById(R.id.img_wyfw);
        TextView tvbtn_usecar = view.findViewById(R.id.tvbtn_usecar);

        // One-element array so the anonymous click listener below can mutate it; it stays 0 when
        // reading the insurance throws.
        final int[] wyfuType = {0};
        try {
            // String.valueOf of an int is never empty, so this always copies this car's open
            // status into wyfuType.
            if (!TextUtils.isEmpty(String.valueOf(car.getPriceTemplate().getInsurance().getOpenStatus()))) {
                wyfuType[0] = car.getPriceTemplate().getInsurance().getOpenStatus();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }


        // Opens the billing-rules page only after the server request succeeds; see
        // getbillingRules.
        linear_jjgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getbillingRules();
            }
        });
        // Each page builds its own adapter, which its click handlers then call.
        final CarDetailListAdapter carDetailListAdapter = new CarDetailListAdapter(list, mContext);
        linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the fixed template row stores mode "fs", highlights this row, resets
                // the day row and clears any checked combo with check(-1).
                clickPosition = position;
                PreferencesUtil.saveString(mContext, YwxConstant.taocan_type, "fs");

                linear1.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_cehcked);
                lineat_tian.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
                img1.setBackgroundResource(R.mipmap.icon_right_sel);

                tv_name1.setTextColor(Color.parseColor("#FF88C324"));
                img_tianshu.setBackgroundResource(R.drawable.shape_car_detail_oval);
                carDetailListAdapter.check(-1);
            }
        });

        // Selecting the day row stores mode "ts", swaps the highlight from the fixed row to the
        // day row, clears the combo check and notifies tvTianInterFace, which must be registered
        // beforehand.
        lineat_tian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carDetailListAdapter.check(-1);
                clickPosition = position;
                PreferencesUtil.saveString(mContext, "taocan_type", "ts");

                img_tianshu.setBackgroundResource(R.mipmap.icon_right_sel);
                img1.setBackgroundResource(R.drawable.shape_car_detail_oval);
                tv_name1.setTextColor(Color.parseColor("#333333"));
                linear1.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
                lineat_tian.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_cehcked);

                tvTianInterFace.setClick(position, clickPosition);
                carDetailListAdapter.check(-1);
            }
        });

        //天数点击事件
        tv_tian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show_Pnum must run first so list1 holds fresh labels before the picker reads it.
                show_Pnum();//显示数字
                showOptionsPickerView(list1, tv_tian, lineat_tian);
            }
        });
        // Builds a fresh dialog on each tap with the insurance fee name and description; the OK
        // button only dismisses it.
        linear_wuyoufuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Reads insurance from this page's car, like the price text above.
                yuGuDialog.setTitleText(car.getPriceTemplate().getInsurance().getFeeName());
                yuGuDialog.setTimeText(car.getPriceTemplate().getInsurance().getInsuranceContent());
                yuGuDialog.getFeiyongTextView().setVisibility(View.GONE);
                yuGuDialog.show();
            }
        });

        // Each page keeps its own toggle state in wyfuType.
        img_wyfw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPosition = position;
                // The listener is notified before wyfuType flips, so it observes the old value.
                imgWyfuInterFace.setClick(position, clickPosition);
                // State lives in this page instance only, so a page rebuilt after being destroyed
                // starts again from the car's open status.
                if (wyfuType[0] == 0) {
                    img_wyfw.setBackgroundResource(R.mipmap.img_closs);
                    wyfuType[0] = 1;
                } else {
                    img_wyfw.setBackgroundResource(R.mipmap.img_open);
                    wyfuType[0] = 0;
                }

            }
        });
        tvbtn_usecar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Before notifying the use-car callback, the day mode is blocked with a toast
                // while tv_tian still shows its prompt text, so no rental starts without a chosen
                // day count.
                clickPosition = position;

                taocan_type = PreferencesUtil.getString(mContext, YwxConstant.taocan_type, "");
                if (taocan_type.equals("ts")){
                    if (tv_tian.getText().toString().equals("点击设置天数")){
                        ToastUtils.showToast(mContext,"请设置自定义天数");
                        return;
                    }
                }

                tvUseCarfuInterFace.setClick(position, clickPosition);
            }
        });
        // Car data is read without null checks here, unlike the insurance block; a null getCarInfo
        // or getPower throws out of instantiateItem.
        GlideUtils.setUrlCar(mContext, img_car, car.getCarInfo().getCarPic());
        tv_car_name.setText(car.getCarInfo().getLicense());

        if (car.getCarInfo().getRestrictionUrl() != null) {
            relat_xianxing.setVisibility(View.VISIBLE);
        } else {
            relat_xianxing.setVisibility(View.GONE);
        }

        tv_series_name.setText(car.getCarInfo().getCarName());
        //        动力类型 power 为 0 时是燃油车
        if (car.getCarInfo().getPower().equals("0")) {
            tv_electric_percent.setText("燃油" + car.getCarInfo().getElectricPercent() + "%");
        } else {
            tv_electric_percent.setText("电量" + car.getCarInfo().getElectricPercent() + "%");
        }
        // Non-integer text such as "85.5" or null makes parseInt throw, and the gauge falls back
        // to 0.
        try {
            battery.setLevel(Integer.parseInt(car.getCarInfo().getElectricPercent()));
        } catch (Exception e) {
            battery.setLevel(0);
        }
        tv_lisfl.setText("续航约" + car.getCarInfo().getMileLeft() + "km");


        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        carDetailListAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(carDetailListAdapter);
        // Tapping a combo row clears the highlight on both fixed rows, checks that row, and saves
        // mode "tc" with the row's combo id.
        carDetailListAdapter.setOnItemClickListener(new CarDetailListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                img_tianshu.setBackgroundResource(R.drawable.shape_car_detail_oval);
                img1.setBackgroundResource(R.drawable.shape_car_detail_oval);
                tv_name1.setTextColor(Color.parseColor("#333333"));
                linear1.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
                lineat_tian.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
                carDetailListAdapter.check(position);
                PreferencesUtil.saveString(mContext, "comboId", list.get(position).getComboId());
                PreferencesUtil.saveString(mContext, "taocan_type", "tc");
            }
        });
        // A vertical LinearLayoutManager must be attached or the RecyclerView lays out no rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);//竖向排版
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置完后记得  set 给你的recyclerview
        recyclerView.setLayoutManager(layoutManager);
        container.addView(view);

        return view;
    }

    /**
     * Posts a fixed comCode to the billing-rules service; the response data is only logged, and on
     * success a bundled asset page is opened, while failure only logs.
     */
    private void getbillingRules() {
        Map<String, String> params = new HashMap<>();
        params.put("comCode", "YWX00001");
        UserService.getInstance().billingRules(params, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String message) {
                LogUtils.e("计价规则请求失败--" + message);
            }

            @Override
            protected void onSuccess(Call call, String data) {
                LogUtils.e("计价规则请求数据--" + data);
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/files/jjgz.html");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Pairs with instantiateItem: the key object is the page view, so it is removed from the
     * container directly.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface ImgWyfuInterFace {
        void setClick(int i, int clickposition);
    }

    public interface TvUseCarfuInterFace {
        void setClick(int i, int clickposition);
    }

    public interface LinearInterFace1 {
        void setClick(int i, int clickposition);
    }

    public interface TvTianInterFace {
        void setClick(int i, int clickposition);
    }

    public void setOnClick(ImgWyfuInterFace imgWyfuInterFace) {
        this.imgWyfuInterFace = imgWyfuInterFace;
    }

    public void setOnClick(TvUseCarfuInterFace tvUseCarfuInterFace) {
        this.tvUseCarfuInterFace = tvUseCarfuInterFace;
    }

    public void setOnClick(LinearInterFace1 linearInterFace1) {
        this.linearInterFace1 = linearInterFace1;
    }

    public void setOnClick(TvTianInterFace tvTianInterFace) {
        this.tvTianInterFace = tvTianInterFace;
    }

    /**
     * Builds a new picker on every call, so the select listener always targets the tv_tian and
     * lineat_tian of the page that opened it.
     */
    private void showOptionsPickerView(final ArrayList<String> options1Items, final TextView tv_tian, final LinearLayout lineat_tian) {

        mOptionsPickerView = null;
        if (mOptionsPickerView == null) {
            mOptionsPickerView = new OptionsPickerView(mContext);

            mOptionsPickerView.setTextSize(12f);
        }
        mOptionsPickerView.setPicker(options1Items);
        mOptionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect1(int options1) {
                // Clicking the day row first runs its selection logic (mode "ts" and the callback)
                // before the label is applied.
                lineat_tian.performClick();
                mDateText = options1Items.get(options1);
                tv_tian.setText(mDateText);
                // Strips every non-digit, so "15天" becomes "15", and that day count is saved under
                // the same comboId key the combo list uses.
                String regEx = "[^0-9]";   //这里定义你要过滤掉的规则
                Pattern   p   =   Pattern.compile(regEx);
                Matcher   m   =   p.matcher(mDateText);
                String keTitle = m.replaceAll("");//keTitle 只保留数字
                LogUtils.e("天数--" + keTitle);

                PreferencesUtil.saveString(mContext, "comboId", keTitle);
            }

            @Override
            public void onOptionsSelect2(int options1, int option2) {


            }

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
            }
        });
        mOptionsPickerView.show();
    }

    /**
     * 显示数字
     */
    private void show_Pnum() {
        // Clearing first keeps repeated taps from piling up duplicates; the loop yields 89 labels,
        // "1天" through "89天".
        list1.clear();
        for (int i = 1; i < 90; i++) {
            list1.add(i + "天");
        }


    }
}
