/*
 * Glide target that first loads a comic page bitmap only to read its size. From that size it works
 * out a height that keeps the aspect ratio at the adapter's viewWidth. It then passes that size
 * and the bean's URL to PicLoad.load for the BigImageView.
 */
package com.garvotec.eggplant.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.garvotec.eggplant.util.PicLoad;
import com.github.piasy.biv.view.BigImageView;

class ComicImageTarget extends SimpleTarget<Bitmap> {

    final ComicReadAdapter adapter;
    final ComicContentEntity.ContentsBean bean;
    final BigImageView view;

    ComicImageTarget(ComicReadAdapter adapter, ComicContentEntity.ContentsBean bean, BigImageView view) {
        this.adapter = adapter;
        this.bean = bean;
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap resource,
                                Transition<? super Bitmap> transition) {
        int width = resource.getWidth();
        int height = resource.getHeight();

        // Example: viewWidth 1080 and a bitmap of 800x2000 give 1080*2000/800 = 2700. The 1.0f
        // makes the division a float one, so the fraction is kept until the final int cast cuts it
        // off.
        PicLoad.load(adapter.viewWidth,
                (int) (adapter.viewWidth * height * 1.0f / width),
                bean.getUrl(),
                view);
    }
}
