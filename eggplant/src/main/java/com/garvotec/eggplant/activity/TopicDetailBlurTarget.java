/*
 * Glide target that blurs the loaded bitmap with Blurry and puts the result into the activity's
 * mBur view. It holds the activity reference until the request delivers or is dropped.
 */
package com.garvotec.eggplant.activity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.blurry.Blurry;

class TopicDetailBlurTarget extends SimpleTarget<Bitmap> {
    final TopicDetailActivity activity;

    TopicDetailBlurTarget(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
        Blurry.with(activity).from(resource).into(activity.mBur);
    }
}
