/*
 * Lets Dagger 1 create and fill OtherHttpHandler objects: attach resolves the OkHttpHelper and
 * Context bindings, and get, createInstance and injectMembers all end in injectFields, which
 * copies one value from each binding into the handler's fields.
 */
package com.valtetia.jfb.request;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Inject Adapter Class for OtherHttpHandler
 */
public final class OtherHttpHandler$$InjectAdapter extends Binding<OtherHttpHandler> implements Provider<OtherHttpHandler>, MembersInjector<OtherHttpHandler> {
    private Binding<OkHttpHelper> okHttpHelperBinding;
    private Binding<Context> contextBinding;
    public OtherHttpHandler$$InjectAdapter() {
        // false leaves this binding unscoped, so every get() builds a fresh handler; they share
        // one helper only to the extent the OkHttpHelper binding is itself singleton.
        super("com.valtetia.jfb.request.OtherHttpHandler", "members/com.valtetia.jfb.request.OtherHttpHandler", false, OtherHttpHandler.class);
    }

    /**
     * create and inject an instance
     */
    public OtherHttpHandler createInstance() {
        OtherHttpHandler result = new OtherHttpHandler();
        injectFields(result);
        return result;
    }

    /**
     * Call only after attach; the bindings stay null until then.
     */
    public void injectFields(OtherHttpHandler object) {
        object.okHttpHelper = okHttpHelperBinding.get();
        object.context = contextBinding.get();
    }

    /**
     * inject and override
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        // The key string must equal the provide key OkHttpHelper's adapter registers, or the
        // Linker cannot match them.
        okHttpHelperBinding = (Binding<OkHttpHelper>) linker.requestBinding("com.valtetia.jfb.request.OkHttpHelper", OtherHttpHandler.class, getClass().getClassLoader());
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", OtherHttpHandler.class, getClass().getClassLoader());
    }

    /**
     * override
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(okHttpHelperBinding);
        injectMembersBindings.add(contextBinding);
    }

    /**
     * inject and override
     */
    @Override public OtherHttpHandler get() {
        return createInstance();
    }

    /**
     * inject and override
     */
    @Override public void injectMembers(OtherHttpHandler object) {
        injectFields(object);
    }

}
