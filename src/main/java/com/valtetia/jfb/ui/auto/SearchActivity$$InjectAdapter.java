/*
 * Dagger binding that builds a SearchActivity and fills its members. attach must run first to look
 * up the bindings for the account DAO and for BaseActivity's members. getDependencies reports both
 * as member-injection dependencies, and injectMembers sets wxLibDao before handing the rest to the
 * BaseActivity binding.
 */
package com.valtetia.jfb.ui.auto;

import com.valtetia.jfb.database.WxLibDao;
import com.valtetia.jfb.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} implementation for {@link SearchActivity}.
 */
public final class SearchActivity$$InjectAdapter extends Binding<SearchActivity> implements Provider<SearchActivity>, MembersInjector<SearchActivity> {
  private Binding<WxLibDao> wxLibDaoBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public SearchActivity$$InjectAdapter() {
    // Registers under both the provider key and the members key; NOT_SINGLETON makes each get()
    // build a new instance.
    super("com.valtetia.jfb.ui.auto.SearchActivity", "members/com.valtetia.jfb.ui.auto.SearchActivity", NOT_SINGLETON, SearchActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    wxLibDaoBinding = (Binding<WxLibDao>) linker.requestBinding("com.valtetia.jfb.database.WxLibDao", SearchActivity.class, getClass().getClassLoader());
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.valtetia.jfb.ui.base.BaseActivity", SearchActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(wxLibDaoBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public SearchActivity get() {
    SearchActivity result = new SearchActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SearchActivity object) {
    object.wxLibDao = wxLibDaoBinding.get();
    // Superclass members are injected after wxLibDao, through the members-only binding requested
    // in attach.
    baseActivityBinding.injectMembers(object);
  }

}
