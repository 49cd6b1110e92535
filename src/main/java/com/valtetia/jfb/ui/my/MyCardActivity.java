/*
 * Shows a ViewPager with a tab strip, using a tab adapter supplied by a Dagger graph built for
 * this activity. When a launched screen returns success, it refreshes the card or group fragment.
 * onCreate must build the graph before setupViews uses the injected adapter.
 */
package com.valtetia.jfb.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.valtetia.jfb.MyApp;
import com.valtetia.jfb.R;
import com.valtetia.jfb.ui.base.BaseActivity;
import com.valtetia.jfb.ui.base.ExPagerSlidingTabStrip;

import dagger.ObjectGraph;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.wf_my_card_activity)
public class MyCardActivity extends BaseActivity {
    /**
     * Request codes checked in onActivityResult: 13 refreshes the card fragment and 14 refreshes
     * the group fragment.
     */
    public static final int REQUEST_CODE_CARD = 13;
    public static final int REQUEST_CODE_GROUP = 14;
    private static final String TAG = "MyCardActivity";
    @ViewById
    ViewPager viewPager;
    @ViewById
    ExPagerSlidingTabStrip tabStrip;
    @Inject
    MyTabAdapter tabAdapter;

    private ObjectGraph objectGraph;

    private void initGraph() {
        // Adds a module bound to this activity onto the application graph, so each activity
        // instance gets its own graph and its own singletons; inject then sets tabAdapter.
        objectGraph = ((MyApp) getApplication()).getObjectGraph()
                .plus(new MyCardActivityModule(this));
        objectGraph.inject(this);
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    @AfterViews
    void setupViews() {
        // tabAdapter must already have been injected by initGraph in onCreate, or this throws
        // NullPointerException.
        viewPager.setAdapter(tabAdapter);
        tabStrip.setViewPager(viewPager);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh happens only on RESULT_OK with a matching code; any other result is handled by
        // super alone.
        if (requestCode == REQUEST_CODE_CARD && resultCode == RESULT_OK) {
            tabAdapter.cardFragment.startRefresh();
        } else if (requestCode == REQUEST_CODE_GROUP && resultCode == RESULT_OK) {
            tabAdapter.groupFragment.startRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGraph();
    }


}
