/*
 * Extends HomeFragment with the view binding, preference setup and thread dispatch that its
 * annotations ask for. onCreate creates the preference object and registers the fragment with its
 * own change notifier, and onCreateView keeps the root view. onViewCreated then fires that
 * notifier, so onViewChanged looks up the grid and refresh layout, hooks item clicks and calls
 * initViews. The load methods run their superclass versions on a background thread, the refresh
 * and update methods run theirs on the UI thread, and a nested builder makes instances with
 * arguments.
 */
package com.valtetia.jfb.ui.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pulltorefresh.PtrClassicFrameLayout;
import com.pulltorefresh.loadmore.GridViewWithHeaderAndFooter;
import com.valtetia.jfb.R;
import com.valtetia.jfb.prefs.OtherPref_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends HomeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Every view lookup goes through this root, which is null before onCreateView and after
     * onDestroyView.
     */
    private View rootView;
    /**
     * Holds this fragment as its listener and is fired once per view creation, in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeFragment_()
    {
    }

    private void initPrefs(Bundle bundle)
    {
        // Runs while onCreate has this fragment's notifier installed, so the static register call
        // lands on onViewChangedNotifier_; getActivity() must be non-null here.
        otherPref = new OtherPref_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // A lookup returns null if its id is missing from the layout, hence the guard below;
        // initViews runs either way.
        gridView = (GridViewWithHeaderAndFooter)hasViews.internalFindViewById(R.id.gvGridView);
        refreshLayout = (PtrClassicFrameLayout)hasViews.internalFindViewById(R.id.ptrFrameLayout);
        if(gridView != null)
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Only the position is passed on; parent, view and id are dropped.
                    HomeFragment_.this.onItemClick(position);
                }

            });
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Listeners registered during initialization go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Preferences are created before super.onCreate, so superclass code in onCreate can
        // already use otherPref.
        initPrefs(bundle);
        super.onCreate(bundle);
        // Restoring the previous notifier keeps later registrations elsewhere off this fragment's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        rootView = super.onCreateView(inflater, container, bundle);
        // Inflates the home layout only when the superclass supplies no view; attachToRoot is
        // false because the fragment manager adds the view to the container itself.
        if(rootView == null)
            rootView = inflater.inflate(R.layout.wf_home_fragment, container, false);
        return rootView;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Dropping the view references lets the old hierarchy be collected, and
        // internalFindViewById returns null until the next onCreateView.
        rootView = null;
        gridView = null;
        refreshLayout = null;
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Must follow super.onViewCreated, because this is where onViewChanged binds the views and
        // calls initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    void refreshMenus()
    {
        // Callers on any thread may use this, because the superclass refresh is posted to the UI
        // thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                HomeFragment_.super.refreshMenus();
            }

        }, 0L);
    }

    void loadBanners()
    {
        // The superclass load runs on the background executor, and any throwable goes to the
        // default uncaught-exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    HomeFragment_.super.loadBanners();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    void updateBanners()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                HomeFragment_.super.updateBanners();
            }

        }, 0L);
    }

    void loadMenus()
    {
        // Same background pattern as loadBanners, used here for the menu load.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    HomeFragment_.super.loadMenus();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeFragment>
    {

        @Override
        public HomeFragment build()
        {
            // The builder's collected arguments become the fragment's arguments before it is
            // returned as the base HomeFragment type.
            HomeFragment_ fragment_ = new HomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
