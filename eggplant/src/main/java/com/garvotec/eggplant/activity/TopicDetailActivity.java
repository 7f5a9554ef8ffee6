/*
 * Opens a topic detail screen whose header image, given by the EXTRA_IMAGE extra, Glide loads as a
 * bitmap and hands to TopicDetailBlurTarget. It shares the blur-header layout with
 * UserHomeActivity.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.base.BasePresenter;

import butterknife.BindView;

/**
 * @description: 话题详情, with the blurred header image
 */
public class TopicDetailActivity extends BaseActivity<BasePresenter> {

    static final String EXTRA_IMAGE = "image";

    @BindView(R.id.imgBur)
    ImageView mBur;

    public static void start(Context context, String imageUrl) {
        context.startActivity(new Intent(context, TopicDetailActivity.class).putExtra(EXTRA_IMAGE, imageUrl));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_blur_header;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Glide loads asynchronously, so imgBur gets its drawable only after this returns; the
        // target is given the activity rather than the view.
        Glide.with(this).asBitmap().load(getIntent().getStringExtra(EXTRA_IMAGE)).into(new TopicDetailBlurTarget(this));
    }
}
