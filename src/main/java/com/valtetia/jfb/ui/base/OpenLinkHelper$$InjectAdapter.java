/*
 * Supplies OpenLinkHelper instances to the Dagger object graph. attach must run first, because it
 * fetches the Context binding that createInstance reads. Each get call builds a new helper.
 * getDependencies reports that Context binding so the graph links it.
 */
package com.valtetia.jfb.ui.base;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OpenLinkHelper$$InjectAdapter extends Binding<OpenLinkHelper>
        implements Provider<OpenLinkHelper> {
    private Binding<Context> contextBinding;

    public OpenLinkHelper$$InjectAdapter() {
        super("com.valtetia.jfb.ui.base.OpenLinkHelper", "members/com.valtetia.jfb.ui.base.OpenLinkHelper", false, OpenLinkHelper.class);
    }

    public OpenLinkHelper createInstance() {
        OpenLinkHelper result = new OpenLinkHelper(contextBinding.get());
        return result;
    }

    @Override
    public void attach(Linker linker) {
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", OpenLinkHelper.class, getClass().getClassLoader());
    }

    @Override
    public OpenLinkHelper get() {
        return createInstance();
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectMembers, Set<Binding<?>> injectMembersBindings) {
        injectMembers.add(contextBinding);
    }

}
