/*
 * Empties the app's internal or external cache directory, deleting every file and subfolder depth
 * first while keeping the directory itself.
 */
package com.garvotec.eggplant.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class DataCleanManager {

    public static void cleanInternalCache(Context context) throws IOException {
        deleteChildren(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) throws IOException {
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) throws IOException {
        // A null directory, as when no external storage is available, or a plain file, for which
        // listFiles gives null, ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            if (!child.delete() && child.exists()) {
                throw new IOException("cannot delete " + child);
            }
        }
    }
}
