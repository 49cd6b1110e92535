package com.valtetia.jfb.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link NetworkHelper} and injects its fields.
 */
public final class NetworkHelper$$InjectAdapter extends Binding implements Provider, MembersInjector {
	private Binding<ConnectivityManager> connectivityManagerBinding;
	private Binding<WifiManager> wifiManagerBinding;
	private Binding<Context> contextBinding;

    public NetworkHelper$$InjectAdapter() {
      // Keys must match NetworkHelper's fully qualified name; true marks the binding as a
      // singleton, matching @Singleton.
      super("com.valtetia.jfb.base.NetworkHelper", "members/com.valtetia.jfb.base.NetworkHelper", true, NetworkHelper.class);
    }

	/**
	 * Uses the no-arg constructor and then field injection, so attach must have run first.
	 */
	public NetworkHelper createInstance() {
		NetworkHelper instance = new NetworkHelper();
	    injectFields(instance);
	    return instance;
	}
	
	public void injectFields(NetworkHelper instance) {
        // Each get() on a binding resolves through the linked graph; the bindings are null until
        // attach is called.
        instance.connectivityManager = connectivityManagerBinding.get();
        instance.wifiManager = wifiManagerBinding.get();
        instance.context = contextBinding.get();
	}
	
	@Override
      public void attach(Linker linker) {
        // Requests one binding per injected field, keyed by type name, with NetworkHelper recorded
        // as the class that requires them.
        connectivityManagerBinding = (Binding<ConnectivityManager>) linker.requestBinding("android.net.ConnectivityManager", NetworkHelper.class, getClass().getClassLoader());
        wifiManagerBinding = (Binding<WifiManager>) linker.requestBinding("android.net.wifi.WifiManager", NetworkHelper.class, getClass().getClassLoader());
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", NetworkHelper.class, getClass().getClassLoader());
      }

    @Override
    public Object get() {
      return createInstance();
    }
    
    @Override
      public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // All three are field dependencies, so they go into the members set; the constructor needs
        // nothing.
        injectMembersBindings.add(connectivityManagerBinding);
        injectMembersBindings.add(wifiManagerBinding);
        injectMembersBindings.add(contextBinding);
      }
    
    @Override
    public void injectMembers(Object instance) {
      // Lets Dagger inject an instance it did not create, such as one built with the Context
      // constructor.
      injectFields((NetworkHelper) instance);
    }
}
