/*
 * Feeds a RecyclerView whose row 0 shows the car's daily-rent template and whose later rows show
 * that template's packages, one row per package. setCarDetail must run before binding, because row
 * 0 reads carDetail and row n reads list entry n-1. A single selected position, set through check,
 * decides which row is highlighted, and setCustomDay changes the day count shown in row 0. Clicks
 * reach an OnItemClickListener with the holder's layout position. A nested BaseAdapter lists the
 * template's extra fees inside row 0.
 */
package com.ralsaria.wzc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.CarDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时间、日套餐类型选择适配器
 */

public class CarDetailDayLeaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Packages of the daily-rent template, shown from position 1 on. It stays null until
     * setCarDetail finds a daily-rent template.
     */
    private List<CarDetailBean.DataBean.TemplatePackageList> list;
    private Context context;

    /**
     * Day count chosen for row 0. A value of 0 or less shows the prompt text instead of a count.
     */
    private int selectCustomDay = 0;

    public void setCarDetail(CarDetailBean.DataBean carDetail) {
        // A null detail is ignored and keeps the previous detail and list. Nothing is notified
        // here, so the caller refreshes the view afterwards.
        if (carDetail == null) {
            return;
        }
        this.carDetail = carDetail;
        // A detail without a daily-rent template updates carDetail but keeps the old package list.
        if (carDetail.getPriceTemplateDailyRent() != null) {
            list = carDetail.getPriceTemplateDailyRent().getTemplatePackageList();
        }
    }

    private CarDetailBean.DataBean carDetail;

    private OnItemClickListener onItemClickListener;
    /**
     * Adapter position of the highlighted row. The constructor sets -1, which highlights none; 0
     * highlights the template row.
     */
    private int currentCheckedItemPosition;

    public CarDetailDayLeaseAdapter(Context context) {
        this.context = context;
        currentCheckedItemPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only position 0 yields view type 0 (see getItemViewType); every other position gets a
        // package row.
        if (viewType == 0) {
            //第一项（日租模板）
            View inflate = LayoutInflater.from(context).inflate(R.layout.recycle_item_car_detail_day_lease_first,
                    parent, false);

            // Each first-row holder creates its own fee adapter, so the fee list is built once per
            // holder and not once per bind.
            TimeLeaseFirstViewHolder firstViewHolder = new TimeLeaseFirstViewHolder(inflate, context);
            return firstViewHolder;
        } else {
            //其他项（套餐）
            View view = LayoutInflater.from(context).inflate(R.layout.item_cardetail_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {
            //第一项（日租模板）

            final TimeLeaseFirstViewHolder firstViewHolder = (TimeLeaseFirstViewHolder) holder;

            // Row 0 reads carDetail on every bind, so carDetail and its daily-rent template must
            // be set before the first bind.
            CarDetailBean.DataBean.PriceTemplateDailyRent firstPackage = carDetail.getPriceTemplateDailyRent();

            firstViewHolder.tv_template_name.setText(firstPackage.getTemplateName());
            // The price is wrapped in a green font tag and rendered through Html.fromHtml, with 元
            // appended in the default colour.
            firstViewHolder.tv_day_price.setText(Html.fromHtml(greenColorText(firstPackage.getDayPrice()) + "元"));

            // Example: with selectCustomDay 3 the row shows a green 3 followed by 天; with 0 it
            // shows the prompt to set days.
            if (selectCustomDay > 0) {
                firstViewHolder.tv_custom_day.setText(Html.fromHtml(greenColorText(selectCustomDay + "") + "天"));
            } else {
                firstViewHolder.tv_custom_day.setText("点击设置天数");
            }

            // The checked look uses green text, the selected icon and the checked outline.
            // Otherwise each of these is reset, because a recycled holder may still carry the
            // checked look.
            if (currentCheckedItemPosition == position) {
                firstViewHolder.tv_template_name.setTextColor(context.getResources().getColor(R.color.color_green));
                firstViewHolder.iv_day_use_car.setBackgroundResource(R.mipmap.icon_right_sel);
                firstViewHolder.ll_outline.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_cehcked);
            } else {
                firstViewHolder.tv_template_name.setTextColor(context.getResources().getColor(R.color.text_black));

                firstViewHolder.iv_day_use_car.setBackgroundResource(R.drawable.shape_car_detail_oval);
                firstViewHolder.tv_custom_day.setTextColor(context.getResources().getColor(R.color.text_black));
                firstViewHolder.ll_outline.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
            }


            List<CarDetailBean.DataBean.TemplateCustomList> templateCustomList = carDetail.getPriceTemplateDailyRent().getTemplateCustomList();
            // The fee list is always reset, so an empty or null fee list clears the fees a
            // recycled holder showed before.
            firstViewHolder.setOtherFees(templateCustomList);
            // The height is fixed only when fees exist, and it is posted so that it runs after
            // this bind returns, on the list's message queue.
            if (templateCustomList != null && templateCustomList.size() > 0) {
                firstViewHolder.lv_custom_fei.post(new Runnable() {
                    @Override
                    public void run() {
                        setListViewAutoHeight(firstViewHolder.lv_custom_fei);
                    }
                });
            }

            // The day picker area and the whole outline both report through the same listener,
            // told apart by the view passed. The listener is called without a check, so it must be
            // set before row 0 can be clicked.
            firstViewHolder.ll_custom_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, firstViewHolder.getLayoutPosition());
                }
            });
            firstViewHolder.ll_outline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, firstViewHolder.getLayoutPosition());
                }
            });
        } else {
            //其他项（套餐）
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Package rows are shifted by one because row 0 is the template: position 3 reads list
            // entry 2.
            CarDetailBean.DataBean.TemplatePackageList templatePackageList = this.list.get(position - 1);
            if (this.list.size() > 0) {
                viewHolder.tvName.setText(templatePackageList.getPackageName());
                // The price and 元 are joined into one string before String.valueOf, so the text is
                // the price's string form followed by 元.
                viewHolder.tvPrice.setText(String.valueOf(templatePackageList.getPrice() + "元"));
            }

            // Clicks are wired only if a listener was set before this bind. The layout position is
            // read at click time, so the position reported is current even if the row moved after
            // binding.
            if (onItemClickListener != null) {
                viewHolder.linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(viewHolder.itemView, pos);
                    }
                });
            }

            // Same checked and unchecked looks as row 0, but the two text colours are parsed from
            // hex strings rather than read from resources.
            if (currentCheckedItemPosition == position) {
                viewHolder.img.setBackgroundResource(R.mipmap.icon_right_sel);
                viewHolder.tvName.setTextColor(Color.parseColor("#FF88C324"));
                viewHolder.linear.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_cehcked);
            } else {
                viewHolder.img.setBackgroundResource(R.drawable.shape_car_detail_oval);
                viewHolder.tvName.setTextColor(Color.parseColor("#333333"));
                viewHolder.linear.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Example: three packages give four rows. With no list, only the template row remains.
        if (list != null) {
            return list.size() + 1;
        } else {
            return 1;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCustomDay(int customDay) {
        // Redraws every row so row 0 shows the new day count.
        this.selectCustomDay = customDay;
        notifyDataSetChanged();
    }

    /**
     * 设置默认Position
     *
     * @param position
     */
    public void setDefaultCheckedItemPosition(int position) {
        // Stores the position without redrawing. check does both.
        currentCheckedItemPosition = position;
    }

    /**
     * 改变选中Position
     *
     * @param position
     */
    public void check(int position) {
        // Redraws every row, so both the old and the new selection repaint.
        setDefaultCheckedItemPosition(position);
        notifyDataSetChanged();
    }

    /**
     * Holder for a package row at positions 1 and above.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.linear)
        LinearLayout linear;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for row 0. Its constructor attaches a fresh CustomFeeAdapter to the fee ListView, and
     * that adapter lives as long as the holder.
     */
    static class TimeLeaseFirstViewHolder extends RecyclerView.ViewHolder {

        private CustomFeeAdapter adapter;
        @BindView(R.id.tv_template_name)
        TextView tv_template_name;
        @BindView(R.id.tv_day_price)
        TextView tv_day_price;
        @BindView(R.id.lv_custom_fei)
        ListView lv_custom_fei;
        @BindView(R.id.tv_custom_day)
        TextView tv_custom_day;
        @BindView(R.id.ll_outline)
        LinearLayout ll_outline;

        @BindView(R.id.ll_custom_day_right)
        LinearLayout ll_custom_day_right;
        @BindView(R.id.ll_custom_day)
        LinearLayout ll_custom_day;
        @BindView(R.id.iv_day_use_car)
        ImageView iv_day_use_car;


        public TimeLeaseFirstViewHolder(View inflate, Context context) {
            super(inflate);
            ButterKnife.bind(this, inflate);

            adapter = new CustomFeeAdapter(context);
            lv_custom_fei.setAdapter(adapter);
        }

        public void setOtherFees(List<CarDetailBean.DataBean.TemplateCustomList> otherFees) {
            // Clearing comes first because CustomFeeAdapter.setOtherFees appends. Without it, each
            // rebind would add the fees again, and a null list would leave the old fees showing.
            adapter.clearFees();
            adapter.setOtherFees(otherFees);
        }
    }

    /**
     * onCreateViewHolder never creates this holder; it builds only the two other types.
     */
    static class TimeLeaseLastViewHolder extends RecyclerView.ViewHolder {

        public TimeLeaseLastViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }


    /**
     * Receives the clicked view and its layout position. Position 0 is the template row, and
     * higher positions are packages at list index position - 1.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }


    /**
     * 显示其他费用的列表
     */
    static class CustomFeeAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * Created once and never replaced, so clearFees, setOtherFees and getOtherFees all work on
         * this same list.
         */
        private List<CarDetailBean.DataBean.TemplateCustomList> otherFees = new ArrayList<>();

        public CustomFeeAdapter(Context context) {
            mContext = context;
        }

        public List<CarDetailBean.DataBean.TemplateCustomList> getOtherFees() {
            return otherFees;
        }

        public void clearFees() {
            otherFees.clear();
            notifyDataSetChanged();
        }

        /**
         * Appends to the current fees. A null list changes nothing and sends no notification.
         */
        public void setOtherFees(List<CarDetailBean.DataBean.TemplateCustomList> fees) {
            if (fees == null) {
                return;
            }
            otherFees.addAll(fees);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return otherFees.size();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public CarDetailBean.DataBean.TemplateCustomList getItem(int i) {
            return otherFees.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on each call and the recycled view is ignored.
            // setListViewAutoHeight calls this with a null view to measure each row.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_car_detail_time_lease_other_fee, null);
            CarDetailBean.DataBean.TemplateCustomList item = getItem(i);

            TextView tv_name = inflate.findViewById(R.id.tv_name);
            TextView tv_price = inflate.findViewById(R.id.tv_price);


            tv_name.setText(item.getCustomName());
            // Same green formatting as the outer adapter's price, applied to each fee's price.
            tv_price.setText(Html.fromHtml(greenColorText(item.getCustomPrice()) + "元"));
            return inflate;
        }

        /**
         * @param text 需要改变颜色像的string
         */
        private String greenColorText(String text) {
            return "<font color='#88C324'>" + text + "</font>";
        }
    }


    /**
     * Wraps text in a font tag for Html.fromHtml. Null text becomes the word null inside the tag,
     * through string concatenation.
     */
    private String greenColorText(String text) {
        return "<font color='#88C324'>" + text + "</font>";
    }

    /**
     * Sets the ListView's height to the sum of its rows, dividers and padding, so every fee row
     * fits within it. It does nothing for a null or empty list.
     */
    private void setListViewAutoHeight(ListView listView) {
        if (listView != null && listView.getCount() > 0) {
            int totalHeight = 0;
            for (int i = 0; i < listView.getCount(); i++) {
                View childAt = listView.getAdapter().getView(i, null, listView);
                // A measure spec of 0 is UNSPECIFIED in both directions, so each row reports its
                // natural size.
                childAt.measure(0, 0);
                totalHeight += childAt.getMeasuredHeight();
            }

            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Example: three rows of 40px, a 1px divider and 8px top and bottom padding give 120 +
            // 2 + 16 = 138px.
            layoutParams.height = totalHeight + listView.getDividerHeight() * (listView.getCount() - 1) + listView.getPaddingTop() + listView.getPaddingBottom();
            listView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the template row, even when list is null or empty.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
