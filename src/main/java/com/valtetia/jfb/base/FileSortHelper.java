/*
 * Sorts a file list in place by one of four modes. Each comparator puts directories before files.
 * sortFiles picks the comparator from the mode constant and uses name order for unknown values.
 * Name and extension comparisons go through a Collator for the default locale. Extension order
 * calls the injected FileAnalyzerHelper, so field injection must happen before that mode is used.
 */
package com.valtetia.jfb.base;

import java.io.File;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileSortHelper {
    /**
     * by name , folder is always in front of file.
     */
    public static final int SORT_BY_NAME = 1;

    /**
     * by size , folder is always in front of file.
     */
    public static final int SORT_BY_SIZE = 2;

    /**
     * by time , folder is always in front of file.
     */
    public static final int SORT_BY_TIME = 3;

    /**
     * by extension , folder is always in front of file
     */
    public static final int SORT_BY_EXTENSION = 4;

    /**
     * Filled by field injection, not by the constructor; only compareByExtension reads it, and it
     * stays null on an instance that was never injected.
     */
    @Inject
    FileAnalyzerHelper analyzer;

    //by name , folder is always in front
    Comparator<File> nameComparator = new Comparator<File>() {
        @Override
        public int compare(File o1, File o2) {
            return compareByName(o1, o2);
        }
    };

    /**
     * Declared as a raw Comparator but holds a Collator, so it compares the name strings; it is
     * built once from the locale at construction.
     */
    Comparator collator;

    public FileSortHelper() {
        collator = Collator.getInstance(Locale.getDefault());
    }

    /**
     * 依据当前的排序方法对参数列表进行不同的排序
     *
     * @param files
     * @param sortMethodType 排序方法
     */
    public void sortFiles(List<File> files, int sortMethodType) {
        // Lists of zero or one element are already in order, and a null list is ignored instead of
        // throwing.
        if (files == null || files.size() < 2) {
            return;
        }

        Comparator c = nameComparator;
        switch (sortMethodType) {
            case SORT_BY_NAME:
                c = nameComparator;
                break;

            case SORT_BY_SIZE:
                c = sizeComparator;
                break;

            case SORT_BY_TIME:
                c = timeComparator;
                break;

            case SORT_BY_EXTENSION:
                c = extensionComparator;
                break;
        }
        // Collections.sort is stable, so files that compare equal, such as two files with the same
        // extension, keep their list order.
        Collections.sort(files, c);
    }

    private int compareByName(File file1, File file2) {
        boolean firstFolder = file1.isDirectory();
        boolean secondFolder = file2.isDirectory();

        // XOR is true only when exactly one of the two is a directory, and that one sorts first.
        if (firstFolder ^ secondFolder) {
            return firstFolder ? -1 : 1;
        }
        return collator.compare(file1.getName(), file2.getName());
    }

    private Comparator<File> sizeComparator = new Comparator<File>() {
        public int compare(File object1, File object2) {
            return compareBySize(object1, object2);
        }
    };


    /**
     * Directories sort among themselves by name, and files by ascending length, so a 10-byte file
     * comes before a 200-byte one. result stays -1 when file1 is shorter.
     */
    private int compareBySize(File file1, File file2) {
        int result = -1;
        boolean firstFolder = file1.isDirectory();
        boolean secondFolder = file2.isDirectory();
        if (firstFolder ^ secondFolder) {
            return firstFolder ? -1 : 1;
        }
        if (firstFolder && secondFolder) {
            return nameComparator.compare(file1, file2);
        }
        if (file1.length() > file2.length()) {
            result = 1;
        } else if (file1.length() == file2.length()) {
            result = 0;
        }
        return result;
    }

    private Comparator<File> timeComparator = new Comparator<File>() {
        public int compare(File object1, File object2) {
            return compareByTime(object1, object2);
        }
    };

    /**
     * Unlike size and extension order, two directories are compared by lastModified here, not by
     * name. Older entries come first: 1000 ms sorts before 2000 ms.
     */
    private int compareByTime(File file1, File file2) {
        int result = -1;
        boolean firstFolder = file1.isDirectory();
        boolean secondFolder = file2.isDirectory();

        if (firstFolder ^ secondFolder) {
            return firstFolder ? -1 : 1;
        }

        if (file1.lastModified() > file2.lastModified()) {
            result = 1;
        } else if (file1.lastModified() == file2.lastModified()) {
            result = 0;
        }
        return result;
    }

    private Comparator<File> extensionComparator = new Comparator<File>() {
        public int compare(File object1, File object2) {
            return compareByExtension(object1, object2);
        }

    };

    /**
     * A name with no extension becomes the empty string, which sorts before any real extension, so
     * README comes before a.txt. Two directories fall back to name order.
     */
    private int compareByExtension(File file1, File file2) {
        int result = -1;
        boolean firstFolder = file1.isDirectory();
        boolean secondFolder = file2.isDirectory();

        if (firstFolder ^ secondFolder) {
            return firstFolder ? -1 : 1;
        }
        if (firstFolder && secondFolder) {
            return nameComparator.compare(file1, file2);
        }

        String name1 = analyzer.getExtension(file1.getName());
        String name2 = analyzer.getExtension(file2.getName());
        if (name1 == null) {
            name1 = "";
        }
        if (name2 == null) {
            name2 = "";
        }
        result = collator.compare(name1, name2);
        return result;
    }

}
