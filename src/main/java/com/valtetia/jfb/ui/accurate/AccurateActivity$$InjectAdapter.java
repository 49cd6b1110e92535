package com.valtetia.jfb.ui.accurate;

import com.valtetia.jfb.base.PhoneLibHelper;
import com.valtetia.jfb.request.CheckHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AccurateActivity$$InjectAdapter extends Binding<AccurateActivity>
        implements Provider<AccurateActivity>, MembersInjector<AccurateActivity> {
    private Binding<CheckHttpHandler> checkHttpHandler;
    private Binding<PhoneLibHelper> phoneLibHelper;
    private Binding<BaseActivity> supertype;

    public AccurateActivity$$InjectAdapter() {
        super("com.valtetia.jfb.ui.accurate.AccurateActivity", "members/com.valtetia.jfb.ui.accurate.AccurateActivity", false, com.valtetia.jfb.ui.accurate.AccurateActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        checkHttpHandler = (Binding<CheckHttpHandler>)linker.requestBinding("com.valtetia.jfb.request.CheckHttpHandler", com.valtetia.jfb.ui.accurate.AccurateActivity.class, getClass().getClassLoader());
        phoneLibHelper = (Binding<PhoneLibHelper>)linker.requestBinding("com.valtetia.jfb.base.PhoneLibHelper", com.valtetia.jfb.ui.accurate.AccurateActivity.class, getClass().getClassLoader());
        supertype = (Binding<BaseActivity>)linker.requestBinding("members/com.valtetia.jfb.ui.base.BaseActivity", com.valtetia.jfb.ui.accurate.AccurateActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(checkHttpHandler);
        injectMembersBindings.add(phoneLibHelper);
        injectMembersBindings.add(supertype);
    }

    @Override
    public com.valtetia.jfb.ui.accurate.AccurateActivity get() {
        com.valtetia.jfb.ui.accurate.AccurateActivity result = new com.valtetia.jfb.ui.accurate.AccurateActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(com.valtetia.jfb.ui.accurate.AccurateActivity object) {
        object.checkHttpHandler = checkHttpHandler.get();
        object.phoneLibHelper = phoneLibHelper.get();
        supertype.injectMembers(object);
    }

}
