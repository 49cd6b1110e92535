package com.valtetia.jfb.base;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<ActivityHelper>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor {@link ActivityHelper#ActivityHelper}</li>
 * </ul>
 *
 * @see ActivityHelper
 */
public final class ActivityHelper$$InjectAdapter extends Binding<ActivityHelper>
    implements Provider<ActivityHelper> {

  /**
   * Creates a new binding to the constructor
   * {@link ActivityHelper#ActivityHelper}.
   */
  public ActivityHelper$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on ActivityHelper.
    super("com.valtetia.jfb.base.ActivityHelper", "members/com.valtetia.jfb.base.ActivityHelper", true, ActivityHelper.class);
  }
  
  

  /**
   * Returns a new {@link ActivityHelper} instance,
   * with its dependencies injected.
   *
   * @return a new {@link ActivityHelper} instance,
   * with its dependencies injected.
   */
  public ActivityHelper newInstance() {
    return new ActivityHelper();
  }
  
  @Override
  public ActivityHelper get() {
    // Each call builds a new object; reuse comes from the singleton flag, not from this method.
    return newInstance();
  }
}
