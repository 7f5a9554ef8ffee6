package com.garvotec.eggplant.helper;

import java.util.Locale;

public final class SuffixHelper {

    /** True for files whose compressed copy must not be shown: a GIF loses its frames. */
    public static boolean isOriginalOnly(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
