/*
 * Dagger module created per MyCardActivity. It provides the activity it was built with, that
 * activity's support FragmentManager, and card and group fragments built through their builders.
 * Each is marked singleton, so a graph holds one instance of each.
 */
package com.valtetia.jfb.ui.my;

import android.support.v4.app.FragmentManager;

import com.valtetia.jfb.ui.my.card.MyCardFragment;
import com.valtetia.jfb.ui.my.card.MyCardFragment_;
import com.valtetia.jfb.ui.my.card.MyGroupFragment;
import com.valtetia.jfb.ui.my.card.MyGroupFragment_;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false lets the module depend on bindings from the parent graph; library = true allows
 * providers that no injected class uses.
 */
@Module(
    injects = {
        MyCardActivity_.class,
        MyCardFragment_.class,
        MyGroupFragment_.class
    },
    complete = false,
    library = true
)
public class MyCardActivityModule {

    private MyCardActivity activity;

    public MyCardActivityModule(MyCardActivity context) {
        this.activity = context;
    }

    @Provides
    @Singleton
    public FragmentManager provideFragmentManager(MyCardActivity activity) {
        // The activity parameter is resolved from provideMyCardActivity, so this returns the
        // fragment manager of the module's own activity.
        return activity.getSupportFragmentManager();
    }

    @Provides
    @Singleton
    public MyCardActivity provideMyCardActivity() {
        return activity;
    }

    @Provides
    @Singleton
    public MyCardFragment provideMyCardFragment() {
        // Builds a new fragment, but as a singleton provider this runs at most once per graph.
        return MyCardFragment_.builder().build();
    }

    @Provides
    @Singleton
    public MyGroupFragment provideMyGroupFragment() {
        return MyGroupFragment_.builder().build();
    }

}
