/*
 * Builds OkHttpHelper objects for a Dagger 1 object graph: attach first asks the Linker for the
 * OkHttpClient and Context bindings, and createInstance, get and injectMembers then fill the
 * helper's client and context fields from them. get and createInstance each construct a new
 * helper, so any single shared instance comes from the singleton flag passed in the constructor,
 * not from this class.
 */
package com.valtetia.jfb.request;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * com.valtetia.jfb.request.OkHttpHelper 's method injector
 * Auto generate for OkHttpHelper to inject client and context
 */
public final class OkHttpHelper$$InjectAdapter extends Binding<OkHttpHelper> implements Provider<OkHttpHelper>, MembersInjector<OkHttpHelper> {

    private Binding<OkHttpClient> clientBinding;
    private Binding<Context> contextBinding;

    public OkHttpHelper$$InjectAdapter() {
        super("com.valtetia.jfb.request.OkHttpHelper", "members/com.valtetia.jfb.request.OkHttpHelper", true, OkHttpHelper.class);
    }

    /**
     * create and inject an instance
     */
    public OkHttpHelper createInstance() {
        OkHttpHelper result = new OkHttpHelper();
        injectFields(result);
        return result;
    }

    /**
     * Needs attach to have run first; before that both bindings are null and this throws
     * NullPointerException.
     */
    public void injectFields(OkHttpHelper object) {
        object.client = clientBinding.get();
        object.context = contextBinding.get();
    }

    /**
     * override
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        clientBinding = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", OkHttpHelper.class,
                getClass().getClassLoader());
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", OkHttpHelper.class,
                getClass().getClassLoader());
    }

    /**
     * override
     */
    @Override public OkHttpHelper get() {
        OkHttpHelper result = new OkHttpHelper();
        injectFields(result);
        return result;
    }

    /**
     * override
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go into the members set because they are written into fields, not passed to a
        // constructor.
        injectMembersBindings.add(clientBinding);
        injectMembersBindings.add(contextBinding);
    }

    /**
     * override
     */
    @Override public void injectMembers(OkHttpHelper object) {
        injectFields(object);
    }

}
