/*
 * Inflates the row layout into the row itself and binds FileScanItemview's views and listeners.
 * Each constructor registers the row with its own notifier. build then calls onFinishInflate,
 * which inflates the layout once and fires onViewChanged to assign the views and connect the
 * content click and the checkbox change to the superclass handlers. A row created with a bare
 * constructor keeps its views null until onFinishInflate runs.
 */
package com.valtetia.jfb.ui.sdfile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.valtetia.jfb.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileScanItemview_
    extends FileScanItemview
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip inflating the layout again and do not
     * add duplicate children.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public FileScanItemview_(Context context) {
        super(context);
        initViewNotifier();
    }

    public FileScanItemview_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewNotifier();
    }

    public FileScanItemview_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewNotifier();
    }

    public static FileScanItemview build(Context context) {
        FileScanItemview_ instance_ = new FileScanItemview_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static FileScanItemview build(Context context, AttributeSet attrs) {
        FileScanItemview_ instance_ = new FileScanItemview_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static FileScanItemview build(Context context, AttributeSet attrs, int defStyle) {
        FileScanItemview_ instance_ = new FileScanItemview_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    private void initViewNotifier() {
        // The notifier is swapped in only around registration, so this row listens on its own
        // notifier. The previous notifier is restored, and other views keep theirs.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = hasViews.internalFindViewById(R.id.tvName);
        sizeView = hasViews.internalFindViewById(R.id.tvFileSize);
        iconView = hasViews.internalFindViewById(R.id.ivFileIcon);
        checkBox = hasViews.internalFindViewById(R.id.cbSelect);
        View view_llContent = hasViews.internalFindViewById(R.id.llContent);
        if (view_llContent!= null) {
            view_llContent.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FileScanItemview_.this.onItemClick();
                }

            });
        }
        if (checkBox!= null) {
            // The listener sits on the checkbox itself, so a setChecked call from bind also
            // reaches onSelectionChanged.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    FileScanItemview_.this.onSelectionChanged(checked);
                }

            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast returns whatever View type the caller assigns to.
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflates with this row as root, so the layout's children are attached directly to
            // this LinearLayout.
            inflate(getContext(), R.layout.wf_file_scan_listview_item, this);
            // Fires only after inflation, so findViewById can find the new children when the
            // fields are assigned.
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
