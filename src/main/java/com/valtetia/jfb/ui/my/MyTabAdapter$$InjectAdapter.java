/*
 * Tells Dagger how to build a MyTabAdapter. attach resolves four dependency bindings by key, and
 * it must run before get or injectMembers, which read them. get passes the FragmentManager and
 * MyCardActivity to the constructor, then injectMembers fills the two fragment fields.
 * getDependencies reports the constructor inputs apart from the field inputs.
 */
package com.valtetia.jfb.ui.my;

import android.support.v4.app.FragmentManager;

import com.valtetia.jfb.ui.my.card.MyCardFragment;
import com.valtetia.jfb.ui.my.card.MyGroupFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MyTabAdapter$$InjectAdapter extends Binding<MyTabAdapter> implements MembersInjector<MyTabAdapter>, Provider<MyTabAdapter> {
  private Binding<FragmentManager> fragmentManagerBinding;
  private Binding<MyCardActivity> activityBinding;
  private Binding<MyCardFragment> cardFragmentBinding;
  private Binding<MyGroupFragment> groupFragmentBinding;

  public MyTabAdapter$$InjectAdapter() {
    // The keys are for providing the type and for injecting its members. The false flag marks it
    // as not a singleton, so each get builds a new adapter.
    super("com.valtetia.jfb.ui.my.MyTabAdapter", "members/com.valtetia.jfb.ui.my.MyTabAdapter", false, MyTabAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    fragmentManagerBinding = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", MyTabAdapter.class, getClass().getClassLoader());
    activityBinding = (Binding<MyCardActivity>) linker.requestBinding("com.valtetia.jfb.ui.my.MyCardActivity", MyTabAdapter.class, getClass().getClassLoader());
    cardFragmentBinding = (Binding<MyCardFragment>) linker.requestBinding("com.valtetia.jfb.ui.my.card.MyCardFragment", MyTabAdapter.class, getClass().getClassLoader());
    groupFragmentBinding = (Binding<MyGroupFragment>) linker.requestBinding("com.valtetia.jfb.ui.my.card.MyGroupFragment", MyTabAdapter.class, getClass().getClassLoader());
  }

  @Override
  public MyTabAdapter get() {
    // The argument order matches the @Inject constructor MyTabAdapter(FragmentManager,
    // MyCardActivity).
    MyTabAdapter result = new MyTabAdapter(fragmentManagerBinding.get(), activityBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyTabAdapter object) {
    // The fields are set after construction, so the constructor cannot read cardFragment or
    // groupFragment.
    object.cardFragment = cardFragmentBinding.get();
    object.groupFragment = groupFragmentBinding.get();
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor dependencies go in the first set and the field dependencies in the second.
    getBindings.add(fragmentManagerBinding);
    getBindings.add(activityBinding);
    injectMembersBindings.add(cardFragmentBinding);
    injectMembersBindings.add(groupFragmentBinding);
  }

}
