/*
 * Exposes the four provider methods of MyCardActivityModule to Dagger's object graph as bindings
 * keyed by type name. getBindings registers one adapter per method. Each adapter's get calls that
 * method on the module instance it was built with. The FragmentManager adapter first resolves the
 * MyCardActivity binding in attach, so that its get can pass the activity in.
 */
package com.valtetia.jfb.ui.my;

import android.support.v4.app.FragmentManager;

import com.valtetia.jfb.ui.my.card.MyCardFragment;
import com.valtetia.jfb.ui.my.card.MyGroupFragment;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class MyCardActivityModule$$ModuleAdapter extends ModuleAdapter<MyCardActivityModule> {
  /**
   * Member-injection keys for the classes this module may inject; they match the injects list on
   * the module annotation.
   */
  private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.my.MyCardActivity_", "members/com.valtetia.jfb.ui.my.card.MyCardFragment_", "members/com.valtetia.jfb.ui.my.card.MyGroupFragment_" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MyCardActivityModule$$ModuleAdapter() {
    // The flags mean: not overriding, no includes, not complete and library, matching complete =
    // false and library = true on the module.
    super(MyCardActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup bindings, MyCardActivityModule module) {
    // Keys are fully qualified type names, so a request for one of these types is served by the
    // matching adapter.
    bindings.contributeProvidesBinding("com.valtetia.jfb.ui.my.MyCardActivity", new ProvideMyCardActivityProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.valtetia.jfb.ui.my.card.MyCardFragment", new ProvideMyCardFragmentProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.valtetia.jfb.ui.my.card.MyGroupFragment", new ProvideMyGroupFragmentProvidesAdapter(module));
    bindings.contributeProvidesBinding("android.support.v4.app.FragmentManager", new ProvideFragmentManagerProvidesAdapter(module));
  }

  /**
   * Provides the Dagger injector with access to {@code @Provides}-annotated methods from {@link
   * MyCardActivityModule}.
   */
  public static final class ProvideMyCardActivityProvidesAdapter extends ProvidesBinding<MyCardActivity> implements Provider<MyCardActivity> {
    private final MyCardActivityModule module;

    public ProvideMyCardActivityProvidesAdapter(MyCardActivityModule module) {
      // true marks the binding as singleton, so the graph calls get once and reuses the result;
      // setLibrary(true) lets the binding go unused without an error.
      super("com.valtetia.jfb.ui.my.MyCardActivity", true, "com.valtetia.jfb.ui.my.MyCardActivityModule", "provideMyCardActivity");
      this.module = module;
      setLibrary(true);
    }

    @Override public MyCardActivity get() {
      return module.provideMyCardActivity();
    }
  }

  /**
   * Provides the Dagger injector with access to {@code @Provides}-annotated methods from {@link
   * MyCardActivityModule}.
   */
  public static final class ProvideMyCardFragmentProvidesAdapter extends ProvidesBinding<MyCardFragment> implements Provider<MyCardFragment> {
    private final MyCardActivityModule module;

    public ProvideMyCardFragmentProvidesAdapter(MyCardActivityModule module) {
      super("com.valtetia.jfb.ui.my.card.MyCardFragment", true, "com.valtetia.jfb.ui.my.MyCardActivityModule", "provideMyCardFragment");
      this.module = module;
      setLibrary(true);
    }

    @Override public MyCardFragment get() {
      // Because the binding is singleton, one activity's graph returns the same fragment each time
      // it is requested.
      return module.provideMyCardFragment();
    }
  }

  /**
   * Provides the Dagger injector with access to {@code @Provides}-annotated methods from {@link
   * MyCardActivityModule}.
   */
  public static final class ProvideMyGroupFragmentProvidesAdapter extends ProvidesBinding<MyGroupFragment> implements Provider<MyGroupFragment> {
    private final MyCardActivityModule module;

    public ProvideMyGroupFragmentProvidesAdapter(MyCardActivityModule module) {
      super("com.valtetia.jfb.ui.my.card.MyGroupFragment", true, "com.valtetia.jfb.ui.my.MyCardActivityModule", "provideMyGroupFragment");
      this.module = module;
      setLibrary(true);
    }

    @Override public MyGroupFragment get() {
      return module.provideMyGroupFragment();
    }
  }

  /**
   * Provides the Dagger injector with access to {@code @Provides}-annotated methods from {@link
   * MyCardActivityModule}.
   */
  public static final class ProvideFragmentManagerProvidesAdapter extends ProvidesBinding<FragmentManager> implements Provider<FragmentManager> {
    private final MyCardActivityModule module;
    private Binding<MyCardActivity> activityBinding;

    public ProvideFragmentManagerProvidesAdapter(MyCardActivityModule module) {
      super("android.support.v4.app.FragmentManager", true, "com.valtetia.jfb.ui.my.MyCardActivityModule", "provideFragmentManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Must run before get, which would otherwise throw because activityBinding would still be
      // null.
      activityBinding = (Binding<MyCardActivity>) linker.requestBinding("com.valtetia.jfb.ui.my.MyCardActivity", MyCardActivityModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listed as a get dependency, so the linker links and checks the activity binding before
      // this one is used.
      getBindings.add(activityBinding);
    }

    @Override public FragmentManager get() {
      // The graph's MyCardActivity binding yields the activity the module was constructed with, so
      // the FragmentManager comes from that activity.
      return module.provideFragmentManager(activityBinding.get());
    }
  }
}
