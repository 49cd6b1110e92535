/*
 * Supplies HomeFragment instances and fills its two injected fields for the object graph. attach
 * looks up the FindHttpHandler and OpenLinkHelper bindings by key through the linker,
 * getDependencies lists both as members dependencies, and injectMembers copies each binding's
 * value into the fragment. get builds a new fragment and runs the same injection. attach must come
 * before get or injectMembers, because both binding fields stay null until then.
 */
package com.valtetia.jfb.ui.tab;

import com.valtetia.jfb.request.FindHttpHandler;
import com.valtetia.jfb.ui.base.OpenLinkHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HomeFragment$$InjectAdapter extends Binding<HomeFragment>
    implements Provider<HomeFragment>, MembersInjector<HomeFragment> {
  private Binding<FindHttpHandler> findHandler;
  private Binding<OpenLinkHelper> openLinkHelper;

  public HomeFragment$$InjectAdapter() {
    super("com.valtetia.jfb.ui.tab.HomeFragment", "members/com.valtetia.jfb.ui.tab.HomeFragment", false,
        HomeFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    findHandler = (Binding<FindHttpHandler>) linker.requestBinding(
        "com.valtetia.jfb.request.FindHttpHandler",
        HomeFragment.class, getClass().getClassLoader());
    openLinkHelper = (Binding<OpenLinkHelper>) linker.requestBinding(
        "com.valtetia.jfb.ui.base.OpenLinkHelper",
        HomeFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(findHandler);
    injectMembersBindings.add(openLinkHelper);
  }

  @Override
  public HomeFragment get() {
    HomeFragment result = new HomeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HomeFragment object) {
    // Assigns directly to the fragment's package-private fields, which is why this class sits in
    // the same package.
    object.findHandler = findHandler.get();
    object.openLinkHelper = openLinkHelper.get();
  }
}
