// Stand-in for playermid's Utils (not served by any registry here): clears the player's video cache.
package com.xujiaji.playermid.util;

import android.content.Context;

import java.io.File;

public class Utils {

    public static void clearCache(Context context) {
        delete(new File(context.getCacheDir(), "video-cache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
