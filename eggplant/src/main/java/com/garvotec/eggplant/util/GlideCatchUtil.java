package com.garvotec.eggplant.util;

import com.bumptech.glide.Glide;
import com.garvotec.eggplant.base.App;

public final class GlideCatchUtil {

    private static final GlideCatchUtil INSTANCE = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return INSTANCE;
    }

    /** Glide clears its disk cache only off the main thread. */
    public void clearDiskCache() {
        new Thread(() -> Glide.get(App.getInstance()).clearDiskCache()).start();
    }

    /** Must run on the main thread. */
    public void clearMemoryCache() {
        Glide.get(App.getInstance()).clearMemory();
    }
}
