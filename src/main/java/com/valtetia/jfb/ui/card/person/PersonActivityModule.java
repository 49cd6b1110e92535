package com.valtetia.jfb.ui.card.person;

import dagger.Module;

/**
 * Lets PersonActivity_ be injected from the application graph; it keeps the screen it was made for.
 */
@Module(injects = { PersonActivity_.class }, complete = false, library = true)
public class PersonActivityModule {

    private PersonActivity activity;

    public PersonActivityModule(PersonActivity activity) {
        this.activity = activity;
    }
}
