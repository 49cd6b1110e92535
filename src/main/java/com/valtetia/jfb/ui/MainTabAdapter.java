package com.valtetia.jfb.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtetia.jfb.R;
import com.valtetia.jfb.ui.base.PagerSlidingTabStrip;

import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

    private String[] titles = {"首页", "我的"};
    public List<Fragment> fragments = null;
    private int[] selectedIcons = {R.mipmap.db_ic_home_selected, R.mipmap.db_ic_user_selected};
    private int[] icons = {R.mipmap.db_ic_home, R.mipmap.db_ic_user};
    FragmentManager fragmentManager = null;

    public MainTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;

    }

    @Override
    public int getSelectedIcon(int position) {
        return selectedIcons[position];
    }

    @Override
    public int getIcon(int position) {
        return icons[position];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
