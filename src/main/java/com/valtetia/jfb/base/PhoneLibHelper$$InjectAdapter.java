package com.valtetia.jfb.base;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link PhoneLibHelper} and injects its fields.
 */
public final class PhoneLibHelper$$InjectAdapter extends Binding implements Provider, MembersInjector {
	private Binding<Context> contextBinding;

    public PhoneLibHelper$$InjectAdapter() {
      // true makes this a singleton binding, matching @Singleton on PhoneLibHelper.
      super("com.valtetia.jfb.base.PhoneLibHelper", "members/com.valtetia.jfb.base.PhoneLibHelper", true, PhoneLibHelper.class);
    }
    
	public PhoneLibHelper createInstance() {
		// Created with the no-arg constructor and then field-injected, so attach must run first.
		PhoneLibHelper instance = new PhoneLibHelper();
	    injectFields(instance);
	    return instance;
	}
	
	public void injectFields(PhoneLibHelper instance) {
        instance.context = contextBinding.get();
	}
	
	@Override
      public void attach(Linker linker) {
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", PhoneLibHelper.class, getClass().getClassLoader());
      }

    @Override
    public Object get() {
      return createInstance();
    }
    
    @Override
      public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // context is a field dependency, so it is listed only in the members set.
        injectMembersBindings.add(contextBinding);
      }
    
    @Override
    public void injectMembers(Object instance) {
      // Injects context into an instance Dagger did not create.
      injectFields((PhoneLibHelper) instance);
    }
}
