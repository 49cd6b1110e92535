/*
 * Tells Dagger how to build a MyCardFragment. It creates the fragment with the no-argument
 * constructor and injects only cardInfoHandler. attach must run first so the handler binding
 * exists.
 */
package com.valtetia.jfb.ui.my.card;

import com.valtetia.jfb.request.CardInfoHttpHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MyCardFragment$$InjectAdapter extends Binding<MyCardFragment> implements MembersInjector<MyCardFragment>, Provider<MyCardFragment> {
  private Binding<CardInfoHttpHandler> cardInfoHttpHandlerBinding;

  public MyCardFragment$$InjectAdapter() {
    // The false flag marks it as not a singleton, so each get returns a new fragment.
    super("com.valtetia.jfb.ui.my.card.MyCardFragment", "members/com.valtetia.jfb.ui.my.card.MyCardFragment", false, MyCardFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    cardInfoHttpHandlerBinding = (Binding<CardInfoHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.CardInfoHttpHandler", MyCardFragment.class, getClass().getClassLoader());
  }

  @Override
  public MyCardFragment get() {
    MyCardFragment result = new MyCardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyCardFragment object) {
    // This is the only injected field, and it is filled through the same binding whether the
    // fragment is built here or injected later.
    object.cardInfoHandler = cardInfoHttpHandlerBinding.get();
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The handler is a field dependency, so nothing goes into getBindings.
    injectMembersBindings.add(cardInfoHttpHandlerBinding);
  }

}
