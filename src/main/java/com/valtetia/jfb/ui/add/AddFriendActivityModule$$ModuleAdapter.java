/*
 * Adapter Dagger uses for AddFriendActivityModule without reflection: it lists the members key of
 * AddFriendActivity_ as the only injection entry, with no static injections or includes, and
 * newModule creates the module.
 */
package com.valtetia.jfb.ui.add;

import dagger.internal.ModuleAdapter;

public final class AddFriendActivityModule$$ModuleAdapter extends ModuleAdapter<AddFriendActivityModule> {
    /**
     * Must match the class named in the module's injects list, or the graph will refuse to inject
     * it.
     */
    private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.add.AddFriendActivity_", };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public AddFriendActivityModule$$ModuleAdapter() {
      super(AddFriendActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public AddFriendActivityModule newModule() {
      return new AddFriendActivityModule();
    }
  }
