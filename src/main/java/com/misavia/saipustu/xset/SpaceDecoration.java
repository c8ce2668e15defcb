/*
 * Puts the same spacing on all four sides of every RecyclerView item, so two neighbouring items
 * sit twice the spacing apart, e.g. 16 for a spacing of 8.
 */
package com.misavia.saipustu.xset;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int unusedOffset;

    public SpaceDecoration(int unusedOffset, int spacing) {
        this.spacing = spacing;
    }

    public SpaceDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left = this.spacing;
        outRect.bottom =this.spacing;
        outRect.top = this.spacing;
        outRect.right = this.spacing;
    }
}
