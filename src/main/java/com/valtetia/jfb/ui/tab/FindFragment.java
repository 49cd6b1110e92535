/*
 * Shows a vertical list of discovery entries. Once its views exist, it takes its handler from the
 * activity's object graph, fetches the list off the main thread and then rebuilds the container
 * with one item view per entry. initViews fixes this order, since the handler is null until
 * injection, and render runs only when the fetch returned at least one entry.
 */
package com.valtetia.jfb.ui.tab;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.valtetia.jfb.R;
import com.valtetia.jfb.beans.FindData;
import com.valtetia.jfb.prefs.AccountPref_;
import com.valtetia.jfb.request.FindHttpHandler;
import com.valtetia.jfb.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 发现页面
 */
@EFragment(R.layout.wf_find_fragment)
public class FindFragment extends Fragment {

    @Inject
    FindHttpHandler findHandler;

    @Pref
    AccountPref_ accountPref;

    @ViewById
    LinearLayout container;

    /**
     * Set during injection and used as the Context for each item view, so it must be assigned
     * before render runs.
     */
    MainActivity activity = null;

    private List<FindData> findData = new ArrayList<>();

    /**
     * The cast assumes the hosting activity is MainActivity; inject fills findHandler through its
     * graph.
     */
    private void injectDependencies() {
        activity = (MainActivity) getActivity();
        activity.getObjectGraph().inject(this);
    }

    @AfterViews
    void initViews() {
        injectDependencies();
        loadData();
    }

    @Background
    void loadData() {
        findData = findHandler.getFindList();
        // A null or empty result leaves the container showing whatever it last rendered.
        if(findData != null && findData.size() != 0) {
            render();
        }
    }

    /**
     * Runs on the UI thread. It clears the container first so each call shows only the latest
     * list, and does nothing once the view is gone.
     */
    @UiThread
    void render() {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        for(FindData data : findData) {
            FindListItemView itemView = FindListItemView_.build(activity);
            itemView.bind(this, data);
            container.addView(itemView);
        }
    }
}
