/*
 * Feeds the current directory listing to the ListView, one FileScanItemview row per File, using
 * positions as ids. showFiles replaces the whole list through setFiles and then reports the
 * change.
 */
package com.valtetia.jfb.ui.sdfile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileScanAdapter extends BaseAdapter {

    private List<File> items = new ArrayList<>();

    FileScanActivity activity;

    public FileScanAdapter(FileScanActivity activity) {
        this.activity = activity;
    }

    public File getFile(int position) {
        return items.get(position);
    }

    public void setFiles(List<File> files) {
        // The list is kept by reference, not copied. Any later change to it needs
        // notifyDataSetChanged before the ListView sees it.
        this.items = files;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getFile(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileScanItemview itemView;
        if (convertView == null) {
            // New rows receive the activity so their clicks and checkboxes reach enterDirectory
            // and selectedPaths. Recycled rows already hold it.
            itemView = FileScanItemview_.build(activity);
            itemView.activity = activity;
        } else {
            // The cast works because every row this adapter hands out is built above.
            itemView = (FileScanItemview) convertView;
        }
        itemView.bind(getFile(position));
        return itemView;
    }

}
