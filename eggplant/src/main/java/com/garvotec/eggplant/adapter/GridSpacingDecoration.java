/*
 * Spaces the cells of a GridLayoutManager grid by the String tag on each item view. Items tagged
 * "title_framelayout", and the item at position 0, get no offset. Items tagged "column_2" split
 * the spacing across two columns, and all other items across three. The column comes from the
 * item's span index.
 */
package com.garvotec.eggplant.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotec.eggplant.util.ScreenUtils;

/**
 * 定义在GridLayoutManager情况下的ItemDecoration
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private static final String TITLE_TAG = "title_framelayout";
    private static final String COLUMN_2_TAG = "column_2";

    private int spacing;
    private int halfSpacing;

    public GridSpacingDecoration(Context context) {
        spacing = ScreenUtils.dp2px(context, 4f);
        halfSpacing = ScreenUtils.dp2px(context, 2f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        String tag = null;
        if (view.getTag() instanceof String) {
            tag = (String) view.getTag();
        }

        // Titles get no offset, and neither does the item at position 0.
        if (TITLE_TAG.equals(tag) || position == 0) {
            return;
        }

        /* 所在行中的列，由GridLayoutManager分配的span得出 */
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // For example, span index 4 with span size 2 gives column 2, counted from zero.
        int spanOffset = params.getSpanIndex() / params.getSpanSize();

        if (COLUMN_2_TAG.equals(tag)) {
            // With spacing 4dp, column 1 gets 4dp left and 2dp right, and column 2 gets 2dp and
            // 4dp. The outer edges and the middle gap are then all 4dp.
            float column = (spanOffset % 2 + 1) * 1.0f;
            outRect.left = (int) (((3f - column) / 2f) * spacing);
            outRect.right = (int) ((column / 2f) * spacing);
        } else {
            // Each cell loses the same total width. With spacing 4dp the left/right pairs are
            // 4/1.33, 2.67/2.67 and 1.33/4, so outer edges and gaps are all 4dp.
            float column = (spanOffset % 3 + 1) * 1.0f;
            outRect.left = (int) (((4f - column) / 3f) * spacing);
            outRect.right = (int) ((column / 3f) * spacing);
        }
    }
}
