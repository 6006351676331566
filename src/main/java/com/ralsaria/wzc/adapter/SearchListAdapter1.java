/*
 * Lists district names from a list of maps and highlights one row as checked. onBindViewHolder
 * reads each map's districtName and connects the row's click to the listener if one is set. It
 * colours the row green on white when it is the checked position and grey otherwise. check moves
 * the highlight and redraws every row, while setDefaultCheckedItemPosition only records the new
 * position.
 */
package com.ralsaria.wzc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchListAdapter1 extends RecyclerView.Adapter<SearchListAdapter1.ViewHolder> {
    /**
     * Filled by copying from the constructor and addAll, so later changes to those caller lists do
     * not reach the adapter.
     */
    private ArrayList<HashMap<String, Object>> mList = new ArrayList<>();

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private int currentCheckedItemPosition;

    public SearchListAdapter1(Context context, ArrayList<HashMap<String, Object>> data) {
        this.mContext = context;
        mList.addAll(data);
        // The first row starts out checked.
        currentCheckedItemPosition = 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_recycler1, viewGroup, false));
        return holder;
    }

    public void addAll(ArrayList<HashMap<String, Object>> data) {
        // A null argument is ignored and the current rows stay. Any other list, even an empty one,
        // replaces them all.
        if (data == null) {
            return;
        }

        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Every map must hold a non-null districtName, or toString throws.
        String str = mList.get(position).get("districtName").toString();

        holder.tv.setText(str);

        // The listener must be set before rows are bound. Rows bound earlier get no click handler
        // until they are bound again.
        if (onItemClickListener != null) {
            holder.linearSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so the reported index follows the
                    // row even if it moved without rebinding.
                    int pos = holder.getLayoutPosition();

                    onItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

        // Example: after check(2), row 2 gets a green bar and green text on white, while every
        // other row is grey.
        if (currentCheckedItemPosition == position) {
            holder.v.setBackgroundColor(mContext.getResources().getColor(R.color.color_green));
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.color_green));
            holder.linearSearch.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        } else {
            holder.v.setBackgroundColor(mContext.getResources().getColor(R.color.color_grey_4));
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.grey_text));
            holder.linearSearch.setBackgroundColor(mContext.getResources().getColor(R.color.color_grey_4));
        }

        // The bound position is stored on the row view as an Integer tag.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v)
        View v;

        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.linear_search)
        LinearLayout linearSearch;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setDefaultCheckedItemPosition(int itemPos) {
        // No redraw happens here, so visible rows keep their old colours until the next refresh;
        // check adds that refresh.
        currentCheckedItemPosition = itemPos;
    }

    public void check(int itemPos) {
        setDefaultCheckedItemPosition(itemPos);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
