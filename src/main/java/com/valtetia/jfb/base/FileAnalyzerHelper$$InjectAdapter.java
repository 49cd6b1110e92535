/*
 * Dagger binding for FileAnalyzerHelper. The class has no dependencies, so there is no attach
 * step, and createInstance just calls the no-argument constructor. The true flag marks the binding
 * as a singleton.
 */
package com.valtetia.jfb.base;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class FileAnalyzerHelper$$InjectAdapter extends Binding<FileAnalyzerHelper>
    implements Provider<FileAnalyzerHelper> {

  public FileAnalyzerHelper$$InjectAdapter() {
    super("com.valtetia.jfb.base.FileAnalyzerHelper", "members/com.valtetia.jfb.base.FileAnalyzerHelper", true, FileAnalyzerHelper.class);
  }

  @Override
  public FileAnalyzerHelper get() {
    return createInstance();
  }
  
  /**
   * Returns a new instance of {@link FileAnalyzerHelper}.
   */
  public FileAnalyzerHelper createInstance() {
    FileAnalyzerHelper result = new FileAnalyzerHelper();
    return result;
  }
}
