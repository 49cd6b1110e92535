/*
 * Lets Dagger's object graph build and field-inject MyCardActivity without reflection. attach
 * resolves the tabAdapter binding and the BaseActivity members binding from the linker.
 * injectFields then sets tabAdapter and hands the remaining fields to the BaseActivity injector.
 * attach must run before get or injectMembers, otherwise both binding fields are still null.
 */
package com.valtetia.jfb.ui.my;

import com.valtetia.jfb.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MyCardActivity$$InjectAdapter
    extends Binding
    implements MembersInjector, Provider
{
  private Binding<MyTabAdapter> tabAdapterBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public MyCardActivity$$InjectAdapter() {
    // Keyed by the class name plus the members key, and marked as not singleton, so every get
    // builds a new activity.
    super("com.valtetia.jfb.ui.my.MyCardActivity",
      "members/com.valtetia.jfb.ui.my.MyCardActivity",
      false, com.valtetia.jfb.ui.my.MyCardActivity.class);
  }

  public MyCardActivity createInstance() {
    MyCardActivity activity = new MyCardActivity();
    injectFields(activity);
    return activity;
  }

  public void injectFields(MyCardActivity activity) {
    activity.tabAdapter = tabAdapterBinding.get();
    // Delegating here injects the fields declared on BaseActivity as well.
    baseActivityBinding.injectMembers(activity);
  }

  @Override
  public void attach(Linker linker) {
    tabAdapterBinding = (Binding<MyTabAdapter>)linker.requestBinding(
        "com.valtetia.jfb.ui.my.MyTabAdapter",
        MyCardActivity.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of BaseActivity, not for a way to construct
    // one.
    baseActivityBinding = (Binding<BaseActivity>)linker.requestBinding(
        "members/com.valtetia.jfb.ui.base.BaseActivity",
        MyCardActivity.class, getClass().getClassLoader(),
        false, true);
  }

  @Override
  public Object get() {
    return createInstance();
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(tabAdapterBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((com.valtetia.jfb.ui.my.MyCardActivity)object);
  }
}
