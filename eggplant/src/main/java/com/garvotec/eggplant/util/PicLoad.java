package com.garvotec.eggplant.util;

import android.net.Uri;
import android.view.ViewGroup;

import com.github.piasy.biv.view.BigImageView;

public final class PicLoad {

    /** Sizes the view to width x height and shows the image at url in it. */
    public static void load(int width, int height, String url, BigImageView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        view.showImage(Uri.parse(url));
    }
}
