/*
 * Supplies a FileScanActivity with its four storage and file helpers and then with the members of
 * BaseActivity, resolving each one through a Dagger Linker. attach must run before getDependencies
 * or injectMembers, because it fills the five binding fields those methods read, and they stay
 * null until then. get and createInstance build a new activity and inject it. injectMembers fills
 * an existing instance, such as the one FileScanActivity passes to inject.
 */
package com.valtetia.jfb.ui.sdfile;

import com.valtetia.jfb.base.ExternalStorageHelper;
import com.valtetia.jfb.base.FileAnalyzerHelper;
import com.valtetia.jfb.base.FileScannerHelper;
import com.valtetia.jfb.base.FileSortHelper;
import com.valtetia.jfb.ui.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FileScanActivity$$InjectAdapter extends Binding<FileScanActivity> implements MembersInjector<FileScanActivity>, Provider<FileScanActivity> {
  private Binding<ExternalStorageHelper> storageHelper;
  private Binding<FileScannerHelper> fileScanner;
  private Binding<FileSortHelper> fileSorter;
  private Binding<FileAnalyzerHelper> fileAnalyzer;
  /**
   * Refers to the members-injection binding of BaseActivity, so it fills the superclass's fields
   * rather than constructing an object.
   */
  private Binding<BaseActivity> supertype;

  public FileScanActivity$$InjectAdapter() {
    // The first key names the type for provision. The second key, with the members/ prefix, names
    // it for field injection. false marks the binding as not a singleton.
    super("com.valtetia.jfb.ui.sdfile.FileScanActivity", "members/com.valtetia.jfb.ui.sdfile.FileScanActivity", false, FileScanActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    storageHelper = (Binding<ExternalStorageHelper>) linker.requestBinding("com.valtetia.jfb.base.ExternalStorageHelper", FileScanActivity.class, getClass().getClassLoader());
    fileScanner = (Binding<FileScannerHelper>) linker.requestBinding("com.valtetia.jfb.base.FileScannerHelper", FileScanActivity.class, getClass().getClassLoader());
    fileSorter = (Binding<FileSortHelper>) linker.requestBinding("com.valtetia.jfb.base.FileSortHelper", FileScanActivity.class, getClass().getClassLoader());
    fileAnalyzer = (Binding<FileAnalyzerHelper>) linker.requestBinding("com.valtetia.jfb.base.FileAnalyzerHelper", FileScanActivity.class, getClass().getClassLoader());
    // The members/ key asks only for the field injector of BaseActivity, which injectMembers
    // applies last.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.valtetia.jfb.ui.base.BaseActivity", FileScanActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the members-injection set and none into the get set, because the
    // activity is built with its no-argument constructor.
    injectMembersBindings.add(storageHelper);
    injectMembersBindings.add(fileScanner);
    injectMembersBindings.add(fileSorter);
    injectMembersBindings.add(fileAnalyzer);
    injectMembersBindings.add(supertype);
  }

  public FileScanActivity createInstance() {
    FileScanActivity result = new FileScanActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public FileScanActivity get() {
    return createInstance();
  }

  @Override
  public void injectMembers(FileScanActivity target) {
    // Each helper is fetched from its binding at injection time, and the superclass fields are
    // filled only after these four.
    target.storageHelper = storageHelper.get();
    target.fileScanner = fileScanner.get();
    target.fileSorter = fileSorter.get();
    target.fileAnalyzer = fileAnalyzer.get();
    supertype.injectMembers(target);
  }
}
