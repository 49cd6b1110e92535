/*
 * Allows FeedBackActivity_ to be injected from an incomplete, library object graph.
 */
package com.valtetia.jfb.ui.feedback;

import dagger.Module;

@Module(complete = false, injects = FeedBackActivity_.class, library = true)
public class FeedBackActivityModule {
}
