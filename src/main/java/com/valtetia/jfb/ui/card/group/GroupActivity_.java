/*
 * Subclass of GroupActivity that the intents actually start, wiring the annotations into real
 * behaviour. onCreate registers this object on its own view notifier and then sets the layout.
 * Setting the layout fires onViewChanged, which looks up refreshLayout and listView by id and then
 * calls initViews. fetchCards is moved onto a background executor, while onCardsLoaded and
 * startRefresh are posted back to the UI thread, the latter after 500 ms. IntentBuilder_ builds
 * intents for this class and chooses how to start it from a support fragment, a framework fragment
 * or a context.
 */
package com.valtetia.jfb.ui.card.group;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.pulltorefresh.PtrClassicFrameLayout;
import com.pulltorefresh.loadmore.LoadMoreListView;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.card.CardListResponse;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupActivity_ extends GroupActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during onCreate and calls them whenever a content view is
     * set.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the registration below, and any made during
        // super.onCreate, land on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so injection in GroupActivity.onCreate has already given
        // cardHandler a value when initViews triggers the first fetch.
        setContentView(R.layout.wf_group_activity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    void onCardsLoaded(final CardListResponse response) {
        // Delay 0 posts the parent method to the UI thread, because the response arrives on the
        // background thread that ran fetchCards.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GroupActivity_.super.onCardsLoaded(response);
            }
        }, 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the listeners, so views are rebound and initViews
        // runs again if the content is replaced.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids are looked up on the freshly set content; initViews needs both fields to be set
        // before it runs.
        refreshLayout = ((PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.ptrFrameLayout));
        listView = ((LoadMoreListView) hasViews.internalFindViewById(R.id.lmListView));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return (T) findViewById(viewId);
    }

    @Override
    public void fetchCards(final boolean isInit) {
        // The empty id, zero delay and empty serial mean the task runs on the shared background
        // pool without being queued behind other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
        {
            @Override
            public void execute() {
                try
                {
                    GroupActivity_.super.fetchCards(isInit);
                }
                catch (Throwable e)
                {
                    // Throwables are handed to the default uncaught handler instead of being lost
                    // on the pool thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void startRefresh() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Runs the parent method on the UI thread 500 ms after the call.
                GroupActivity_.super.startRefresh();
            }
        }, 500);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, GroupActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GroupActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GroupActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then the context, so the
         * result is delivered to whichever object created the builder.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        // The overload with options exists only from API 16, so older versions
                        // drop lastOptions.
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an Activity can receive a result; any other context starts the activity
                    // without a request code.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
