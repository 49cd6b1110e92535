package com.valtetia.jfb.ui.card.filter;

import dagger.Module;

/**
 * Lets FilterActivity_ be injected from the application graph; it keeps the screen it was made for.
 */
@Module(injects = { FilterActivity_.class }, complete = false, library = true)
public class FilterActivityModule {

    private FilterActivity activity;

    public FilterActivityModule(FilterActivity activity) {
        this.activity = activity;
    }
}
