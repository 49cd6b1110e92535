package com.valtetia.jfb.ui.card.filter;

import dagger.internal.ModuleAdapter;

public final class FilterActivityModule$$ModuleAdapter extends ModuleAdapter<FilterActivityModule> {
  private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.card.filter.FilterActivity_", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FilterActivityModule$$ModuleAdapter() {
    super(FilterActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
