/*
 * Makes a card row that builds its own content. create constructs the view and then calls
 * onFinishInflate, which inflates the row layout into this view once. It then fires this view's
 * notifier, so onViewChanged assigns avatar, nameView and hintView. Every constructor registers
 * this view with its own notifier first, so that firing reaches it.
 */
package com.valtetia.jfb.ui.my.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetia.jfb.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCardListItemView_
    extends MyCardListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when onFinishInflate runs more than once, as it does when
     * create calls it and the framework calls it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyCardListItemView_(Context context) {
        super(context);
        init_();
    }

    public MyCardListItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MyCardListItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // Registration lands in this view's notifier alone, and the previous notifier is restored
        // at once.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static MyCardListItemView create(Context context) {
        MyCardListItemView_ instance = new MyCardListItemView_(context);
        // The child fields stay null until this call, so bind must not be called before it.
        instance.onFinishInflate();
        return instance;
    }

    public static MyCardListItemView create(Context context, AttributeSet attrs) {
        MyCardListItemView_ instance = new MyCardListItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MyCardListItemView create(Context context, AttributeSet attrs, int defStyle) {
        MyCardListItemView_ instance = new MyCardListItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Maps the layout ids ivAvatar, tvName and tvHint to the fields.
        avatar = ((ImageView) hasViews.internalFindViewById(R.id.ivAvatar));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        hintView = ((TextView) hasViews.internalFindViewById(R.id.tvHint));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own children, which are the inflated layout.
        return findViewById(id);
    }

    // Inflates the layout only once, then binds the child views.
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as root attaches the layout's views as children of this
            // LinearLayout.
            inflate(getContext(), R.layout.db_card_list_item_view, this);
            // Runs only on the first pass, so the fields are assigned once, right after the layout
            // exists.
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        // The superclass is called on every pass, whether or not this pass inflated the layout.
        super.onFinishInflate();
    }

}
