/*
 * Dagger module naming OneForwardActivity2_ as an injection target, with no bindings.
 */
package com.valtetia.jfb.ui.forward;

import dagger.Module;

@Module(
        injects = OneForwardActivity2_.class,
        complete = false,
        library = true
)
public class OneForwardActivityModule2 {
}
