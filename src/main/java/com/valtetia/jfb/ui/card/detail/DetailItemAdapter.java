/*
 * Pager adapter over a fixed list of prebuilt page views. Each page's view is both the view added
 * to the pager and the key object returned for that page. Pages are added to and removed from the
 * container as needed but never recreated, so a page keeps its loaded content.
 */
package com.valtetia.jfb.ui.card.detail;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DetailItemAdapter extends PagerAdapter {
    private List<DetailItemView> items = new ArrayList<>();

    public DetailItemAdapter(List<DetailItemView> itemViews) {
        // Keeps the caller's list itself rather than a copy, so the page count follows that list.
        this.items = itemViews;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(items.get(position));
        return items.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(items.get(position));
    }
}
