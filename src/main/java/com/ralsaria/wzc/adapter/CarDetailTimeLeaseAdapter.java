/*
 * Feeds a RecyclerView with a time-lease car's pricing choices. Position 0 shows the price
 * template from carDetail, the last position offers a custom day count, and each position between
 * shows one package from list, offset by one. getItemCount adds the two fixed rows to the list
 * size, getItemViewType maps positions to three layouts, and onBindViewHolder fills each row and
 * styles it as selected when its position equals currentCheckedItemPosition. Taps are only
 * reported to OnItemClickListener with their layout position; the caller then picks the selection
 * through check or setCustomTime, which both redraw every row.
 */
package com.ralsaria.wzc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.CarDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 付费方式为 分时租赁
 */
public class CarDetailTimeLeaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate every row, including the fee rows, and to load colors and drawables.
     */
    private Context context;

    private OnItemClickListener onItemClickListener;
    /**
     * 当前选中项的position
     */
    private int currentCheckedItemPosition;
    /**
     * Packages shown between the two fixed rows; package i is drawn at adapter position i+1. The
     * list may be null, in which case only the two fixed rows exist.
     */
    private List<CarDetailBean.DataBean.ComboInfoListBean> list;

    /**
     * Source of the first row's prices. While it is null, that row keeps its layout's default
     * texts but still gets selection styling.
     */
    private CarDetailBean.DataBean carDetail=null;
    /**
     * Label of the last row; it is replaced through setCustomTime.
     */
    private String customDay="请选择天数";

    /**
     * Selection starts at -1, which no position equals, so no row looks selected until
     * setDefaultCheckedItemPosition or check is called.
     */
    public CarDetailTimeLeaseAdapter(List<CarDetailBean.DataBean.ComboInfoListBean> list, Context context) {
        this.list = list;
        this.context = context;
        currentCheckedItemPosition = -1;
    }

    public CarDetailBean.DataBean getCarDetail() {
        return carDetail;
    }

    /**
     * Only stores the value. Rows that are already bound show it only after they are redrawn, for
     * example by check.
     */
    public void setCarDetail(CarDetailBean.DataBean carDetail) {
        this.carDetail = carDetail;
    }

    /**
     * Position 0 is tested first. With a null list (two rows), position 0 is type 0 and position 1
     * is type 1. With three packages the count is 5: position 0 gives 0, position 4 gives 1, and
     * positions 1 to 3 give 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        if (position == getItemCount() - 1)
            return 1;
        return 2;
    }

    /**
     * Each view type gets its own layout and holder class. onBindViewHolder casts the holder by
     * position, so this mapping must agree with getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType==0){
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.recycle_item_car_detail_time_lease_first, parent, false);
            TimeLeaseFirstViewHolder holder = new TimeLeaseFirstViewHolder(itemView);
            return holder;
        }
        if (viewType==1){
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.recycle_item_car_detail_time_lease_last, parent, false);
            TimeLeaseLastViewHolder holder = new TimeLeaseLastViewHolder(itemView);
            return holder;
        }
        if (viewType==2){
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_cardetail_list, parent, false);
            ViewHolder holder = new ViewHolder(itemView);
            return holder;
        }
        return new ViewHolder(null);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on position with the same tests as getItemViewType, so each cast below
        // matches the holder created for that type.
        if (position==0){
            final TimeLeaseFirstViewHolder firstViewHolder =(TimeLeaseFirstViewHolder)holder;
            // Any exception while filling the template texts is printed and skipped, so the
            // selection styling after this block still runs.
            try {
                if (carDetail != null) {
                    firstViewHolder.tv_template_name.setText(carDetail.getPriceTemplate().getTempName());

                    String startPrice = carDetail.getPriceTemplate().getStartingPrice();//起步价
                    String startMinute = carDetail.getPriceTemplate().getStartTime();
                    String startMile = carDetail.getPriceTemplate().getMileagePrice();
                    // greenColorText wraps the value in a font tag, and Html.fromHtml renders it
                    // green while the unit keeps the default color.
                    firstViewHolder.tv_start_price.setText(Html.fromHtml(greenColorText(startPrice)+"元"));
                    firstViewHolder.tv_start_price_label.setText("起步费(含"+startMinute+"分钟/"+carDetail.getPriceTemplate().getStartingMileage()+"公里");

                    // Power code "0" shows only the fuel mileage row and "1" only the electric
                    // one. Any other code leaves both rows as they were.
                    String power = carDetail.getCarInfo().getPower();
                    if (power.equals("0")){//燃油车
                        firstViewHolder.ll_power_dian_dong.setVisibility(View.GONE);
                        firstViewHolder.ll_power_ran_you.setVisibility(View.VISIBLE);
                        firstViewHolder.tv_mileage_price_power_ran_you.setText(Html.fromHtml(greenColorText(startMile)+"元/公里"));
                    }else if (power.equals("1")){//电动车
                        firstViewHolder.ll_power_ran_you.setVisibility(View.GONE);
                        firstViewHolder.ll_power_dian_dong.setVisibility(View.VISIBLE);
                        firstViewHolder.tv_mileage_price_power_dian_dong.setText(Html.fromHtml(greenColorText(startMile)+"元/公里"));
                    }
                    String minute_price = carDetail.getPriceTemplate().getDurationPrice();//每分钟价格
                    firstViewHolder.tv_duration_price.setText(Html.fromHtml(greenColorText(minute_price)+"元/分钟"));

                    String dayCap = carDetail.getPriceTemplate().getCappedPrice();//封顶价格
                    firstViewHolder.tv_capped_price.setText(Html.fromHtml(greenColorText(dayCap)+"元"));
                    int includeMiles =carDetail.getPriceTemplate().getDayMile();//含多少公里免费里程
                    firstViewHolder.tv_capped_label.setText("日租封顶（包含"+includeMiles+"KM免费里程");
                    //其他费用
                    List<CarDetailBean.DataBean.OtherFee> otherFees =carDetail.getPriceTemplate().getOtherFee();
                    // The collapsible fee section appears only when the template lists at least
                    // one other fee. A fresh OtherFeeAdapter is built on every bind.
                    if (otherFees!=null && otherFees.size()>0){
                        firstViewHolder.rl_move.setVisibility(View.VISIBLE);
                        OtherFeeAdapter otherFeeAdapter = new OtherFeeAdapter(context);
                        otherFeeAdapter.setOtherFees(otherFees);
                        firstViewHolder.lv_other_fei.setAdapter(otherFeeAdapter);
                        // The height is set in a posted task, after this bind returns. The list is
                        // sized to show every fee row rather than scroll inside the card.
                        firstViewHolder.lv_other_fei.post(new Runnable() {
                            @Override
                            public void run() {
                                setListViewAutoHeight(firstViewHolder.lv_other_fei);
                            }
                        });

                        // Tapping the header toggles the fee list between shown and hidden and
                        // swaps the arrow icon up or down to match.
                        firstViewHolder.rl_move.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (firstViewHolder.lv_other_fei.getVisibility()==View.GONE){
                                    firstViewHolder.lv_other_fei.setVisibility(View.VISIBLE);
                                    firstViewHolder.iv_more.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_up));
                                }else{
                                    firstViewHolder.lv_other_fei.setVisibility(View.GONE);
                                    firstViewHolder.iv_more.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_down_1));
                                }
                            }
                        });
                    }else{
                        firstViewHolder.rl_move.setVisibility(View.GONE);
                    }
                    // The card click is set only inside the carDetail branch, so without carDetail
                    // the first row reports no taps.
                    firstViewHolder.ll_outline.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemClick(v,firstViewHolder.getLayoutPosition());
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Selection styling is applied again on every bind, because check and setCustomTime
            // redraw all rows through notifyDataSetChanged.
            if (currentCheckedItemPosition == position) {
                firstViewHolder.iv_day_use_car.setBackgroundResource(R.mipmap.icon_right_sel);
                firstViewHolder.ll_outline.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_cehcked);
                firstViewHolder.tv_template_name.setTextColor(Color.parseColor("#FF88C324"));
            } else  {
                firstViewHolder.iv_day_use_car.setBackgroundResource(R.drawable.shape_car_detail_oval);
                firstViewHolder.ll_outline.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
                firstViewHolder.tv_template_name.setTextColor(Color.parseColor("#333333"));
            }
        }
        else if (position==getItemCount()-1){
            final TimeLeaseLastViewHolder lastViewHolder = (TimeLeaseLastViewHolder)holder;
            // Shows the chosen day count, or the prompt stored by setCustomTime.
            if (customDay!=null)
                lastViewHolder.tv_tian.setText(customDay);
            if (currentCheckedItemPosition == position) {
                lastViewHolder.iv_check.setBackgroundResource(R.mipmap.icon_right_sel);
                lastViewHolder.ll_custom_time.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_cehcked);
                lastViewHolder.tv_tian.setTextColor(context.getResources().getColor(R.color.color_green));
            } else {
                lastViewHolder.iv_check.setBackgroundResource(R.drawable.shape_car_detail_oval);
                lastViewHolder.ll_custom_time.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
                lastViewHolder.tv_tian.setTextColor(context.getResources().getColor(R.color.text_black));
            }
            // The row and its day label both report the last row's layout position, so a tap on
            // either reaches the listener in the same way.
            lastViewHolder.ll_custom_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,lastViewHolder.getLayoutPosition());
                }
            });
            lastViewHolder.tv_tian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,lastViewHolder.getLayoutPosition());
                }
            });
        }
        else{
            final ViewHolder viewHolder =(ViewHolder)holder;
            // Package rows start at adapter position 1, so the package index is the position minus
            // one.
            final CarDetailBean.DataBean.ComboInfoListBean comboInfoList = list.get(position-1);

            viewHolder.tvName.setText(comboInfoList.getComboName());
            viewHolder.tvPrice.setText(comboInfoList.getPrice() + "元");
            String desc = comboInfoList.getDescription();
            // A null or empty description hides the whole description block.
            if (desc==null || TextUtils.isEmpty(desc)){
                viewHolder.rl_desc.setVisibility(View.GONE);
            }else{
                viewHolder.rl_desc.setVisibility(View.VISIBLE);
                viewHolder.tv_tao_can_desc.setText(desc);
            }
            int value = comboInfoList.getDurationVal();
            String cappedMileage = comboInfoList.getCappedMileage();
            // A missing capped mileage is shown as nothing rather than the word null. For duration
            // 4 and a null mileage, the label reads 时长（4小时含公里）.
            if (cappedMileage==null)
                cappedMileage="";
            String timeAndMileageText ="时长（"+value+"小时含"+cappedMileage+"公里）" ;
            viewHolder.tv_time_and_mileage.setText(timeAndMileageText);

            // The listener is attached only if one was set before this bind; one set later takes
            // effect on the next bind. The position is read when the click happens, so it stays
            // correct after rows move.
            if (onItemClickListener != null) {
                viewHolder.linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(viewHolder.itemView, pos);
                    }
                });
            }
            // The selected package shows its price in green and reveals ll_other, which is hidden
            // on every other package row.
            if (currentCheckedItemPosition == position) {
                viewHolder.img.setBackgroundResource(R.mipmap.icon_right_sel);
                viewHolder.tvPrice.setText(Html.fromHtml(greenColorText(comboInfoList.getPrice())+"元"));
                viewHolder.tvName.setTextColor(Color.parseColor("#FF88C324"));
                viewHolder.linear.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_cehcked);
                viewHolder.ll_other.setVisibility(View.VISIBLE);
            } else  {
                viewHolder.img.setBackgroundResource(R.drawable.shape_car_detail_oval);
                viewHolder.tvName.setTextColor(Color.parseColor("#333333"));
                viewHolder.linear.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
                viewHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.text_black));
                viewHolder.ll_other.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Always the package count plus the first and last fixed rows, so a null or empty list still
     * gives two rows.
     */
    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size()+2;
        }
        return 2;
    }

    /**
     * Row holder for one package. ButterKnife.bind fills its fields through the matching
     * _ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
                 ImageView img;
                 TextView tvName;
                 TextView tvPrice;
                 LinearLayout linear;
        TextView tv_time_and_mileage;
        TextView tv_tao_can_desc;
                 LinearLayout ll_other;
        RelativeLayout rl_desc;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the price template row. The two RelativeLayout fields are the fuel and electric
     * mileage rows, switched by the power code.
     */
    static class TimeLeaseFirstViewHolder extends RecyclerView.ViewHolder{
        TextView tv_template_name;
        TextView tv_duration_price;
        TextView tv_start_price;
        TextView tv_start_price_label;
        RelativeLayout ll_power_ran_you;
        RelativeLayout ll_power_dian_dong;
        TextView tv_mileage_price_power_ran_you;
        TextView tv_mileage_price_power_dian_dong;
        TextView tv_capped_label;
        TextView tv_capped_price;
        ImageView iv_day_use_car;
        LinearLayout ll_outline;
        ListView lv_other_fei;
        TextView tv_more;
        ImageView iv_more;
        RelativeLayout rl_move;
        public TimeLeaseFirstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
    /**
     * Holder for the custom-day row at the last position.
     */
    static class TimeLeaseLastViewHolder extends RecyclerView.ViewHolder{
        TextView tv_tian;
        ImageView iv_check;
        LinearLayout ll_custom_time;
        public TimeLeaseLastViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Sets the last row's label and redraws all rows. -1 restores the prompt; any other value n
     * becomes n followed by 天, so 3 gives 3天.
     */
    public void setCustomTime(int minute){
        if (minute==-1){
            customDay ="请选择天数";
        }else {
            customDay= String.valueOf(minute)+"天";
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped view and its layout position. The first and last rows pass the inner
     * view that was clicked, while package rows pass the whole item view.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * 设置默认选中项的position
     */
    public void setDefaultCheckedItemPosition(int position) {
        // Only stores the position. Rows that are already bound keep their old look until they are
        // bound again.
        currentCheckedItemPosition = position;
    }

    /**
     * 选中指定item
     */
    public void check(int position) {
        // Stores the selection and redraws every row, so both the old and the new selected row
        // update. Passing -1 clears the selection.
        setDefaultCheckedItemPosition(position);
        notifyDataSetChanged();
    }
    /**
     * Wraps text in a green font tag for Html.fromHtml. String concatenation turns a null text
     * into the word null inside the tag.
     */
    private String greenColorText(String text){
        String colorText = "<font color='#88C324'>" + text + "</font>";
        return colorText;
    }

    /**
     * ListView adapter for the first row's other fees. Each fee row shows the fee's name and its
     * price in green.
     */
    static class OtherFeeAdapter extends BaseAdapter{
        private List<CarDetailBean.DataBean.OtherFee> otherFees = new  ArrayList<>();
        private Context mContext;
        public OtherFeeAdapter(Context context){
            mContext=context;
        }
        public List<CarDetailBean.DataBean.OtherFee> getOtherFees() {
            return otherFees;
        }

        /**
         * Appends to the items already held rather than replacing them. A null list is ignored and
         * triggers no refresh.
         */
        public void setOtherFees(List<CarDetailBean.DataBean.OtherFee> val) {
            if (val == null)
                return;
            otherFees.addAll(val);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return otherFees.size();
        }

        @Override
        public CarDetailBean.DataBean.OtherFee getItem(int position) {
            return otherFees.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call and does not use convertView.
            View view =LayoutInflater.from(mContext).inflate(R.layout.item_car_detail_time_lease_other_fee,null);
            CarDetailBean.DataBean.OtherFee otherFee = getItem(position);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_price = view.findViewById(R.id.tv_price);
            tv_name.setText(otherFee.getName());
            tv_price.setText(Html.fromHtml(greenColorText(otherFee.getPrice())+"元"));
            return view;
        }
        private String greenColorText(String text){
            String colorText = "<font color='#88C324'>" + text + "</font>";
            return colorText;
        }
    }
    /**
     * Sets the list's height to fit every row: the sum of each row's measured height, plus the
     * dividers between rows and the top and bottom padding. For three 40px rows with 1px dividers
     * and no padding, the height is 120 + 2 = 122. A null or empty list is left unchanged.
     */
    private void setListViewAutoHeight(ListView listView){
        if (listView==null || listView.getCount()<=0)
            return;
        int totalHeight= 0 ;
        for (int i=0;i<listView.getCount();i++){
            View listViewItem = listView.getAdapter().getView(i,null,listView);
            // measure(0,0) passes unspecified size specs, so each row reports its natural height.
            listViewItem.measure(0,0);
            totalHeight+=listViewItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height=totalHeight+(listView.getDividerHeight() * (listView.getCount() - 1))+listView.getPaddingTop()+listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }
}
