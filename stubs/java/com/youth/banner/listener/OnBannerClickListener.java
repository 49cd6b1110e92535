/*
 * Stand-in for the banner library's click listener (banner 1.x is served by no registry): only
 * what HomeBannerView calls.
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {

    /**
     * position counts from 1.
     */
    void OnBannerClick(int position);
}
