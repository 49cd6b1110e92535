/*
 * Describes CardDetailActivityModule to Dagger at runtime. It injects the members of
 * CardDetailActivity_, has no static injections and no includes, and is neither complete nor an
 * override module.
 */
package com.valtetia.jfb.ui.card.detail;

import dagger.internal.ModuleAdapter;

public final class CardDetailActivityModule$$ModuleAdapter extends ModuleAdapter<CardDetailActivityModule> {
  private static final String[] INJECTS = {
      "members/com.valtetia.jfb.ui.card.detail.CardDetailActivity_", };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public CardDetailActivityModule$$ModuleAdapter() {
    super(CardDetailActivityModule.class, INJECTS, STATIC_INJECTIONS, false /* overrides */, INCLUDES, false /* complete */, true /* library */);
  }

  @Override
  public CardDetailActivityModule newModule() {
    return new CardDetailActivityModule();
  }
}
