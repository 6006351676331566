/*
 * Full-screen dialog that pages through certificate images in a ViewPager. Callers pass image
 * strings through setImages and a start page through setPosition; both are read in onCreateView
 * when the pager adapter is built. While the fragment exists it is registered on the default
 * EventBus, and a Hide_Car_Certificate_Fragment message dismisses it.
 */
package com.ralsaria.wzc.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.adapter.ViewCarCertificateDialogFragmentAdapter;
import com.ralsaria.wzc.eventbus.EventBusMessage;
import com.ralsaria.wzc.eventbus.EventBusMessageType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片放大显示
 */
public class ViewCarCertificateDialogFragment extends DialogFragment {

    @BindView(R.id.certificate_viewpager)
    ViewPager certificate_viewpager;

    /**
     * The list only accumulates: setImages appends to it and nothing removes entries.
     */
    private List<String> images = new ArrayList<String>();
    /**
     * The page shown first, passed to setCurrentItem when the pager is set up. It defaults to 0.
     */
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ViewImageDialogFragment);
        // Registration here is paired with unregister in onDestroy, so messages arrive for the
        // fragment's whole lifetime, not just while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        // Both dimensions are set to MATCH_PARENT so the dialog window covers the screen.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(windowParams);
        View v = inflater.inflate(R.layout.fragment_view_car_card_big_img_certificate, null);
        ButterKnife.bind(this, v);
        initViewPager();
        return v;
    }

    /**
     * A null list is ignored. Calling this twice adds both lists, for example 2 and then 3 images
     * gives 5 pages. It only takes effect if called before onCreateView.
     */
    public void setImages(List<String> images) {
        if (images == null) {
            return;
        }
        this.images.addAll(images);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 初始化
     */
    private void initViewPager() {
        // The pager adapter gets the child fragment manager and the accumulated image list.
        ViewCarCertificateDialogFragmentAdapter mAdapter = new ViewCarCertificateDialogFragmentAdapter(getChildFragmentManager(), images);
        certificate_viewpager.setAdapter(mAdapter);
        certificate_viewpager.setCurrentItem(position);
    }


    /**
     * ThreadMode.MAIN delivers the message on the main thread, so dismiss runs there even when the
     * event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventBusMessage message) {
        if (message.getType() == EventBusMessageType.Hide_Car_Certificate_Fragment) {
            dismiss();//关闭车证图片查看界面
        }
    }
}
