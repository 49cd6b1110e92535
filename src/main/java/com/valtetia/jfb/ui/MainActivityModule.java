package com.valtetia.jfb.ui;

import com.valtetia.jfb.ui.tab.FindFragment_;
import com.valtetia.jfb.ui.tab.HomeFragment_;
import com.valtetia.jfb.ui.tab.UserFragment_;

import dagger.Module;

/**
 * The main screen's graph: the screen itself and the tab fragments, which inject from it.
 */
@Module(
        injects = {
                MainActivity_.class,
                HomeFragment_.class,
                UserFragment_.class,
                FindFragment_.class
        },
        complete = false,
        library = true
)
public class MainActivityModule {

    private MainActivity activity;

    public MainActivityModule(MainActivity activity) {
        this.activity = activity;
    }
}
