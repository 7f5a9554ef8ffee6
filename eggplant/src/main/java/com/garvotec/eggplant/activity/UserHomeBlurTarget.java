/*
 * Glide target that blurs the loaded bitmap with Blurry and shows it in the user home activity's
 * mBur view. It keeps the activity reference for the length of the request.
 */
package com.garvotec.eggplant.activity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.blurry.Blurry;

class UserHomeBlurTarget extends SimpleTarget<Bitmap> {
    final UserHomeActivity activity;

    UserHomeBlurTarget(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
        Blurry.with(activity).from(resource).into(activity.mBur);
    }
}
