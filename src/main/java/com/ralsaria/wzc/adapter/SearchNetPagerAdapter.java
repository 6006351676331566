/*
 * Creates the two station search pages on first request and caches each one, so every later
 * getItem at the same index returns the same fragment. The setters only store values. Each page
 * copies carId and latLng, and the map page also lat and lng, at the moment it is created. Setter
 * calls made after that do not reach pages that already exist.
 */
package com.ralsaria.wzc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.amap.api.maps.model.LatLng;
import com.ralsaria.wzc.fragments.SearchNetListFragment;
import com.ralsaria.wzc.fragments.SearchNetMapFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The two station search tabs: the map (SearchNetMapFragment) and the list
 * (SearchNetListFragment). The car id and the position must be set before the pager asks for its
 * pages, because each page gets them when it is created.
 */
public class SearchNetPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles = new ArrayList<String>();
    private String carId;
    private LatLng latLng;
    /**
     * Kept apart from latLng and handed only to the map page.
     */
    private Double lat;
    private Double lng;
    private SearchNetMapFragment searchNetMapFragment;
    private SearchNetListFragment searchNetListFragment;

    public SearchNetPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setLatLon(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                if (searchNetMapFragment == null) {
                    searchNetMapFragment = new SearchNetMapFragment();
                    searchNetMapFragment.setCarId(carId);
                    searchNetMapFragment.setLatLng(latLng);
                    // Only the map page receives the separate lat and lng.
                    searchNetMapFragment.setLatLon(lat, lng);
                }
                return searchNetMapFragment;
            case 1:
                if (searchNetListFragment == null) {
                    searchNetListFragment = new SearchNetListFragment();
                    searchNetListFragment.setCarId(carId);
                    searchNetListFragment.setLatLng(latLng);
                }
                return searchNetListFragment;
            default:
                // Any index other than 0 or 1 yields null; getCount keeps the pager to those two.
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least two entries, one per tab. A shorter list, including the empty list
        // that a null argument to setTitles becomes, throws IndexOutOfBoundsException here.
        return titles.get(position);
    }
}
