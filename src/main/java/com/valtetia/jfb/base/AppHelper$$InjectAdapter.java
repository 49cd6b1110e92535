package com.valtetia.jfb.base;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AppHelper>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor {@link AppHelper#AppHelper}</li>
 * <li>Injecting fields in {@link AppHelper} annotated {@link javax.inject.Inject @Inject}.</li>
 * </ul>
 *
 * @see AppHelper
 */
public final class AppHelper$$InjectAdapter extends Binding<AppHelper>
    implements MembersInjector<AppHelper>, Provider<AppHelper> {
  /**
   * Set in attach; injectFields and getDependencies expect attach to have run first, otherwise
   * they dereference null bindings.
   */
  private Binding<PackageManager> packageManagerBinding;
  private Binding<ActivityHelper> activityHelperBinding;
  private Binding<Context> contextBinding;

  /**
   * Creates a new binding to fields annotated {@link javax.inject.Inject @Inject} in
   * {@link AppHelper#AppHelper}.
   */
  public AppHelper$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on AppHelper.
    super("com.valtetia.jfb.base.AppHelper", "members/com.valtetia.jfb.base.AppHelper", true, AppHelper.class);
  }

  /**
   * Returns a new {@link AppHelper} instance,
   * with its dependencies injected.
   *
   * @return a new {@link AppHelper} instance,
   * with its dependencies injected.
   */
  public AppHelper newInstance() {
    // The constructor takes nothing, so every dependency arrives through field injection right
    // after it.
    AppHelper result = new AppHelper();
    injectFields(result);
    return result;
  }

  /**
   * Injects specific {@link AppHelper} members.
   *
   * @param object a {@link AppHelper} instance whose members should be injected.
   */
  public void injectFields(AppHelper object) {
    object.packageManager = packageManagerBinding.get();
    object.activityHelper = activityHelperBinding.get();
    object.context = contextBinding.get();
  }

  /**
   * Requests from the {@link Linker} the bindings for the fields
   * injected into a {@link AppHelper} instance.
   *
   * @param linker a linker used to obtain the field bindings.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names, and each one must resolve to a binding when the graph
    // is linked.
    packageManagerBinding = (Binding<PackageManager>)linker.requestBinding("android.content.pm.PackageManager", AppHelper.class, getClass().getClassLoader());
    activityHelperBinding = (Binding<ActivityHelper>)linker.requestBinding("com.valtetia.jfb.base.ActivityHelper", AppHelper.class, getClass().getClassLoader());
    contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", AppHelper.class, getClass().getClassLoader());
  }
  
  

  /**
   * Returns a new {@link AppHelper} instance,
   * with its dependencies injected.
   *
   * @return a new {@link AppHelper} instance,
   * with its dependencies injected.
   */
  @Override
  public AppHelper get() {
    // Each call creates and injects a new object; reuse comes from the singleton flag.
    return newInstance();
  }

  /**
   * Adds the {@link Binding Bindings} for any {@link javax.inject.Inject @Inject} fields
   * on {@link AppHelper}.
   *
   * @param injectMembersBindings an outgoing set to populate with the field bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are added, since AppHelper's constructor takes no parameters.
    injectMembersBindings.add(packageManagerBinding);
    injectMembersBindings.add(activityHelperBinding);
    injectMembersBindings.add(contextBinding);
  }

  /**
   * Injects {@link javax.inject.Inject @Inject} fields specific to {@code object}
   * @param object To object to inject fields into
   */
  @Override
  public void injectMembers(AppHelper object) {
    // Same as injectFields, for an object that already exists.
    injectFields(object);
  }
}
