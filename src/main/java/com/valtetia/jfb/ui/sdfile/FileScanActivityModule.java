package com.valtetia.jfb.ui.sdfile;

import dagger.Module;

/**
 * Lets FileScanActivity_ be injected from the application graph; it keeps the screen it was made for.
 */
@Module(injects = { FileScanActivity_.class }, complete = false, library = true)
public class FileScanActivityModule {

    private FileScanActivity activity;

    public FileScanActivityModule(FileScanActivity activity) {
        this.activity = activity;
    }
}
