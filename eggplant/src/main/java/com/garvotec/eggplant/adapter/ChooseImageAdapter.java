/*
 * Adapter for a grid of picked media that adds one trailing "add" cell while fewer than maxCount
 * items are chosen. getItemCount reserves that extra slot and getItemViewType marks its position
 * as TYPE_ADD. convert then binds either the add button or a thumbnail with a delete button. Taps
 * on the add image and on delete are registered as child clicks, so the host handles them.
 */
package com.garvotec.eggplant.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garvotec.eggplant.R;
import com.garvotec.eggplant.helper.SuffixHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 选择图片Adapter
 */
public class ChooseImageAdapter
        extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public static final int TYPE_ADD = 10;
    public static final int TYPE_IMAGE = 12;

    private final int maxCount;
    /**
     * frame(1000000L) asks Glide for the video frame at one second (the value is in microseconds),
     * so videos get a still thumbnail.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .frame(1000000L)
            .placeholder(R.color.grey)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    public ChooseImageAdapter(int maxCount) {
        super(R.layout.item_choose_image);
        this.maxCount = maxCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        int type = helper.getItemViewType();
        if (type == TYPE_ADD) {
            // The add cell reacts to taps on its image and hides the delete button.
            helper.addOnClickListener(R.id.image)
                    .setImageResource(R.id.image, R.mipmap.addimg_1x)
                    .setGone(R.id.btnDel, false);
        } else {
            helper.setGone(R.id.btnDel, true)
                    .addOnClickListener(R.id.btnDel);
            String path = "";
            // Uses the compressed file only when one exists and SuffixHelper does not mark the
            // path as original-only; otherwise it falls back to the source path.
            if (item.isCompressed() && (!SuffixHelper.isOriginalOnly(item.getPath()))) {
                path = item.getCompressPath();
            } else {
                path = item.getPath();
            }
            /* 类型2为视频 */
            helper.setGone(R.id.imgPlayer, PictureMimeType.isPictureType(item.getPictureType()) == 2);
            Glide.with(mContext)
                    .load(path)
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.image));
        }
    }

    /**
     * 注明：
     * 重写这个方法，是解决item数量问题
     */
    @Override
    public int getItemCount() {
        // Example with maxCount 9: three picks give 4 cells, the last being "add"; nine picks give
        // the base count with no add cell.
        if (getData().size() < maxCount) {
            return getData().size() + 1;
        } else {
            return super.getItemCount();
        }
    }

    /**
     * 注明：
     * 重写这个方法，是解决显示添加图片按钮
     */
    @Override
    public int getItemViewType(int position) {
        // Position equal to the data size is the slot one past the last item. When the list is
        // full that slot is not counted, so no add cell appears.
        if (getData().size() == position) {
            return TYPE_ADD;
        } else {
            return TYPE_IMAGE;
        }
    }
}
