/*
 * Header view holding the home screen's image carousel. initBanner links it to its HomeFragment,
 * sets the carousel's style and delay, and installs a click listener. updateBanners later copies
 * image URLs and titles from the fragment's banners list into parallel arrays for the carousel.
 * Both read banners from the fragment when they run, so initBanner must run before either is used.
 */
package com.valtetia.jfb.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.BannerData;
import com.valtetia.jfb.ui.base.OpenLinkHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.wf_home_banner_view)
public class HomeBannerView extends LinearLayout {

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    Banner banner;

    HomeFragment fragment;

    public void updateBanners() {
        // Reads the fragment's current list; a null or empty list returns early and leaves the
        // previous images in place.
        List<BannerData> models = fragment.banners;
        if (models == null || models.size() == 0) return;

        // For example, three entries give pics and title arrays of length three, with index i of
        // each taken from entry i.
        int count = models.size();
        String[] pics = new String[count];
        String[] title = new String[count];
        for (int i = 0; i < count; i++) {
            pics[i] = models.get(i).icon_url;
            title[i] = models.get(i).title;
        }
        banner.setBannerTitle(title);
        banner.setImages(pics);
    }

    public void initBanner(HomeFragment fragment) {
        this.fragment = fragment;

        banner.setBannerStyle(3);
        banner.setDelayTime(3000);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Re-read on each tap, so a refresh that replaced the list is seen.
                List<BannerData> models = HomeBannerView.this.fragment.banners;
                if (models == null || models.size() == 0) return;
                // banner positions are 1-based
                if (position <= 0 || position > models.size()) return;

                // With 3 banners, position 3 opens models.get(2).
                // Opened from the screen, as the menus are: screens started from the injected
                // helper's application context would need a new task.
                new OpenLinkHelper(HomeBannerView.this.fragment.activity).openLink(models.get(position-1).action_url, models.get(position-1).title, "", "", 0);
            }
        });
    }
}
