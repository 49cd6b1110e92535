/*
 * Supplies and fills UserFragment instances for the dependency graph, with a single injected
 * dependency, the CheckHttpHandler.
 */
package com.valtetia.jfb.ui.tab;

import com.valtetia.jfb.request.CheckHttpHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for classes that have fields annotated with {@code @Inject}. It
 * creates instances and also injects members of instances provided elsewhere.
 */
public final class UserFragment$$InjectAdapter extends Binding<UserFragment>
  implements MembersInjector<UserFragment>, Provider<UserFragment> {
  /**
   * Resolved in attach; calling injectMembers before attach would fail on this null binding.
   */
  private Binding<CheckHttpHandler> checkHandler;

  public UserFragment$$InjectAdapter() {
    // NOT_SINGLETON means every get() builds a new fragment.
    super("com.valtetia.jfb.ui.tab.UserFragment", "members/com.valtetia.jfb.ui.tab.UserFragment", NOT_SINGLETON, UserFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    checkHandler = (Binding<CheckHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.CheckHttpHandler", UserFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed only as a member-injection dependency, because construction takes no arguments.
    injectMembersBindings.add(checkHandler);
  }

  @Override
  public UserFragment get() {
    UserFragment result = new UserFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserFragment object) {
    // Each call asks the binding again, so the handler's scope is decided by its own binding.
    object.checkHandler = checkHandler.get();
  }

}
