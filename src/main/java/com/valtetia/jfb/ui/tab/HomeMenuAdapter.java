package com.valtetia.jfb.ui.tab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valtetia.jfb.beans.MenuData;

import java.util.ArrayList;
import java.util.List;

/**
 * The home grid's menus, one HomeMenuItemView each.
 */
public class HomeMenuAdapter extends BaseAdapter {

    private HomeFragment fragment;
    public List<MenuData> menus = new ArrayList<>();

    public HomeMenuAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public Object getMenuItem(int position) {
        return menus.get(position);
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return getMenuItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeMenuItemView itemView = (HomeMenuItemView) convertView;
        if (itemView == null) {
            itemView = HomeMenuItemView_.build(fragment.activity);
            itemView.fragment = fragment;
        }
        itemView.bind(menus.get(position));
        return itemView;
    }
}
