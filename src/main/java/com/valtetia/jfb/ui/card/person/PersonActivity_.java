/*
 * Subclass of PersonActivity that turns its annotations into working code. It inflates the layout,
 * binds refreshLayout and listView by id, then calls initViews. It sends loadCards to a background
 * executor, and onCardListLoaded and startRefresh to the UI thread. The layout is set only after
 * super.onCreate has injected dependencies, so the first load always finds cardInfoHttpHandler
 * set. Launching must target this class for the wiring to apply, which is what IntentBuilder_
 * does.
 */
package com.valtetia.jfb.ui.card.person;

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

public final class PersonActivity_ extends PersonActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; every setContentView variant fires it, and that call ends
     * in onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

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
        // While this notifier is current, registerViewListener adds the activity as its listener;
        // the previous notifier comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.wf_person_activity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change rebinds the views and reruns initViews, so a second setContentView
        // would create a new adapter and start another first-page load.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // View ids differ from the field names (ptrFrameLayout, lmListView), so renaming a layout
        // id needs a change here.
        refreshLayout = (PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.ptrFrameLayout);
        listView = (LoadMoreListView) hasViews.internalFindViewById(R.id.lmListView);
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    void onCardListLoaded(final CardListResponse rsp) {
        // Posts the super call to the UI thread with no delay, so a response coming from the
        // background thread can touch views.
        UiThreadExecutor.runTask("",
            new Runnable() {


                @Override
                public void run() {
                    PersonActivity_.super.onCardListLoaded(rsp);
                }
            }
            , 0);
    }

    @Override
    public void loadCards(final boolean isRefresh) {
        // Runs the network fetch on a background executor, so the HTTP call never blocks the UI
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


                                 @Override
                                 public void execute() {
                                     try {
                                         PersonActivity_.super.loadCards(isRefresh);
                                     } catch (Throwable e) {
                                         // Any throwable from the fetch goes to the default
                                         // uncaught-exception handler instead of being lost inside
                                         // the executor.
                                         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                                     }
                                 }
                             });
    }

    @Override
    public void startRefresh() {
        // Posts with a 500 ms delay, the same as the annotation on PersonActivity.startRefresh.
        UiThreadExecutor.runTask("",
            new Runnable() {


                @Override
                public void run() {
                    PersonActivity_.super.startRefresh();
                }
            }
            , 500);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, PersonActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PersonActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, platform fragment, then an
            // Activity context. A platform fragment gets the launch options only from Jelly Bean
            // on. A non-Activity context falls back to startActivity, so no result and no request
            // code come back.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
