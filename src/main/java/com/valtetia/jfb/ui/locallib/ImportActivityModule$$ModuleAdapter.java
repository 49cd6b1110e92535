/*
 * Dagger module adapter that registers ImportActivityModule as able to inject members of
 * ImportActivity_, marked incomplete and library, and supplies new module instances through
 * newModule.
 */
package com.valtetia.jfb.ui.locallib;

import dagger.internal.ModuleAdapter;

public final class ImportActivityModule$$ModuleAdapter extends ModuleAdapter<ImportActivityModule> {
    private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.locallib.ImportActivity_", };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = {  };

    public ImportActivityModule$$ModuleAdapter() {
        super(ImportActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override public ImportActivityModule newModule() {
        return new ImportActivityModule();
    }
}
