/*
 * Binds comic pages to a RecyclerView: each row is a BigImageView into which Glide loads the
 * page's URL as a bitmap, passing it together with this adapter and the page to ComicImageTarget.
 */
package com.garvotec.eggplant.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.github.piasy.biv.view.BigImageView;

import java.util.List;

/**
 * 漫画阅读Adapter: each page is shown at the full screen width.
 */
public class ComicReadAdapter extends BaseQuickAdapter<ComicContentEntity.ContentsBean, BaseViewHolder> {

    /**
     * Screen width in pixels, read once when the adapter is built and never updated afterwards.
     */
    final int viewWidth;

    public ComicReadAdapter(Context context, List<ComicContentEntity.ContentsBean> data) {
        super(R.layout.item_comic_read, data);
        viewWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComicContentEntity.ContentsBean item) {
        // The cast requires each item layout's root view to be the BigImageView itself.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getUrl())
                .into(new ComicImageTarget(this, item, (BigImageView) helper.itemView));
    }
}
