/*
 * Runs MyCardFragment's work on the right threads and binds its views. loadCards is sent to a
 * background executor, and onCardsLoaded and startRefresh are posted to the UI thread. Each calls
 * the superclass method so it does not re-enter its own override. onCreate registers this fragment
 * as a listener, and onCreateView inflates the layout. onViewCreated then fires onViewChanged,
 * which finds the views and calls initViews. onDestroyView clears the view fields, which the
 * superclass's onCardsLoaded checks for null.
 */
package com.valtetia.jfb.ui.my.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pulltorefresh.PtrClassicFrameLayout;
import com.pulltorefresh.loadmore.LoadMoreListView;
import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.card.CardListResponse;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCardFragment_
    extends MyCardFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The root view from onCreateView, which internalFindViewById searches. It is null before
     * creation and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void onCardsLoaded_(final CardListResponse resp, final int requestedPage) {
        // Posts the superclass onCardsLoaded to the main thread with no delay. The super call
        // skips the override, which would post again.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyCardFragment_.super.onCardsLoaded(resp, requestedPage);
            }
        }, 0);
    }

    private void loadCards_(final boolean isRefresh) {
        // Calls the superclass loadCards on the background executor, and so off the UI thread. Any
        // Throwable goes to the default uncaught-exception handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MyCardFragment_.super.loadCards(isRefresh);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate has made current, which is this fragment's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public static MyCardFragment_.FragmentBuilder_ builder() {
        return new MyCardFragment_.FragmentBuilder_();
    }

    private void startRefresh_() {
        // Posted with a 500 ms delay, matching the annotation on startRefresh.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyCardFragment_.super.startRefresh();
            }
        }, 500);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list id (lmListView) differs from its field name. initViews runs only after both
        // fields are set.
        ptrFrameLayout = ((PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.ptrFrameLayout));
        listView = ((LoadMoreListView) hasViews.internalFindViewById(R.id.lmListView));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null if no view exists, so onViewChanged would then assign null fields.
        return((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made until the restore go into this fragment's notifier, and the previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if the superclass returns no view. attachToRoot is false
        // because the fragment manager adds the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.wf_my_card_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets an onCardsLoaded that is still pending see that the view is gone and
        // return.
        contentView_ = null;
        ptrFrameLayout = null;
        listView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires on every view creation, so a recreated view gets a new adapter and a fresh page 1
        // load through initViews.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    void onCardsLoaded(final CardListResponse resp, final int requestedPage) {
        // Sends the result to the UI thread instead of handling it on the calling thread.
        onCardsLoaded_(resp, requestedPage);
    }

    @Override
    public void loadCards(final boolean isRefresh) {
        // Returns at once, and the request runs later on a background thread.
        loadCards_(isRefresh);
    }

    @Override
    public void startRefresh() {
        // Runs the refresh 500 ms later on the UI thread.
        startRefresh_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        /**
         * Builds this subclass, not the plain MyCardFragment, and hands it the builder's
         * arguments.
         */
        public MyCardFragment build() {
            MyCardFragment_ fragment_ = new MyCardFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
