/*
 * Dagger binding for PersonActivity. attach looks up bindings for CardInfoHttpHandler and for
 * BaseActivity's members, and getDependencies reports both as members-injection dependencies.
 * injectMembers sets cardInfoHttpHandler and then lets the BaseActivity binding fill the inherited
 * fields. get builds a new, non-singleton instance and injects it. attach must run first, since
 * the binding fields stay null until then.
 */
package com.valtetia.jfb.ui.card.person;

import com.valtetia.jfb.request.CardInfoHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PersonActivity$$InjectAdapter extends Binding<PersonActivity> implements Provider<PersonActivity>, MembersInjector<PersonActivity> {
  private Binding<CardInfoHttpHandler> cardInfoHttpHandler;

  private Binding<BaseActivity> supertype;

  public PersonActivity$$InjectAdapter() {
    super("com.valtetia.jfb.ui.card.person.PersonActivity", "members/com.valtetia.jfb.ui.card.person.PersonActivity", NOT_SINGLETON, PersonActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    cardInfoHttpHandler = (Binding<CardInfoHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.CardInfoHttpHandler", PersonActivity.class, getClass().getClassLoader());
    // The "members/" key asks for BaseActivity's members injector rather than a provider, so
    // inherited @Inject fields are filled as well.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.valtetia.jfb.ui.base.BaseActivity", PersonActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cardInfoHttpHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PersonActivity get() {
    PersonActivity result = new PersonActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PersonActivity object) {
    object.cardInfoHttpHandler = cardInfoHttpHandler.get();
    supertype.injectMembers(object);
  }

}
