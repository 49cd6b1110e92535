/*
 * Pages two injected fragments, a card tab and a group tab, with fixed titles. The page count
 * comes from the titles array, whose indices are the two tab constants.
 */
package com.valtetia.jfb.ui.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valtetia.jfb.ui.my.card.MyCardFragment;
import com.valtetia.jfb.ui.my.card.MyGroupFragment;

import javax.inject.Inject;

public class MyTabAdapter extends FragmentPagerAdapter {
    public final static int CARD_TAB = 0;
    public final static int GROUP_TAB = 1;
    @Inject
    public MyCardFragment cardFragment;
    @Inject
    public MyGroupFragment groupFragment;
    /**
     * Its length of 2 is the page count, and its slots are filled at CARD_TAB and GROUP_TAB.
     */
    private String titles[] = new String[2];

    @Inject
    public MyTabAdapter(FragmentManager fm, MyCardActivity activity) {
        super(fm);
        titles[CARD_TAB] = "个人二维码名片";
        titles[GROUP_TAB] = "微信群";
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == CARD_TAB) {
            return cardFragment;
        } else if (position == GROUP_TAB) {
            return groupFragment;
        }
        // Any position other than 0 or 1 gives null.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..1 throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

}
