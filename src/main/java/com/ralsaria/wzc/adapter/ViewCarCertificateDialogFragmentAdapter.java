/*
 * Pages through a list of image URLs. getItem creates a new CertificateImageFragment for a
 * position and passes that position's URL in the fragment's arguments. The constructor copies the
 * given list, so later changes to the caller's list do not change the page count. Closing the
 * viewer is left to whichever subscriber receives the message that an image posts when tapped.
 */
package com.ralsaria.wzc.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.eventbus.EventBusMessageType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One full-screen page per car certificate image URL, for ViewCarCertificateDialogFragment.
 */
public class ViewCarCertificateDialogFragmentAdapter extends FragmentPagerAdapter {
    private List<String> images = new ArrayList<String>();

    public ViewCarCertificateDialogFragmentAdapter(FragmentManager fm, List<String> images) {
        super(fm);
        // A null list leaves the adapter with zero pages.
        if (images != null) {
            this.images.addAll(images);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment yet for that position.
        return CertificateImageFragment.newInstance(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Shows one certificate image; a tap closes the viewer through the
     * Hide_Car_Certificate_Fragment message that ViewCarCertificateDialogFragment listens for.
     */
    public static class CertificateImageFragment extends Fragment {
        private static final String KEY_URL = "url";

        /**
         * The URL goes into the arguments rather than a constructor parameter, because the
         * framework re-creates fragments through the no-argument constructor and restores only
         * their arguments.
         */
        public static CertificateImageFragment newInstance(String url) {
            CertificateImageFragment fragment = new CertificateImageFragment();
            Bundle args = new Bundle();
            args.putString(KEY_URL, url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view is built in code rather than inflated. It fills the page, and FIT_CENTER
            // keeps the whole image visible at its own aspect ratio.
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide.with(this) ties the load to this fragment's lifecycle, so the request stops
            // when the page is destroyed.
            Glide.with(this).load(getArguments().getString(KEY_URL)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posted to every registered subscriber; the page itself closes nothing.
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessageType.Hide_Car_Certificate_Fragment, ""));
                }
            });
            return imageView;
        }
    }
}
