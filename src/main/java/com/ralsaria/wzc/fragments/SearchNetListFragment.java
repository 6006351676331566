/*
 * Shows return-car stations in two linked lists: districts on the left and the stations of the
 * selected district on the right. Loading starts when setUserVisibleHint reports the page visible.
 * getlocationcityinfo sends latLng to the city lookup. On success it stores cityId and cityName
 * and calls getReturnCarStatList. That method picks one of two region endpoints depending on
 * whether setCarId supplied a car. Each response fills mList1 with district rows and mList2 with
 * the first district's stations. Later district clicks rebuild mList2 from the stored
 * searchNetListBean. setLatLng must be called before the page becomes visible, because every
 * request reads latLng.
 */
package com.ralsaria.wzc.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.adapter.SearchListAdapter1;
import com.ralsaria.wzc.adapter.SearchListAdapter2;
import com.ralsaria.wzc.beans.CityInfoBean;
import com.ralsaria.wzc.beans.SearchNetListBean;
import com.ralsaria.wzc.http.YwxOkhttpCallback;
import com.ralsaria.wzc.http.service.LocationService;
import com.ralsaria.wzc.utils.FileUtils;
import com.ralsaria.wzc.utils.LogUtils;
import com.ralsaria.wzc.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SearchNetListFragment extends BaseHomeFragment implements View.OnClickListener {
    @BindView(R.id.et_searsh)
    EditText etSearsh;
    @BindView(R.id.rl_search)
    LinearLayout rlSearch;
    /**
     * listAdapter1 shows the district rows in mList1, and listAdapter2 shows the station rows in
     * mList2; both are created in initView.
     */
    SearchListAdapter1 listAdapter1;
    SearchListAdapter2 listAdapter2;
    @BindView(R.id.list_view1)
    RecyclerView listView1;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.list_view2)
    RecyclerView listView2;
    /**
     * One map per district with the single key "districtName". Row order matches
     * searchNetListBean.getData(), so a click position indexes both.
     */
    private ArrayList<HashMap<String, Object>> mList1 = new ArrayList<HashMap<String, Object>>();
    /**
     * Station rows for the selected district, with keys "address", "stationName" and "stationId".
     * The list is cleared and refilled in place rather than replaced.
     */
    private ArrayList<HashMap<String, Object>> mList2 = new ArrayList<HashMap<String, Object>>();
    private CityInfoBean cityInfoBean;
    /**
     * The last region response. The district click handler reads its station lists by position.
     */
    private SearchNetListBean searchNetListBean;
    /**
     * When this stays null, getReturnCarStatList uses the city-only endpoint and sends an empty
     * carId.
     */
    private String carId = null;
    private LatLng latLng = null;
    /**
     * Filled from the city lookup and sent with both region requests, so the region requests only
     * run after the lookup succeeds.
     */
    private String cityId, cityName;

    /**
     * Left empty; data loading is driven by setUserVisibleHint instead.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        // Binding must happen before initView, which uses listView1, listView2 and tvName.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        listAdapter1 = new SearchListAdapter1(context, mList1);
        listView1.setAdapter(listAdapter1);
        listView1.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter1.setOnItemClickListener(new SearchListAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is passed to the district adapter before the station rows
                // for that district are rebuilt.
                listAdapter1.check(position);
                mList2.clear();
                // The rows come from the stored response at the same index. For example, clicking
                // row 2 reads getData().get(2).getStationList(). Here the station list is not
                // null-checked, unlike the initial loads.
                for (int i = 0; i < searchNetListBean.getData().get(position).getStationList().size(); i++) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("address", searchNetListBean.getData().get(position).getStationList().get(i).getAddress());
                    hashMap.put("stationName", searchNetListBean.getData().get(position).getStationList().get(i).getStationName());
                    hashMap.put("stationId", searchNetListBean.getData().get(position).getStationList().get(i).getStationId());
                    mList2.add(hashMap);
                }
                // The header switches from the city name, set after the city lookup, to the
                // clicked district's name.
                tvName.setText(mList1.get(position).get("districtName").toString());
                listAdapter2.addAll(mList2);
            }
        });
        listAdapter2 = new SearchListAdapter2(context, mList2);
        listView2.setAdapter(listAdapter2);
        listView2.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 设置车辆所在网点的车辆id
     *
     * @param carId
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * 设置定位点
     *
     * @param latLng
     */
    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * 获取定位城市信息
     */
    private void getlocationcityinfo() {
        // Without network access the method returns silently, so the lists keep whatever they last
        // showed.
        if (!NetworkUtils.hasInternet(getActivity())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("longitude", String.valueOf(latLng.longitude));
        map.put("latitude", String.valueOf(latLng.latitude));
        LocationService.getInstance().locationcityinfo(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("获取城市信息请求失败--" + e);
            }

            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.e("获取城市信息请求数据--" + response);
                // A null parse result ends processing before any status is read.
                cityInfoBean = new Gson().fromJson(response, CityInfoBean.class);
                if (cityInfoBean == null) {
                    return;
                }
                // Only status code "ic0001" counts as success. Any other code leaves cityId
                // unchanged and skips the station request.
                if (cityInfoBean.getStatus().getCode().equals("ic0001")) {
                    cityId = cityInfoBean.getData().getCityId();//城市Id
                    cityName = cityInfoBean.getData().getCityName();//城市名字
                    tvName.setText(cityName);
                    // The raw response text is handed to FileUtils under the name
                    // locationcityinfo.json.
                    FileUtils.writeObjectToJsonFile(getActivity(), "locationcityinfo.json", response);
                    //获取定位点可还车网点
                    getReturnCarStatList();
                }
            }

        });
    }

    /**
     * 获取定位点可还车网点
     */
    private void getReturnCarStatList() {
        // A null carId selects the city-only endpoint. Otherwise the request also names the car.
        if (carId == null) {
            getReturnCarStatRegionListByCityId();
        } else {
            getReturnCarStatRegionList();
        }

    }

    /**选择还车网点界面 (根据城市获取地区以及网点列表)
     *
     */
    private void getReturnCarStatRegionListByCityId() {
        // Every showLoading here is matched by hiddenLoading in both the failure and success
        // callbacks.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("longitude", String.valueOf(latLng.longitude));
        map.put("latitude", String.valueOf(latLng.latitude));
        map.put("cityId", cityId);
        // The city-only endpoint still receives the carId key, but with an empty value.
        map.put("carId", "");
        LocationService.getInstance().getreturnCarStatRegionListByCityId(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("获取可还车网点列表请求失败--" + e);
                hiddenLoading();
            }

            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.e("获取可还车网点列表请求数据--" + response);
                hiddenLoading();
                // An empty body returns after the loading indicator has already been hidden.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                SearchNetListBean bean = new Gson().fromJson(response, SearchNetListBean.class);
                // In this path the response is stored only when it holds at least one district. An
                // empty result keeps the previous searchNetListBean and lists.
                if (bean.getStatus().getCode().equals("ic0001")) {
                    List<SearchNetListBean.DataBean> dataBean = bean.getData();
                    if (dataBean != null && dataBean.size() > 0) {
                        searchNetListBean = bean;
                        mList1.clear();
                        for (int i = 0; i < dataBean.size(); i++) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("districtName", dataBean.get(i).getDistrictName());
                            mList1.add(hashMap);
                        }
                        listAdapter1.addAll(mList1);
                        // The first district is preselected and its stations are loaded, so the
                        // right list is filled without a click.
                        listAdapter1.check(0);
                        SearchNetListBean.DataBean dataBean1 = dataBean.get(0);
                        if (dataBean1 != null) {

                            List<SearchNetListBean.DataBean.StationListBean> stationListBeans = dataBean1.getStationList();
                            mList2.clear();
                            // A null station list leaves mList2 cleared, and listAdapter2.addAll
                            // is not called.
                            if (stationListBeans != null) {
                                for (int j = 0; j < stationListBeans.size(); j++) {
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("address", stationListBeans.get(j).getAddress());
                                    hashMap.put("stationName", stationListBeans.get(j).getStationName());
                                    hashMap.put("stationId", stationListBeans.get(j).getStationId());
                                    mList2.add(hashMap);
                                }
                                listAdapter2.addAll(mList2);
                            }
                        }

                    }

                }
            }

        });
    }
    /*
        根据车辆与城市获取地区以及网点列表
    */
    private void getReturnCarStatRegionList() {
        // This follows the same request and display flow as the city-only method, but sends the
        // stored carId.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("longitude", String.valueOf(latLng.longitude));
        map.put("latitude", String.valueOf(latLng.latitude));
        map.put("cityId", cityId);
        map.put("carId", carId);
        LocationService.getInstance().getReturnCarStatRegionList(map, new YwxOkhttpCallback() {
            @Override
            protected void onFailure(Call call, String e) {
                LogUtils.e("获取可还车网点列表请求失败--" + e);
                hiddenLoading();
            }

            @Override
            protected void onSuccess(Call call, String response) {
                LogUtils.e("获取可还车网点列表请求数据--" + response);
                hiddenLoading();
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                // Unlike the city-only path, the parsed response replaces searchNetListBean before
                // its status is checked.
                searchNetListBean = new Gson().fromJson(response, SearchNetListBean.class);
                if (searchNetListBean.getStatus().getCode().equals("ic0001")) {
                    List<SearchNetListBean.DataBean> dataBeans = searchNetListBean.getData();
                    // Null data is treated as zero districts, so mList1 is cleared and the adapter
                    // receives an empty list.
                    if (dataBeans == null) {
                        dataBeans = new ArrayList<>();
                    }
                    mList1.clear();


                    for (int i = 0; i < dataBeans.size(); i++) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("districtName", dataBeans.get(i).getDistrictName());
                        mList1.add(hashMap);
                    }
                    listAdapter1.addAll(mList1);
                    // check(0) runs even when there are no districts. The station rows are only
                    // rebuilt when at least one district exists.
                    listAdapter1.check(0);
                    if (dataBeans.size() > 0) {
                        SearchNetListBean.DataBean dataBean = dataBeans.get(0);
                        if (dataBean != null) {
                            mList2.clear();
                            // The null test sits in the loop condition, so a missing station list
                            // simply yields zero rows.
                            for (int j = 0; dataBean.getStationList() != null && j < dataBean.getStationList().size(); j++) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("address", dataBean.getStationList().get(j).getAddress());
                                hashMap.put("stationName", dataBean.getStationList().get(j).getStationName());
                                hashMap.put("stationId", dataBean.getStationList().get(j).getStationId());
                                mList2.add(hashMap);
                            }
                            listAdapter2.addAll(mList2);
                        }

                    }

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each switch to visible reruns the whole chain of city lookup, then region list. Becoming
        // hidden triggers nothing.
        if (isVisibleToUser) {
            getlocationcityinfo();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
