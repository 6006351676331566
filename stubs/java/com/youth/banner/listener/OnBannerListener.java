// Stand-in for the Banner library 1.4 API (com.youth.banner; the registry serves only 2.x, another API).
package com.youth.banner.listener;

/** Told which page of the banner was clicked. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
