/*
 * Lets the user pick a station, grouped by district, in the city of the stored location. On create
 * it reads longitude and latitude from preferences and asks the location service for the city at
 * that point. On success it chains a second request for that city's stations. The left list shows
 * district names and the right list shows the stations of the selected district, which is the
 * first one to start with. Tapping a district refills the shared mList2 from the parsed response
 * kept in searchNetListBean. Tapping a station returns its name and id to the caller and closes
 * the screen.
 */
package com.ralsaria.wzc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.adapter.SearchListAdapter1;
import com.ralsaria.wzc.beans.CityInfoBean;
import com.ralsaria.wzc.beans.SearchNetListBean;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.LocationService;
import com.ralsaria.wzc.utils.FileUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.NetworkUtils;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SearchNetListActivity extends YwxBaseActivity implements View.OnClickListener {
    @BindView(R.id.et_searsh)
    EditText etSearsh;
    @BindView(R.id.rl_search)
    LinearLayout rlSearch;
    @BindView(R.id.list_view1)
    RecyclerView listView1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.list_view2)
    RecyclerView listView2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.linear_no)
    LinearLayout linear_no;
    Intent intent;
    private String city, carid, longitude, latitude, cityId, cityName;
    private CityInfoBean cityInfoBean;
    private SearchNetListBean searchNetListBean;
    SearchListAdapter1 listAdapter1;
    SearchListAdapter3 listAdapter3;
    /**
     * One map per district under key "districtName", in response order. Row i of the left list is
     * therefore data index i, which the district click handler relies on.
     */
    private ArrayList<HashMap<String, Object>> mList1 = new ArrayList();
    /**
     * Stations of the selected district, keyed "address", "stationName" and "stationId". The same
     * list object is given to every SearchListAdapter3 made here, and station clicks read this
     * field directly.
     */
    private ArrayList<HashMap<String, Object>> mList2 = new ArrayList();
    /**
     * Each RecyclerView gets its own manager because a RecyclerView.LayoutManager cannot be
     * attached to two lists at once.
     */
    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        // Binding must follow setContentView, since it looks views up in the inflated layout;
        // initView then uses tvTitle.
        ButterKnife.bind(this);
        initView();
    }

    private void initView () {
        intent = getIntent();
        city = intent.getStringExtra("city");
        tvTitle.setText("选择门店");
        getlocationcityinfo();
    }

    private void getlocationcityinfo () {
        // With no connection nothing is requested, so both lists stay empty and neither linear nor
        // linear_no is switched.
        if (!NetworkUtils.hasInternet(this)) {
            return;
        }
        // Missing coordinates fall back to "" and are sent as empty strings.
        longitude = PreferencesUtil.getString(this, "longitude", "");
        latitude = PreferencesUtil.getString(this, "latitude", "");
        LogUtils.e("经纬度-longitude--" + longitude);
        LogUtils.e("经纬度-latitude--" + latitude);

        Map<String, String> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        LocationService.getInstance().locationcityinfo(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                LogUtils.e("获取城市信息请求失败--" + error);
            }

            @Override
            protected void onSuccess(Call call, String body) {
                LogUtils.e("获取城市信息请求数据--" + body);
                cityInfoBean = new Gson().fromJson(body, CityInfoBean.class);
                // Only status code "ic0001" continues; any other code leaves the screen unchanged
                // apart from the log line.
                if (cityInfoBean.getStatus().getCode().equals("ic0001")) {
                    LogUtils.e("获取城市信息请求数据-- success");
                    cityId = cityInfoBean.getData().getCityId();
                    cityName = cityInfoBean.getData().getCityName();
                    tvName.setText(cityName);
                    // The raw city response is saved to locationcityinfo.json before the station
                    // request is made.
                    FileUtils.writeObjectToJsonFile(SearchNetListActivity.this, "locationcityinfo.json", body);
                    // The station request runs only here, after a successful lookup, because it
                    // needs cityId.
                    getreturnCarStatRegionList(carid, longitude, latitude, cityId);
                }
            }
        });
    }

    private void getreturnCarStatRegionList (String carId, String longitude, String latitude, String cityId) {
        Map<String, String> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("cityId", cityId);
        LogUtils.e("经纬度-longitude--" + longitude);
        LogUtils.e("经纬度-latitude--" + latitude);
        LogUtils.e("经纬度-cityId--" + cityId);
        LocationService.getInstance().getreturnCarStatRegionListByCityId(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String error) {
                LogUtils.e("获取可还车网点列表请求失败--" + error);
            }

            @Override
            protected void onSuccess(Call call, String body) {
                LogUtils.e("获取可还车网点列表请求数据--" + body);
                searchNetListBean = new Gson().fromJson(body, SearchNetListBean.class);
                if (searchNetListBean.getStatus().getCode().equals("ic0001")) {
                    // The lists are shown only when at least one district came back; an empty
                    // result shows linear_no instead.
                    if (!TextUtils.isEmpty(searchNetListBean.getData().toString()) && searchNetListBean.getData().size() > 0) {
                        linear.setVisibility(View.VISIBLE);
                        linear_no.setVisibility(View.GONE);
                        for (int i = 0; i < searchNetListBean.getData().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("districtName", searchNetListBean.getData().get(i).getDistrictName());
                            mList1.add(map);
                        }
                        // The right list starts with the stations of district 0, to match check(0)
                        // on the left list below.
                        for (int i = 0; i < searchNetListBean.getData().get(0).getStationList().size(); i++) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("address", searchNetListBean.getData().get(0).getStationList().get(i).getAddress());
                            map.put("stationName", searchNetListBean.getData().get(0).getStationList().get(i).getStationName());
                            map.put("stationId", searchNetListBean.getData().get(0).getStationList().get(i).getStationId());
                            mList2.add(map);
                        }
                        listAdapter1 = new SearchListAdapter1(SearchNetListActivity.this, mList1);
                        listView1.setAdapter(listAdapter1);
                        listView1.setLayoutManager(linearLayoutManager1);
                        listAdapter1.check(0);
                        listAdapter3 = new SearchListAdapter3(SearchNetListActivity.this, mList2);
                        listView2.setAdapter(listAdapter3);
                        listView2.setLayoutManager(linearLayoutManager2);
                        // The district click listener is attached only once listAdapter1 exists,
                        // which is why that method checks for null.
                        onClicksearchListAdapter1();
                    } else {
                        linear_no.setVisibility(View.VISIBLE);
                        linear.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * On a district tap, refills mList2 in place from the stations at
     * searchNetListBean.getData().get(position), shows the district name in tvName, and rebinds
     * the right list.
     */
    private void onClicksearchListAdapter1 () {
        if (listAdapter1 != null) {
            listAdapter1.setOnItemClickListener(new SearchListAdapter1.OnItemClickListener() {
                @Override
                public void onItemClick (View view, int position) {
                    listAdapter1.check(position);
                    LogUtils.e(mList1.get(position).toString());
                    // Clearing first keeps stations from the previous district out. For example,
                    // moving from a district with 5 stations to one with 3 leaves exactly 3 rows.
                    mList2.clear();
                    for (int j = 0; j < searchNetListBean.getData().get(position).getStationList().size(); j++) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("address", searchNetListBean.getData().get(position).getStationList().get(j).getAddress());
                        map.put("stationName", searchNetListBean.getData().get(position).getStationList().get(j).getStationName());
                        map.put("stationId", searchNetListBean.getData().get(position).getStationList().get(j).getStationId());
                        mList2.add(map);
                        LogUtils.e("list--内----" + searchNetListBean.getData().get(position).getStationList().get(j).getStationName());
                        LogUtils.e("list--内mList2----" + mList2.toString());
                    }
                    tvName.setText(mList1.get(position).get("districtName").toString());
                    listAdapter3.notifyDataSetChanged();
                    listAdapter3 = null;
                    // A fresh adapter over the same mList2 makes the RecyclerView drop its old
                    // rows and bind every row again.
                    listAdapter3 = new SearchListAdapter3(SearchNetListActivity.this, mList2);
                    listView2.setAdapter(listAdapter3);
                    listView2.setLayoutManager(linearLayoutManager2);

                }
            });
        }
    }

    @Override
    public void onClick (View view) {
        // Only the back button is wired to this listener, by the view binding class.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Adapter for the right-hand list. Each row shows a station name and an address label taken
     * from one map in mList. The list is held by reference, so edits to mList2 show once the list
     * is rebound.
     */
    class SearchListAdapter3 extends RecyclerView.Adapter<SearchListAdapter3.ViewHolder> {
        private Context mContext;
        private ArrayList<HashMap<String, Object>> mList;

        public SearchListAdapter3 (Context context, ArrayList<HashMap<String, Object>> list) {
            mContext = context;
            mList = list;
        }


        @Override
        public SearchListAdapter3.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching lets the row take layout params from
            // the RecyclerView, which attaches the row itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler2, parent, false);
            return new SearchListAdapter3.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder (@NonNull SearchListAdapter3.ViewHolder holder, int position) {
            // Both keys must be present: get returns null for a missing key, and toString then
            // throws.
            holder.tvAddress.setText("地址：" + mList.get(position).get("address").toString());
            holder.tvPoiname.setText(mList.get(position).get("stationName").toString());
            LogUtils.e("点击--itemView111------" + position);
            // The listener is set on every bind because holders are reused for other rows; it
            // keeps the position from this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    LogUtils.e("点击--itemView222------" + position);
                    // mList2 is the same object as this adapter's mList for every adapter the
                    // activity creates, so this reads the tapped row.
                    String stationName = mList2.get(position).get("stationName").toString();
                    String stationId = mList2.get(position).get("stationId").toString();
                    Intent intent = new Intent();
                    intent.putExtra("stationName", stationName);
                    intent.putExtra("stationId", stationId);
                    // The caller receives RESULT_OK with extras "stationName" and "stationId",
                    // then this screen closes.
                    setResult(RESULT_OK, intent);
                    finish();

                }
            });
            holder.itemView.setTag(position);
        }


        @Override
        public int getItemCount () {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_poiname)
            TextView tvPoiname;
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.rl_search)
            LinearLayout rlSearch;

            /**
             * ButterKnife fills tvPoiname, tvAddress and rlSearch from the row view through the
             * holder's binding class.
             */
            ViewHolder (View itemView) {
                super(itemView);
                // 绑定ButterKnife
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
