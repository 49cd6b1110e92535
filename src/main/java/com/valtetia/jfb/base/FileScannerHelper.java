package com.valtetia.jfb.base;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Lists what a directory holds.
 */
@Singleton
public class FileScannerHelper {

    @Inject
    public FileScannerHelper() {
    }

    /**
     * The files and folders in dir, and with recursive those of every folder below it too. A
     * path that is no readable folder gives an empty list.
     */
    public List<File> scanDirectory(String dir, boolean recursive) {
        List<File> result = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return result;
        }
        Collections.addAll(result, files);
        for (File file : files) {
            if (recursive && file.isDirectory()) {
                result.addAll(scanDirectory(file.getAbsolutePath(), true));
            }
        }
        return result;
    }
}
