/*
 * Supplies FindFragment instances and fills their injected field for the object graph. attach
 * resolves the FindHttpHandler binding by its key through the linker, getDependencies reports it
 * as a members dependency, and get or injectMembers copy its value into the fragment. attach must
 * run before get or injectMembers, because the handler binding stays null until then.
 */
package com.valtetia.jfb.ui.tab;

import com.valtetia.jfb.request.FindHttpHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FindFragment$$InjectAdapter extends Binding<FindFragment>
    implements Provider<FindFragment>, MembersInjector<FindFragment> {
  private Binding<FindHttpHandler> findHandler;

  public FindFragment$$InjectAdapter() {
    super("com.valtetia.jfb.ui.tab.FindFragment", "members/com.valtetia.jfb.ui.tab.FindFragment", false,
        FindFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    findHandler = (Binding<FindHttpHandler>) linker.requestBinding(
        "com.valtetia.jfb.request.FindHttpHandler",
        FindFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(findHandler);
  }

  @Override
  public FindFragment get() {
    FindFragment result = new FindFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FindFragment object) {
    // This is the path taken when MainActivity's graph injects a fragment that already exists, not
    // only through get.
    object.findHandler = findHandler.get();
  }
}
