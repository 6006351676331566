/*
 * Feeds a ViewPager with fragments for a list of cars, kept in two parallel lists. cars sets the
 * page count and item ids, and fragments supplies the page at each position, so fragments must
 * hold an entry for every car index. Every add method notifies the pager straight away.
 */
package com.ralsaria.wzc.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralsaria.wzc.beans.YwxCar;

import java.util.ArrayList;
import java.util.List;

public class CarDetailFragmentAdapter extends FragmentPagerAdapter {

    private Context mContext;

    private List<YwxCar.DataBean> cars;

    private List<Fragment> fragments = null;

    public CarDetailFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);

        mContext = context;
        cars = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        // Appends to the fragments already held rather than replacing them.
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public void addCar(YwxCar.DataBean car) {
        cars.add(car);
        notifyDataSetChanged();
    }

    public void addCar(YwxCar.DataBean car, int index) {
        // The index must lie between 0 and the current car count, or ArrayList throws.
        cars.add(index, car);
        notifyDataSetChanged();
    }

    public void addCars(List<YwxCar.DataBean> car) {
        cars.addAll(car);
        notifyDataSetChanged();
    }

    public void addFragment(int index, Fragment fragment) {
        fragments.add(index, fragment);
        notifyDataSetChanged();
    }

    public YwxCar.DataBean getCar(int position) {
        return cars.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows cars alone. Extra fragments are never shown.
        return cars.size();
    }

    @Override
    public long getItemId(int position) {
        // The car's hashCode serves as the item id, which FragmentPagerAdapter uses to tag and
        // reuse the fragment for that page.
        return cars.get(position).hashCode();
    }
}
