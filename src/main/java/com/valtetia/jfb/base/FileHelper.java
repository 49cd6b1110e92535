/*
 * Static string helpers that return the part after the last dot or the last slash, giving null
 * instead of an empty part.
 */
package com.valtetia.jfb.base;

import android.text.TextUtils;

public class FileHelper {
    public static String getExtension(String name) {
        String ext = null;

        if (!TextUtils.isEmpty(name) && name.contains(".")) {
            int pos = name.lastIndexOf(".");
            pos += 1;

            // Guards against a trailing dot: for "report." pos equals the length, so ext stays
            // null.
            if (pos <= (name.length() - 1)) {
                ext = name.substring(pos);
            }
        }

        return ext;
    }

    /**
     * Returns the text after the last slash, or null when url is empty, has no slash, or ends with
     * one. For example, a/b/c.png gives c.png, and a query stays attached, as in x/y.png?v=1.
     */
    public static String getFileName(String url) {
        String name = null;
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            int pos = url.lastIndexOf("/");
            pos += 1;

            if (pos <= (url.length() - 1)) {
                name = url.substring(pos);
            }
        }

        return name;
    }
}
