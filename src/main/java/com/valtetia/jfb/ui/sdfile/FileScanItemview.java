/*
 * One list row that shows a File's name and icon and, for plain files only, its size and a
 * selection checkbox. bind must run before any click, because onItemClick and onSelectionChanged
 * read the file it sets. The activity field must be set as well, which the adapter does. Selection
 * state lives in the activity's path list, not in the row, so a recycled row rebuilds its checkbox
 * state from that list.
 */
package com.valtetia.jfb.ui.sdfile;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetia.jfb.R;

import java.io.File;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.wf_file_scan_listview_item)
public class FileScanItemview extends LinearLayout {

    public FileScanItemview(Context context) {
        super(context);
    }

    public FileScanItemview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FileScanItemview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @ViewById(R.id.tvName)
    TextView nameView;
    @ViewById(R.id.tvFileSize)
    TextView sizeView;
    @ViewById(R.id.ivFileIcon)
    ImageView iconView;
    @ViewById(R.id.cbSelect)
    CheckBox checkBox;

    /**
     * Assigned by the adapter right after the row is built, and null until then.
     */
    public FileScanActivity activity;

    private File file;

    @Click(R.id.llContent)
    void onItemClick() {
        // Any bound file is passed on; enterDirectory ignores anything that is not a directory.
        activity.enterDirectory(file);
    }

    public void bind(File item) {
        file = item;
        nameView.setText(file.getName());
        if (file.isDirectory()) {
            iconView.setImageResource(R.mipmap.xs_sdfile_folder_ic);
            // INVISIBLE keeps the checkbox's space in the row, while GONE removes the size text
            // from the layout.
            checkBox.setVisibility(INVISIBLE);
            sizeView.setVisibility(GONE);
        } else {
            iconView.setImageResource(R.mipmap.xs_sdfile_default_ic);
            checkBox.setVisibility(VISIBLE);
            sizeView.setVisibility(VISIBLE);
            // formatFileSize turns the byte count into readable units in the activity's locale.
            sizeView.setText(Formatter.formatFileSize(activity, file.length()));
            // When this setChecked changes the state, it fires onSelectionChanged, which adds or
            // removes this same path. The path list therefore ends up matching what it already
            // held.
            if (activity.getSelectedPaths().contains(file.getAbsolutePath())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    @CheckedChange(R.id.cbSelect)
    void onSelectionChanged(boolean isChecked) {
        if (isChecked) {
            // Recycled views re-check their box, so avoid adding a path twice
            if (!activity.getSelectedPaths().contains(file.getAbsolutePath()))
                activity.getSelectedPaths().add(file.getAbsolutePath());
        } else
            activity.getSelectedPaths().remove(file.getAbsolutePath());
    }

}
