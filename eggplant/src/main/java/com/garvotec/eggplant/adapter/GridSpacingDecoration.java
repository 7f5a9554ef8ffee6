package com.garvotec.eggplant.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotec.eggplant.util.ScreenUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 定义在GridLayoutManager情况下的ItemDecoration
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private static final String TITLE_TAG = "title_framelayout";
    private static final String COLUMN_2_TAG = "column_2";

    private int spacing;
    private int halfSpacing;
    /**
     * Positions of title items seen so far. It is seeded with 0 so that items before any recorded
     * title count from the start of the list.
     */
    private Set<Integer> spanOffsets = new HashSet<>();

    public GridSpacingDecoration(Context context) {
        spacing = ScreenUtils.dp2px(context, 4f);
        halfSpacing = ScreenUtils.dp2px(context, 2f);
        spanOffsets.add(0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        String tag = null;
        if (view.getTag() instanceof String) {
            tag = (String) view.getTag();
        }

        // Titles get no offset and are recorded only when laid out. Later items find their column
        // from the nearest recorded title.
        if (TITLE_TAG.equals(tag)) {
            spanOffsets.add(position);
            return;
        }

        /* 距离最近的标题项之后的位置 */
        int spanOffset = position;
        Iterator<Integer> iterator = spanOffsets.iterator();
        while (iterator.hasNext()) {
            int offset = position - iterator.next();
            if (offset > 0 && offset < spanOffset) {
                spanOffset = offset;
            }
        }

        // Only position 0 reaches here; it gets no offset.
        if (spanOffset == 0) {
            return;
        }
        spanOffset--;

        if (COLUMN_2_TAG.equals(tag)) {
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
