/*
 * Shows a RecyclerView list of cars, each row filled from a YwxCar.DataBean. A row shows a brand
 * icon, car and logo images, a fuel or new-energy label, the plate, name, remaining range, a price
 * line, a restriction marker and a battery level. A row tap records its position and passes it to
 * the listener given through setOnClick. That listener is called without a null check, so it must
 * be set before any tap. clearCars empties the held list in place, while addCars swaps in the
 * caller's list.
 */
package com.ralsaria.wzc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.YwxCar;
import com.ralsaria.wzc.utils.GlideUtils;
import com.ralsaria.wzc.widget.BatteryStatus;

import java.util.List;

public class HomeCarAdapter extends RecyclerView.Adapter<HomeCarAdapter.ViewHolder> {


    private List<YwxCar.DataBean> cars;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 until the first row tap, then the index of the last tapped row.
     */
    private int clickPosition = -1;

    public HomeCarAdapter(List<YwxCar.DataBean> cars, Context context) {
        this.cars = cars;
        this.context = context;
    }

    public void clearCars() {
        // This clears the list object the adapter holds, which is the caller's own list and not a
        // copy.
        cars.clear();
        notifyDataSetChanged();
    }

    public void addCars(List<YwxCar.DataBean> list) {
        // Replaces rather than appends. The given list object is kept itself, so later changes the
        // caller makes to it show on the next refresh.
        cars = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_car, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        YwxCar.DataBean dataBean = cars.get(position);
        String companyName = dataBean.getBrandName();
        String carName = dataBean.getCarName();
        String bodyType = dataBean.getCapacity();
        String model = dataBean.getSeriesName();
        // Any exception while reading or loading the brand icon is swallowed, so a bad icon does
        // not stop the row from binding.
        try {
            if (dataBean.getCompanyBrand() != null && !TextUtils.isEmpty(dataBean.getCompanyBrand().getIcon())) {
                GlideUtils.setUrlNoPicture(context, holder.img_mmchuxing, dataBean.getCompanyBrand().getIcon());
            }
        } catch (Exception e) {
        }

        GlideUtils.setUrlCar(context, holder.iv_car, dataBean.getCarBigPic());
        GlideUtils.setUrlNoPicture(context, holder.iv_car_biaozhi, dataBean.getLogoPic());
        // Power "0" shows 燃油车 (fuel car), and any other value shows 新能源 (new energy). getPower
        // must not be null here.
        if (dataBean.getPower().equals("0")) {
            holder.tv_car_power.setText("燃油车");
        } else {
            holder.tv_car_power.setText("新能源");
        }
        holder.tv_licence.setText(dataBean.getLicense());
        holder.tv_car_desc.setText(carName);
        String mileLeft = "--km";
        // A null or empty mileage shows --km; otherwise "120" becomes "120km".
        if (!TextUtils.isEmpty(dataBean.getMileLeft())) {
            mileLeft = dataBean.getMileLeft() + "km";
        }
        holder.tv_lc.setText(mileLeft);
        String carTipStr = "";
        // Support type "2" shows a daily price such as ¥199/天. Any other or missing type shows the
        // per-minute plus per-kilometre price, for example ¥0.5/分钟+ ¥1.2/公里.
        if (!TextUtils.isEmpty(dataBean.getSupportType())) {
            if (dataBean.getSupportType().equals("2")) {
                carTipStr = "¥" + dataBean.getDayPrice() + "/天";
            } else {
                carTipStr = "¥" + dataBean.getTimePrice() + "/分钟+ ¥" + dataBean.getLcf() + "/公里";
            }
        } else {
            carTipStr = "¥" + dataBean.getTimePrice() + "/分钟+ ¥" + dataBean.getLcf() + "/公里";
        }
        holder.tv_price.setText(carTipStr);
        // Only a non-null restriction URL shows the marker; an empty string still counts as
        // present.
        if (dataBean.getRestrictionUrl() != null) {
            holder.tv_xianx.setVisibility(View.VISIBLE);
        } else {
            holder.tv_xianx.setVisibility(View.GONE);
        }
        try {
            // A null or non-numeric percentage such as "85%" makes parseInt throw, and the battery
            // falls back to level 0.
            holder.battery.setLevel(Integer.parseInt(dataBean.getElectricPercent()));
        } catch (Exception e) {
            holder.battery.setLevel(0);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so the listener receives the same
                // number in both arguments.
                clickPosition = position;
                onItemClickListener.setClick(position, clickPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    /**
     * Views are looked up once per inflated row and reused on every later bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        BatteryStatus battery;
        TextView tv_lc;
        TextView tv_xianx;
        TextView tv_car_desc;
        TextView tv_price;
        TextView tv_licence;
        TextView tv_car_power;
        ImageView iv_car;
        ImageView iv_car_biaozhi;
        ImageView img_mmchuxing;

        public ViewHolder(View itemView) {
            super(itemView);
            battery = itemView.findViewById(R.id.battery);
            tv_lc = itemView.findViewById(R.id.tv_lc);
            tv_xianx = itemView.findViewById(R.id.tv_xianx);
            tv_car_desc = itemView.findViewById(R.id.tv_car_desc);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_licence = itemView.findViewById(R.id.tv_licence);
            tv_car_power = itemView.findViewById(R.id.tv_car_power);
            iv_car = itemView.findViewById(R.id.iv_car);
            iv_car_biaozhi = itemView.findViewById(R.id.iv_car_biaozhi);
            img_mmchuxing = itemView.findViewById(R.id.img_mmchuxing);
        }
    }

    public void setOnClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void setClick(int position, int clickPosition);
    }


}
