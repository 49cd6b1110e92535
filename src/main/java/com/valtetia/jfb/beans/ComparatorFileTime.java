/*
 * Sorts File objects newest first by last-modified time, and files with equal timestamps compare
 * as equal.
 */
package com.valtetia.jfb.beans;

import java.io.File;
import java.util.Comparator;

public class ComparatorFileTime implements Comparator {
    public int compareLastModified(File file, File file1) {
        // A file modified at 200 ms returns -1 against one at 100 ms, so it sorts first.
        if (file.lastModified() > file1.lastModified()) {
            return -1;
        } else if (file.lastModified() == file1.lastModified()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int compare(Object o, Object o2) {
        // Raw Comparator cast, so any non-File element throws ClassCastException here.
        return compareLastModified((File) o, (File) o2);
    }
}
