/*
 * Registers PostCardActivityModule with Dagger's runtime: its binding key names members injection
 * of PostCardActivity_, it declares no static injections and no includes, it is marked incomplete
 * and a library, and newModule supplies a fresh module instance.
 */
package com.valtetia.jfb.ui.card.edit;

import dagger.internal.ModuleAdapter;

/**
 * Dagger adapter describing what {@link PostCardActivityModule} injects.
 */
public final class PostCardActivityModule$$ModuleAdapter extends ModuleAdapter<PostCardActivityModule> {
  private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.card.edit.PostCardActivity_", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PostCardActivityModule$$ModuleAdapter() {
    super(PostCardActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public PostCardActivityModule newModule() {
    return new PostCardActivityModule();
  }
}
