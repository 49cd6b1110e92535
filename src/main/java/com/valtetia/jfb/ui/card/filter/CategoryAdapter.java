/*
 * Backs a spinner with a list of CategoryInfo, showing each entry's name in one text view per row.
 * The constructor keeps the given list itself, so the activity and this adapter see the same
 * entries. Since only getView is overridden, BaseAdapter reuses it for the dropdown rows too.
 */
package com.valtetia.jfb.ui.card.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.card.CategoryInfo;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Activity activity;
    private List<CategoryInfo> categories;

    public CategoryAdapter(Activity activity, List<CategoryInfo> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    public CategoryInfo getCategory(int position){
        return categories.get(position);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the list is reordered and carry no category
        // id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.wf_simple_spinner_dropdown_item, null);
        }

        CategoryInfo categoryInfo = getCategory(position);
        TextView textView = (TextView) convertView.findViewById(R.id.tvSpinnerText);
        textView.setText(categoryInfo.name);
        return convertView;
    }
}
