/*
 * Shows car combo packages in a RecyclerView, one row per ComboInfoListBean, with its name, its
 * price in 元 and a highlight for one selected position. The list given to the constructor is held
 * by reference, so later changes to it show up after the next notify. Selection lives in
 * currentCheckedItemPosition and changes through check, which redraws all rows. Clicks go to an
 * OnItemClickListener with the row's layout position at click time.
 */
package com.ralsaria.wzc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.CarDetailBean;

import java.util.List;

public class CarDetailListAdapter extends RecyclerView.Adapter<CarDetailListAdapter.ViewHolder> {

    private List<CarDetailBean.DataBean.ComboInfoListBean> list;
    private Context context;

    private OnItemClickListener onItemClickListener;
    /**
     * Adapter position of the highlighted row. The constructor sets -1, meaning none is
     * highlighted.
     */
    private int currentCheckedItemPosition;

    public CarDetailListAdapter(List<CarDetailBean.DataBean.ComboInfoListBean> list, Context context) {
        this.list = list;
        this.context = context;
        currentCheckedItemPosition = -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cardetail_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        if (list.size() > 0) {
            holder.tvName.setText(list.get(position).getComboName());
            // The price is joined with 元 as text, for example a price of 99 shows 99元.
            holder.tvPrice.setText(list.get(position).getPrice() + "元");
        }

        // A click handler is attached only if a listener was set before this row was bound. The
        // position is read when the click happens, not when the row is bound.
        if (onItemClickListener != null) {
            holder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

        // Both branches set the icon, the text colour and the background, so a recycled row never
        // keeps a stale highlight.
        if (currentCheckedItemPosition == position) {
            holder.img.setBackgroundResource(R.mipmap.icon_right_sel);
            holder.tvName.setTextColor(Color.parseColor("#FF88C324"));
            holder.linear.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_cehcked);
        } else {
            holder.img.setBackgroundResource(R.drawable.shape_car_detail_oval);
            holder.tvName.setTextColor(Color.parseColor("#333333"));
            holder.linear.setBackgroundResource(R.drawable.shape_car_detail_tc_bg_default);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置默认Position
     *
     * @param position
     */
    public void setDefaultCheckedItemPosition(int position) {
        // Only stores the position. Call check to redraw as well.
        currentCheckedItemPosition = position;
    }

    /**
     * 改变选中Position
     *
     * @param position
     */
    public void check(int position) {
        setDefaultCheckedItemPosition(position);
        // Redraws every row so the old and new selection both update.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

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
}
