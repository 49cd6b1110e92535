/*
 * Adds layout inflation and view binding to HomeMenuItemView. Each constructor registers the view
 * with its own notifier. onFinishInflate then inflates the item layout into this view once and
 * fires the notifier, so onViewChanged fills titleView and iconView. The static build methods
 * create an instance in code and call onFinishInflate themselves, so the views are ready before
 * bind.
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

public final class HomeMenuItemView_ extends HomeMenuItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout being inflated twice when onFinishInflate is reached both from XML
     * inflation and from build.
     */
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeMenuItemView_(Context context)
    {
        super(context);
        alreadyInflated_ = false;
        init_();
    }

    public HomeMenuItemView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        alreadyInflated_ = false;
        init_();
    }

    private void init_()
    {
        // The notifier is swapped in only for the registration and the previous one is then
        // restored, which ties the listener to this instance alone.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public static HomeMenuItemView build(Context context)
    {
        HomeMenuItemView_ homemenuitemview_ = new HomeMenuItemView_(context);
        // A view constructed in code never gets the framework's onFinishInflate callback, so build
        // triggers it here.
        homemenuitemview_.onFinishInflate();
        return homemenuitemview_;
    }

    public static HomeMenuItemView build(Context context, AttributeSet attributeset)
    {
        HomeMenuItemView_ homemenuitemview_ = new HomeMenuItemView_(context, attributeset);
        homemenuitemview_.onFinishInflate();
        return homemenuitemview_;
    }

    public void onFinishInflate()
    {
        if(!alreadyInflated_)
        {
            alreadyInflated_ = true;
            // Child views are added directly under this LinearLayout.
            inflate(getContext(), R.layout.wf_home_menu_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titleView = (TextView)hasViews.internalFindViewById(R.id.tvTitle);
        iconView = (ImageView)hasViews.internalFindViewById(R.id.ivIcon);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }
}
