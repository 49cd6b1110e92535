/*
 * Injectable singleton that returns a file name's extension; FileSortHelper receives it by field
 * injection for its extension ordering.
 */
package com.valtetia.jfb.base;

import android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileAnalyzerHelper {
    @Inject
    FileAnalyzerHelper() {
    }

    /**
     * Returns the text after the last dot. Returns null for a null or empty name, a name with no
     * dot, or a name ending in a dot. For example, a.tar.gz gives gz and "a." gives null.
     */
    public String getExtension(String name) {
        String ext = null;

        if (!TextUtils.isEmpty(name) && name.contains(".")) {
            int pos = name.lastIndexOf(".");
            pos += 1;

            if (pos <= (name.length() - 1)) {
                ext = name.substring(pos);
            }
        }

        return ext;
    }
}
