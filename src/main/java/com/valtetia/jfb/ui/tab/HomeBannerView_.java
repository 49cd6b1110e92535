/*
 * Inflates the banner layout into the view and binds the carousel child. The constructors register
 * the view with its own notifier, which is swapped in only for that registration. onFinishInflate
 * inflates once and fires the notifier, whose callback looks up the banner view. build and
 * buildWithAttrs call onFinishInflate immediately, so the returned view has banner set and
 * initBanner can be called on it.
 */
package com.valtetia.jfb.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valtetia.jfb.R;
import com.youth.banner.Banner;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeBannerView_
    extends HomeBannerView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeated onFinishInflate from inflating the layout and adding its children again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeBannerView_(Context context) {
        super(context);
        registerNotifier();
    }

    public HomeBannerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    private void registerNotifier() {
        // Restoring the previous notifier keeps later registrations from landing on this view's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static HomeBannerView build(Context context) {
        HomeBannerView_ instance = new HomeBannerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static HomeBannerView buildWithAttrs(Context context, AttributeSet attrs) {
        HomeBannerView_ instance = new HomeBannerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.wf_home_banner_view, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        banner = ((Banner) hasViews.internalFindViewById(R.id.banner));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
