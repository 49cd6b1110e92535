/*
 * Concrete row class that the adapter builds in code. Each constructor registers the row on its
 * own view notifier. build then calls onFinishInflate by hand, since no layout inflater does it
 * for views made in code. On the first call that inflates the row layout into this view and
 * notifies, and onViewChanged looks up avatar, nameView and hintView and sends clicks on llItem to
 * openDetail.
 */
package com.valtetia.jfb.ui.card.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetia.jfb.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupListItemView_ extends GroupListItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice, since onFinishInflate runs both from build and
     * from a layout inflater.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public GroupListItemView_(Context context) {
        super(context);
        registerListeners();
    }

    public GroupListItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        registerListeners();
    }

    public GroupListItemView_(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        registerListeners();
    }

    /**
     * Calls onFinishInflate itself; without it a row made in code would have no children and null
     * view fields.
     */
    public static GroupListItemView build(Context context) {
        GroupListItemView_ instance = new GroupListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static GroupListItemView build(Context context, AttributeSet attributeSet) {
        GroupListItemView_ instance = new GroupListItemView_(context, attributeSet);
        instance.onFinishInflate();
        return instance;
    }

    public static GroupListItemView build(Context context, AttributeSet attributeSet, int defStyle) {
        GroupListItemView_ instance = new GroupListItemView_(context, attributeSet, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // The third argument attaches the inflated children directly to this LinearLayout.
            inflate(getContext(), R.layout.db_card_list_item_view, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListeners() {
        // Swaps the notifier in only for the registration, so this view listens on its own
        // notifier and the global one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return (T) findViewById(viewId);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = ((ImageView) hasViews.internalFindViewById(R.id.ivAvatar));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        hintView = ((TextView) hasViews.internalFindViewById(R.id.tvHint));
        // The click target is optional: if the layout has no llItem, the row shows but does not
        // open the detail screen.
        View view = hasViews.internalFindViewById(R.id.llItem);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupListItemView_.this.openDetail();
                }
            });
        }
    }
}
