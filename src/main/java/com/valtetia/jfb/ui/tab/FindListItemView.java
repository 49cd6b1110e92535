/*
 * Displays one discovery entry as an icon and a title. bind stores the owning fragment and the
 * entry, loads the icon URL through the shared image loader only when it is non-empty, and sets
 * the title text. It needs the icon and title views bound first, which happens when the view is
 * built through FindListItemView_. onItemClicked is the handler for taps on the content area.
 */
package com.valtetia.jfb.ui.tab;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtetia.jfb.R;
import com.valtetia.jfb.base.ExImageLoader;
import com.valtetia.jfb.beans.FindData;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.wf_find_list_item_view)
public class FindListItemView extends LinearLayout {

    public FindListItemView(Context context) {
        super(context);
    }

    public FindListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FindListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @ViewById
    ImageView icon;

    @ViewById
    TextView title;

    private FindFragment fragment;
    private FindData data;

    @Click
    void onItemClicked() {

    }

    public void bind(FindFragment fragment, FindData data) {
        this.fragment = fragment;
        this.data = data;

        // A null or empty URL skips the load, so the icon keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(this.data.icon_url)) {
            ExImageLoader.getInstance().displayImage(this.data.icon_url, icon, null);
        }

        title.setText(this.data.title);
    }
}
