package com.ralsaria.wzc.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * The rental tabs of the car detail page (timed rental, then daily rental once the car has a
 * daily price). It keeps its pages in CarDetailFragmentAdapter's fragment list, but a tab page
 * stands for a rental kind, not for a car, so the pages are counted and identified by that list.
 */
public class CarDetailFragmentTabAdapter extends CarDetailFragmentAdapter {

    public CarDetailFragmentTabAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    /**
     * Appends a tab after the existing ones.
     */
    public void addFragment(Fragment fragment) {
        addFragment(getFragments().size(), fragment);
    }

    @Override
    public int getCount() {
        return getFragments().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
