/*
 * Describes SearchActivityModule to Dagger: SearchActivity_ is the one injectable class, with no
 * static injections or includes, and as an incomplete library module it may rely on bindings from
 * the graph it is added to.
 */
package com.valtetia.jfb.ui.auto;

import dagger.internal.ModuleAdapter;

public final class SearchActivityModule$$ModuleAdapter extends ModuleAdapter<SearchActivityModule> {
  private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.auto.SearchActivity_" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SearchActivityModule$$ModuleAdapter() {
    super(SearchActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public SearchActivityModule newModule() {
    return new SearchActivityModule();
  }
}
