/*
 * Provides and injects FeedBackActivity. It resolves the OtherHttpHandler binding and the
 * BaseActivity members binding, sets httpHandler, and then hands the rest of the field injection
 * to the base class binding. attach must run before injectFields, createInstance or get, because
 * the two binding fields stay null until it does.
 */
package com.valtetia.jfb.ui.feedback;

import com.valtetia.jfb.request.OtherHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FeedBackActivity$$InjectAdapter extends Binding<FeedBackActivity> implements MembersInjector<FeedBackActivity>, Provider<FeedBackActivity> {
    private Binding<OtherHttpHandler> httpHandlerBinding;
    private Binding<com.valtetia.jfb.ui.base.BaseActivity> baseActivityBinding;

    public FeedBackActivity$$InjectAdapter() {
        // Registers both the provision key and the members key for the class. Instances are not
        // singletons.
        super("com.valtetia.jfb.ui.feedback.FeedBackActivity", "members/com.valtetia.jfb.ui.feedback.FeedBackActivity", false, FeedBackActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        httpHandlerBinding = (Binding<OtherHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.OtherHttpHandler", FeedBackActivity.class, getClass().getClassLoader());
        baseActivityBinding = (Binding<com.valtetia.jfb.ui.base.BaseActivity>) linker.requestBinding("members/com.valtetia.jfb.ui.base.BaseActivity", FeedBackActivity.class, getClass().getClassLoader(), false, true);
    }

    public FeedBackActivity createInstance() {
        FeedBackActivity sub = new FeedBackActivity();
        injectFields(sub);
        return sub;
    }

    public void injectFields(FeedBackActivity object) {
        object.httpHandler = httpHandlerBinding.get();
        // The own field is set first, then the superclass members, so BaseActivity's injections
        // also reach this activity.
        baseActivityBinding.injectMembers(object);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(httpHandlerBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public FeedBackActivity get() {
        // Each call builds a new activity whose fields are already injected.
        return createInstance();
    }

    @Override
    public void injectMembers(FeedBackActivity object) {
        injectFields(object);
    }
}
