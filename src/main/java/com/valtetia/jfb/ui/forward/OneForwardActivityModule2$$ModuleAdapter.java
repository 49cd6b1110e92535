/*
 * Dagger module adapter that registers OneForwardActivityModule2 with the object graph as able to
 * inject members of OneForwardActivity2_, marked incomplete and library, and creates the module
 * through newModule.
 */
package com.valtetia.jfb.ui.forward;

import dagger.internal.ModuleAdapter;

public final class OneForwardActivityModule2$$ModuleAdapter extends ModuleAdapter<OneForwardActivityModule2> {
    private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.forward.OneForwardActivity2_", };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = {  };

    public OneForwardActivityModule2$$ModuleAdapter() {
        super(OneForwardActivityModule2.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override public OneForwardActivityModule2 newModule() {
        return new OneForwardActivityModule2();
    }
}
