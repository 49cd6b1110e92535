/*
 * Dagger binding for AddFriendActivity. attach looks up bindings for the three injected field
 * types and for BaseActivity's members, and getDependencies reports all four as member-injection
 * dependencies. injectMembers copies the three instances into the fields and then lets the
 * supertype binding fill the inherited fields; get builds a fresh instance and injects it.
 */
package com.valtetia.jfb.ui.add;

import com.valtetia.jfb.base.PhoneLibHelper;
import com.valtetia.jfb.request.AddressHttpHandler;
import com.valtetia.jfb.request.CheckHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AddFriendActivity$$InjectAdapter extends Binding<AddFriendActivity>
      implements MembersInjector<AddFriendActivity>, Provider<AddFriendActivity> {
    private Binding<CheckHttpHandler> checkHandler;
    private Binding<PhoneLibHelper> phoneLibHelper;
    private Binding<AddressHttpHandler> addressHandler;
    private Binding<BaseActivity> supertype;

    public AddFriendActivity$$InjectAdapter() {
      // The first key is used to provide instances, the second to inject members; NOT_SINGLETON
      // makes every get() return a new object.
      super("com.valtetia.jfb.ui.add.AddFriendActivity", "members/com.valtetia.jfb.ui.add.AddFriendActivity", NOT_SINGLETON, AddFriendActivity.class);
    }

    @Override
    public void attach(Linker linker) {
      checkHandler = (Binding<CheckHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.CheckHttpHandler", AddFriendActivity.class, getClass().getClassLoader());
      phoneLibHelper = (Binding<PhoneLibHelper>) linker.requestBinding("com.valtetia.jfb.base.PhoneLibHelper", AddFriendActivity.class, getClass().getClassLoader());
      addressHandler = (Binding<AddressHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.AddressHttpHandler", AddFriendActivity.class, getClass().getClassLoader());
      // Requested by its members key, so only BaseActivity's field injection is used, not a
      // provider for it.
      supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.valtetia.jfb.ui.base.BaseActivity", AddFriendActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      injectMembersBindings.add(checkHandler);
      injectMembersBindings.add(phoneLibHelper);
      injectMembersBindings.add(addressHandler);
      injectMembersBindings.add(supertype);
    }

    @Override
    public AddFriendActivity get() {
      AddFriendActivity result = new AddFriendActivity();
      injectMembers(result);
      return result;
    }

    @Override
    public void injectMembers(AddFriendActivity object) {
      object.checkHandler = checkHandler.get();
      object.phoneLibHelper = phoneLibHelper.get();
      object.addressHandler = addressHandler.get();
      // Inherited fields are filled after this class's own three.
      supertype.injectMembers(object);
    }

  }
