/*
 * Subclass of MyGroupFragment that binds its views and moves its annotated methods onto the right
 * threads. onCreate registers it with a notifier. Once onCreateView has inflated the layout and
 * onViewCreated fires, onViewChanged looks up the refresh layout and the list and calls initViews.
 * handleResponse and startRefresh are posted to the UI thread, and loadCards runs on
 * BackgroundExecutor. onDestroyView nulls the views, which handleResponse checks before it touches
 * them. Instances come from builder().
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

public final class MyGroupFragment_
    extends MyGroupFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static MyGroupFragment_.FragmentBuilder_ builder() {
        return new MyGroupFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate, so a listener registered during
        // this call lands on this fragment's own notifier. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass supplies no view, the layout is inflated from the fragment's layout
        // resource without being attached to the container, which adds it itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.wf_my_card_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // With these nulled, a response that arrives late finds refreshLayout null and returns
        // without touching a destroyed view.
        refreshLayout = null;
        listView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup returns
        // null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = ((PtrClassicFrameLayout) hasViews.internalFindViewById(R.id.ptrFrameLayout));
        listView = ((LoadMoreListView) hasViews.internalFindViewById(R.id.lmListView));
        // This runs on each view creation, so a recreated view injects again, sets a new adapter
        // and reloads page 1.
        initViews();
    }

    @Override
    void handleResponse(final CardListResponse response, final int requestedPage) {
        // Posted with no delay; super.handleResponse then runs on the UI thread with the response
        // and page captured here.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyGroupFragment_.super.handleResponse(response, requestedPage);
            }

        }
        , 0);
    }

    @Override
    public void loadCards(final boolean refresh) {
        // The network call runs on the executor, so getCardList never blocks the UI thread. Any
        // Throwable is handed to the default uncaught-exception handler instead of ending the task
        // unseen.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyGroupFragment_.super.loadCards(refresh);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void startRefresh() {
        // Waits 500 ms on the UI thread before super.startRefresh starts the pull-to-refresh
        // layout.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MyGroupFragment_.super.startRefresh();
            }

        }
        , 500);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        /**
         * Copies the builder's argument bundle onto a new MyGroupFragment_, so the caller receives
         * the subclass with its view binding and thread handling in place.
         */
        public MyGroupFragment build() {
            MyGroupFragment_ fragment_ = new MyGroupFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
