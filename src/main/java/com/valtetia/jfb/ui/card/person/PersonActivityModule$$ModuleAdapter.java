package com.valtetia.jfb.ui.card.person;

import dagger.internal.ModuleAdapter;

public final class PersonActivityModule$$ModuleAdapter extends ModuleAdapter<PersonActivityModule> {
  private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.card.person.PersonActivity_", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PersonActivityModule$$ModuleAdapter() {
    super(PersonActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
