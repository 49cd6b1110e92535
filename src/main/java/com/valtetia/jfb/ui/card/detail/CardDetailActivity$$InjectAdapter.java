/*
 * Dagger binding for CardDetailActivity that can build a new instance or inject an existing one.
 * attach looks up the bindings for CardInfoHttpHandler and for BaseActivity's members, and
 * getDependencies reports both as member-injection dependencies. attach must run before get or
 * injectMembers, because both binding fields start as null.
 */
package com.valtetia.jfb.ui.card.detail;

import com.valtetia.jfb.request.CardInfoHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CardDetailActivity$$InjectAdapter extends Binding<CardDetailActivity>
        implements Provider<CardDetailActivity>, MembersInjector<CardDetailActivity> {
    private Binding<CardInfoHttpHandler> httpHandler;
    private Binding<BaseActivity> base;

    public CardDetailActivity$$InjectAdapter() {
        super("com.valtetia.jfb.ui.card.detail.CardDetailActivity", "members/com.valtetia.jfb.ui.card.detail.CardDetailActivity", false, CardDetailActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        httpHandler = (Binding<CardInfoHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.CardInfoHttpHandler", CardDetailActivity.class, getClass().getClassLoader());
        // The members/ key means this binding is used only to fill BaseActivity's fields, as
        // injectMembers does, not to construct anything.
        base = (Binding<BaseActivity>) linker.requestBinding("members/com.valtetia.jfb.ui.base.BaseActivity", CardDetailActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(httpHandler);
        injectMembersBindings.add(base);
    }

    /**
     * The activity's own injectDependencies injects its existing instance instead of going through
     * this path.
     */
    @Override
    public CardDetailActivity get() {
        CardDetailActivity result = new CardDetailActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CardDetailActivity object) {
        // The activity's own field is set first, then the base class fields.
        object.httpHandler = httpHandler.get();
        base.injectMembers(object);
    }

}
