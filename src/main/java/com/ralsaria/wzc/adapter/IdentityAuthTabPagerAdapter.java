/*
 * Serves three identity-check pages to a ViewPager: ID, driver licence and face check, in that
 * order. getItem creates each fragment on first request and returns the cached instance
 * afterwards. destroyItem does nothing, so pages are never removed once added. Titles come from
 * setTitles, which must be called before the tabs ask for page titles.
 */
package com.ralsaria.wzc.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ralsaria.wzc.fragments.identity.DriverLicenseFragment;
import com.ralsaria.wzc.fragments.identity.FaceAuthFragment;
import com.ralsaria.wzc.fragments.identity.IDFragment;
import com.ralsaria.wzc.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class IdentityAuthTabPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    private Context context;
    private IDFragment idFragment;
    private DriverLicenseFragment driverLicenseFragment;
    private FaceAuthFragment faceAuthFragment ;

    public void setTitles(List<String> titles) {
        // A null argument is stored as an empty list. getPageTitle still needs at least three
        // titles to cover every page.
        this.titles = titles == null ? new ArrayList<String>() : titles;
    }

    public IdentityAuthTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * This constructor leaves context null, and getItem(2) passes that context to
     * PreferencesUtil.saveString.
     */
    public IdentityAuthTabPagerAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
       switch (i){
           case 0:
               if (idFragment == null) {
                   idFragment = new IDFragment();
               }
               return idFragment;
           case 1:
               if (driverLicenseFragment == null) {
                   driverLicenseFragment = new DriverLicenseFragment();
               }
               return driverLicenseFragment;
           case 2:
               // face_errorCode is reset to an empty string each time page 2 is requested here,
               // whether or not its fragment is already cached.
               PreferencesUtil.saveString(context, "face_errorCode", "");
               if (faceAuthFragment == null) {
                   faceAuthFragment = new FaceAuthFragment();
               }
               return faceAuthFragment;
           default:
               // Positions outside 0–2 return null; getCount keeps the pager within that range.
               return null;
       }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            // Any failure from the base class is rethrown with the page number added, keeping the
            // original exception as the cause.
            throw new IllegalStateException("Failed to instantiate page " + position, e);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive and never destroyed.
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the three cases in getItem.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
