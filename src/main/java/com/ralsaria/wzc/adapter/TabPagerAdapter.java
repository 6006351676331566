package com.ralsaria.wzc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ralsaria.wzc.fragments.HomeRentalFragment;
import com.ralsaria.wzc.fragments.HomeUsingCarFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The two home tabs: instant rental (HomeUsingCarFragment) and reserved rental
 * (HomeRentalFragment), in that order. getItem hands out the fragment that is on screen, because
 * YwxHomeActivity calls methods on it through getItem.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles = new ArrayList<String>();
    private HomeUsingCarFragment homeUsingCarFragment;
    private HomeRentalFragment homeRentalFragment;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A null list becomes an empty one, but getPageTitle still needs a title for each tab.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
    }

    @Override
    public Fragment getItem(int i) {
        // Each tab fragment is created once and reused for every later request at the same index.
        switch (i) {
            case 0:
                if (homeUsingCarFragment == null) {
                    homeUsingCarFragment = new HomeUsingCarFragment();
                }
                return homeUsingCarFragment;
            case 1:
                if (homeRentalFragment == null) {
                    homeRentalFragment = new HomeRentalFragment();
                }
                return homeRentalFragment;
            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // After the activity is re-created the pager shows the fragments it restored, not new
        // ones from getItem; keep those so getItem keeps handing out the ones on screen.
        if (fragment instanceof HomeUsingCarFragment) {
            homeUsingCarFragment = (HomeUsingCarFragment) fragment;
        } else if (fragment instanceof HomeRentalFragment) {
            homeRentalFragment = (HomeRentalFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
