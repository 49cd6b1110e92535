package com.valtetia.jfb;

import android.content.Context;
import android.content.pm.PackageManager;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.valtetia.jfb.components.otto.BusProvider;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for AppModule.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  /**
   * The "members/" key requests members injection of MyApp, which objectGraph.inject(this) relies
   * on.
   */
  private static final String[] INJECTS = { "members/com.valtetia.jfb.MyApp", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AppModule$$ModuleAdapter() {
    // The booleans mirror @Module: overrides false, complete false, library true. AppModule has
    // only a Context constructor, so its instance has to be passed to ObjectGraph.create.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Keys are fully qualified class names. They must match the key each adapter passes to super and
   * the keys its dependents request, or linking fails.
   */
  @Override public void getBindings(BindingsGroup map, AppModule module) {
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideMainBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.valtetia.jfb.components.otto.BusProvider", new ProvideBusProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOKHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.pm.PackageManager", new ProvidePackageManagerProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final AppModule module;

    public ProvideContextProvidesAdapter(AppModule module) {
      // true marks the binding as singleton, matching @Singleton. The last two strings name the
      // module class and its provider method.
      super("android.content.Context", true, "com.valtetia.jfb.AppModule", "provideContext");
      this.module = module;
      // Library bindings are not reported as unused when the graph is validated.
      setLibrary(true);
    }

    /**
     * No attach step is needed because provideContext takes no arguments.
     */
    @Override public Context get() {
      return module.provideContext();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidePackageManagerProvidesAdapter extends ProvidesBinding<PackageManager>
      implements Provider<PackageManager> {
    private final AppModule module;
    private Binding<Context> contextBinding;

    public ProvidePackageManagerProvidesAdapter(AppModule module) {
      super("android.content.pm.PackageManager", true, "com.valtetia.jfb.AppModule", "providePackageManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Runs during linking, before any get() call, and get() depends on contextBinding having
      // been set here. AppModule.class is passed as the requester of the binding.
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override public PackageManager get() {
      return module.providePackageManager(contextBinding.get());
    }

    /**
     * Declares the Context dependency so graph validation can check it and detect cycles.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideMainBusProvidesAdapter extends ProvidesBinding<Bus>
      implements Provider<Bus> {
    private final AppModule module;
    private Binding<BusProvider> busProviderBinding;

    public ProvideMainBusProvidesAdapter(AppModule module) {
      super("com.squareup.otto.Bus", true, "com.valtetia.jfb.AppModule", "provideMainBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Bus depends on the BusProvider binding from this same module.
      busProviderBinding = (Binding<BusProvider>) linker.requestBinding("com.valtetia.jfb.components.otto.BusProvider", AppModule.class, getClass().getClassLoader());
    }

    @Override public Bus get() {
      return module.provideMainBus(busProviderBinding.get());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(busProviderBinding);
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideBusProviderProvidesAdapter extends ProvidesBinding<BusProvider>
      implements Provider<BusProvider> {
    private final AppModule module;

    public ProvideBusProviderProvidesAdapter(AppModule module) {
      super("com.valtetia.jfb.components.otto.BusProvider", true, "com.valtetia.jfb.AppModule", "provideBusProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override public BusProvider get() {
      return module.provideBusProvider();
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideOKHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private final AppModule module;

    public ProvideOKHttpClientProvidesAdapter(AppModule module) {
      super("com.squareup.okhttp.OkHttpClient", true, "com.valtetia.jfb.AppModule", "provideOKHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public OkHttpClient get() {
      return module.provideOKHttpClient();
    }
  }
}
