/*
 * Adds spacing around each cell of a grid RecyclerView. The column comes from the adapter position
 * modulo spanCount, the horizontal insets split spacing so every gap between columns matches, and
 * spacing_top supplies the vertical gaps.
 */
package com.syromex.hamrahbank;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final int spacing_top;

    public GridSpacingItemDecoration(int spanCount, int spacing, int spacing_top) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = true;
        this.spacing_top = spacing_top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // The left inset shrinks with the column and the right inset grows with it. With
            // spanCount 3 and spacing 30, columns 0, 1 and 2 get left 30, 20 and 10 and right 10, 20 and 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top inset while every item gets a bottom one, so the gap
            // between rows and at both outer edges is spacing_top, not doubled.
            if (position < spanCount) {
                outRect.top = spacing_top;
            }
            outRect.bottom = spacing_top;
        } else {
            outRect.left = spacing * column / spanCount;
            outRect.right = column * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing_top;
            }
        }
    }
}
