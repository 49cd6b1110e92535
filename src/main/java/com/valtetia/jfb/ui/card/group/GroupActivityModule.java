package com.valtetia.jfb.ui.card.group;

import dagger.Module;

/**
 * Lets GroupActivity_ be injected from the application graph; it keeps the screen it was made for.
 */
@Module(injects = { GroupActivity_.class }, complete = false, library = true)
public class GroupActivityModule {

    private GroupActivity activity;

    public GroupActivityModule(GroupActivity activity) {
        this.activity = activity;
    }
}
