/*
 * Dagger module naming ImportActivity_ as an injection target, with no bindings.
 */
package com.valtetia.jfb.ui.locallib;

import dagger.Module;

@Module(
        injects = ImportActivity_.class,
        complete = false,
        library = true
)
public class ImportActivityModule {
}
