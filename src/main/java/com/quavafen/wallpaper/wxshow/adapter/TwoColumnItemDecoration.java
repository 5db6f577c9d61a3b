package com.quavafen.wallpaper.wxshow.adapter;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 两列布局
 */
public class TwoColumnItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    public TwoColumnItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the top row included, gets the gap above it.
        outRect.top = spacing;
        int itemPosition = parent.getChildAdapterPosition(view);
        // Even positions form the left column. With spacing 16, left items get 16 left and 8
        // right, and right items 8 left and 16 right, so the middle gap (8+8) matches the edges.
        if (itemPosition % 2 == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
