/*
 * Drives the app's launch under Robolectric, starting the splash against the AppHost backend and
 * letting AppHost.wait(3) pass so that the consent dialog is up before each test. One test accepts
 * consent and follows tv_into to the guide, then tv_guide_enter to home, checking the stored
 * first_install flag, the guide's page count and the home tabs on the way. The other two tests
 * check that a splash left with back raises no dialog of its own, and that declining finishes the
 * splash without storing the flag.
 */
package com.ralsaria.wzc;

import android.app.Dialog;

import com.ralsaria.wzc.activity.YwxGuideActivity;
import com.ralsaria.wzc.activity.YwxHomeActivity;
import com.ralsaria.wzc.activity.YwxSplashActivity;
import com.ralsaria.wzc.adapter.TabPagerAdapter;
import com.ralsaria.wzc.fragments.HomeRentalFragment;
import com.ralsaria.wzc.fragments.HomeUsingCarFragment;
import com.ralsaria.wzc.host.AppHost;
import com.ralsaria.wzc.utils.PreferencesUtil;
import com.youth.banner.Banner;

import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app starts from its launcher as a phone starts it: splash, consent, enter, guide, home with both tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private YwxSplashActivity splash;

    @Before
    public void launch() throws Exception {
        // The backend is set up before the splash starts; its handle is not kept because no test
        // here reads its data.
        AppHost.backend();
        splash = AppHost.start(YwxSplashActivity.class);
        // Runs the splash's pending delayed work so that the consent dialog exists by the time
        // each test reads ShadowDialog.getLatestDialog().
        AppHost.wait(3);
    }

    @Test
    public void consentThenEnterLeadsThroughTheGuideToHomeWithBothTabs() {
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        AppHost.click(consent.findViewById(R.id.tv_confirm));
        assertFalse(consent.isShowing());
        // The default of false means the flag must have been written as true, not merely left
        // unset.
        assertTrue(PreferencesUtil.getBoolean(splash, "first_install", false));

        AppHost.click(splash, R.id.tv_into);
        YwxGuideActivity guide = AppHost.next(splash);
        Banner pages = guide.findViewById(R.id.banner_guide);
        // The banner's first child is taken to be its ViewPager; a count of 2 means the guide
        // holds exactly two pages.
        assertEquals(2, ((ViewPager) pages.getChildAt(0)).getAdapter().getCount());
        AppHost.click(guide, R.id.tv_guide_enter);
        YwxHomeActivity home = AppHost.next(guide);

        ViewPager pager = home.findViewById(R.id.info_viewpager);
        TabPagerAdapter tabs = (TabPagerAdapter) pager.getAdapter();
        assertTrue(tabs.getItem(0) instanceof HomeUsingCarFragment);
        assertTrue(tabs.getItem(1) instanceof HomeRentalFragment);
        // Only the first tab, the one shown when home opens, is required to be attached.
        assertTrue(tabs.getItem(0).isAdded());
    }

    @Test
    public void aSplashLeftWithinItsThreeSecondsAsksNothing() {
        Dialog consent = ShadowDialog.getLatestDialog();
        // A second splash is backed out of before its wait runs, so it must finish without showing
        // a new dialog.
        YwxSplashActivity left = AppHost.start(YwxSplashActivity.class);
        left.onBackPressed();
        AppHost.wait(3);
        assertTrue(left.isFinishing());
        // The latest dialog must still be the same object as the setup splash's consent dialog.
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void declineClosesTheApp() {
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(splash.isFinishing());
        // The flag must be false or absent after a decline.
        assertFalse(PreferencesUtil.getBoolean(splash, "first_install", false));
    }
}
