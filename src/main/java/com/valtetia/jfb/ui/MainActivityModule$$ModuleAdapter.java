package com.valtetia.jfb.ui;

import dagger.internal.ModuleAdapter;

public final class MainActivityModule$$ModuleAdapter extends ModuleAdapter<MainActivityModule> {
  private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.MainActivity_", "members/com.valtetia.jfb.ui.tab.HomeFragment_", "members/com.valtetia.jfb.ui.tab.UserFragment_", "members/com.valtetia.jfb.ui.tab.FindFragment_" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MainActivityModule$$ModuleAdapter() {
    super(MainActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
