package com.valtetia.jfb;

import android.content.Context;

import com.valtetia.jfb.database.DaoMaster;
import com.valtetia.jfb.database.DaoSession;
import com.valtetia.jfb.database.WxLibDao;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for DBModule.
 */
public final class DBModule$$ModuleAdapter extends ModuleAdapter<DBModule> {
  private static final String[] INJECTS = { "members/com.valtetia.jfb.database.WxLibDao", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DBModule$$ModuleAdapter() {
    // The booleans mirror @Module: overrides false, complete false, library true.
    super(DBModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * DBModule has a no-argument constructor, so the adapter can build the module itself.
   */
  @Override public DBModule newModule() {
    return new DBModule();
  }

  /**
   * The dependencies run Context, DevOpenHelper, DaoMaster, DaoSession, then WxLibDao. Each key
   * here must match exactly what the next adapter requests.
   */
  @Override public void getBindings(BindingsGroup map, DBModule module) {
    // The key for a nested class uses '$', as in its binary name, not '.'.
    map.contributeProvidesBinding("com.valtetia.jfb.database.DaoMaster$DevOpenHelper", new ProvideDevOpenHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.valtetia.jfb.database.DaoMaster", new ProvideDaoMasterProvidesAdapter(module));
    map.contributeProvidesBinding("com.valtetia.jfb.database.DaoSession", new ProvideDaoSessionProvidesAdapter(module));
    map.contributeProvidesBinding("com.valtetia.jfb.database.WxLibDao", new ProvidePhoneLibDaoProvidesAdapter(module));
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideDevOpenHelperProvidesAdapter extends ProvidesBinding<DaoMaster.DevOpenHelper>
      implements Provider<DaoMaster.DevOpenHelper> {
    private final DBModule module;
    private Binding<Context> contextBinding;

    public ProvideDevOpenHelperProvidesAdapter(DBModule module) {
      super("com.valtetia.jfb.database.DaoMaster$DevOpenHelper", true, "com.valtetia.jfb.DBModule", "provideDevOpenHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Context is not bound in this module. Since complete is false, it resolves at link time
      // from AppModule in the same graph.
      contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", DBModule.class, getClass().getClassLoader());
    }

    @Override public DaoMaster.DevOpenHelper get() {
      return module.provideDevOpenHelper(contextBinding.get());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideDaoMasterProvidesAdapter extends ProvidesBinding<DaoMaster>
      implements Provider<DaoMaster> {
    private final DBModule module;
    private Binding<DaoMaster.DevOpenHelper> devOpenHelperBinding;

    public ProvideDaoMasterProvidesAdapter(DBModule module) {
      super("com.valtetia.jfb.database.DaoMaster", true, "com.valtetia.jfb.DBModule", "provideDaoMaster");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Because DaoMaster requests the helper binding, resolving DaoMaster also creates the
      // helper.
      devOpenHelperBinding = (Binding<DaoMaster.DevOpenHelper>) linker.requestBinding("com.valtetia.jfb.database.DaoMaster$DevOpenHelper", DBModule.class, getClass().getClassLoader());
    }

    @Override public DaoMaster get() {
      return module.provideDaoMaster(devOpenHelperBinding.get());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Each adapter reports only its direct dependency, and validation follows the chain one
      // binding at a time.
      getBindings.add(devOpenHelperBinding);
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvideDaoSessionProvidesAdapter extends ProvidesBinding<DaoSession>
      implements Provider<DaoSession> {
    private final DBModule module;
    private Binding<DaoMaster> daoMasterBinding;

    public ProvideDaoSessionProvidesAdapter(DBModule module) {
      super("com.valtetia.jfb.database.DaoSession", true, "com.valtetia.jfb.DBModule", "provideDaoSession");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      daoMasterBinding = (Binding<DaoMaster>) linker.requestBinding("com.valtetia.jfb.database.DaoMaster", DBModule.class, getClass().getClassLoader());
    }

    @Override public DaoSession get() {
      return module.provideDaoSession(daoMasterBinding.get());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(daoMasterBinding);
    }
  }

  /**
   * A {@code @Provides} method's binding.
   */
  public static final class ProvidePhoneLibDaoProvidesAdapter extends ProvidesBinding<WxLibDao>
      implements Provider<WxLibDao> {
    private final DBModule module;
    private Binding<DaoSession> daoSessionBinding;

    public ProvidePhoneLibDaoProvidesAdapter(DBModule module) {
      // The key is WxLibDao even though the method is named providePhoneLibDao. The method-name
      // string must match the module's actual method.
      super("com.valtetia.jfb.database.WxLibDao", true, "com.valtetia.jfb.DBModule", "providePhoneLibDao");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      daoSessionBinding = (Binding<DaoSession>) linker.requestBinding("com.valtetia.jfb.database.DaoSession", DBModule.class, getClass().getClassLoader());
    }

    @Override public WxLibDao get() {
      return module.providePhoneLibDao(daoSessionBinding.get());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(daoSessionBinding);
    }
  }
}
