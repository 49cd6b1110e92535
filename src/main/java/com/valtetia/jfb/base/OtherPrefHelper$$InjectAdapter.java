package com.valtetia.jfb.base;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link OtherPrefHelper} through its injected constructor.
 */
public final class OtherPrefHelper$$InjectAdapter extends Binding implements Provider {
	private Binding<Context> contextBinding;

    public OtherPrefHelper$$InjectAdapter() {
      // true makes this a singleton binding, matching @Singleton on OtherPrefHelper.
      super("com.valtetia.jfb.base.OtherPrefHelper", "members/com.valtetia.jfb.base.OtherPrefHelper", true, OtherPrefHelper.class);
    }
    
	public OtherPrefHelper createInstance() {
		// The Context comes from the binding linked in attach, so attach must run before get.
		Context localContext = contextBinding.get();
		return new OtherPrefHelper(localContext);
	}
	
	@Override
      public void attach(Linker linker) {
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", OtherPrefHelper.class, getClass().getClassLoader());
      }

    @Override
    public Object get() {
      return createInstance();
    }
    
    @Override
      public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // Context is a constructor argument, so it goes into getBindings; there are no injected
        // fields.
        getBindings.add(contextBinding);
      }
}
