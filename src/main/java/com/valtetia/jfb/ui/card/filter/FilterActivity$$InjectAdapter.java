package com.valtetia.jfb.ui.card.filter;

import com.valtetia.jfb.request.AddressHttpHandler;
import com.valtetia.jfb.request.CardInfoHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@code FilterActivity} instances and injects their members.
 */
public final class FilterActivity$$InjectAdapter extends Binding<FilterActivity> implements MembersInjector<FilterActivity>, Provider<FilterActivity> {
  private Binding<CardInfoHttpHandler> cardInfoHttpHandler;
  private Binding<AddressHttpHandler> addressHttpHandler;
  private Binding<BaseActivity> supertype;

  public FilterActivity$$InjectAdapter() {
    // Arguments: provider key, members-injection key, not a singleton, and the class that requires
    // the binding.
    super("com.valtetia.jfb.ui.card.filter.FilterActivity", "members/com.valtetia.jfb.ui.card.filter.FilterActivity", false, FilterActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    cardInfoHttpHandler = (Binding<CardInfoHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.CardInfoHttpHandler", FilterActivity.class, getClass().getClassLoader());
    addressHttpHandler = (Binding<AddressHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.AddressHttpHandler", FilterActivity.class, getClass().getClassLoader());
    // BaseActivity is linked through its members key, so only its field injection is requested and
    // not construction.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.valtetia.jfb.ui.base.BaseActivity", FilterActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Creates a new {@code FilterActivity} and injects its members.
   */
  @Override
  public FilterActivity get() {
    // The no-arg constructor is used, so construction needs no bindings. Only the member bindings
    // are reported in getDependencies.
    FilterActivity result = new FilterActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} fields of the given instance,
   * then the members of its superclass.
   */
  @Override
  public void injectMembers(FilterActivity object) {
    object.cardInfoHttpHandler = cardInfoHttpHandler.get();
    object.addressHttpHandler = addressHttpHandler.get();
    supertype.injectMembers(object);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cardInfoHttpHandler);
    injectMembersBindings.add(addressHttpHandler);
    injectMembersBindings.add(supertype);
  }

}
