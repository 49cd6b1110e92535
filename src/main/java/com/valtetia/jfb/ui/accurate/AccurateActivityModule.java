package com.valtetia.jfb.ui.accurate;

import dagger.Module;

@Module(
        library = true,
        complete = false,
        injects = {
                AccurateActivity_.class
        }
)
public class AccurateActivityModule {
}
