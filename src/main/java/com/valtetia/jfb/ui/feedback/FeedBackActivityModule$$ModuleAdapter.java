/*
 * Describes FeedBackActivityModule to the injector. The module may inject FeedBackActivity_
 * members, has no static injections or included modules, and is created as a plain instance.
 */
package com.valtetia.jfb.ui.feedback;

import dagger.internal.ModuleAdapter;

public final class FeedBackActivityModule$$ModuleAdapter extends ModuleAdapter<FeedBackActivityModule> {
  private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.feedback.FeedBackActivity_", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FeedBackActivityModule$$ModuleAdapter() {
    // The trailing false and true match the module's complete and library settings.
    super(FeedBackActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public FeedBackActivityModule newModule() {
    return new FeedBackActivityModule();
  }
}
