/*
 * Dagger binding for GroupActivity, used when the object graph injects an activity instance.
 * attach resolves a binding for CardInfoHttpHandler and the members injector of BaseActivity.
 * injectMembers then sets cardHandler and lets the base-class binding fill its own fields. attach
 * must run before injectMembers or get, because both read the bindings it stores.
 */
package com.valtetia.jfb.ui.card.group;

import com.valtetia.jfb.request.CardInfoHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation which
 * creates instances of type {@linkplain GroupActivity GroupActivity}.
 *
 */
public final class GroupActivity$$InjectAdapter extends Binding<GroupActivity> implements MembersInjector<GroupActivity>, Provider<GroupActivity> {
  /**
   * Resolved in attach; null until then.
   */
  private Binding<CardInfoHttpHandler> cardHandler;
  /**
   * Members-injection binding for the superclass, so fields declared on BaseActivity are filled as
   * part of this injection.
   */
  private Binding<BaseActivity> supertype;

  public GroupActivity$$InjectAdapter() {
    // Gives the provide key and the "members/" key under which this class is looked up; false
    // marks the binding as not a singleton.
    super("com.valtetia.jfb.ui.card.group.GroupActivity", "members/com.valtetia.jfb.ui.card.group.GroupActivity", false, GroupActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    cardHandler = (Binding<CardInfoHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.CardInfoHttpHandler", GroupActivity.class, getClass().getClassLoader());
    // Requested under the members key so that only field injection of BaseActivity is asked for,
    // not construction.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.valtetia.jfb.ui.base.BaseActivity", GroupActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies of modules.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are reported as members-injection dependencies, since this binding only fills fields.
    injectMembersBindings.add(cardHandler);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of {@linkplain GroupActivity GroupActivity}.
   */
  @Override
  public GroupActivity get() {
    // Creates a plain instance outside the Android lifecycle; activities started by the system are
    // injected through injectMembers instead.
    GroupActivity result = new GroupActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields of {@code member}.
   */
  @Override
  public void injectMembers(GroupActivity member) {
    member.cardHandler = cardHandler.get();
    // Runs after the own field, so the subclass field is set before the superclass binding fills
    // the BaseActivity fields.
    supertype.injectMembers(member);
  }
}
