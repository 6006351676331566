/*
 * Runs a live place search as the user types and lists the hits. Each text change calls
 * doSearchQuery, which either clears the list for an empty keyword or starts an asynchronous
 * search. That search is limited to the city and, when a position was given, to a circle around
 * it. The answer arrives in onPoiSearched, which rebuilds the shared loc list that the adapter
 * displays. The query field holds the latest request and is the key for discarding stale answers.
 */
package com.ralsaria.wzc.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralsaria.wzc.R;
import com.ralsaria.wzc.adapter.HomeSearchPoiAdapter;
import com.ralsaria.wzc.beans.LocationBean;
import com.ralsaria.wzc.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search of the instant-rental map: the typed keyword is searched in the "city" extra
 * around the "lat"/"lng" extras. Tapping a result (HomeSearchPoiAdapter) returns poi_type "11",
 * lat and lon with RESULT_OK.
 */
public class HUCPoiActivity extends YwxBaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {

    /** Radius in metres of the area around lat/lng that the search covers. */
    private static final int SEARCH_RADIUS = 50000;

    TextView tvBack;
    EditText etHucPoiSearch;
    RecyclerView recyclerHucPoi;

    private String city;
    private LatLonPoint center;
    private PoiSearch.Query query;
    /**
     * The adapter is given this list itself, so results must be written into it in place;
     * onPoiSearched clears and refills it before notifying.
     */
    private List<LocationBean> loc = new ArrayList<>();
    private HomeSearchPoiAdapter poiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huc_poi);
        tvBack = findViewById(R.id.tv_screen_back);
        etHucPoiSearch = findViewById(R.id.et_huc_poi_search);
        recyclerHucPoi = findViewById(R.id.recycler_huc_poi);
        tvBack.setOnClickListener(this);

        city = getIntent().getStringExtra("city");
        try {
            // parseDouble throws on a missing extra (null) and on non-numeric text; both cases
            // land in the catch.
            center = new LatLonPoint(Double.parseDouble(getIntent().getStringExtra("lat")),
                    Double.parseDouble(getIntent().getStringExtra("lng")));
        } catch (Exception e) {
            // Without a position the search covers the whole city.
            center = null;
        }

        recyclerHucPoi.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new HomeSearchPoiAdapter(this, loc);
        recyclerHucPoi.setAdapter(poiAdapter);

        etHucPoiSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new search, and trimming makes a keyword of only spaces
                // count as empty.
                doSearchQuery(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void doSearchQuery(String keyword) {
        if (keyword.length() == 0) {
            // Resetting query to null also makes any answer still on its way fail the equals check
            // and be dropped.
            query = null;
            loc.clear();
            poiAdapter.notifyDataSetChanged();
            return;
        }
        LogUtils.e("开始进行poi搜索city--" + city + "--keyword--" + keyword);
        query = new PoiSearch.Query(keyword, "", city == null ? "" : city);
        // Only the first page of up to 20 hits is requested; the code asks for no other page.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        if (center != null) {
            // Example: with a center given, the radius of 50000 limits hits to within 50 km of it.
            poiSearch.setBound(new PoiSearch.SearchBound(center, SEARCH_RADIUS));
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only the answer to the latest keyword is shown; late answers to earlier ones are dropped.
        if (rcode != 1000 || result == null || result.getQuery() == null || !result.getQuery().equals(query)) {
            return;
        }
        loc.clear();
        if (result.getPois() != null) {
            for (PoiItem item : result.getPois()) {
                LatLonPoint point = item.getLatLonPoint();
                // LocationBean takes longitude before latitude, the reverse of LatLonPoint's
                // argument order.
                loc.add(new LocationBean(point.getLongitude(), point.getLatitude(), item.getTitle(), item.getSnippet()));
            }
        }
        poiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_screen_back:
                finish();
                break;
        }
    }
}
