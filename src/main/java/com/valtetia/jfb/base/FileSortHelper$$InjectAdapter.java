package com.valtetia.jfb.base;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for FileSortHelper. Its analyzer is field-injected after the no-arg constructor.
 */
public final class FileSortHelper$$InjectAdapter extends Binding<FileSortHelper>
    implements MembersInjector<FileSortHelper>, Provider<FileSortHelper> {
  private Binding<FileAnalyzerHelper> analyzerBinding;

  public FileSortHelper$$InjectAdapter() {
    // The true flag marks the binding singleton, matching @Singleton.
    super("com.valtetia.jfb.base.FileSortHelper", "members/com.valtetia.jfb.base.FileSortHelper", true, FileSortHelper.class);
  }

  /**
   * Look up bindings for any fields and methods that have the {@code Inject} annotation on them.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Must run before get or injectMembers, or analyzerBinding is null.
    analyzerBinding = (Binding<FileAnalyzerHelper>)linker.requestBinding("com.valtetia.jfb.base.FileAnalyzerHelper", FileSortHelper.class, getClass().getClassLoader());
  }

  @Override
  public FileSortHelper get() {
    return createInstance();
  }
  
  /**
   * Returns an instance of {@link FileSortHelper} 
   * with its own injectable fields and methods satisfied.
   */
  public FileSortHelper createInstance() {
    FileSortHelper result = new FileSortHelper();
    // Without this step, the analyzer field stays null and sorting by extension fails.
    injectAnalyzer(result);
    return result;
  }

  /**
   * Reports the bindings this binding depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // The analyzer is a field dependency, so it belongs in injectMembersBindings.
    injectMembersBindings.add(analyzerBinding);
  }

  /**
   * Injects any member fields on the given object
   * that have the {@code Inject} annotation.
   */
  @Override
  public void injectMembers(FileSortHelper object) {
    injectAnalyzer(object);
  }

  /**
   * Injects member values on the following member(s):
   * <ul>
   * <li>{@link com.valtetia.jfb.base.FileSortHelper#analyzer}
   * </ul>
   */
  public void injectAnalyzer(FileSortHelper object) {
    object.analyzer = analyzerBinding.get();
  }
}
