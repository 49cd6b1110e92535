/*
 * Dagger binding for ImportActivity. attach asks the linker for bindings of the three handler and
 * DAO types and for BaseActivity's members binding. getDependencies reports all four as
 * member-injection dependencies, so the graph links them before use. get builds a new activity and
 * injects it, while injectMembers fills the three fields and then delegates to BaseActivity's
 * injection.
 */
package com.valtetia.jfb.ui.locallib;

import com.valtetia.jfb.database.WxLibDao;
import com.valtetia.jfb.request.AddressHttpHandler;
import com.valtetia.jfb.request.CheckHttpHandler;
import com.valtetia.jfb.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ImportActivity$$InjectAdapter extends Binding<ImportActivity> implements MembersInjector<ImportActivity>, Provider<ImportActivity> {
  private Binding<CheckHttpHandler> checkHandler;
  private Binding<WxLibDao> wxLibDao;
  private Binding<AddressHttpHandler> addressHandler;
  private Binding<BaseActivity> supertype;

  public ImportActivity$$InjectAdapter() {
    // Passes the provide key, the members key, a non-singleton flag and the class that requires
    // it.
    super("com.valtetia.jfb.ui.locallib.ImportActivity", "members/com.valtetia.jfb.ui.locallib.ImportActivity", false, ImportActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    checkHandler = (Binding<CheckHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.CheckHttpHandler", ImportActivity.class, getClass().getClassLoader());
    wxLibDao = (Binding<WxLibDao>) linker.requestBinding("com.valtetia.jfb.database.WxLibDao", ImportActivity.class, getClass().getClassLoader());
    addressHandler = (Binding<AddressHttpHandler>) linker.requestBinding("com.valtetia.jfb.request.AddressHttpHandler", ImportActivity.class, getClass().getClassLoader());
    // The supertype is requested by its members key, so only BaseActivity's field injection is
    // reused, not a provider for it.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.valtetia.jfb.ui.base.BaseActivity", ImportActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(checkHandler);
    injectMembersBindings.add(wxLibDao);
    injectMembersBindings.add(addressHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ImportActivity get() {
    ImportActivity result = new ImportActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ImportActivity object) {
    object.checkHandler = checkHandler.get();
    object.wxLibDao = wxLibDao.get();
    object.addressHandler = addressHandler.get();
    // Superclass injection runs after this class's own fields are assigned.
    supertype.injectMembers(object);
  }

}
