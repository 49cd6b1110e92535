/*
 * Dagger 1 adapter that creates PostCardHttpHandler objects and injects their okHttpHelper and
 * context fields from bindings the Linker resolves in attach.
 */
package com.valtetia.jfb.request;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * 得到的PostCardHttpHandler$$InjectAdapter
 */
public final class PostCardHttpHandler$$InjectAdapter
        extends Binding<PostCardHttpHandler>
        implements Provider<PostCardHttpHandler>, MembersInjector<PostCardHttpHandler> {
    private Binding<OkHttpHelper> okHttpHelperBinding;
    private Binding<Context> contextBinding;
    public PostCardHttpHandler$$InjectAdapter() {
        // false marks the binding unscoped, so get() returns a new handler on each call.
        super("com.valtetia.jfb.request.PostCardHttpHandler",
                "members/com.valtetia.jfb.request.PostCardHttpHandler", false, PostCardHttpHandler.class);
    }

    /**
     * create and inject an instance
     */
    public PostCardHttpHandler createInstance() {
        PostCardHttpHandler result = new PostCardHttpHandler();
        injectFields(result);
        return result;
    }

    /**
     * Depends on attach having set both bindings; run earlier, it throws NullPointerException.
     */
    public void injectFields(PostCardHttpHandler object) {
        object.okHttpHelper = okHttpHelperBinding.get();
        object.context = contextBinding.get();
    }

    /**
     * override
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        // Both lookups name PostCardHttpHandler as the requiring class, so a missing binding is
        // reported against it.
        okHttpHelperBinding = (Binding<OkHttpHelper>) linker.requestBinding("com.valtetia.jfb.request.OkHttpHelper",
                PostCardHttpHandler.class, getClass().getClassLoader());
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", PostCardHttpHandler.class,
                getClass().getClassLoader());
    }

    /**
     * override
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listing both here lets the graph validate and link them before injectFields reads them.
        injectMembersBindings.add(okHttpHelperBinding);
        injectMembersBindings.add(contextBinding);
    }

    /**
     * override
     */
    @Override public PostCardHttpHandler get() {
        // Same result as createInstance: a fresh handler with both fields filled.
        return createInstance();
    }

    /**
     * override
     */
    @Override public void injectMembers(PostCardHttpHandler object) {
        injectFields(object);
    }

}
