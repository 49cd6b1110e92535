package com.valtetia.jfb.ui.accurate;

import dagger.internal.ModuleAdapter;

public final class AccurateActivityModule$$ModuleAdapter extends ModuleAdapter<AccurateActivityModule> {
    private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.accurate.AccurateActivity_" };
    private static final Class<?>[] STATIC_INJECTIONS = {  };
    private static final Class<?>[] INCLUDES = {  };

    public AccurateActivityModule$$ModuleAdapter() {
        super(AccurateActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override public AccurateActivityModule newModule() {
        return new AccurateActivityModule();
    }
}
