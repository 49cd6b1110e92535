/*
 * Adds the runtime wiring to FindFragment: it creates the account preference, binds the container
 * view once the layout exists, sends loadData to a background executor and sends render to the
 * main thread. During onCreate it swaps in its own notifier, so registering itself lands there.
 * onViewCreated then fires that notifier, which binds the views and calls initViews. onDestroyView
 * clears the view references, so a late render finds container null and stops.
 */
package com.valtetia.jfb.ui.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.AccountPref_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindFragment_
    extends FindFragment
    implements HasViews, OnViewChangedListener
{


    /**
     * Per-instance notifier; only listeners registered while it is the current notifier receive
     * its notifyViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    private void initAccountPref(Bundle savedInstanceState) {
        accountPref = new AccountPref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to wrap initAccountPref, where registration happens. The previous notifier
        // is restored afterwards so that other components' registrations are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initAccountPref(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fragment's layout when the superclass produced no view;
        // attachToRoot is false because the fragment manager adds the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.wf_find_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        container = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super so that onViewChanged, and through it initViews and loadData, runs
        // with contentView_ already set.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static FindFragment_.FragmentBuilder_ builder() {
        return new FindFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null when no view is held, which leaves container null.
        container = ((LinearLayout) hasViews.internalFindViewById(R.id.llContainer));
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    void loadData() {
        // Wraps the superclass body in a task on the background executor; any throwable is passed
        // to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FindFragment_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void render() {
        // Posts the superclass render to the main thread with no delay; the post is made from
        // loadData's worker thread after findData has been assigned.
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        FindFragment_.super.render();
                    }

                }
                , 0);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder
    {


        @Override
        public FindFragment build() {
            FindFragment_ fragment_ = new FindFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
