package com.valtetia.jfb.ui.sdfile;

import dagger.internal.ModuleAdapter;

public final class FileScanActivityModule$$ModuleAdapter extends ModuleAdapter<FileScanActivityModule> {
  private static final String[] INJECTS = { "members/com.valtetia.jfb.ui.sdfile.FileScanActivity_", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FileScanActivityModule$$ModuleAdapter() {
    super(FileScanActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }
}
