/*
 * Dagger module that covers member injection of PostCardActivity_ and contributes no bindings of
 * its own.
 */
package com.valtetia.jfb.ui.card.edit;

import dagger.Module;

@Module(injects = { PostCardActivity_.class }, complete = false, library = true)
public class PostCardActivityModule {
}
