/*
 * Inflates the item layout into the view and binds its children. Each constructor registers the
 * view with its own notifier, swapping that notifier in only for the registration. onFinishInflate
 * then inflates the layout once and fires the notifier, whose callback looks up the icon and title
 * and attaches the click listener. The static build methods call onFinishInflate right away, so
 * views created in code are ready for bind when they are returned.
 */
package com.valtetia.jfb.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetia.jfb.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindListItemView_
    extends FindListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes onFinishInflate idempotent: a second call skips inflation and notification, so the
     * children are added only once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public FindListItemView_(Context context) {
        super(context);
        registerNotifier();
    }

    public FindListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public FindListItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerNotifier();
    }

    private void registerNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FindListItemView build(Context context) {
        FindListItemView_ instance = new FindListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static FindListItemView buildWithAttrs(Context context, AttributeSet attrs) {
        FindListItemView_ instance = new FindListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FindListItemView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        FindListItemView_ instance = new FindListItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Adds the layout's views as children of this view, since this view is passed as the
            // root.
            inflate(getContext(), R.layout.wf_find_list_item_view, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null here; the click listener is attached only when the content view
        // exists.
        icon = ((ImageView) hasViews.internalFindViewById(R.id.ivIcon));
        title = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        View view_llContent = (View) hasViews.internalFindViewById(R.id.llContent);
        if (view_llContent!= null) {
            view_llContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FindListItemView_.this.onItemClicked();
                }

            }
            );
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own children, so it finds nothing until inflate has run.
        return ((T) findViewById(id));
    }
}
