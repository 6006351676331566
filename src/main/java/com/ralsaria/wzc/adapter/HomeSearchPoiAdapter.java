/*
 * Lists location search results, each row showing a LocationBean's title and content. Tapping a
 * row ends the host activity with RESULT_OK and an intent carrying poi_type "11" plus that
 * location's lat and lon as strings. getButtonDialog fills and shows a prompt on buttonDialog.
 * This class never assigns that field, so it must be set elsewhere before the method runs.
 */
package com.ralsaria.wzc.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.beans.BookAmountBean;
import com.ralsaria.wzc.beans.LocationBean;
import com.ralsaria.wzc.dialog.ButtonDialog;

import java.util.List;

public class HomeSearchPoiAdapter extends RecyclerView.Adapter {
    private List<LocationBean> list;
    private Activity activity;
    protected ButtonDialog buttonDialog;

    public HomeSearchPoiAdapter(Activity activity, List<LocationBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (list.size() > 0) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvAddressName.setText(list.get(position).getTitle());
            viewHolder.tvAddress.setText(list.get(position).getContent());

            // The click handler reads list.get(position) when tapped, using the position captured
            // at bind time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.size() > 0) {
                        // lat and lon are joined with "" to make strings, so the receiver must
                        // read them as string extras, not numbers.
                        activity.setResult(Activity.RESULT_OK, new Intent()
                                .putExtra("poi_type", "11")
                                .putExtra("lat", list.get(position).getLat() + "")
                                .putExtra("lon", list.get(position).getLon() + ""));
                        // Finishing right after setResult delivers the chosen location to the
                        // activity that started this one for a result.
                        activity.finish();
                    }
                }
            });
        }
    }

    protected void getButtonDialog(int position, String isShow, BookAmountBean bookAmountBean) {
        buttonDialog.setTitleText("温馨提示");
        // isShow "0" shows a delivery fee message built from the amount in bookAmountBean's data.
        // Any other value shows the status message instead. isShow must not be null.
        if (isShow.equals("0")) {
            buttonDialog.setMsgText("您的送车地点需要收取送车上门费￥" + bookAmountBean.getData().getAmount() + "元， 请确认是否选择？");
        } else {
            buttonDialog.setMsgText(bookAmountBean.getStatus().getMsg());
        }
        // The buttons are labelled 确定 (confirm) and 取消 (cancel).
        buttonDialog.setOkButton("确定");
        buttonDialog.setCancelBtnText("取消");
        buttonDialog.show();

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address_name)
        TextView tvAddressName;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
