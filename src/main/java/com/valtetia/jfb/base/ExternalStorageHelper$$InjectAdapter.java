/*
 * Dagger binding that builds ExternalStorageHelper. attach must run first: it resolves the Context
 * binding through the linker, and get and createInstance then pass that Context to the
 * constructor. getDependencies reports the Context binding as a get-dependency, so the graph knows
 * it must be ready before this one.
 */
package com.valtetia.jfb.base;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ExternalStorageHelper$$InjectAdapter extends Binding<ExternalStorageHelper>
    implements Provider<ExternalStorageHelper> {
  private Binding<Context> contextBinding;

  public ExternalStorageHelper$$InjectAdapter() {
    // The true argument marks this binding as a singleton, which matches the @Singleton annotation
    // on the class.
    super("com.valtetia.jfb.base.ExternalStorageHelper", "members/com.valtetia.jfb.base.ExternalStorageHelper", true, ExternalStorageHelper.class);
  }

  /**
   * Looks up the binding for the constructor's {@code Context} parameter.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", ExternalStorageHelper.class, getClass().getClassLoader());
  }

  @Override
  public ExternalStorageHelper get() {
    return createInstance();
  }
  
  /**
   * Returns a new instance of {@link ExternalStorageHelper}.
   */
  public ExternalStorageHelper createInstance() {
    // Needs attach to have run first, because otherwise contextBinding is still null and this line
    // throws NullPointerException.
    ExternalStorageHelper result = new ExternalStorageHelper(contextBinding.get());
    return result;
  }

  /**
   * Reports the bindings this binding depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
  }
}
