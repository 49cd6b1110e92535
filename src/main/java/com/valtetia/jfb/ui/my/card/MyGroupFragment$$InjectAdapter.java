/*
 * Lets the Dagger object graph build a MyGroupFragment or fill one that already exists. attach
 * looks up the CardInfoHttpHandler binding once, and injectMembers then sets the fragment's
 * cardHandler field from it. attach must run before injectMembers or get, because cardHandler
 * stays null until then.
 */
package com.valtetia.jfb.ui.my.card;

import com.valtetia.jfb.request.CardInfoHttpHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MyGroupFragment$$InjectAdapter extends Binding<MyGroupFragment>
    implements MembersInjector<MyGroupFragment>, Provider<MyGroupFragment> {
  private Binding<CardInfoHttpHandler> cardHandler;

  public MyGroupFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get creates a separate
    // fragment.
    super("com.valtetia.jfb.ui.my.card.MyGroupFragment", "members/com.valtetia.jfb.ui.my.card.MyGroupFragment", false, MyGroupFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    cardHandler = (Binding<CardInfoHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.CardInfoHttpHandler", MyGroupFragment.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(MyGroupFragment object) {
    object.cardHandler = cardHandler.get();
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cardHandler);
  }

  @Override
  public MyGroupFragment get() {
    MyGroupFragment result = new MyGroupFragment();
    injectMembers(result);
    return result;
  }

}
