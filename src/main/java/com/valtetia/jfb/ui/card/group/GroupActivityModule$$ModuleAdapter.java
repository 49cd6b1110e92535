package com.valtetia.jfb.ui.card.group;

import dagger.internal.ModuleAdapter;

public final class GroupActivityModule$$ModuleAdapter extends ModuleAdapter<GroupActivityModule> {
  private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.card.group.GroupActivity_", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public GroupActivityModule$$ModuleAdapter() {
    super(GroupActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
